/*
 * Receives a bitmap together with the MediaInfo it goes with.
 */
package media;

import android.graphics.Bitmap;
import player.MediaInfo;

public interface BitmapListener {
    void onBitmap(Bitmap bitmap, MediaInfo info);
}
