/*
 * Keeps a MediaPeriodTracker and the Player whose playback it follows.
 */
package stats;

import camera.MediaPeriodTracker;
import player.Player;

public class PlaybackStatsCollector {
    public final MediaPeriodTracker periodTracker = new MediaPeriodTracker();
    public Player player;
}
