/*
 * Pairs a GlRenderer with a flag that marks the processor as released.
 */
package effects;

import processing.GlRenderer;

public class EffectProcessor {
    public final GlRenderer renderer = new GlRenderer();
    public boolean released;
}
