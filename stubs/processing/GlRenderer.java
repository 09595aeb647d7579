// Stand-in for the GL renderer of the effects pipeline: no GL here, it only records its init.
package processing;

import camerax.ColorRange;

public class GlRenderer {
    public ColorRange colorRange;

    public void init(ColorRange colorRange) {
        if (this.colorRange != null) {
            throw new IllegalStateException("Renderer already initialized");
        }
        this.colorRange = colorRange;
    }
}
