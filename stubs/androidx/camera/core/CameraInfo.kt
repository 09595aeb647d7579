// Stand-in for the camera library's camera info: its state and zoom live values.
package androidx.camera.core

import androidx.lifecycle.LiveData

class CameraInfo(val cameraState: LiveData, val zoomState: LiveData)
