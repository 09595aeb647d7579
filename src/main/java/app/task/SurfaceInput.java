/*
 * Empty class with no state and no behavior.
 */
package app.task;

public class SurfaceInput {
}
