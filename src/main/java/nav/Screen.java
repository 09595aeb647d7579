/*
 * Holds an untyped view state object, null until it is set.
 */
package nav;

/** Owns a SelectionHandler and keeps its view state. */
public class Screen {
    public Object state;
}
