/*
 * Holds a source's MediaInfo, null until it is set.
 */
package source;

import player.MediaInfo;

public class MediaSourceHolder {
    public MediaInfo mediaInfo;
}
