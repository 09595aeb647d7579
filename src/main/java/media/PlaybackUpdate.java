/*
 * Groups a ControllerRef with a StateBundle of texts for one update; both fields start out null.
 */
package media;

import holder.ControllerRef;
import state.StateBundle;

public class PlaybackUpdate {
    public ControllerRef controllerRef;
    public StateBundle texts;
}
