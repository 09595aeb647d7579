/*
 * Receives every capture result through CameraController and calls completeAction, which also
 * unregisters it.
 */
package camera;

import android.hardware.camera2.CaptureResult;

/** Ends a focus action on a result of its session update or later where AF has settled. */
public class FocusResultListener {
    final FocusMeteringHandler handler;
    final boolean autoFocusMode;
    final long sessionUpdateId;

    public FocusResultListener(FocusMeteringHandler handler, boolean autoFocusMode, long sessionUpdateId) {
        this.handler = handler;
        this.autoFocusMode = autoFocusMode;
        this.sessionUpdateId = sessionUpdateId;
    }

    public void onCaptureResult(long updateId, CaptureResult result) {
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        // Example with id 5: a result tagged 4 is ignored. A result tagged 5 with FOCUSED_LOCKED
        // completes with true, and one with NOT_FOCUSED_LOCKED completes with false. In auto-focus
        // mode, a result with no AF state keeps waiting.
        boolean focused = afState != null && afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED;
        boolean settled = focused || afState != null && afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED;
        // Outside auto-focus mode there is no scan to wait for.
        if (updateId >= sessionUpdateId && (settled || !autoFocusMode)) {
            handler.completeAction(focused);
        }
    }
}
