// Stand-in for the camera library's capture-request options, held in a config.
package androidx.camera.camera2.interop

import androidx.camera.core.impl.Config

class CaptureRequestOptions(values: Map<Config.Option, Any?>) {
    val config = Config(values)
}
