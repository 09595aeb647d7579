// Stand-in for the camera library's obfuscated camera info (e0_2: state and zoom live values) and config option (g_2).
package c0

import android.hardware.camera2.CaptureRequest
import androidx.lifecycle.z_2

class e0_2(private val cameraState: z_2, private val zoomState: z_2) {
    fun i() = cameraState

    fun s() = zoomState
}

// Options for the same key are equal, as config lookups need.
data class g_2(val key: CaptureRequest.Key<*>)
