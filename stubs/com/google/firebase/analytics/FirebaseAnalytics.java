// Stand-in for the analytics library's entry point: holds its measurement client.
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.o1_2;

public final class FirebaseAnalytics {
    public final o1_2 a;

    public FirebaseAnalytics(o1_2 client) {
        this.a = client;
    }
}
