/*
 * A marker type for a source of time; it declares no methods.
 */
package timing;

public interface TimeSource {
}
