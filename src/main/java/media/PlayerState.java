/*
 * An immutable snapshot of a PlayerStateBuilder. The constructor is package-private, so
 * builder.build() is the way to get one, and the item list is built from the builder's items at
 * that moment.
 */
package media;

import collect.ItemList;

public class PlayerState {
    public final ItemList items;
    public final String primaryText, secondaryText;
    public final PlaybackError error;
    public final int state;

    PlayerState(PlayerStateBuilder builder) {
        items = builder.items.build();
        primaryText = builder.primaryText;
        secondaryText = builder.secondaryText;
        error = builder.error;
        state = builder.state;
    }
}
