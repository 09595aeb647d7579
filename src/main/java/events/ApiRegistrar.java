/*
 * Holds the instance manager and the messenger that an API's calls go through. It also supplies a
 * codec that encodes an outgoing list as the identifiers of its items.
 */
package events;

import java.nio.ByteBuffer;
import java.util.List;
import messaging.Codec;
import messaging.MessageSender;
import plugin.InstanceManager;

public class ApiRegistrar {
    public final InstanceManager instanceManager;
    public final MessageSender messenger;

    public ApiRegistrar(InstanceManager instanceManager, MessageSender messenger) {
        this.instanceManager = instanceManager;
        this.messenger = messenger;
    }

    /** Encodes a list of instances as their identifiers in the instance manager. */
    public Codec getCodec() {
        return message -> {
            List<?> items = (List<?>) message;
            // Each identifier takes 8 bytes, so two items need 16, and an empty list gives an
            // empty buffer.
            ByteBuffer buffer = ByteBuffer.allocate(8 * items.size());
            for (Object item : items) {
                // An item that is already known keeps its identifier, while a new item is added to
                // the manager here as a side effect of encoding.
                buffer.putLong(instanceManager.addInstance(item));
            }
            // flip sets the limit to the bytes written and the position back to 0, ready for
            // reading.
            return buffer.flip();
        };
    }
}
