// Stand-in for the lifecycle library's live value.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LiveData {
    private final List<Observer> observers = new ArrayList<>();
    public Object value;
    public boolean isSet;

    /** The observer gets the current value at once when one is set. */
    public void observeForever(Observer observer) {
        observers.add(observer);
        if (isSet) {
            observer.onChanged(value);
        }
    }

    /**
     * No main-thread check here, unlike the library's setValue, which throws elsewhere.
     */
    public void setValue(Object value) {
        this.value = value;
        this.isSet = true;
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }
}
