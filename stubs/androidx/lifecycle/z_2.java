// Stand-in for the lifecycle library's obfuscated live value.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class z_2 {
    private final List<a0_2> observers = new ArrayList<>();
    public Object value;
    public boolean isSet;

    /** Observes forever; the observer gets the current value at once when one is set. */
    public void i(a0_2 observer) {
        observers.add(observer);
        if (isSet) {
            observer.a(value);
        }
    }

    public void setValue(Object value) {
        this.value = value;
        this.isSet = true;
        for (a0_2 observer : new ArrayList<>(observers)) {
            observer.a(value);
        }
    }
}
