// Stand-in for the bundled plug-in's obfuscated messages: c0_2 (format, flags, buffers), g0_2 (live-value proxy), h0_2.
package ja

import androidx.lifecycle.LiveData

class c0_2(val format: Long, val flags: Long, val buffers: List<Any?>) {
    companion object {
        fun e(format: Long, flags: Long, buffers: List<Any?>) = c0_2(format, flags, buffers)
    }
}

class g0_2(val liveValue: LiveData, val type: h0_2)

enum class h0_2 { CAMERA_STATE, ZOOM_STATE }
