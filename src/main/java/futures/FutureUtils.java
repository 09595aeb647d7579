/*
 * Helpers that chain PendingFutures through listeners, each reading the settled value with get
 * once the source is done. A failure arrives from get as an ExecutionException and is unwrapped to
 * its cause before being passed on, so callbacks and derived futures see the original exception.
 */
package futures;

import concurrent.ResolvableFuture;
import future.PendingFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.function.Function;

public class FutureUtils {
    public interface Callback {
        void onSuccess(Object result);

        void onFailure(Throwable t);
    }

    public static void addCallback(PendingFuture future, Callback callback, Executor executor) {
        // The callback runs on the given executor. Exceptions other than ExecutionException, such
        // as a cancellation, reach onFailure unchanged.
        future.addListener(() -> {
            Object value;
            try {
                value = future.get();
            } catch (Exception e) {
                callback.onFailure(e instanceof ExecutionException ? e.getCause() : e);
                return;
            }
            callback.onSuccess(value);
        }, executor);
    }

    /**
     * Returns a fresh future that only copies the source's outcome. Nothing links it back to the
     * source, so cancelling the returned future leaves the source untouched.
     */
    public static PendingFuture nonCancellable(PendingFuture source) {
        ResolvableFuture result = new ResolvableFuture();
        source.addListener(() -> {
            try {
                result.complete(source.get());
            } catch (Exception e) {
                result.completeExceptionally(e instanceof ExecutionException ? e.getCause() : e);
            }
        }, Runnable::run);
        return result;
    }

    public static PendingFuture immediateFuture(Object value) {
        ResolvableFuture result = new ResolvableFuture();
        // The future is completed with the value before it is returned.
        result.complete(value);
        return result;
    }

    /** The source's value mapped by the function, or the source's or the function's failure. */
    public static PendingFuture transform(PendingFuture source, Function<Object, Object> function) {
        ResolvableFuture result = new ResolvableFuture();
        source.addListener(() -> {
            try {
                // Catching Throwable covers the function as well, so if apply throws, the result
                // fails with that exception.
                result.complete(function.apply(source.get()));
            } catch (Throwable e) {
                result.completeExceptionally(e instanceof ExecutionException ? e.getCause() : e);
            }
        }, Runnable::run);
        return result;
    }
}
