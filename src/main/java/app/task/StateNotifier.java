/*
 * A Runnable that passes the StateValue's value to the observer, read when it runs rather than
 * when it was created. kind is never read.
 */
package app.task;

import core.StateObserver;
import observable.StateValue;

public class StateNotifier implements Runnable {
    public final StateObserver observer;
    public final StateValue state;
    public final int kind;

    public StateNotifier(StateObserver observer, StateValue state, int kind) {
        this.observer = observer;
        this.state = state;
        this.kind = kind;
    }

    public void run() {
        observer.onNewData(state.value);
    }
}
