package camerax;

/** The dynamic range a surface carries: its encoding and bit depth. */
public final class ColorRange {
    public static final ColorRange SDR = new ColorRange("SDR", 8);
    public static final ColorRange HLG_10_BIT = new ColorRange("HLG", 10);

    public final String encoding;
    public final int bitDepth;

    public ColorRange(String encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }
}
