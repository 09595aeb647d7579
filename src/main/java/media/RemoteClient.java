/*
 * Receives a playback error along with an index and the player state at the time.
 */
package media;

public interface RemoteClient {
    void onError(int index, PlaybackError error, PlayerState state);
}
