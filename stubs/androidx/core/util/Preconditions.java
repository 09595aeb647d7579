// Stand-in for the core library's precondition check.
package androidx.core.util;

public final class Preconditions {
    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
