// Stand-in for the measurement library's obfuscated request monitor.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class s4_2 {
    /** The futures of the requests still pending. */
    public final List y = new ArrayList();
}
