/*
 * Sends a ByteBuffer on a named channel. The ReplyHandler then receives the reply, which may be
 * null.
 */
package messaging;

import java.nio.ByteBuffer;
import webview.ReplyHandler;

/** The engine's messenger, implemented by the host: delivers the message and hands its reply back. */
public interface MessageSender {
    void send(String channel, ByteBuffer message, ReplyHandler reply);
}
