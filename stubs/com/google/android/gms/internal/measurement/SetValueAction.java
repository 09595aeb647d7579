// Stand-in for the measurement library's action that sets a value on the client.
package com.google.android.gms.internal.measurement;

public class SetValueAction implements Runnable {
    private final MeasurementClient client;
    private final String value;

    public SetValueAction(MeasurementClient client, String value) {
        this.client = client;
        this.value = value;
    }

    @Override
    public void run() {
        client.value = value;
    }
}
