/*
 * Plain mutable holder of every setting a video encoder is configured with.
 */
package app.task;

import android.util.Size;
import core.Timebase;

public class VideoEncoderConfig {
    public String mimeType;
    public int profile;
    public Timebase inputTimebase;
    public Size resolution;
    public int colorFormat, frameRate, captureFrameRate, iFrameInterval, bitrate;
    public DataSpace dataSpace;
}
