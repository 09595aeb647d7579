/*
 * Callback for the encoder-setup future. On success it installs the EncoderImpl on the recorder,
 * and on failure it only logs. kind is never read.
 */
package callbacks;

import androidx.camera.core.Logger;
import app.task.EncoderImpl;
import futures.FutureUtils;
import processing.VideoEncoderSession;
import video.SurfaceRequestHandler;

public class CompositeFutureCallback implements FutureUtils.Callback {
    public final SurfaceRequestHandler handler;
    public final VideoEncoderSession session;
    public final int kind;

    public CompositeFutureCallback(SurfaceRequestHandler handler, VideoEncoderSession session, int kind) {
        this.handler = handler;
        this.session = session;
        this.kind = kind;
    }

    public void onSuccess(Object result) {
        // This identity check drops a result for a session that the recorder has since replaced.
        if (handler.recorder.encoderSession == session) {
            handler.recorder.videoEncoder = (EncoderImpl) result;
        }
    }

    public void onFailure(Throwable t) {
        Logger.e("Recorder", "Encoder setup failed", t);
    }
}
