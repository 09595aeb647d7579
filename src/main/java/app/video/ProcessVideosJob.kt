/*
 * Compresses a list of videos one after another and collects one result map per video. The whole
 * list is delivered through a single callback.success at the end. A failure on one video is
 * recorded as a map with success false and its path, and processing goes on. An OutOfMemoryError
 * stops the loop. Reading info and compressing run on the IO dispatcher.
 */
package app.video

import channel.JobCallback
import call.JobParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProcessVideosJob(
    private val paths: List<String>,
    private val quality: String,
    private val params: JobParams,
    private val engine: VideoEngine,
    private val options: Map<String, Any?>,
    private val callback: JobCallback,
) {
    suspend fun run() {
        val results = mutableListOf<Map<String, Any?>>()
        var index = 0

        while (index < paths.size) {
            val path = paths[index]
            try {
                val info = withContext(Dispatchers.IO) {
                    loadVideoInfo(engine, path)
                }
                if (info == null) {
                    results.add(mapOf("success" to false, "error" to "Could not read video file", "videoPath" to path))
                    // The index must be advanced here because continue skips the increment at the
                    // bottom of the loop.
                    index++
                    continue
                }

                // valueOf needs the exact enum constant name and throws IllegalArgumentException
                // for anything else. The handler below catches it, so a bad quality string gives
                // every video a failure entry rather than a fallback value.
                val videoQuality = VideoQuality.valueOf(quality)
                val outputPath = params.get("outputPath") as String?
                val deleteOriginal = params.get("deleteOriginal") as Boolean? ?: false
                val encodeOptions = VideoEngine.createOptions(engine, options)
                val request = CompressionRequest(videoQuality, outputPath, deleteOriginal, encodeOptions)

                val result = withContext(Dispatchers.IO) {
                    compressVideo(engine, info, request, path, index, paths)
                }
                results.add(result)
            } catch (error: OutOfMemoryError) {
                results.add(mapOf(
                    "success" to false,
                    "error" to "Out of memory. Try lower quality or process fewer videos at once.",
                    "videoPath" to path,
                ))
                // Remaining videos are skipped once memory has run out
                break
            } catch (error: Exception) {
                results.add(mapOf("success" to false, "error" to (error.message ?: "Unknown error"), "videoPath" to path))
            }
            index++
        }

        callback.success(results)
    }
}
