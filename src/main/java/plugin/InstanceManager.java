/*
 * Gives each object a stable long identifier, keyed by identity.
 */
package plugin;

import java.util.IdentityHashMap;
import java.util.Map;

/** The instances known to the other side, each with its identifier. */
public class InstanceManager {
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();

    public boolean containsInstance(Object instance) {
        return identifiers.containsKey(instance);
    }

    /** The instance's identifier; a new instance is held and gets the next one. */
    public long addInstance(Object instance) {
        // The identifier is the map's size before the insert, so the first instance gets 0 and the
        // second gets 1. Identity, not equals, decides whether an instance is new.
        return identifiers.computeIfAbsent(instance, key -> (long) identifiers.size());
    }
}
