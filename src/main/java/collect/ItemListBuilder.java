/*
 * Collects items. build copies them into a new ItemList, so the builder can keep growing without
 * changing lists it has already built.
 */
package collect;

import java.util.ArrayList;

public class ItemListBuilder {
    public final ArrayList items = new ArrayList();

    public ItemListBuilder addAll(ItemList list) {
        items.addAll(list.items);
        return this;
    }

    public ItemList build() {
        return new ItemList(items);
    }
}
