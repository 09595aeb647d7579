/*
 * Defines the data for compressing videos and making thumbnails. VideoQuality gives a target
 * height for the short side. CompressionEngine turns a VideoInfo and EncodeOptions into an
 * Estimate of size, frame rate and bitrate. The companion object builds ThumbnailOptions from a
 * loosely typed map, and VideoWork.kt uses all of these.
 */
package app.video

import android.graphics.Bitmap
import encoding.EncodeOptions
import encoding.OptionsMapper
import java.io.ByteArrayOutputStream
import java.io.File

enum class VideoQuality(val value: String, val height: Int) {
    LOW("low", 360), MEDIUM("medium", 720), HIGH("high", 1080)
}

class VideoInfo(val file: File, val size: Long, val duration: Double, val width: Int, val height: Int, val frameRate: Double)

class CompressionRequest(
    val quality: VideoQuality,
    val outputPath: String?,
    val deleteOriginal: Boolean,
    val encodeOptions: EncodeOptions,
)

class Estimate(val width: Int, val height: Int, val frameRate: Int, val bitrate: Int, val size: Long) {
    fun result() = mapOf(
        "width" to width, "height" to height, "frameRate" to frameRate,
        "bitrate" to bitrate, "estimatedSize" to size,
    )
}

class CompressionEngine {
    // Scales the short side down to the quality's height; 0.1 bit per pixel and frame.
    fun estimate(info: VideoInfo, quality: VideoQuality, options: EncodeOptions): Estimate {
        // Applies the quality height to the short side and never scales up. For 1280x720 at LOW,
        // scale = min(1, 360/720) = 0.5. A 320x240 video keeps scale 1.
        val scale = minOf(1.0, quality.height.toDouble() / minOf(info.width, info.height))
        // even truncates, rounds down to an even number and returns at least 2, so 640.0 x 360.0
        // stays 640x360 and 641.7 becomes 640.
        val w = even(info.width * scale)
        val h = even(info.height * scale)
        // A null frameRate option keeps the source rate rounded, so 29.97 gives 30.
        val fps = minOf(options.frameRate ?: Int.MAX_VALUE, Math.round(info.frameRate).toInt())
        val bitrate = w * h * fps / 10
        // For 640x360 at 30 fps, bitrate = 640*360*30/10 = 691200 bit/s. A 10 s video then gives
        // 691200*10/8 = 864000 bytes.
        return Estimate(w, h, fps, bitrate, (bitrate * info.duration / 8).toLong())
    }
}

class ThumbnailOptions(val timeMs: Long, val maxWidth: Int, val maxHeight: Int, val format: Bitmap.CompressFormat, val quality: Int)

class Thumbnail(val bitmap: Bitmap, val options: ThumbnailOptions) {
    fun output(): ByteArray = ByteArrayOutputStream().also { bitmap.compress(options.format, options.quality, it) }.toByteArray()
}

class VideoEngine {
    val compressionEngine = CompressionEngine()

    companion object {
        fun createThumbnailOptions(engine: VideoEngine, input: Map<*, *>): ThumbnailOptions {
            // A present value must be a Number, or the cast throws. Missing keys take the
            // defaults: time 0, no size limit and quality 80. The format is JPEG unless it is
            // exactly "png".
            fun num(key: String, default: Int) = (input[key] as Number?)?.toInt() ?: default
            return ThumbnailOptions(
                (input["timeMs"] as Number?)?.toLong() ?: 0,
                num("maxWidth", Int.MAX_VALUE),
                num("maxHeight", Int.MAX_VALUE),
                if (input["format"] == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                num("quality", 80),
            )
        }

        fun createOptions(engine: VideoEngine, options: Map<String, Any?>) = OptionsMapper.parse(options)
    }
}

// YUV 4:2:0 frames need even sizes.
internal fun even(v: Double) = maxOf(2, v.toInt() / 2 * 2)
