/*
 * Holds what a recording sets up: the encoder session, factory and executors, the media spec
 * observable, the encoder profiles, the chosen encoder config and the encoder, plus two flags.
 */
package video;

import app.task.EncoderImpl;
import app.task.StateObservable;
import app.task.VideoEncoderConfig;
import core.EncoderProfile;
import executors.SequentialExecutor;
import factory.EncoderFactory;
import java.util.List;
import java.util.concurrent.Executor;
import processing.VideoEncoderSession;

public class VideoRecorder {
    public VideoEncoderSession encoderSession;
    public EncoderFactory encoderFactory;
    public SequentialExecutor sequentialExecutor;
    public Executor executor;
    /**
     * An observable whose current value getObservableValue reads.
     */
    public StateObservable mediaSpec;
    public List<EncoderProfile> videoCapabilities;
    public boolean useDefaultDataSpace, persistentRecording;
    public VideoEncoderConfig videoEncoderConfig;
    public EncoderImpl videoEncoder;

    public boolean isPersistentRecordingInProgress() {
        return persistentRecording;
    }

    /**
     * Reads the current value from the observable's state directly, without subscribing to
     * changes.
     */
    public static Object getObservableValue(StateObservable observable) {
        return observable.state.value;
    }
}
