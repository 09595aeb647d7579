/*
 * Holds the Context that font loading reads through, and keeps nothing else.
 */
package emoji;

import android.content.Context;

public class FontLoader {
    public final Context context;

    public FontLoader(Context context) {
        this.context = context;
    }
}
