/*
 * Bundles a playback error with the controller it came from and the player state at the time, so a
 * listener receives all three together.
 */
package events;

import media.PlaybackError;
import media.PlayerController;
import media.PlayerState;

public class ErrorEvent {
    public final PlayerController controller;
    public final PlayerState state;
    public final PlaybackError error;

    public ErrorEvent(PlayerController controller, PlayerState state, PlaybackError error) {
        this.controller = controller;
        this.state = state;
        this.error = error;
    }
}
