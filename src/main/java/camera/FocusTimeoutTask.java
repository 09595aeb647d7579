/*
 * A scheduled task for one focus action, holding the handler generation it was created with.
 */
package camera;

/** Kind 0: a focus action timed out; kind 1: its auto-cancel. Does nothing once a newer action started. */
public class FocusTimeoutTask implements Runnable {
    public final int kind;
    final long generation;
    final FocusMeteringHandler handler;

    public FocusTimeoutTask(int kind, long generation, FocusMeteringHandler handler) {
        this.kind = kind;
        this.generation = generation;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.generation != generation) {
            return;
        }
        // Any kind other than 0 acts as the auto-cancel. It clears all three region arrays and
        // submits a session update so the change takes effect.
        if (kind == 0) {
            handler.completeAction(false);
        } else {
            handler.afRegions = handler.aeRegions = handler.awbRegions = FocusMeteringHandler.EMPTY_RECTANGLES;
            handler.cameraControl.updateSessionConfig();
        }
    }
}
