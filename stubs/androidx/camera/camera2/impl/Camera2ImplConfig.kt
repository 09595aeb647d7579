// Stand-in for the camera library's Camera2 config: the option for a capture-request key.
package androidx.camera.camera2.impl

import android.hardware.camera2.CaptureRequest
import androidx.camera.core.impl.Config

object Camera2ImplConfig {
    fun createCaptureRequestOption(key: CaptureRequest.Key<*>) = Config.Option(key)
}
