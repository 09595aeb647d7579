/*
 * Sends messages on a named channel. send encodes each message with the codec and passes the bytes
 * to the MessageSender under the channel's name, together with the handler for the reply.
 */
package channel;

import messaging.Codec;
import messaging.MessageSender;
import webview.ReplyHandler;

public class MessageChannel {
    private final MessageSender messenger;
    private final String name;
    private final Codec codec;

    /** The task queue serves incoming messages only. */
    public MessageChannel(MessageSender messenger, String name, Codec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, ReplyHandler reply) {
        messenger.send(name, codec.encode(message), reply);
    }
}
