/*
 * Keeps a fixed reference to one CameraCaptureSession.StateCallback.
 */
package compat;

import android.hardware.camera2.CameraCaptureSession;

public class SessionCallbackAdapter {
    public final CameraCaptureSession.StateCallback callback;

    public SessionCallbackAdapter(CameraCaptureSession.StateCallback callback) {
        this.callback = callback;
    }
}
