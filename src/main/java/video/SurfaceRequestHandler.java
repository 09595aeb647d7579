/*
 * Keeps the VideoRecorder that surface requests are handled for.
 */
package video;

public class SurfaceRequestHandler {
    public final VideoRecorder recorder;

    public SurfaceRequestHandler(VideoRecorder recorder) {
        this.recorder = recorder;
    }
}
