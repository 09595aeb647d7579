/*
 * Subclass of SurfaceSession that adds no fields or behavior.
 */
package core;

public class SurfaceSessionImpl extends SurfaceSession {
}
