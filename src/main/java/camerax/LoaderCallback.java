/*
 * Callback that receives either a loaded Typeface or the error that stopped loading.
 */
package camerax;

import android.graphics.Typeface;

public interface LoaderCallback {
    void onLoaded(Typeface font);

    void onFailed(Throwable error);
}
