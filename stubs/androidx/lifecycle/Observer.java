// Stand-in for the lifecycle library's observer interface.
package androidx.lifecycle;

public interface Observer {
    void onChanged(Object value);
}
