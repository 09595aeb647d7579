// Stand-in for the measurement library's client: runs the actions it is given.
package com.google.android.gms.internal.measurement;

public class MeasurementClient {
    public String value;

    public void execute(SetValueAction action) {
        action.run();
    }
}
