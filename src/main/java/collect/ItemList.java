/*
 * An ItemCollection that adds index access and an emptiness check over its copied items.
 */
package collect;

import java.util.List;

public class ItemList extends ItemCollection {
    public ItemList(List items) {
        super(items);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public Object get(int index) {
        return items.get(index);
    }
}
