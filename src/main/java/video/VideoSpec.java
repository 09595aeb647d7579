/*
 * A video spec that carries only a bitrate, 0 until set.
 */
package video;

public class VideoSpec {
    public int bitrate;
}
