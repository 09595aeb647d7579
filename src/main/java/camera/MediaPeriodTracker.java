/*
 * Holds the player's queue, the tracked period ids and the latest timeline. resolveCurrent finds
 * the queued id that matches the player's current period.
 */
package camera;

import collect.ItemCollection;
import player.Period;
import player.Player;
import player.TimelineData;
import track.PeriodId;

public class MediaPeriodTracker {
    public ItemCollection queue;
    public PeriodId playingId, readingId, currentId;
    public final Period period = new Period();
    public TimelineData timeline;

    /** The queued period the player is in now (the playing one when the queue is empty), else null. */
    public static PeriodId resolveCurrent(Player player, ItemCollection queue, PeriodId playingId, Period period) {
        // As a side effect, writes the current uid into the shared period passed in.
        period.uid = player.getCurrentTimeline().periodUids.get(player.getCurrentPeriodIndex());
        for (Object id : queue.items) {
            if (((PeriodId) id).periodUid.equals(period.uid)) {
                return (PeriodId) id;
            }
        }
        // With an empty queue and a playingId whose uid matches, playingId is returned. A
        // non-empty queue with no match returns null even when playingId matches.
        return queue.items.isEmpty() && playingId != null && playingId.periodUid.equals(period.uid) ? playingId : null;
    }

    public void update(TimelineData timeline) {
        this.timeline = timeline;
    }
}
