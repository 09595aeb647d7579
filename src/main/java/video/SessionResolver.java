/*
 * Hands a completer to one of a VideoEncoderSession's two completer fields, chosen by kind.
 */
package video;

import concurrent.Completer;
import processing.VideoEncoderSession;

public class SessionResolver implements Completer.Resolver {
    public final VideoEncoderSession session;
    public final int kind;

    public SessionResolver(VideoEncoderSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    public Object attachCompleter(Completer completer) {
        // Kind 0 picks the ready-to-release completer. Any other kind, not just 1, picks the
        // released one.
        if (kind == 0) {
            session.readyToReleaseCompleter = completer;
        } else {
            session.releasedCompleter = completer;
        }
        return null;
    }
}
