/*
 * Has one thread and an unbounded queue, so tasks run one at a time in the order they were
 * submitted, and submitting never blocks.
 */
package executors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SequentialExecutor extends ThreadPoolExecutor {
    public SequentialExecutor() {
        super(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }
}
