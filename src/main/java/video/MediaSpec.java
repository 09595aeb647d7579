/*
 * Pairs a VideoSpec with a MIME type; both are null until set.
 */
package video;

public class MediaSpec {
    public VideoSpec videoSpec;
    public String mimeType;
}
