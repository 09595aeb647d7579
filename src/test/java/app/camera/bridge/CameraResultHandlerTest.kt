/*
 * Drives CameraResultHandler through its entry points, with one handler per integer kind.
 * onMessage answers each message with exactly one list through the reply function, and apply and
 * accept take wrapped values. create returns executors, and the companion functions extend Insets
 * and SurfaceControl transactions. Under Robolectric the main looper runs posted work only when
 * the test idles it. Failures are checked both where they are replied and where they escape.
 */
package app.camera.bridge

import android.graphics.Insets
import android.hardware.camera2.CaptureRequest.*
import android.os.Looper
import android.util.Rational
import android.view.SurfaceControl
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.CameraInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.ZoomState
import androidx.lifecycle.LiveData
import app.camera.bridge.CameraResultHandler.Companion.changeInsetParams
import app.camera.bridge.CameraResultHandler.Companion.changeParams
import camerax.MeteringPoint
import com.google.firebase.components.ComponentContainer
import com.google.firebase.concurrent.ExecutorsRegistrar as Registrar
import concurrent.ResolvableFuture
import future.PendingFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit.SECONDS
import ja.LiveDataSupportedType.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CameraResultHandlerTest {
    private val replies = mutableListOf<Any?>()
    /**
     * A fresh handler for each call, so no state carries over between cases.
     */
    private fun handler(kind: Int) = CameraResultHandler(kind)

    /**
     * Every message must produce exactly one reply, and that reply must be a list. The reply
     * function is replies::add, and the list is returned for the assertions.
     */
    private fun reply(kind: Int, vararg args: Any?): List<*> {
        replies.clear()
        handler(kind).onMessage(args.toList(), replies::add)
        assertEquals(1, replies.size)
        return replies[0] as List<*>
    }

    @Test
    fun onMessage() {
        val info = CameraInfo(LiveData(), LiveData())
        // Kind 18 replies with the value the supplied block returns.
        assertEquals(listOf("b"), reply(18, w.m { "b" }))
        // Kinds 19 and 20 wrap the camera's state LiveData and zoom LiveData, each tagged with its
        // supported type.
        val (s, z) = listOf(19, 20).map { reply(it, info)[0] as ja.LiveDataWrapper }
        assertEquals(listOf(info.cameraState, CAMERA_STATE, info.zoomState, ZOOM_STATE), listOf(s.liveData, s.type, z.liveData, z.type))
        val options = CaptureRequestOptions(mapOf(Camera2ImplConfig.createCaptureRequestOption(CONTROL_AE_MODE) to 1))
        // Kind 21 looks a capture request key up in the options. A key that is set gives its
        // value, and an unset key gives null.
        assertEquals(listOf(1), reply(21, options, CONTROL_AE_MODE))
        assertEquals(listOf(null), reply(21, options, CONTROL_AF_MODE))
        val image = ImageProxy(arrayOf(1, 2))
        // Kind 22 replies with the image's planes as a list, while kind 23 replies with null.
        assertEquals(listOf(listOf(1, 2)), reply(22, image))
        assertEquals(listOf(null), reply(23, image))
        // Kind 24 packs its three arguments into one object, in order as format, flags and
        // buffers.
        val m = reply(24, 3L, 1L, listOf(7))[0] as ja.c0_2
        assertEquals(listOf(3L, 1L, listOf(7)), listOf(m.format, m.flags, m.buffers))
        // The float 2.5 comes back as the double 2.5, which is exact because 2.5 is a binary
        // fraction.
        assertEquals(listOf(2.5), reply(25, ZoomState(2.5f)))
        val maker = MeteringPointFactory(Rational(4, 3))
        // Kind 26 builds a point from x and y with the default size .15, and kind 27 takes the
        // size as a fourth argument.
        val p = reply(26, maker, .5, .25)[0] as MeteringPoint
        assertEquals(listOf(.5f, .25f, .15f), listOf(p.x, p.y, p.size))
        assertEquals(.3f, (reply(27, maker, .5, .25, .3)[0] as MeteringPoint).size)
        // Kind 0 replies with a list holding the text "0" given to its argument.
        assertEquals(listOf("0"), reply(0, p0.b_2("0")))
    }

    @Test
    fun onMessageRepliesFailures() {
        // A closed image makes kind 22 fail. The failure is replied rather than thrown, as the
        // exception's simple name, its toString and a line with the cause and stack trace.
        val failure = reply(22, ImageProxy(arrayOf()).apply { close() })
        val e = "java.lang.IllegalStateException"
        assertEquals(listOf("IllegalStateException", "$e: Image is closed"), failure.take(2))
        assertTrue((failure[2] as String).startsWith("Cause: null, Stacktrace: $e"))
        // A FlutterError is replied as its code, message and details.
        assertEquals(listOf("CODE", "text", 7), reply(18, w.m { throw ja.FlutterError("CODE", "text", 7) }))
        // A wrong argument type is not caught: the ClassCastException escapes onMessage and
        // nothing is replied, as the next line checks.
        assertThrows(ClassCastException::class.java) { reply(25, "2.5") }
        assertTrue(replies.isEmpty())
    }

    @Test
    fun apply() {
        // Kind 1 returns a future that yields 4.
        assertEquals(4, (handler(1).apply(k3.h_2(4)) as PendingFuture).get())
        assertEquals("n_2", handler(13).apply(r3.n_2()))
        val source = ResolvableFuture()
        // The mapped future settles only once the source does, so completing the source afterwards
        // still gives 5 through get.
        val mapped = handler(14).apply(j3.b0_2(j3.y0_2(source))) as PendingFuture
        source.complete(l2.a1_2(5))
        assertEquals(5, mapped.get())
        // Kind 2 returns the wrapped value itself, not a future.
        assertEquals("c", handler(2).apply(l2.a1_2("c")))
    }

    @Test
    fun accept() {
        handler(0).accept(j3.y0_2(ResolvableFuture()))
        // accept casts its argument, so passing a String fails with ClassCastException.
        assertThrows(ClassCastException::class.java) { handler(0).accept("v") }
    }

    @Test
    fun create() {
        // Kinds 3, 4 and 5 return the registrar's background, blocking and lite executors.
        for ((kind, lazy) in listOf(3 to Registrar.BG_EXECUTOR, 4 to Registrar.BLOCKING_EXECUTOR, 5 to Registrar.LITE_EXECUTOR)) {
            val executor = handler(kind).create(null) as Executor
            assertSame(lazy.get(), executor)
            // The same executor comes back with or without a container, so the result does not
            // depend on the container passed here.
            assertSame(executor, handler(kind).create(ComponentContainer()))
            val ran = CountDownLatch(1)
            executor.execute(ran::countDown)
            // These executors run tasks on their own threads, so the latch is awaited for up to
            // five seconds.
            assertTrue(ran.await(5, SECONDS))
        }
        var ran = false
        (handler(0).create(null) as Executor).execute { ran = true }
        // Kind 0's executor posts to the main looper, so nothing runs until the looper is idled on
        // the next line.
        assertFalse(ran)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran)
    }

    @Test
    fun companion() {
        // Insets.of takes left, top, right and bottom in that order, so 3 is the left inset.
        assertEquals(3, Insets.of(3, 1, 2, 4).changeInsetParams())
        val t = SurfaceControl.Transaction()
        // changeParams hands back the same transaction it was called on.
        assertSame(t, t.changeParams())
        // On any other receiver, changeParams throws ClassCastException.
        assertThrows(ClassCastException::class.java) { "v".changeParams() }
    }
}
