package futures;

import concurrent.ResolvableFuture;
import future.PendingFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class FutureUtils {
    public interface Callback {
        void onSuccess(Object result);

        void onFailure(Throwable t);
    }

    public static void addCallback(PendingFuture future, Callback callback, Executor executor) {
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
}
