// Stand-in for the concurrent-futures library's adapter from a callback to a future.
package androidx.concurrent.futures;

import concurrent.Completer;
import concurrent.ResolvableFuture;

public final class CallbackToFutureAdapter {
    /** A future that the resolver completes through the completer it is handed. */
    public static ResolvableFuture getFuture(Completer.Resolver resolver) {
        ResolvableFuture future = new ResolvableFuture();
        try {
            // Unlike the library, a completer dropped unset never fails the future.
            resolver.attachCompleter(new Completer(future));
        } catch (Exception exception) {
            future.completeExceptionally(exception);
        }
        return future;
    }
}
