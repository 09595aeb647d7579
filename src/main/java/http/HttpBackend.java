/*
 * Adds the device's SDK level, model and manufacturer to an event's metadata before it is sent.
 */
package http;

import android.os.Build;
import backends.TransportBackend;
import java.util.HashMap;
import java.util.Map;
import transport.TransportEvent;

public class HttpBackend implements TransportBackend {
    /** The event with the device's details added to its metadata. */
    public TransportEvent decorate(TransportEvent event) {
        // The metadata is copied first, so the caller's event keeps its own map. Any existing keys
        // with these names are overwritten, and the SDK level is stored as text.
        Map<String, String> metadata = new HashMap<>(event.metadata);
        metadata.put("sdk-version", String.valueOf(Build.VERSION.SDK_INT));
        metadata.put("model", Build.MODEL);
        metadata.put("manufacturer", Build.MANUFACTURER);
        return new TransportEvent(event.name, metadata);
    }
}
