/*
 * A CompletableFuture with addListener. The listener runs on the given executor after completion,
 * whether the future succeeded or failed.
 */
package concurrent;

import future.PendingFuture;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class ResolvableFuture extends CompletableFuture<Object> implements PendingFuture {
    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenComplete((value, cause) -> executor.execute(listener));
    }
}
