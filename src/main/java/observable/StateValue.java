/*
 * A mutable holder for one untyped value.
 */
package observable;

public class StateValue {
    public Object value;
}
