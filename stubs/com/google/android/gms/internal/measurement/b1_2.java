// Stand-in for the measurement library's obfuscated action that sets a value on the client.
package com.google.android.gms.internal.measurement;

public class b1_2 implements Runnable {
    private final o1_2 client;
    private final String value;

    public b1_2(o1_2 client, String value) {
        this.client = client;
        this.value = value;
    }

    @Override
    public void run() {
        client.value = value;
    }
}
