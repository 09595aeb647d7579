// Stand-in for the measurement library's obfuscated main-thread check.
package com.google.android.gms.internal.measurement;

import android.os.Looper;

public final class k5_2 {
    public static boolean q() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
