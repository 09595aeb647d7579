// Stand-in for the parser library's metadata: the values found under each key.
package org.apache.tika.metadata;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Metadata {
    public final Map<String, List<String>> values = new HashMap<>();
}
