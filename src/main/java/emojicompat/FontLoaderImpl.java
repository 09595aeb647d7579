/*
 * Loads a Typeface from a content URI on a caller-supplied executor and reports it through a
 * LoaderCallback. The executor field is read under lock, so a value set under the same lock by
 * another thread is seen by load. The context and URI are fixed at construction.
 */
package emojicompat;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import camerax.LoaderCallback;
import java.util.concurrent.Executor;

public class FontLoaderImpl {
    public final Object lock = new Object();
    public Executor executor;
    private final Context context;
    private final Uri fontUri;

    public FontLoaderImpl(Context context, Uri fontUri) {
        this.context = context;
        this.fontUri = fontUri;
    }

    /** Reads the provider's font file on the executor and reports the typeface or the failure. */
    public void load(LoaderCallback callback) {
        Executor pool;
        synchronized (lock) {
            // The executor is copied out under the lock, and the task is submitted after the lock
            // is released, so the lock is not held while queuing.
            pool = executor;
        }
        pool.execute(() -> {
            Typeface font;
            // try-with-resources closes the descriptor once the typeface is built or anything
            // fails. An exception from opening or building goes to onFailed, and onLoaded is then
            // skipped.
            try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(fontUri, "r")) {
                font = new Typeface.Builder(file.getFileDescriptor()).build();
            } catch (Exception e) {
                callback.onFailed(e);
                return;
            }
            // onLoaded sits outside the try, so an exception thrown by the callback itself is
            // never turned into an onFailed call.
            callback.onLoaded(font);
        });
    }
}
