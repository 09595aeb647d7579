/*
 * Throws a NullPointerException with no message when the value is null.
 */
package util;

public final class Assert {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
