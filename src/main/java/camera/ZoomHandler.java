/*
 * ZoomImpl is built from the controller's sensor active array size, and zoomState starts at ratio
 * 1.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;
import androidx.lifecycle.LiveData;
import impl.ZoomState;

/** A camera's zoom and the live value that publishes its state. */
public class ZoomHandler {
    public final CameraController cameraControl;
    public final ZoomImpl zoomImpl;
    public final ZoomState zoomState = new ZoomState(1f);
    public final LiveData liveState = new LiveData();
    public boolean active;

    public ZoomHandler(CameraController cameraControl) {
        this.cameraControl = cameraControl;
        this.zoomImpl = new ZoomImpl(cameraControl.characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE));
    }

    public void updateLiveState(ZoomState state) {
        // LiveData.setValue must be called on the main thread; other threads would need postValue.
        liveState.setValue(state);
    }
}
