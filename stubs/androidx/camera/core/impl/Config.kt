// Stand-in for the camera library's config: values under options.
package androidx.camera.core.impl

import android.hardware.camera2.CaptureRequest

class Config(private val values: Map<Option, Any?>) {
    fun retrieveOption(option: Option, default: Any?) = values.getOrDefault(option, default)

    // Options for the same key are equal, as config lookups need.
    data class Option(val key: CaptureRequest.Key<*>)
}
