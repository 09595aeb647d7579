/*
 * Runs a section under the implementer's lock and returns the section's result.
 */
package sync;

public interface SynchronizationGuard {
    Object runCriticalSection(CriticalSection section);

    interface CriticalSection {
        Object execute();
    }
}
