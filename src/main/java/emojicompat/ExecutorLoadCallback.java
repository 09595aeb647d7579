/*
 * Wraps another LoaderCallback so that the pool running the load is shut down as soon as any
 * outcome arrives, whether a typeface or a failure.
 */
package emojicompat;

import android.graphics.Typeface;
import camerax.LoaderCallback;
import java.util.concurrent.ThreadPoolExecutor;

/** Passes the outcome on, then shuts the loading pool down. */
public class ExecutorLoadCallback implements LoaderCallback {
    private final LoaderCallback callback;
    private final ThreadPoolExecutor pool;

    public ExecutorLoadCallback(LoaderCallback callback, ThreadPoolExecutor pool) {
        this.callback = callback;
        this.pool = pool;
    }

    @Override
    public void onLoaded(Typeface font) {
        // The outcome is passed on before shutdown, so the wrapped callback always hears it first.
        callback.onLoaded(font);
        // shutdown lets tasks already queued finish but refuses new ones, so the pool serves only
        // this one load.
        pool.shutdown();
    }

    @Override
    public void onFailed(Throwable error) {
        callback.onFailed(error);
        pool.shutdown();
    }
}
