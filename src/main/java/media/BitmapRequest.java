/*
 * Names the listener a bitmap is delivered to; the field stays null until it is set.
 */
package media;

public class BitmapRequest {
    public BitmapListener listener;
}
