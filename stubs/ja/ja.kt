// Stand-in for the bundled plug-in's messages: the obfuscated c0_2 (format, flags, buffers) and a live value wrapped with its type.
package ja

import androidx.lifecycle.LiveData

class c0_2(val format: Long, val flags: Long, val buffers: List<Any?>) {
    companion object {
        fun e(format: Long, flags: Long, buffers: List<Any?>) = c0_2(format, flags, buffers)
    }
}

class LiveDataWrapper(val liveData: LiveData, val type: LiveDataSupportedType)

enum class LiveDataSupportedType { CAMERA_STATE, ZOOM_STATE }
