/*
 * Owns one MediaCodec encoder and tracks its lifecycle in an int state. The constructor configures
 * the codec for encoding with no surface, so it begins configured. startInternal sets the state to
 * started and releaseInternal sets it to released.
 */
package app.task;

import android.media.MediaCodec;
import android.media.MediaFormat;

/** States: 1 configured, 2 started, 8 released. */
public class EncoderImpl {
    public int state = 1;
    public String tag = "VideoEncoder";
    public Object input;
    public boolean pendingRelease, stopInsteadOfFlush, codecReset;
    public final MediaCodec mediaCodec;
    public final MediaFormat format;

    public EncoderImpl(MediaCodec mediaCodec, MediaFormat format) {
        this.mediaCodec = mediaCodec;
        this.format = format;
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * MediaCodec.reset leaves the codec uninitialized, so it has to be configured again with the
     * same format before it can start.
     */
    public void reset() {
        mediaCodec.reset();
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    public void startInternal() {
        mediaCodec.start();
        state = 2;
    }

    /**
     * The state is left as it is here. Callers record a stop through setState.
     */
    public void stopInternal() {
        mediaCodec.stop();
    }

    public void releaseInternal() {
        mediaCodec.release();
        state = 8;
    }
}
