// Stand-in for the camera library's request monitor.
package androidx.camera.camera2.internal.compat.workaround;

import java.util.ArrayList;
import java.util.List;

public class RequestMonitor {
    /** The futures of the requests still pending. */
    public final List requestTasks = new ArrayList();
}
