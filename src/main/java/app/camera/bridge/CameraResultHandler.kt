/*
 * Serves four unrelated callback interfaces from one class, choosing behaviour by the integer kind
 * fixed at construction: a Function that maps values or futures, a Consumer, a Firebase
 * ComponentFactory that hands out executors, and a Flutter message handler. Each interface method
 * switches on kind by itself, so one instance acts differently depending on which method is
 * called, and a kind a method does not match falls into that method's else branch. The message
 * handler reads a positional argument list, runs one camera call and replies through wrapError's
 * error shape when it fails. The companion adds two small extension helpers.
 */
package app.camera.bridge

import android.graphics.Insets
import android.hardware.camera2.CaptureRequest
import android.util.Log
import android.view.SurfaceControl
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.CameraInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.ZoomState
import androidx.camera.core.impl.Config
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import futures.FutureUtils
import io.flutter.plugin.common.BasicMessageChannel
import j3.y0_2
import ja.FlutterError
import ja.LiveDataSupportedType
import ja.LiveDataWrapper
import java.util.Arrays
import java.util.function.Consumer
import java.util.function.Function
import l2.a1_2

/**
 * Callers pick the behaviour by kind when constructing; kind is never changed afterwards, and the
 * same number means different things in apply, create and onMessage.
 */
