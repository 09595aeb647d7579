/*
 * Builds a video MediaFormat from a VideoEncoderConfig and creates the matching MediaCodec
 * encoder. The encoder is wrapped in an EncoderImpl that takes its input from a SurfaceInput.
 */
package factory;

import android.media.MediaCodec;
import android.media.MediaFormat;
import app.task.DataSpace;
import app.task.EncoderImpl;
import app.task.SurfaceInput;
import app.task.VideoEncoderConfig;
import java.io.IOException;

public class EncoderFactory {
    public EncoderImpl create(VideoEncoderConfig config) throws IOException {
        // Width and height come from the resolution, and the same MIME type selects both the
        // format and the encoder created below.
        MediaFormat format = MediaFormat.createVideoFormat(config.mimeType, config.resolution.getWidth(), config.resolution.getHeight());
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, config.colorFormat);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.iFrameInterval);
        // A profile of 0 leaves KEY_PROFILE unset, and any other value is passed through
        // unchanged.
        if (config.profile != 0) {
            format.setInteger(MediaFormat.KEY_PROFILE, config.profile);
        }
        DataSpace space = config.dataSpace;
        // The three color keys are set together or not at all, so a format for an unspecified data
        // space carries none of them.
        if (space != DataSpace.UNSPECIFIED) {
            format.setInteger(MediaFormat.KEY_COLOR_STANDARD, space.standard);
            format.setInteger(MediaFormat.KEY_COLOR_TRANSFER, space.transfer);
            format.setInteger(MediaFormat.KEY_COLOR_RANGE, space.range);
        }
        // createEncoderByType throws IOException when the codec cannot be created. That exception
        // reaches the caller before any input is attached.
        EncoderImpl encoder = new EncoderImpl(MediaCodec.createEncoderByType(config.mimeType), format);
        encoder.input = new SurfaceInput();
        return encoder;
    }
}
