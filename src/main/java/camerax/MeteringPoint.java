/*
 * Immutable point. toMeteringRectangles maps x and y into the crop region and scales size by the
 * crop's width and height.
 */
package camerax;

import android.util.Rational;

/** A point of a metering action: x, y and size in 0..1 of the surface it was made on. */
public class MeteringPoint {
    public final float x;
    public final float y;
    public final float size;
    public final Rational surfaceAspectRatio;

    public MeteringPoint(float x, float y, float size, Rational surfaceAspectRatio) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.surfaceAspectRatio = surfaceAspectRatio;
    }
}
