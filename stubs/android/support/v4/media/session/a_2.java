// Stand-in for the bundled app's obfuscated logging and future helpers.
package android.support.v4.media.session;

import android.util.Log;
import concurrent.Completer;
import concurrent.ResolvableFuture;

public final class a_2 {
    public static void f(String tag, String message) {
        Log.d(tag, message);
    }

    public static void H(String tag, String message) {
        Log.w(tag, message);
    }

    public static void k(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }

    /** A future that the resolver completes through the completer it is handed. */
    public static ResolvableFuture o(Completer.Resolver resolver) {
        ResolvableFuture future = new ResolvableFuture();
        try {
            resolver.attachCompleter(new Completer(future));
        } catch (Exception exception) {
            future.completeExceptionally(exception);
        }
        return future;
    }
}
