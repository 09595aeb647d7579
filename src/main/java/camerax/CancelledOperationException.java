/*
 * Checked exception that carries only a message, with no cause.
 */
package camerax;

public class CancelledOperationException extends Exception {
    public CancelledOperationException(String message) {
        super(message);
    }
}
