/*
 * Completes a ResolvableFuture. set and setException return true only for the call that completes
 * it, and false once it is already complete.
 */
package concurrent;

public class Completer {
    public final ResolvableFuture future;

    public Completer(ResolvableFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable cause) {
        return future.completeExceptionally(cause);
    }

    public interface Resolver {
        Object attachCompleter(Completer completer) throws Exception;
    }
}
