/*
 * Drives DispatchTask through its numbered camera cases (5, 18–20, 22, 23, 25) and checks the
 * state each case leaves behind. The run helper hands a fresh future's Completer to the task
 * wherever the second or third argument is null, so the case reports its outcome through that
 * future. cause then reads a failure back as its own type. Every task runs synchronously on the
 * calling thread, so its results can be asserted right after run().
 */
package app.task

import android.graphics.Rect
import android.hardware.camera2.*
import android.hardware.camera2.CameraCharacteristics as CC
import android.hardware.camera2.params.MeteringRectangle
import android.util.Rational
import android.view.Surface
import androidx.lifecycle.LiveData
import camera.*
import camerax.*
import androidx.camera.camera2.internal.compat.workaround.RequestMonitor
import compat.SessionCallbackAdapter
import concurrent.*
import core.*
import executors.ScheduledExecutor
import impl.*
import java.util.concurrent.atomic.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*
import video.SurfaceUpdateListener

@RunWith(RobolectricTestRunner::class)
class CameraTasksTest {
    /**
     * The expected metering and crop rectangles below are computed from the 4000x3000 active array
     * and the single AF and AE region set here.
     */
    private fun controller() = CameraController(ShadowCameraCharacteristics.newCameraCharacteristics().also {
        Shadow.extract<ShadowCameraCharacteristics>(it).apply {
            set(CC.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 4000, 3000))
            set(CC.CONTROL_MAX_REGIONS_AF, 1)
            set(CC.CONTROL_MAX_REGIONS_AE, 1)
            set(CC.CONTROL_AF_AVAILABLE_MODES, intArrayOf(1))
        }
    })

    private val no = listOf<Any>()
    /**
     * run() finishes before the future is returned, so isDone shows whether the case completed it
     * synchronously.
     */
    private fun run(t: Any, p: Any?, e: Any?, id: Int) = ResolvableFuture().also { val c = Completer(it); DispatchTask(t, p ?: c, e ?: c, id).run() }
    /**
     * A failed future makes get() throw a wrapper, so one level of cause gives the exception the
     * case completed it with; a successful future gives null.
     */
    private fun cause(f: ResolvableFuture) = runCatching { f.get() }.exceptionOrNull()?.cause
    private fun p(x: Float, y: Float, s: Float = .1f) = MeteringPoint(x, y, s, null)

    @Test
    fun case5ObservesCamera() {
        val seen = ArrayList<Any>()
        fun cam(id: String, v: String?) = CameraEntry(id, v?.let { LiveData().apply { setValue(it) } })
        // Only id "1" has a matching entry with a value, and the result shows that only the first
        // match ("B") is observed. Id "2" adds nothing because its LiveData is null, and "3" has
        // no entry.
        for (id in listOf("1", "2", "3")) DispatchTask(arrayListOf(cam("0", "A"), cam("1", "B"), cam("1", "C"), cam("2", null)), { seen.add(it) }, id).run()
        assertEquals(listOf("B"), seen)
    }

    @Test
    fun case18ScreenFlash() {
        val l = object : ScreenFlashListener {}
        var got = listOf<Any?>()
        // The first argument is a deadline: subtracting the current time must leave 2900–3000 ms,
        // about three seconds ahead.
        val done = run(ScreenFlashTask { d, f -> got = listOf(d - System.currentTimeMillis(), f) }, AtomicReference(l), null, 18)
        assertTrue(got[0] as Long in 2900..3000 && got[1] === l && done.isDone)
    }

    @Test
    fun case19FocusAndMetering() {
        val c = controller()
        val h = FocusMeteringHandler(c, ScheduledExecutor()).apply { active = true; previewAspectRatio = Rational(16, 9) }
        val ae = MeteringAction(no, listOf(p(.5f, .5f)), no, 0)
        // An AE-only action with zero duration sets no AF trigger and schedules no auto-cancel.
        val old = run(h, null, ae, 19)
        assertTrue(c.afTrigger == 0 && h.autoCancelFuture == null)
        // Starting a second action fails the one still running. AF point (.5, 0) maps into the
        // 16:9 band of the 4:3 sensor at x = 2000 and y = 375, the band's top. Its size of .1
        // spans 400x300, which gives 1800–2200 by 225–525. The second AF point is dropped because
        // only one AF region is allowed. AE point (1.5, .5) is out of range and skipped, so (.5,
        // .5, .2) gives 800x600 centred on (2000, 1500).
        val f = run(h, null, MeteringAction(listOf(p(.5f, 0f), p(.2f, .2f)), listOf(p(1.5f, .5f), p(.5f, .5f, .2f)), listOf(p(.5f, .5f)), 3000), 19)
        assertTrue(cause(old) is CancelledOperationException)
        assertEquals(MeteringRectangle(Rect(1800, 225, 2200, 525), 1000), h.afRegions.single())
        assertEquals(MeteringRectangle(Rect(1600, 1200, 2400, 1800), 1000), h.aeRegions.single())
        assertTrue(h.awbRegions.isEmpty() && h.autoCancelFuture != null && h.timeoutFuture != null && c.afTrigger == 1)
        // Request 2 ends in FOCUSED_LOCKED (4), and the action completes with true. The
        // NOT_FOCUSED_LOCKED result on request 1 does not settle it as false.
        for ((id, af) in listOf(1L to 5, 2L to 3, 2L to 4)) c.onCaptureResult(id, TotalCaptureResultBuilder.newBuilder().set(CaptureResult.CONTROL_AF_STATE, af).build())
        assertEquals(true, f.get())
        val n = run(h, null, ae, 19)
        // A timeout carrying an older generation is ignored, so a stale timer cannot end a newer
        // action.
        FocusTimeoutTask(0, h.generation - 1, h).run()
        assertFalse(n.isDone)
        // The two timeouts at the current generation end the action with false and clear its
        // regions.
        FocusTimeoutTask(0, h.generation, h).run()
        FocusTimeoutTask(1, h.generation, h).run()
        assertTrue(n.get() == false && h.aeRegions.isEmpty())
        val bad = MeteringAction(listOf(p(2f, 0f)), no, no, 0)
        h.runningActionCompleter = Completer(old)
        // An action with no usable point fails with IllegalArgumentException and keeps the
        // completer already in place.
        assertTrue(cause(run(h, null, bad, 19)) is IllegalArgumentException && h.runningActionCompleter != null)
        // Once inactive, the handler cancels before looking at the points, so the same bad action
        // now yields CancelledOperationException.
        h.active = false
        assertTrue(cause(run(h, null, bad, 19)) is CancelledOperationException)
    }

    @Test
    fun case20Zoom() {
        val z = controller().zoomHandler.apply { active = true }
        assertTrue(run(z, null, ZoomState(2f), 20).isDone)
        // Zoom 2 halves each side of the 4000x3000 array and centres it: 2000x1500 starting at
        // (1000, 750).
        assertEquals(Rect(1000, 750, 3000, 2250), z.zoomImpl.cropSensorRegion)
        assertEquals(2L, z.cameraControl.updateSessionConfig())
        z.active = false
        // While inactive, the request is cancelled and the live ratio stays 1, even though
        // zoomState was set to 3.
        z.zoomState.setZoom(3f)
        assertTrue(cause(run(z, null, ZoomState(4f), 20)) is CancelledOperationException)
        assertEquals(1f, (z.liveState.value as ZoomState).zoomRatio)
    }

    @Test
    fun case22SurfacePrepared() {
        val got = ArrayList<Any>()
        val callback = object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(s: CameraCaptureSession) {}
            override fun onConfigureFailed(s: CameraCaptureSession) {}
            override fun onSurfacePrepared(s: CameraCaptureSession, f: Surface) { got += s; got += f }
        }
        val args = listOf(Shadow.newInstanceOf("android.hardware.camera2.impl.CameraCaptureSessionImpl"), Surface())
        DispatchTask(SessionCallbackAdapter(callback), args[0], args[1], 22).run()
        assertEquals(args, got)
    }

    @Test
    fun case23RemovesFuture() {
        val m = RequestMonitor().apply { requestTasks.addAll(listOf(ResolvableFuture(), "o")) }
        DispatchTask(m, RequestListenerHandle(), m.requestTasks[0], 23).run()
        assertEquals(listOf("o"), m.requestTasks)
    }

    @Test
    fun case25MainThreadOnly() {
        val l = object : SurfaceUpdateListener {}
        val s = SurfaceSessionImpl().apply { pending.items.add(l); listeners.add(l) }
        val b = AtomicBoolean()
        val t = DispatchTask(b, s, l, 25)
        t.run()
        // On the test thread the task sets the flag and drops the listener from both the pending
        // items and the listener list.
        assertTrue(b.get() && s.pending.items.isEmpty() && s.listeners.isEmpty())
        var thrown: Throwable? = null
        // The same task run on a second thread throws IllegalStateException, which is caught
        // inside that thread and read after join.
        Thread { thrown = runCatching(t::run).exceptionOrNull() }.apply { start(); join() }
        assertTrue(thrown is IllegalStateException)
    }
}
