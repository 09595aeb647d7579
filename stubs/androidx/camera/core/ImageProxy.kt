// Stand-in for the camera library's image: its planes until it is closed.
package androidx.camera.core

class ImageProxy(planes: Array<Any?>) {
    private var closed = false

    val planes: Array<Any?> = planes
        get() {
            check(!closed) { "Image is closed" }
            return field
        }

    fun close() {
        closed = true
    }
}
