/*
 * An item that gives its content and its position.
 */
package nav;

public interface Item {
    ItemContent getContent();

    int getPosition();
}
