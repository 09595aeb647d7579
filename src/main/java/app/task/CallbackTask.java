/*
 * A Runnable that calls onEncodeStart on its EncoderCallback when run, whatever its kind, for
 * example when an Executor runs it.
 */
package app.task;

public class CallbackTask implements Runnable {
    public final EncoderCallback callback;
    public final int kind;

    public CallbackTask(EncoderCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    public void run() {
        callback.onEncodeStart();
    }
}
