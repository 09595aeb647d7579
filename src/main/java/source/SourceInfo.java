/*
 * Pairs a source's timeline with its MediaInfo, both fixed at construction.
 */
package source;

import player.MediaInfo;
import player.TimelineData;

public class SourceInfo {
    public final TimelineData timeline;
    public final MediaInfo mediaInfo;

    public SourceInfo(TimelineData timeline, MediaInfo mediaInfo) {
        this.timeline = timeline;
        this.mediaInfo = mediaInfo;
    }
}
