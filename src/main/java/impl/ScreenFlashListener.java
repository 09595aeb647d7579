package impl;

/** Handed to ScreenFlash.apply. */
public interface ScreenFlashListener {
}
