/*
 * Stores a zoom ratio and works out the crop region from it on every call.
 */
package camera;

import android.graphics.Rect;
import concurrent.Completer;

/** Zooms by cropping the sensor's active region around its centre. */
public class ZoomImpl {
    final Rect sensorRegion;
    float zoomRatio = 1f;

    public ZoomImpl(Rect sensorRegion) {
        this.sensorRegion = sensorRegion;
    }

    public Rect getCropSensorRegion() {
        // A 4000x3000 sensor at ratio 2 gives 2000x1500 centred at (2000, 1500), which is
        // Rect(1000, 750, 3000, 2250).
        int width = (int) (sensorRegion.width() / zoomRatio), height = (int) (sensorRegion.height() / zoomRatio);
        int left = sensorRegion.centerX() - width / 2, top = sensorRegion.centerY() - height / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /** The new crop region takes effect with the next session update. */
    public void setZoomRatio(float ratio, Completer completer) {
        zoomRatio = ratio;
        completer.set(null);
    }
}
