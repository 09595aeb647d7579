/*
 * Extends the default encoder config supplier with an integer kind and takes the profile and
 * bitrate from an EncoderProfile.
 */
package support;

import android.util.Range;
import android.util.Size;
import camerax.ColorRange;
import config.DefaultEncoderConfigSupplier;
import core.EncoderProfile;
import core.Timebase;
import video.VideoSpec;

public class CompositeTask extends DefaultEncoderConfigSupplier {
    public final int kind;

    public CompositeTask(String mimeType, Timebase timebase, VideoSpec videoSpec, Size resolution, EncoderProfile profile, ColorRange colorRange, Range frameRateRange, int kind) {
        super(mimeType, timebase, videoSpec, resolution, colorRange, frameRateRange);
        // These run after super returns, so they overwrite whatever the superclass constructor put
        // in the builder for these two fields.
        builder.profile = profile.profile;
        builder.bitrate = profile.bitrate;
        this.kind = kind;
    }
}
