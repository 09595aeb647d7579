/*
 * Builds a default video encoder config with surface input, an I-frame interval of 1, the spec's
 * bitrate and an unspecified data space.
 */
package config;

import android.media.MediaCodecInfo;
import android.util.Range;
import android.util.Size;
import app.task.DataSpace;
import app.task.VideoEncoderConfigBuilder;
import camerax.ColorRange;
import core.Timebase;
import function.ValueSupplier;
import video.VideoSpec;

public class DefaultEncoderConfigSupplier implements ValueSupplier {
    public final VideoEncoderConfigBuilder builder = new VideoEncoderConfigBuilder();

    public DefaultEncoderConfigSupplier(String mimeType, Timebase timebase, VideoSpec videoSpec, Size resolution, ColorRange colorRange, Range frameRateRange) {
        builder.mimeType = mimeType;
        builder.inputTimebase = timebase;
        builder.resolution = resolution;
        builder.colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
        // Both rates take the range's upper bound, which must be an Integer, so [15, 30] gives 30.
        builder.frameRate = builder.captureFrameRate = (Integer) frameRateRange.getUpper();
        builder.iFrameInterval = 1;
        builder.bitrate = videoSpec.bitrate;
        builder.dataSpace = DataSpace.UNSPECIFIED;
    }

    /**
     * Each call builds a new config from the same builder.
     */
    public Object get() {
        return builder.build();
    }
}
