/*
 * Turns an outgoing message object into the ByteBuffer that is sent.
 */
package messaging;

import java.nio.ByteBuffer;

public interface Codec {
    ByteBuffer encode(Object message);
}
