// Stand-in for the camera library's zoom state.
package androidx.camera.core

class ZoomState(val zoomRatio: Float)
