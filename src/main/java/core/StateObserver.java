/*
 * Observer that receives each new value of a watched state.
 */
package core;

public interface StateObserver {
    void onNewData(Object value);
}
