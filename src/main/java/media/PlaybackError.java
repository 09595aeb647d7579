/*
 * An immutable playback error identified only by its integer code.
 */
package media;

public class PlaybackError {
    public final int code;

    public PlaybackError(int code) {
        this.code = code;
    }
}
