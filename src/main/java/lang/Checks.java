/*
 * Static helpers for null-safe equality, for null checks on parameters that name the parameter,
 * and for failing when an unset lateinit property is read.
 */
package lang;

import java.util.Objects;
import kotlin.UninitializedPropertyAccessException;

public final class Checks {
    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal, a null and a non-null are not, and in every other case
        // first.equals(second) decides.
        return Objects.equals(first, second);
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
