/*
 * A future that is already failed with the given cause by the end of construction, with an integer
 * kind kept alongside it.
 */
package futures;

import concurrent.ResolvableFuture;

public class FailedFuture extends ResolvableFuture {
    public final int kind;

    public FailedFuture(Throwable cause, int kind) {
        this.kind = kind;
        completeExceptionally(cause);
    }
}
