/*
 * Decodes video files with JCodec to read their metadata, render thumbnails and re-encode them at
 * the size and frame rate the estimate gives. Every read goes through grab, which opens a channel
 * for one FrameGrab and closes it after the block. Frames pass through scale and then rgb before
 * they become ARGB pixels or go to SequenceEncoder.
 */
package app.video

import android.graphics.Bitmap
import org.jcodec.api.FrameGrab
import org.jcodec.api.SequenceEncoder
import org.jcodec.common.io.NIOUtils
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.jcodec.scale.BicubicResampler
import org.jcodec.scale.ColorUtil
import java.io.File

/**
 * The function is inline, so a return inside the block returns from the caller, and use still
 * closes the channel.
 */
private inline fun <T> grab(file: File, block: (FrameGrab) -> T): T =
    NIOUtils.readableChannel(file).use { block(FrameGrab.createFrameGrab(it)) }

private fun scale(src: Picture, w: Int, h: Int): Picture {
    // Returns the same picture, not a copy, when the size already matches.
    if (src.width == w && src.height == h) return src
    val dst = Picture.create(w, h, src.color)
    BicubicResampler(src.size, dst.size).resample(src, dst)
    return dst
}

private fun rgb(src: Picture): Picture =
    Picture.create(src.width, src.height, ColorSpace.RGB).also { ColorUtil.getTransform(src.color, ColorSpace.RGB).transform(src, it) }

fun loadVideoInfo(engine: VideoEngine, path: String): VideoInfo? = try {
    val file = File(path)
    grab(file) {
        val meta = it.videoTrack.meta
        val size = meta.videoCodecMeta.size
        // The frame rate is frames per second of duration: 300 frames over 10.0 s gives 30.0.
        VideoInfo(file, file.length(), meta.totalDuration, size.width, size.height, meta.totalFrames / meta.totalDuration)
    }
} catch (e: Exception) {
    null
}

fun generateThumbnail(engine: VideoEngine, info: VideoInfo, options: ThumbnailOptions): Thumbnail? = grab(info.file) {
    // 1500 ms seeks to 1.5 s. A null frame makes the whole call return null, and decoder
    // exceptions pass to the caller.
    val frame = it.seekToSecondPrecise(options.timeMs / 1000.0).nativeFrame ?: return null
    // Taking the smallest of 1 and both limit ratios keeps the aspect ratio, stays within both
    // limits and never scales up. 1920x1080 into 480x480 gives s = 0.25, so 480x270.
    val s = minOf(1.0, options.maxWidth.toDouble() / frame.width, options.maxHeight.toDouble() / frame.height)
    val p = rgb(scale(frame, even(frame.width * s), even(frame.height * s)))
    val d = p.getPlaneData(0)
    // Plane 0 holds three samples per pixel. Adding 128 moves each signed byte into 0..255, and
    // the samples fill red, green and blue under an opaque alpha.
    val pixels = IntArray(p.width * p.height) { i ->
        (0xFF shl 24) or (d[3 * i] + 128 shl 16) or (d[3 * i + 1] + 128 shl 8) or (d[3 * i + 2] + 128)
    }
    Thumbnail(Bitmap.createBitmap(pixels, p.width, p.height, Bitmap.Config.ARGB_8888), options)
}

fun generateThumbnails(requests: List<*>, engine: VideoEngine, info: VideoInfo): List<ByteArray?> = requests.map {
    generateThumbnail(engine, info, VideoEngine.createThumbnailOptions(engine, it as Map<*, *>))?.output()
}

fun compressVideo(
    engine: VideoEngine, info: VideoInfo, request: CompressionRequest, path: String, index: Int, paths: List<String>,
): Map<String, Any?> {
    val target = engine.compressionEngine.estimate(info, request.quality, request.encodeOptions)
    // With no output path, the extension is replaced, so /v/a.mov becomes /v/a_compressed.mp4.
    var out = File(request.outputPath ?: (path.substringBeforeLast('.') + "_compressed.mp4"))
    // Several videos given one output path each get their own file.
    if (paths.size > 1) out = File(out.parentFile, "${out.nameWithoutExtension}_$index.mp4")
    val encoder = SequenceEncoder.createSequenceEncoder(out, target.frameRate)
    grab(info.file) {
        var read = 0
        var kept = 0
        while (true) {
            val frame = it.nativeFrame ?: break
            // Drops frames down to the target frame rate.
            if (read++ * target.frameRate >= kept * info.frameRate) {
                encoder.encodeNativeFrame(rgb(scale(frame, target.width, target.height)))
                kept++
            }
        }
    }
    // finish runs after the last frame and before the output length is read or the original is
    // deleted.
    encoder.finish()
    if (request.deleteOriginal) info.file.delete()
    return mapOf(
        "success" to true, "videoPath" to path, "outputPath" to out.path,
        "originalSize" to info.size, "compressedSize" to out.length(),
    )
}
