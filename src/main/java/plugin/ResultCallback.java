/*
 * Stores the outcome of a call for its caller to read later, tagged with an integer kind.
 */
package plugin;

public class ResultCallback {
    public final int kind;
    /** The outcome of the call: the reply, or the error. */
    public Object result;

    public ResultCallback(int kind) {
        this.kind = kind;
    }
}
