/*
 * Filled by PlayerController.queryPosition, which writes the pending item's index into it.
 */
package media;

/** Where playback is: the item's index (the position within it is not kept). */
public class PositionHolder {
    public int index;

    public PositionHolder(int index, int position) {
        this.index = index;
    }
}
