/*
 * Keeps the current StateValue and a HashMap from each observer key to an Executor.
 */
package app.task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import observable.StateValue;

public class StateObservable {
    public final Map<Object, Executor> observers = new HashMap<>();
    public StateValue state;
}
