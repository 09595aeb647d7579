/*
 * A static map, shared by the whole process, from a class to the object registered for it.
 */
package quirk;

import java.util.HashMap;
import java.util.Map;

public class QuirkRegistry {
    public static final Map<Class<?>, Object> quirks = new HashMap<>();
}
