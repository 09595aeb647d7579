/*
 * Finds an emoji font provider among the content providers the device declares and builds a loader
 * that reads from it.
 */
package provider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import emojicompat.FontLoaderImpl;
import emojicompat.ProviderConfig;

public final class FontProviderHelper {
    /** The first emoji font provider of a system app, or null when the device has none. */
    public static ProviderConfig create(Context context) {
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        // Flags 0 asks the package manager for no extra matching options. The first result whose
        // app is a system app wins, in the order the query returns.
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
            ProviderInfo provider = info.providerInfo;
            if ((provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                // The URI is the provider's authority under the content scheme, which
                // FontLoaderImpl opens for reading.
                return new ProviderConfig(new FontLoaderImpl(context, Uri.parse("content://" + provider.authority)));
            }
        }
        return null;
    }
}
