/*
 * A view that shows a snapshot of its adapter's cached contents and rebuilds it only when marked
 * dirty.
 */
package nav;

import java.util.ArrayList;
import java.util.List;

public class ContainerView {
    public ItemAdapter adapter;
    public boolean dirty;
    public List<ItemContent> shown = new ArrayList<>();

    /** Shows the adapter's cached contents again when dirty. */
    public void refresh() {
        if (dirty) {
            // The TreeMap yields values in ascending key order, so entries at keys 3 and 1 are
            // shown as 1 then 3. Clearing dirty turns later calls into no-ops until the flag is
            // set again.
            shown = new ArrayList<>(adapter.cache.entries.values());
            dirty = false;
        }
    }
}
