/*
 * Generates thumbnails for one video and picks its path from the runtime type of input. A Map
 * yields a single thumbnail built from thumbnail options, and any other input is treated as a List
 * of requests that produces many. Both paths first read the video info on the IO dispatcher and
 * report exactly one success or error through the callback. OutOfMemoryError is caught apart from
 * other exceptions so that it becomes the OUT_OF_MEMORY code.
 */
package app.video

import channel.JobCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenerateThumbnailsJob(
    private val callback: JobCallback,
    private val engine: VideoEngine,
    private val input: Any,
    private val videoPath: String,
) {
    suspend fun run() {
        if (input is Map<*, *>) {
            try {
                val info = withContext(Dispatchers.IO) {
                    loadVideoInfo(engine, videoPath)
                }
                // Missing info in the single-thumbnail path reports VIDEO_NOT_FOUND, while the
                // list path below reports a generic ERROR.
                if (info == null) {
                    callback.error("VIDEO_NOT_FOUND", "Could not read video file", null)
                    return
                }

                val options = VideoEngine.createThumbnailOptions(engine, input)
                val result = withContext(Dispatchers.IO) {
                    generateThumbnail(engine, info, options)
                }
                if (result != null) {
                    callback.success(result.output())
                } else {
                    callback.error("THUMBNAIL_ERROR", "Failed to generate thumbnail", null)
                }
            } catch (error: OutOfMemoryError) {
                callback.error("OUT_OF_MEMORY", "Out of memory during thumbnail generation. Try smaller dimensions.", null)
            } catch (error: Exception) {
                callback.error("ERROR", "Failed to generate thumbnail: ${error.message}", null)
            }
            // Returning here keeps a Map input from falling through into the list path.
            return
        }

        try {
            val info = withContext(Dispatchers.IO) {
                loadVideoInfo(engine, videoPath)
            }
            if (info == null) {
                callback.error("ERROR", "Could not get video info", null)
                return
            }

            val thumbnails = withContext(Dispatchers.IO) {
                // Input that is neither a Map nor a List fails this cast with ClassCastException,
                // which the handler below reports as ERROR.
                generateThumbnails(input as List<*>, engine, info)
            }
            callback.success(thumbnails)
        } catch (error: OutOfMemoryError) {
            callback.error("OUT_OF_MEMORY", "Out of memory during thumbnail generation. Try smaller dimensions or fewer thumbnails.", null)
        } catch (error: Exception) {
            callback.error("ERROR", "Failed to get video thumbnails: ${error.message}", null)
        }
    }
}
