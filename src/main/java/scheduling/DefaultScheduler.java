/*
 * Holds transport backends by name, the guard used for critical sections, and a logger named after
 * the class.
 */
package scheduling;

import backends.TransportBackend;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import sync.SynchronizationGuard;

public class DefaultScheduler {
    public static final Logger LOGGER = Logger.getLogger(DefaultScheduler.class.getName());

    /**
     * Looks up a backend by name, where the key matches TransportContext.backendName.
     */
    public final Map<String, TransportBackend> backendRegistry = new HashMap<>();
    public final SynchronizationGuard guard;

    public DefaultScheduler(SynchronizationGuard guard) {
        this.guard = guard;
    }
}
