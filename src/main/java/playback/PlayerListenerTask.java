/*
 * Holds the PlaybackStatsCollector that a player listener reports to.
 */
package playback;

import stats.PlaybackStatsCollector;

public class PlayerListenerTask {
    public PlaybackStatsCollector statsCollector;
}
