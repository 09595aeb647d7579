// Stand-in for the measurement library's obfuscated client: runs the actions it is given.
package com.google.android.gms.internal.measurement;

public class o1_2 {
    public String value;

    public void a(b1_2 action) {
        action.run();
    }
}
