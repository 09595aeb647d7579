/*
 * Holds a mutable zoom ratio. copyOf takes a snapshot, so later setZoom calls on the source leave
 * the copy unchanged.
 */
package impl;

public class ZoomState {
    public float zoomRatio;

    public ZoomState(float zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public void setZoom(float zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public static ZoomState copyOf(ZoomState state) {
        return new ZoomState(state.zoomRatio);
    }
}
