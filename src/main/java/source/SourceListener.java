/*
 * Told when a source has new SourceInfo.
 */
package source;

public interface SourceListener {
    void onSourceInfo(SourceInfo info);
}
