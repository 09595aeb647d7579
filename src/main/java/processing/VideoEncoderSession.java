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
    /** Ordinal + 1 of NOT_INITIALIZED, INITIALIZING, PENDING_RELEASE, READY, RELEASED. */
    public int state = 1;
    public SurfaceRequest surfaceRequest;
    public ResolvableFuture readyToReleaseFuture, releasedFuture;
    public Completer readyToReleaseCompleter, releasedCompleter;

    public VideoEncoderSession(EncoderFactory encoderFactory, SequentialExecutor sequentialExecutor, Executor executor) {
        this.encoderFactory = encoderFactory;
        this.executor = executor;
    }
}
