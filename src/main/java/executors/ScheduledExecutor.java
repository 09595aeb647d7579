/*
 * Has a core pool of one thread, so delayed tasks that fall due together run one after another.
 */
package executors;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Runs delayed tasks on one thread of its own. */
public class ScheduledExecutor extends ScheduledThreadPoolExecutor {
    public ScheduledExecutor() {
        super(1);
    }
}
