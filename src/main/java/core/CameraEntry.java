package core;

import androidx.lifecycle.z_2;

public class CameraEntry {
    private final String id;
    private final z_2 stateLiveData;

    public CameraEntry(String id, z_2 stateLiveData) {
        this.id = id;
        this.stateLiveData = stateLiveData;
    }

    public String getId() {
        return id;
    }

    public z_2 getStateLiveData() {
        return stateLiveData;
    }
}
