package video;

/** Hears a surface session's updates. */
public interface SurfaceUpdateListener {
}
