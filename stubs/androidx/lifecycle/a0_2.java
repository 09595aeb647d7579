// Stand-in for the lifecycle library's obfuscated observer interface.
package androidx.lifecycle;

public interface a0_2 {
    void a(Object value);
}
