// Stand-in for the measurement library's obfuscated precondition check.
package com.google.android.gms.internal.measurement;

public final class d4_2 {
    public static void e(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
