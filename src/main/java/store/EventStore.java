/*
 * Keeps context and event pairs in memory, in the order they are persisted, and also serves as the
 * synchronization guard.
 */
package store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import sync.SynchronizationGuard;
import transport.TransportContext;
import transport.TransportEvent;

public class EventStore implements SynchronizationGuard {
    public final List<Map.Entry<TransportContext, TransportEvent>> events = new ArrayList<>();

    @Override
    public synchronized Object runCriticalSection(CriticalSection section) {
        // synchronized locks on this store, so sections run one at a time and each returns its own
        // result.
        return section.execute();
    }

    public void persist(TransportContext context, TransportEvent event) {
        // Map.entry rejects null, so a null context or a null event throws NullPointerException.
        events.add(Map.entry(context, event));
    }
}
