/*
 * Turns stored states back into ordinals: 1 gives 0 and 0 gives -1.
 */
package camera;

/** States are stored as ordinal + 1, so that 0 stands for null. */
public final class Ordinals {
    public static int ordinal(int state) {
        return state - 1;
    }
}
