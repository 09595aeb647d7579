/*
 * Callback an encoder reports errors and its start to; CallbackTask calls onEncodeStart.
 */
package app.task;

public interface EncoderCallback {
    void onEncodeError(EncodeException error);

    void onEncodeStart();
}
