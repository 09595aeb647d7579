/*
 * A period identified by an untyped uid.
 */
package player;

public class Period {
    public Object uid;
}
