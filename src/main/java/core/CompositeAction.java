/*
 * Serves two roles, picked by which method is called. As a critical section, execute stores a
 * transport event through the scheduler's guard. As a completer resolver, attachCompleter creates
 * an encoder, gives the request its input surface and completes with the encoder. The role decides
 * what first, second and third must hold, and the wrong types throw ClassCastException.
 */
package core;

import app.task.EncoderImpl;
import app.task.VideoEncoderConfig;
import camerax.SurfaceRequest;
import concurrent.Completer;
import processing.VideoEncoderSession;
import scheduling.DefaultScheduler;
import store.EventStore;
import sync.SynchronizationGuard;
import transport.TransportContext;
import transport.TransportEvent;

public class CompositeAction implements SynchronizationGuard.CriticalSection, Completer.Resolver {
    public final Object first, second, third;
    public final int kind;

    public CompositeAction(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public Object execute() {
        ((EventStore) ((DefaultScheduler) first).guard).persist((TransportContext) second, (TransportEvent) third);
        return null;
    }

    public Object attachCompleter(Completer completer) throws Exception {
        SurfaceRequest request = (SurfaceRequest) second;
        EncoderImpl encoder = ((VideoEncoderSession) first).encoderFactory.create((VideoEncoderConfig) third);
        // createInputSurface has to come after configure and before start. The encoder's
        // constructor has already configured it.
        request.surface = encoder.mediaCodec.createInputSurface();
        request.serviced = true;
        completer.set(encoder);
        return null;
    }
}
