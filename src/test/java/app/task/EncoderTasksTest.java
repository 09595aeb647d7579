/*
 * Exercises the encoder, observer, surface-request and audio cases of DispatchTask against
 * Robolectric's shadow MediaCodec. The class is itself the EncoderCallback, so errors and start
 * counts land in its fields, and resets counts the runs of the reset runnable. Helpers build
 * encoders, observables and surface requests by setting fields directly, which skips their usual
 * transitions. reset() returns the last "VideoEncoder" log line, and that line tells a flush from
 * a stop.
 */
package app.task;

import static org.junit.Assert.*;

import android.media.*;
import android.util.*;
import androidx.camera.video.internal.compat.quirk.*;
import camerax.*;
import core.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import quirk.QuirkRegistry;
import video.*;

@RunWith(RobolectricTestRunner.class)
public class EncoderTasksTest implements EncoderCallback {
    EncodeException error;
    int starts, resets;

    public void onEncodeError(EncodeException e) {
        error = e;
    }

    public void onEncodeStart() {
        starts++;
    }

    @Before
    public void addCodec() {
        // createEncoderByType("video/avc") in encoder() succeeds only because this 64x64 AVC
        // encoder is registered before each test.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> {}));
    }

    EncoderImpl encoder(int state, Object input) throws Exception {
        var e = new EncoderImpl(MediaCodec.createEncoderByType("video/avc"), new MediaFormat());
        e.state = state;
        e.input = input;
        return e;
    }

    /**
     * Runs case 1 with an empty list and a counting runnable, so every call adds one to resets.
     */
    String reset(EncoderImpl e) {
        new DispatchTask(e, new ArrayList<>(), (Runnable) () -> resets++, 1).run();
        var logs = ShadowLog.getLogsForTag("VideoEncoder");
        return logs.get(logs.size() - 1).msg;
    }

    StateObservable observable(Object value) {
        var o = new StateObservable();
        o.state = new observable.StateValue();
        o.state.value = value;
        return o;
    }

    /**
     * The range is 15–30 fps, and the encoder config later takes its upper bound, 30, as the frame
     * rate.
     */
    SurfaceRequest request(ColorRange range) {
        var r = new SurfaceRequest();
        r.resolution = new Size(64, 48);
        r.frameRateRange = new Range<>(15, 30);
        r.colorRange = range;
        return r;
    }

    @Test
    public void errorReachesCallback() {
        var cause = new Exception();
        // The callback receives an EncodeException that carries the message and the original cause
        // unchanged.
        new DispatchTask(this, 0, "failed", cause).run();
        assertEquals("failed", error.getMessage());
        assertSame(cause, error.getCause());
    }

    @Test
    public void buffersReturned() throws Exception {
        // An encoder in state 5 with surface input flushes, marks the codec reset and moves to
        // state 2.
        var e = encoder(5, new SurfaceInput());
        assertEquals("mMediaCodec.flush()", reset(e));
        assertTrue(e.codecReset);
        assertEquals(2, e.state);
        e = encoder(6, new SurfaceInput());
        // With stopInsteadOfFlush set, state 6 stops the codec instead of flushing it.
        e.stopInsteadOfFlush = true;
        assertEquals("mMediaCodec.stop()", reset(e));
        // QuirkRegistry is reached through the class, so a quirk put here stays for later tests
        // until the map is cleared.
        QuirkRegistry.quirks.put(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class, new StopCodecAfterSurfaceRemovalCrashMediaServerQuirk());
        // With the stop-after-surface-removal quirk, state 3 also stops, leaves codecReset false
        // and moves to state 1.
        e = encoder(3, new SurfaceInput());
        assertEquals("mMediaCodec.stop()", reset(e));
        QuirkRegistry.quirks.clear();
        assertFalse(e.codecReset);
        assertEquals(1, e.state);
        // State 7 with no input moves to state 8, and an encoder already in state 8 leaves
        // codecReset false.
        e = encoder(7, null);
        reset(e);
        assertEquals(8, e.state);
        e = encoder(8, new SurfaceInput());
        reset(e);
        assertFalse(e.codecReset);
        // Five reset calls give five runs of the counting runnable, whichever path each call took.
        assertEquals(5, resets);
    }

    @Test
    public void observerGetsState() {
        StateObservable observable = observable("READY");
        List<Runnable> posted = new ArrayList<>();
        Executor executor = posted::add;
        var seen = new Object[1];
        StateObserver observer = value -> seen[0] = value;
        // Case 2 stores the observer with its executor and posts the current value through that
        // executor, so nothing is seen until the posted runnable runs.
        new DispatchTask(observable, observer, executor, 2).run();
        assertSame(executor, observable.observers.get(observer));
        posted.get(0).run();
        assertEquals("READY", seen[0]);
    }

