/*
 * Turns the reply to a sent message into the result of a ResultCallback.
 */
package webview;

import ja.FlutterError;
import java.nio.ByteBuffer;
import plugin.ResultCallback;

public class ReplyHandler {
    public final ResultCallback callback;
    public final int kind;

    public ReplyHandler(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    /** No reply means nothing listens on the channel. */
    public void reply(ByteBuffer reply) {
        // A non-null reply is stored as it is. Callers must therefore tell a ByteBuffer from a
        // FlutterError by its type.
        callback.result = reply != null ? reply : new FlutterError("channel-error", "Unable to establish connection on channel.", "");
    }
}
