/*
 * An event name with its string metadata. The map is kept as given, not copied.
 */
package transport;

import java.util.Map;

public class TransportEvent {
    public final String name;
    public final Map<String, String> metadata;

    public TransportEvent(String name, Map<String, String> metadata) {
        this.name = name;
        this.metadata = metadata;
    }
}
