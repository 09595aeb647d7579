/*
 * A surface request whose surface and serviced flag are filled in by
 * CompositeAction.attachCompleter.
 */
package camerax;

import android.util.Range;
import android.util.Size;
import android.view.Surface;

public class SurfaceRequest {
    public Size resolution;
    public Range frameRateRange;
    public ColorRange colorRange;
    public Surface surface;
    public boolean serviced;

    public boolean isServiced() {
        return serviced;
    }
}
