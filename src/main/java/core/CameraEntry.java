/*
 * Read-only pairing of a camera id with the LiveData that carries its state.
 */
package core;

import androidx.lifecycle.LiveData;

public class CameraEntry {
    private final String id;
    private final LiveData stateLiveData;

    public CameraEntry(String id, LiveData stateLiveData) {
        this.id = id;
        this.stateLiveData = stateLiveData;
    }

    public String getId() {
        return id;
    }

    public LiveData getStateLiveData() {
        return stateLiveData;
    }
}
