/*
 * Holds the uids of a timeline's periods, in the order of the list given.
 */
package player;

import java.util.List;

public class TimelineData {
    public final List periodUids;

    public TimelineData(List periodUids) {
        this.periodUids = periodUids;
    }
}
