/*
 * Runs the video and camera code end to end under Robolectric and prints each result instead of
 * asserting it. The test writes a small clip, estimates and then performs its compression, sends
 * two camera messages and reports an encoder failure.
 */
package app

import androidx.camera.core.ImageProxy
import androidx.camera.core.ZoomState
import app.camera.bridge.CameraResultHandler
import app.task.DispatchTask
import app.task.EncodeException
import app.task.EncoderCallback
import app.video.EstimateCompressionJob
import app.video.ProcessVideosJob
import app.video.VideoEngine
import call.JobParams
import channel.JobCallback
import kotlinx.coroutines.runBlocking
import org.jcodec.api.SequenceEncoder
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The host's part: runs the jobs and prints what comes back. Run with `mvn -B test -Dtest=Example`. */
@RunWith(RobolectricTestRunner::class)
class Example {
    /**
     * Every job result and error lands here and is printed, so no outcome fails the test.
     */
    private val printer = object : JobCallback {
        override fun success(result: Any?) = println("success: $result")
        override fun error(code: String, message: String?, details: Any?) = println("error: $code $message")
    }

    @Test
    fun run() {
        val clip = File.createTempFile("clip", ".mp4")
        // The clip is written at 10 frames per second, so the ten frames below make a one-second
        // clip. Frame i is given the fill value i * 20, which runs from 0 to 180.
        val encoder = SequenceEncoder.createSequenceEncoder(clip, 10)
        repeat(10) { encoder.encodeNativeFrame(Picture.create(320, 240, ColorSpace.RGB).apply { fill(it * 20) }) }
        encoder.finish()

        val engine = VideoEngine()
        // The estimate runs before processing, and both run inside runBlocking.
        runBlocking {
            EstimateCompressionJob(printer, "low", mapOf(), engine, clip.path).run()
            // The output goes next to the temporary clip, as small.mp4.
            val params = JobParams(mapOf("outputPath" to File(clip.parent, "small.mp4").path))
            ProcessVideosJob(listOf(clip.path), "LOW", params, engine, mapOf(), printer).run()
        }

        // Kind 25 replies with the zoom ratio, here 2.5. Kind 23 takes an image proxy, here one
        // with no planes.
        CameraResultHandler(25).onMessage(listOf(ZoomState(2.5f))) { println("zoom ratio: $it") }
        CameraResultHandler(23).onMessage(listOf(ImageProxy(arrayOf()))) { println("image closed: $it") }

        val callback = object : EncoderCallback {
            override fun onEncodeError(error: EncodeException) = println("encode error: ${error.message} (${error.cause})")
            override fun onEncodeStart() = println("encode started")
        }
        // Kind 0 is given a message and a cause, and the callback prints whatever reaches it.
        DispatchTask(callback, 0, "codec failed", IllegalStateException("no codec")).run()
    }
}
