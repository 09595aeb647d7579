// Stand-in for the camera library's obfuscated camera info (m), image (e1_2), zoom state (i1_2) and point factory (a0_2).
package w

import android.util.Rational
import camerax.MeteringPoint

fun interface m {
    fun b(): Any?
}

class e1_2(private val planes: Array<Any?>) {
    private var closed = false

    fun c(): Array<Any?> {
        check(!closed) { "Image is closed" }
        return planes
    }

    fun close() {
        closed = true
    }
}

class i1_2(val c: Float)

class a0_2(private val surfaceAspectRatio: Rational) {
    fun a(x: Float, y: Float, size: Float) = MeteringPoint(x, y, size, surfaceAspectRatio)
}
