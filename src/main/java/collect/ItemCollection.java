/*
 * Copies the given list and wraps it as unmodifiable, so later changes to the source don't show.
 */
package collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An immutable list of items. */
public class ItemCollection {
    public final List items;

    public ItemCollection(List items) {
        this.items = Collections.unmodifiableList(new ArrayList(items));
    }

    public static ItemCollection copyOf(ItemList list) {
        // Returns the argument itself, with no copy.
        return list;
    }
}