class CameraResultHandler(@JvmField val kind: Int) :
  Function<Any?, Any?>,
  Consumer<Any?>,
  ComponentFactory,
  BasicMessageChannel.MessageHandler {

    /**
     * The first argument is discarded, so this builds exactly what the primary constructor would
     * with the same kind.
     */
    constructor(ignored: Any?, kind: Int) : this(kind)

    override fun apply(t: Any?): Any? {
        return when(kind){
            1-> {
                // Casting here means that applying a kind-1 handler to any other type throws
                // ClassCastException instead of returning a future.
                val subscriptionEvent = t as k3.h_2
                FutureUtils.immediateFuture(subscriptionEvent.x)
            }
            13 -> {
                val instance = t as r3.n_2
                instance.javaClass.simpleName
            }
            // Kind 14 maps the future held at r().b through a new kind-16 handler; kind 16 matches
            // no branch here, so each result is cast to a1_2 and its c field is returned, e.g. a
            // future of an a1_2 yields a future of that object's c.
            14-> {
                // Wrapping with nonCancellable means cancelling the returned future does not
                // cancel the future it was built from.
                FutureUtils.nonCancellable(FutureUtils.transform(
                    (t as j3.b0_2).r().b,
                    CameraResultHandler(16)
                ))
            }
            else -> { (t as a1_2).c }
        }

    }

    override fun accept(it: Any?) {
        // Only reads the field; its value is unused.
        val value = it as y0_2
        value.b
    }



    /**
     * Kinds 3, 4 and 5 each read a different registrar field; all others return UiExecutor.INSTANCE.
     */
    override fun create(container: ComponentContainer?): Any {
        // get() is called for kinds 3 to 5, so the value returned is what the registrar field's
        // get() produces, not the field itself.
        return when (kind) {
            3 -> {
                ExecutorsRegistrar.BG_EXECUTOR.get()

            }
            4 -> {
                ExecutorsRegistrar.BLOCKING_EXECUTOR.get()
            }
            5 -> { ExecutorsRegistrar.LITE_EXECUTOR.get() }
            else -> {
                // Field read only; its value is unused.
                ExecutorsRegistrar.BG_EXECUTOR
                UiExecutor.INSTANCE
            }

        }
    }


    /**
     * Each handled branch replies exactly once through callback.reply: a one-element list on success,
     * or the three-element list from wrapError on failure. The argument casts sit outside the try,
     * so a malformed argument list throws to the caller and no reply is sent.
     */
    override fun onMessage(arguments: Any?, callback: BasicMessageChannel.Reply) {
        when (kind){
            18->{
                // The cast is unchecked because of erasure; only the element casts below fail
                // right away on a wrong argument type.
                val arguments = arguments as List<Any>
                val cameraInfo = arguments[0] as w.m
                // Declared outside the try so the try and the catch can each assign it, and
                // exactly one reply follows either path.
                var wrappedResponse: List<Any?>
                try {
                   val cameraInfoResponse = cameraInfo.b()
                    wrappedResponse = listOf(cameraInfoResponse)
                } catch (exception: Throwable) {
                    wrappedResponse = wrapError(exception)
                }
                callback.reply(wrappedResponse)
            }
            19->{
                val arguments = arguments as List<Any>
                val cameraInfo = arguments[0] as CameraInfo
                var wrappedResponse: List<Any?>
                try {
                    // The camera-state value is wrapped together with the CAMERA_STATE tag, which
                    // LiveDataWrapper carries next to it.
                    val cameraInfoResponse = LiveDataWrapper(cameraInfo.cameraState, LiveDataSupportedType.CAMERA_STATE)
                    wrappedResponse = listOf(cameraInfoResponse)
                } catch (exception: Throwable) {
                    wrappedResponse = wrapError(exception)
                }
                callback.reply(wrappedResponse)
            }
            20->{
                // zoom state
                val arguments = arguments as List<Any>
                val cameraInfo = arguments[0] as CameraInfo
                var wrappedResponse: List<Any?>
                try {
                    val zoomStateResponse = LiveDataWrapper(cameraInfo.zoomState, LiveDataSupportedType.ZOOM_STATE)
                    wrappedResponse = listOf(zoomStateResponse)
                } catch (exception: Throwable) {
                    wrappedResponse = wrapError(exception)
                }
                callback.reply(wrappedResponse)
            }
            21->{
                val arguments = arguments as List<Any?>
                val options = arguments[0] as CaptureRequestOptions
                val key = arguments[1] as CaptureRequest.Key<Any>
                var wrappedResponse: List<Any?>
                try {
                    // The Camera2 key is turned into a Config.Option so it can be looked up in the
                    // CameraX config behind the options object.
                    val option: Config.Option = Camera2ImplConfig.createCaptureRequestOption(key)
                    // A null default means a key that was never set replies with [null], not an
                    // error.
                    val result: Any? = options.config.retrieveOption(option, null)
                    wrappedResponse = listOf(result)
                } catch (exception: Throwable) {
                    wrappedResponse = wrapError(exception)
                }
                callback.reply(wrappedResponse)
            }

            22-> {
                val arguments = arguments as List<Any?>
                val image = arguments[0] as ImageProxy
                var wrappedResponse: List<Any?>
                try {
                    val planes = image.planes
                    // The plane array is copied into a List, so the reply holds one element that
                    // is itself the list of planes.
                    wrappedResponse = listOf(Arrays.asList(*planes))
                } catch (exception: Throwable) {
                    wrappedResponse = wrapError(exception)
                }
                callback.reply(wrappedResponse)
            }
            23-> {
                val arguments = arguments as List<Any>
                val image = arguments[0] as ImageProxy
                var wrappedResponse: List<Any?>
                try {
                    image.close()
                    // A single null element marks success for a call with no result, so the caller
                    // can tell it apart from the three-element error list.
                    wrappedResponse = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrappedResponse = wrapError(exception)
                }
                callback.reply(wrappedResponse)
            }
            24-> {
                val arguments = arguments as List<Any?>
                // Format and flags must arrive as Long, and buffers as a List; a different type
                // throws before the try.
                val format = arguments[0] as Long
                val flags = arguments[1] as Long
                val buffers= arguments[2] as List<Any?>
                var wrappedResponse: List<Any?>
                try {
                    val result = ja.c0_2.e(format,flags,buffers)
                    wrappedResponse = listOf(result)
                } catch (exception: Throwable) {
                    wrappedResponse = wrapError(exception)
                }
                callback.reply(wrappedResponse)
            }
            25-> {
                val arguments = arguments as List<Any?>
                val zoomState = arguments[0] as ZoomState
                var wrappedResponse: List<Any?>
                try {
                    // The float ratio is widened to Double, e.g. 2.5f is sent as 2.5.
                    wrappedResponse = listOf(zoomState.zoomRatio.toDouble())
                } catch (exception: Throwable) {
                    wrappedResponse = wrapError(exception)
                }
                callback.reply(wrappedResponse)
            }
            26-> {
                val arguments = arguments as List<Any?>
                val pointFactory = arguments[0] as MeteringPointFactory
                val x = arguments[1] as Double
                val y = arguments[2] as Double
                // Kind 26 always uses this fixed size, while kind 27 takes the size from the
                // fourth argument.
                val size = 0.15f
                var wrappedResponse: List<Any?>
                try {
                    // Doubles from the channel are narrowed to Float as createPoint requires,
                    // which can lose precision.
                    val result = pointFactory.createPoint(x.toFloat(), y.toFloat(), size)
                    wrappedResponse = listOf(result)
                } catch (exception: Throwable) {
                    wrappedResponse = wrapError(exception)
                }
                callback.reply(wrappedResponse)
            }
            27-> {
                val arguments = arguments as List<Any?>
                val pointFactory = arguments[0] as MeteringPointFactory
                val x = arguments[1] as Double
                val y = arguments[2] as Double
                val size = arguments[3] as Double
                var wrappedResponse: List<Any?>
                try {
                    val result = pointFactory.createPoint(x.toFloat(), y.toFloat(), size.toFloat())
                    wrappedResponse = listOf(result)
                } catch (exception: Throwable) {
                    wrappedResponse = wrapError(exception)
                }
                callback.reply(wrappedResponse)
            }


            else-> {

                // Every kind not listed above, including 0, reads field a of the selector
                // argument.
                val arguments = arguments as List<Any>
                val cameraSelector = arguments[0] as p0.b_2
                var wrappedResponse: List<Any?>
                try {
                    val cameraIdResponse = cameraSelector.a
                    wrappedResponse = listOf(cameraIdResponse)
                } catch (exception: Throwable) {
                    wrappedResponse = wrapError(exception)
                }
                callback.reply(wrappedResponse)
            }

        }
    }

    // Error reply: the three fields of FlutterError, or the class name, text, cause and stack trace.
    private fun wrapError(exception: Throwable): List<Any?> {
        // A FlutterError keeps its own code, message and details. Any other throwable, e.g.
        // IllegalStateException("x"), becomes ["IllegalStateException",
        // "java.lang.IllegalStateException: x", "Cause: null, Stacktrace: ..."].
        return if (exception is FlutterError) {
            listOf(exception.code, exception.message, exception.details)
        } else {
            listOf(
                exception.javaClass.simpleName,
                exception.toString(),
                "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
            )
        }
    }

    companion object {
        @JvmStatic
        fun Insets.changeInsetParams(): Int {
            // Only the left inset is returned; top, right and bottom are ignored.
            return this.left
        }

        @JvmStatic
        fun Any.changeParams(): SurfaceControl.Transaction {
            // Unchecked cast: a receiver that is not a SurfaceControl.Transaction throws
            // ClassCastException.
            return this as SurfaceControl.Transaction
        }
    }

}
