/*
 * EncoderConfigs compares bitDepth with EncoderProfile.bitDepth when it picks a profile.
 */
package camerax;

/** The dynamic range a surface carries, by its bit depth. */
public final class ColorRange {
    public final int bitDepth;

    public ColorRange(int bitDepth) {
        this.bitDepth = bitDepth;
    }
}
