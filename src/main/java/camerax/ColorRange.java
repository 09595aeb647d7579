package camerax;

/** The dynamic range a surface carries, by its bit depth. */
public final class ColorRange {
    public static final ColorRange SDR = new ColorRange(8);
    public static final ColorRange HLG_10_BIT = new ColorRange(10);

    public final int bitDepth;

    public ColorRange(int bitDepth) {
        this.bitDepth = bitDepth;
    }
}
