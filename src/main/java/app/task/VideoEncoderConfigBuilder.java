/*
 * A builder that inherits the config's own fields, so callers set them directly and then call
 * build.
 */
package app.task;

public class VideoEncoderConfigBuilder extends VideoEncoderConfig {
    /**
     * Each call returns a new object, so later changes to the builder leave it unchanged. The
     * resolution, timebase and dataSpace references are shared, not copied.
     */
    public VideoEncoderConfig build() {
        VideoEncoderConfig config = new VideoEncoderConfig();
        config.mimeType = mimeType;
        config.profile = profile;
        config.inputTimebase = inputTimebase;
        config.resolution = resolution;
        config.colorFormat = colorFormat;
        config.frameRate = frameRate;
        config.captureFrameRate = captureFrameRate;
        config.iFrameInterval = iFrameInterval;
        config.bitrate = bitrate;
        config.dataSpace = dataSpace;
        return config;
    }
}
