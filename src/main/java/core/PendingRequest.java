/*
 * A request whose Callback receives either a result list or an error.
 */
package core;

import java.util.List;

public class PendingRequest {
    public final Callback callback;

    public PendingRequest(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onResult(List result);

        void onError(Throwable error);
    }
}
