/*
 * Receives a processing output together with the surface it goes to.
 */
package processing;

public interface OutputTarget {
    void onOutput(Object output, Object surface);
}
