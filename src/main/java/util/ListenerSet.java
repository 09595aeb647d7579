/*
 * Queues events and delivers each one to every listener when the queue is flushed.
 */
package util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.ObjIntConsumer;

public class ListenerSet {
    public final List<ObjIntConsumer<Object>> listeners = new ArrayList<>();
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public void queueEvent(int flag, Object event) {
        queue.add(() -> {
            // The list is read when the event runs, not when it is queued, so listeners added
            // before the flush also receive it.
            for (ObjIntConsumer<Object> listener : listeners) {
                listener.accept(event, flag);
            }
        });
    }

    public void flushEvents() {
        // Events queued during the flush run in the same flush, in order.
        while (!queue.isEmpty()) {
            queue.poll().run();
        }
    }
}
