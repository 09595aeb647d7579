/*
 * Runs the video jobs end to end on small clips that jcodec writes into a temporary folder. Every
 * job reports through the shared callback, which stores either the success result or the error's
 * code and message in reply. run() blocks on the suspending job and returns whatever reply holds
 * afterwards. reply is never reset, so each assertion depends on the job just run having called
 * the callback.
 */
package app.video

import call.JobParams
import channel.JobCallback
import kotlinx.coroutines.runBlocking
import org.jcodec.api.SequenceEncoder
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoJobsTest {
    @get:Rule val dir = TemporaryFolder()
    private val engine = VideoEngine()
    private var reply: Any? = null

    private val callback = object : JobCallback {
        override fun success(result: Any?) { reply = result }
        override fun error(code: String, message: String?, details: Any?) { reply = listOf(code, message) }
    }

    // 640x480, 4 frames at 10 fps.
    private fun clip(name: String = "in.mp4"): String {
        val file = dir.root.resolve(name)
        val encoder = SequenceEncoder.createSequenceEncoder(file, 10)
        // Frames are filled with 0, 40, 80 and 120 in turn, four frames in all.
        repeat(4) { encoder.encodeNativeFrame(Picture.create(640, 480, ColorSpace.RGB).apply { fill(it * 40) }) }
        encoder.finish()
        return file.path
    }

    private fun run(job: suspend () -> Unit): Any? { runBlocking { job() }; return reply }

    @Test fun processVideos() {
        val a = clip("a.mp4")
        val b = clip("b.mp4")
        val out = dir.root.resolve("out.mp4").path
        val params = JobParams(mapOf("outputPath" to out, "deleteOriginal" to true))
        // An unknown quality yields a result for the video with success set to false.
        val bad = run { ProcessVideosJob(listOf(a), "nope", params, engine, mapOf(), callback).run() } as List<*>
        assertEquals(false, (bad[0] as Map<*, *>)["success"])
        // LOW scales 640x480 to 480x360 and keeps all 4 frames. The two outputs get distinct paths
        // even though one outputPath is given, and deleteOriginal removes the input file.
        val results = run { ProcessVideosJob(listOf(a, b, "missing.mp4"), "LOW", params, engine, mapOf(), callback).run() } as List<*>
        val outputs = results.take(2).map { (it as Map<*, *>)["outputPath"] as String }
        assertEquals(2, outputs.distinct().size)
        val info = loadVideoInfo(engine, outputs[1])!!
        assertEquals(listOf(480, 360, 4), listOf(info.width, info.height, Math.round(info.duration * info.frameRate).toInt()))
        assertFalse(File(a).exists())
        assertEquals(mapOf("success" to false, "error" to "Could not read video file", "videoPath" to "missing.mp4"), results[2])
    }

    @Test fun generateThumbnails() {
        val path = clip()
        val request = mapOf("timeMs" to 150, "maxWidth" to 64, "maxHeight" to 64, "format" to "png", "quality" to 90)
        val png = run { GenerateThumbnailsJob(callback, engine, request, path).run() } as ByteArray
        // PNG data begins with 0x89 and 'P'; without a format the thumbnail is JPEG, which begins
        // with FF D8.
        assertArrayEquals(byteArrayOf(-119, 'P'.code.toByte()), png.copyOf(2))
        val list = run { GenerateThumbnailsJob(callback, engine, listOf(request - "format"), path).run() } as List<*>
        assertArrayEquals(byteArrayOf(-1, -40), (list[0] as ByteArray).copyOf(2))
        // A single request on a missing file reports VIDEO_NOT_FOUND, while the list form reports
        // ERROR.
        assertEquals("VIDEO_NOT_FOUND", (run { GenerateThumbnailsJob(callback, engine, request, "x").run() } as List<*>)[0])
        assertEquals("ERROR", (run { GenerateThumbnailsJob(callback, engine, listOf(request), "x").run() } as List<*>)[0])
    }

    @Test fun estimateCompression() {
        val path = clip()
        val low = run { EstimateCompressionJob(callback, "low", mapOf("frameRate" to 5), engine, path).run() } as Map<*, *>
        // 0.1 bit per pixel and frame, for 0.4 s.
        val bitrate = 480 * 360 * 5 / 10
        // 480x360 at 5 fps gives 86400 bits per second. The 4 frames at 10 fps last 0.4 s, and
        // dividing by 8 to get bytes gives 86400 × 4 / 80 = 4320 bytes.
        assertEquals(mapOf("width" to 480, "height" to 360, "frameRate" to 5, "bitrate" to bitrate, "estimatedSize" to bitrate * 4L / 80), low)
        // An unknown quality keeps the source width of 640.
        val unknown = run { EstimateCompressionJob(callback, "x", mapOf(), engine, path).run() } as Map<*, *>
        assertEquals(640, unknown["width"])
        assertEquals(listOf("ERROR", "Could not get video info"), run { EstimateCompressionJob(callback, "low", mapOf(), engine, "x").run() })
    }
}
