// Stand-in for a device quirk marker: flushing a surface-input codec crashes.
package androidx.camera.video.internal.compat.quirk;

public class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
}
