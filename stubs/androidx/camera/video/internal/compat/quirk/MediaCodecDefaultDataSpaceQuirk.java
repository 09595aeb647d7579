// Stand-in for a device quirk marker: the codec needs a default data space.
package androidx.camera.video.internal.compat.quirk;

public class MediaCodecDefaultDataSpaceQuirk {
}
