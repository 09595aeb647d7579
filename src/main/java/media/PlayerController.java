/*
 * Keeps a player's mutable state in a builder and publishes immutable PlayerState snapshots to its
 * listeners. It also reports whether a remote client is attached. notifyStateChanged must rebuild
 * the state before queuing, because the queued event captures the state object as it is at that
 * moment.
 */
package media;

import util.ListenerSet;

public class PlayerController {
    public final PlayerStateBuilder stateBuilder = new PlayerStateBuilder();
    public final ListenerSet listeners = new ListenerSet();
    public int playbackState;
    public Object pendingItem, pendingTask;
    public RemoteClient remote;
    public PlayerState state;

    /** Builds the new state and gives it to the listeners. */
    public static void notifyStateChanged(PlayerController controller) {
        controller.updateState();
        // Every state change is queued with the flag -1. flushEvents then delivers it, together
        // with any events queued earlier, to all listeners.
        controller.listeners.queueEvent(-1, controller.state);
        controller.listeners.flushEvents();
    }

    public void updateState() {
        state = stateBuilder.build();
    }

    public boolean hasSession() {
        return remote != null;
    }

    /** Fills the holder with the pending item's place in the items: 2 when it did, else 0. */
    public int queryPosition(PositionHolder holder) {
        // indexOf compares with equals. For items [a, b] with b pending, the holder gets 1 and the
        // method returns 2. An absent item gives -1, which returns 0 and leaves the holder
        // untouched.
        int index = stateBuilder.items.items.indexOf(pendingItem);
        if (index < 0) {
            return 0;
        }
        holder.index = index;
        return 2;
    }
}
