/*
 * A Player whose current timeline and period index are plain fields, returned exactly as set. The
 * index starts at 0 and the timeline at null.
 */
package playback;

import player.Player;
import player.TimelineData;

public class PlayerImpl implements Player {
    public TimelineData timeline;
    public int periodIndex;

    @Override
    public TimelineData getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentPeriodIndex() {
        return periodIndex;
    }
}
