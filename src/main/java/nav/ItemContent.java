/*
 * A marker type for what an item shows; it declares no methods.
 */
package nav;

public interface ItemContent {
}
