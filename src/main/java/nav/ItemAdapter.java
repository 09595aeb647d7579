/*
 * Owns the ContentCache from which ContainerView reads its contents.
 */
package nav;

public class ItemAdapter {
    public final ContentCache cache = new ContentCache();
}
