/*
 * Keeps a fixed reference to one EncoderImpl, set at construction.
 */
package app.task;

public class BufferInput {
    public final EncoderImpl encoder;

    public BufferInput(EncoderImpl encoder) {
        this.encoder = encoder;
    }
}
