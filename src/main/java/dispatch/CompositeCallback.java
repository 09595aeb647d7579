/*
 * Sets a VideoEncoderSession's state when a future settles. Success and failure each set one fixed
 * value, and kind is never read.
 */
package dispatch;

import futures.FutureUtils;
import processing.VideoEncoderSession;

public class CompositeCallback implements FutureUtils.Callback {
    public final VideoEncoderSession session;
    public final int kind;

    public CompositeCallback(VideoEncoderSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    public void onSuccess(Object result) {
        session.state = 4; // READY
    }

    public void onFailure(Throwable t) {
        session.state = 5; // RELEASED
    }
}
