/*
 * Holds item contents keyed by integer and kept sorted by key.
 */
package nav;

import java.util.Map;
import java.util.TreeMap;

public class ContentCache {
    public final Map<Integer, ItemContent> entries = new TreeMap<>();
}
