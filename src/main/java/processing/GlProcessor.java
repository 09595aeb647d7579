/*
 * Owns a GlRenderer and records whether the processor has been released.
 */
package processing;

public class GlProcessor {
    public final GlRenderer renderer = new GlRenderer();
    public boolean released;
}
