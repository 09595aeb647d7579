/*
 * Loads the video's metadata on the IO dispatcher, then computes a compression estimate and
 * reports it through the callback. Every failure, including missing metadata or a thrown
 * exception, ends in one callback.error with code "ERROR", so each run reports exactly one
 * outcome.
 */
package app.video

import encoding.OptionsMapper
import channel.JobCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EstimateCompressionJob(
    private val callback: JobCallback,
    private val quality: String,
    private val options: Map<String, Any?>,
    private val engine: VideoEngine,
    private val videoPath: String,
) {
    suspend fun run() {
        try {
            val info = withContext(Dispatchers.IO) {
                loadVideoInfo(engine, videoPath)
            }
            if (info == null) {
                callback.error("ERROR", "Could not get video info", null)
                return
            }

            // An unrecognised quality string falls back to MEDIUM instead of failing; for example
            // "foo" matches no value and gives MEDIUM.
            val qualityEnum = VideoQuality.values().firstOrNull { it.value == quality } ?: VideoQuality.MEDIUM
            val encodeOptions = OptionsMapper.parse(options)
            val estimate = engine.compressionEngine.estimate(info, qualityEnum, encodeOptions)
            callback.success(estimate.result())
        } catch (e: Exception) {
            callback.error("ERROR", "Failed to get compression estimate: ${e.message}", null)
        }
    }
}
