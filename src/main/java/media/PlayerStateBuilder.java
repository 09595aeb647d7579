/*
 * Collects mutable fields that build() freezes into a PlayerState.
 */
package media;

import collect.ItemListBuilder;

public class PlayerStateBuilder {
    public ItemListBuilder items = new ItemListBuilder();
    public String primaryText, secondaryText;
    public PlaybackError error;
    public int state;

    public void reset() {
        // Installs a new item builder instead of clearing the old one. It also returns every other
        // field to null or 0.
        items = new ItemListBuilder();
        primaryText = secondaryText = null;
        error = null;
        state = 0;
    }

    public PlayerState build() {
        return new PlayerState(this);
    }
}
