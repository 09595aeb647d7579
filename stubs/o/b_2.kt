// Stand-in for the camera library's obfuscated capture-request option maker.
package o

import android.hardware.camera2.CaptureRequest

object b_2 {
    fun v(key: CaptureRequest.Key<*>) = c0.g_2(key)
}
