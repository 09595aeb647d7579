/*
 * setResult and setException both complete the future. The first call wins, and later calls leave
 * it unchanged.
 */
package result;

import java.util.concurrent.CompletableFuture;

/** The caller's side of a task: completes it with a result or an exception. */
public class TaskCompletion extends CompletableFuture<Object> {
    public void setResult(Object result) {
        complete(result);
    }

    public void setException(Exception exception) {
        completeExceptionally(exception);
    }
}
