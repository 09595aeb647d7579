/*
 * Holds an audio source's state, the executor its callbacks run on and its setup callback.
 */
package audio;

import callbacks.CompositeFutureCallback;
import java.util.concurrent.Executor;

public class AudioSource {
    /** Ordinal + 1 of CONFIGURED, STARTED, RELEASED. */
    public int state = 1;
    public Executor callbackExecutor;
    public CompositeFutureCallback audioCallback;
}
