/*
 * Opaque media metadata; it declares no fields or methods.
 */
package player;

public class MediaInfo {
}
