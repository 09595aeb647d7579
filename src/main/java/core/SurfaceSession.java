/*
 * Holds a builder of pending listeners and a plain list of registered ones.
 */
package core;

import collect.ItemListBuilder;
import java.util.ArrayList;
import java.util.Collection;

/** A surface's update listeners: those pending and those registered. */
public class SurfaceSession {
    public final ItemListBuilder pending = new ItemListBuilder();
    public final Collection listeners = new ArrayList();
}
