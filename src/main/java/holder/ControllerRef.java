/*
 * A mutable slot for a PlayerController, null until it is set.
 */
package holder;

import media.PlayerController;

public class ControllerRef {
    public PlayerController controller;
}
