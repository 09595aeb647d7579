/*
 * Turns metering points into MeteringRectangles and ends focus actions. An action's
 * FocusResultListener is registered with the CameraController. When that listener or a
 * FocusTimeoutTask calls completeAction, the listener is unregistered and the completer is set
 * once. A FocusTimeoutTask compares the generation it was created with against the current one to
 * see whether a newer action has replaced its own.
 */
package camera;

import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;
import camerax.MeteringPoint;
import concurrent.Completer;
import executors.ScheduledExecutor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/** Runs focus and metering actions on a camera. */
public class FocusMeteringHandler {
    /**
     * One shared zero-length array stands for no regions.
     */
    public static final MeteringRectangle[] EMPTY_RECTANGLES = new MeteringRectangle[0];
    public final CameraController cameraControl;
    public final ScheduledExecutor scheduler;
    public boolean active;
    public Rational previewAspectRatio;
    public FocusResultListener focusResultListener, cancelListener;
    public Completer runningActionCompleter, runningCancelCompleter;
    public Future autoCancelFuture, timeoutFuture;
    public MeteringRectangle[] afRegions = EMPTY_RECTANGLES, aeRegions = EMPTY_RECTANGLES, awbRegions = EMPTY_RECTANGLES;
    public boolean afRequested, focusCompleted, focusSuccess;
    public int resultState;
    public long generation;

    public FocusMeteringHandler(CameraController cameraControl, ScheduledExecutor scheduler) {
        this.cameraControl = cameraControl;
        this.scheduler = scheduler;
    }

    /** Up to maxRegions rectangles, one for each point inside 0..1, placed in the crop region. */
    public List toMeteringRectangles(List points, int maxRegions, Rational aspectRatio, Rect cropRegion, int mode) {
        List<MeteringRectangle> rectangles = new ArrayList<>();
        int width = cropRegion.width(), height = cropRegion.height();
        float cropRatio = (float) width / height;
        for (Object item : points) {
            MeteringPoint point = (MeteringPoint) item;
            // This check comes before the range test, so skipped points don't count toward
            // maxRegions. A maxRegions of 0 gives an empty list.
            if (rectangles.size() == maxRegions) {
                break;
            }
            if (point.x < 0 || point.x > 1 || point.y < 0 || point.y > 1) {
                continue;
            }
            // The preview shows the middle of the crop region: shrink the axis it shows less of.
            float ratio = aspectRatio.floatValue();
            // Example: a 4000x3000 crop (ratio 1.33) with a 16:9 preview (1.78). x keeps factor 1
            // and y gets 0.75, so y = 0 maps to 0.125 and centerY = top + 375.
            float x = 0.5f + (point.x - 0.5f) * Math.min(1, ratio / cropRatio);
            float y = 0.5f + (point.y - 0.5f) * Math.min(1, cropRatio / ratio);
            int centerX = cropRegion.left + Math.round(x * width), centerY = cropRegion.top + Math.round(y * height);
            // size is a fraction of the crop. With the crop above, 0.1 gives a 400x300 rectangle,
            // which intersect then clips to the crop region.
            int halfWidth = (int) (point.size * width / 2), halfHeight = (int) (point.size * height / 2);
            Rect rect = new Rect(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
            rect.intersect(cropRegion);
            rectangles.add(new MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX));
        }
        return rectangles;
    }

    /** Asks the camera to start (or cancel) an AF scan on its next request. */
    public void triggerAf(boolean start) {
        cameraControl.afTrigger = start ? CaptureRequest.CONTROL_AF_TRIGGER_START : CaptureRequest.CONTROL_AF_TRIGGER_CANCEL;
    }

    /** Ends the running action, if any, with whether it focused. */
    public void completeAction(boolean success) {
        // A second call, such as a timeout after success, returns here because the completer was
        // cleared.
        if (runningActionCompleter == null) {
            return;
        }
        focusCompleted = true;
        focusSuccess = success;
        // Removing the listener stops results from reaching it. Clearing the completer afterwards
        // makes any later call return early.
        cameraControl.removeCaptureResultListener(focusResultListener);
        runningActionCompleter.set(success);
        runningActionCompleter = null;
    }
}
