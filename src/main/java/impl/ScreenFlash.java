/*
 * Defines the contract for a screen flash: apply receives a deadline in milliseconds and a
 * listener.
 */
package impl;

/** Lights the screen as a flash; the app implements it. */
public interface ScreenFlash {
    void apply(long deadlineMillis, ScreenFlashListener listener);
}
