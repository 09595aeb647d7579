/*
 * Tracks a camera's characteristics, its pending AF trigger, a count of session updates and the
 * listeners that capture results go to. Each session update returns a larger id.
 * FocusResultListener compares that id with the one a result carries to ignore results from older
 * requests.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import java.util.ArrayList;
import java.util.List;

/** Controls one camera: zoom, session updates, capture result listeners. */
public class CameraController {
    public final CameraCharacteristics characteristics;
    public final ZoomHandler zoomHandler;
    /** The AF trigger the camera puts on its next capture request (0: idle). */
    public int afTrigger;
    private final List<FocusResultListener> listeners = new ArrayList<>();
    private long sessionUpdateId;

    public CameraController(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
        // characteristics has to be assigned first, because ZoomHandler reads the active array
        // size from it.
        this.zoomHandler = new ZoomHandler(this);
    }

    public void addCaptureResultListener(FocusResultListener listener) {
        listeners.add(listener);
    }

    public void removeCaptureResultListener(FocusResultListener listener) {
        listeners.remove(listener);
    }

    /** Submits the session config again; returns the id its requests carry. */
    public long updateSessionConfig() {
        // Pre-increment, so the first id is 1.
        return ++sessionUpdateId;
    }

    public int getSupportedAfMode(int mode) {
        for (int available : characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)) {
            if (available == mode) {
                return mode;
            }
        }
        return CameraCharacteristics.CONTROL_AF_MODE_OFF;
    }

    /** The camera calls this with each capture result and the session update id its request carried. */
    public void onCaptureResult(long sessionUpdateId, CaptureResult result) {
        // Iterates over a copy, so a listener can remove itself during its callback, as
        // completeAction does, without a ConcurrentModificationException.
        for (FocusResultListener listener : new ArrayList<>(listeners)) {
            listener.onCaptureResult(sessionUpdateId, result);
        }
    }
}
