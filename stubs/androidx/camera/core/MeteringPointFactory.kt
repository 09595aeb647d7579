// Stand-in for the camera library's metering-point factory for a surface of the given aspect ratio.
package androidx.camera.core

import android.util.Rational
import camerax.MeteringPoint

class MeteringPointFactory(private val surfaceAspectRatio: Rational) {
    fun createPoint(x: Float, y: Float, size: Float) = MeteringPoint(x, y, size, surfaceAspectRatio)
}
