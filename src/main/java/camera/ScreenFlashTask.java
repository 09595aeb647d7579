/*
 * Keeps a fixed reference to one ScreenFlash, set at construction.
 */
package camera;

import impl.ScreenFlash;

public class ScreenFlashTask {
    public final ScreenFlash screenFlash;

    public ScreenFlashTask(ScreenFlash screenFlash) {
        this.screenFlash = screenFlash;
    }
}