    @Test
    public void encodeStartIsPosted() throws Exception {
        var encoder = encoder(2, null);
        List<Runnable> posted = new ArrayList<>();
        var input = new BufferInput(encoder);
        // In state 2 the start callback is posted to the executor rather than called directly.
        new DispatchTask(input, posted::add, this).run();
        posted.get(0).run();
        assertEquals(1, starts);
        encoder.state = 8;
        // In state 8 nothing is posted, so the list still holds only the first runnable.
        new DispatchTask(input, posted::add, this).run();
        assertEquals(1, posted.size());
        encoder.state = 2;
        // When the executor rejects the task, the failure is logged under VideoEncoder rather than
        // thrown to the caller.
        new DispatchTask(input, r -> { throw new RejectedExecutionException(); }, this).run();
        assertEquals("Unable to post to the supplied executor.", ShadowLog.getLogsForTag("VideoEncoder").get(0).msg);
    }

    @Test
    public void surfaceRequest() throws Exception {
        var rec = new VideoRecorder();
        rec.encoderFactory = new factory.EncoderFactory();
        rec.sequentialExecutor = new executors.SequentialExecutor();
        // A direct executor runs callbacks inline, so the recorder's state can be asserted without
        // waiting.
        rec.executor = Runnable::run;
        rec.encoderSession = new processing.VideoEncoderSession(null, null, null);
        var spec = new MediaSpec();
        spec.mimeType = "video/avc";
        spec.videoSpec = new VideoSpec();
        rec.mediaSpec = observable(spec);
        var profile = new EncoderProfile();
        profile.mimeType = "video/avc";
        profile.profile = 8;
        profile.bitrate = 4000;
        profile.bitDepth = 8;
        rec.videoCapabilities = List.of(profile);
        rec.useDefaultDataSpace = true;
        // With this quirk and useDefaultDataSpace set, the config is expected to carry
        // SDR_DEFAULT.
        QuirkRegistry.quirks.put(MediaCodecDefaultDataSpaceQuirk.class, new MediaCodecDefaultDataSpaceQuirk());
        var h = new SurfaceRequestHandler(rec);
        var request = request(new ColorRange(8));
        new DispatchTask(h, request, null, 24).run();
        var session = rec.encoderSession;
        assertSame(request, session.surfaceRequest);
        // The sequential executor runs tasks in order, so once a no-op submitted now has finished,
        // earlier queued work has finished too.
        rec.sequentialExecutor.submit(() -> {}).get();
        var config = rec.videoEncoderConfig;
        assertEquals("video/avc", config.mimeType);
        assertEquals(8, config.profile);
        assertEquals(4000, config.bitrate);
        assertEquals(new Size(64, 48), config.resolution);
        assertEquals(30, config.frameRate);
        assertSame(DataSpace.SDR_DEFAULT, config.dataSpace);
        assertTrue(request.isServiced());
        assertEquals(4, session.state);
        assertNotNull(rec.videoEncoder);
        new DispatchTask(h, request, null, 24).run();
        // With persistent recording on and the session already holding the incoming request, the
        // existing session is kept.
        rec.persistentRecording = true;
        new DispatchTask(h, session.surfaceRequest = request(new ColorRange(8)), null, 24).run();
        assertSame(session, rec.encoderSession);
        rec.useDefaultDataSpace = false;
        // The only capability is 8-bit. A 10-bit range therefore gives profile 0, and without the
        // default data space the config is UNSPECIFIED.
        new DispatchTask(h, request(new ColorRange(10)), null, 24).run();
        config = rec.videoEncoderConfig;
        assertEquals(0, config.profile);
        assertSame(DataSpace.UNSPECIFIED, config.dataSpace);
        // A session in state 0 makes case 24 throw IllegalStateException.
        rec.encoderSession.state = 0;
        assertThrows(IllegalStateException.class, () -> new DispatchTask(h, request(new ColorRange(8)), null, 24).run());
    }

    @Test
    public void audioCallbackStored() {
        var source = new audio.AudioSource();
        Executor executor = Runnable::run;
        new DispatchTask(source, executor, null, 29).run();
        assertSame(executor, source.callbackExecutor);
        source.state = 2;
        // In state 2 the same call fails an assertion.
        assertThrows(AssertionError.class, () -> new DispatchTask(source, executor, null, 29).run());
        source.state = 4;
        source.callbackExecutor = null;
        // In state 4 the call returns without storing the executor.
        new DispatchTask(source, executor, null, 29).run();
        assertNull(source.callbackExecutor);
    }
}
