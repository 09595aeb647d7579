/*
 * Tracks a video encoder session: the factory and executor it uses, its lifecycle state as an
 * integer, and its surface request. It also holds two futures with their completers, which signal
 * readiness to release and the release itself. SessionResolver fills in the completers.
 */
package processing;

import camerax.SurfaceRequest;
import concurrent.Completer;
import concurrent.ResolvableFuture;
import executors.SequentialExecutor;
import factory.EncoderFactory;
import java.util.concurrent.Executor;

public class VideoEncoderSession {
    public final EncoderFactory encoderFactory;
    public final Executor executor;
    /**
     * Index i holds the name of state i + 1.
     */
    private static final String[] STATE_NAMES = {"NOT_INITIALIZED", "INITIALIZING", "PENDING_RELEASE", "READY", "RELEASED"};
    /** Ordinal + 1 of one of STATE_NAMES. */
    public int state = 1;
    public SurfaceRequest surfaceRequest;
    public ResolvableFuture readyToReleaseFuture, releasedFuture;
    public Completer readyToReleaseCompleter, releasedCompleter;

    public VideoEncoderSession(EncoderFactory encoderFactory, SequentialExecutor sequentialExecutor, Executor executor) {
        this.encoderFactory = encoderFactory;
        this.executor = executor;
    }

    /** The state's name; "null" for 0 or an unknown state. */
    public static String stateName(int state) {
        // For example, 1 gives "NOT_INITIALIZED" and 5 gives "RELEASED". 0, 6 and any negative
        // value give "null".
        return state >= 1 && state <= STATE_NAMES.length ? STATE_NAMES[state - 1] : "null";
    }
}
