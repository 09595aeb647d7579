/*
 * Holds two untyped values, plus a helper that passes a map entry on to an OutputTarget.
 */
package state;

import java.util.Map;
import processing.OutputTarget;

public class StateBundle {
    public Object first, second;

    /** Hands the entry (an output and its surface) to the target. */
    public void apply(OutputTarget target, Map.Entry entry) {
        // The key becomes the output and the value becomes the surface, in that order.
        target.onOutput(entry.getKey(), entry.getValue());
    }
}
