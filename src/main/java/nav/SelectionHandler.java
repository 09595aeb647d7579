/*
 * Points back to the Screen that owns this handler.
 */
package nav;

public class SelectionHandler {
    public Screen owner;
}
