/*
 * Bundles many unrelated deferred actions into one Runnable so each can be posted to an executor
 * and run later. A constructor stores a branch id in taskId and up to three untyped values in
 * target, payload and extra. run() switches on taskId and casts those slots back to the types that
 * branch expects, so the slot types must match the id. The fields are final, so a task's inputs
 * are fixed once it is built. The four-argument constructor accepts any id, and an id outside 0 to
 * 28 falls into the default audio-source branch.
 */
package app.task;

import analytics.AnalyticsPlugin;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.camera.camera2.internal.compat.workaround.RequestMonitor;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Preconditions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import audio.AudioSource;

import backends.TransportBackend;

import callbacks.CompositeFutureCallback;

import camera.CameraController;
import camera.FocusMeteringHandler;
import camera.FocusResultListener;
import camera.FocusTimeoutTask;
import camera.MediaPeriodTracker;
import camera.Ordinals;
import camera.RequestListenerHandle;
import camera.ScreenFlashTask;
import camera.ZoomHandler;

import camerax.CancelledOperationException;
import camerax.ColorRange;
import camerax.LoaderCallback;
import camerax.MeteringAction;
import camerax.SurfaceRequest;

import channel.MessageChannel;

import collect.ItemCollection;
import collect.ItemList;
import collect.ItemListBuilder;

import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.internal.measurement.SetValueAction;
import com.google.firebase.analytics.FirebaseAnalytics;

import compat.SessionCallbackAdapter;

import concurrent.Completer;
import concurrent.ResolvableFuture;

import config.DefaultEncoderConfigSupplier;
import config.EncoderConfigs;
import config.MimeInfo;

import core.CameraEntry;
import core.CompositeAction;
import core.EncoderProfile;
import core.PendingRequest;
import core.StateObserver;
import core.SurfaceSession;
import core.SurfaceSessionImpl;
import core.Timebase;

import dispatch.CompositeCallback;

import effects.EffectProcessor;

import emoji.FontLoader;

import emojicompat.ExecutorLoadCallback;
import emojicompat.FontLoaderImpl;
import emojicompat.ProviderConfig;

import events.ApiRegistrar;
import events.ErrorEvent;

import executors.ScheduledExecutor;
import executors.SequentialExecutor;

import factory.EncoderFactory;

import function.ValueSupplier;

import future.PendingFuture;

import futures.FailedFuture;
import futures.FutureUtils;

import holder.ControllerRef;

import http.HttpBackend;

import ja.FlutterError;

import impl.ScreenFlash;
import impl.ScreenFlashListener;
import impl.ZoomState;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import lang.Checks;

import lists.Lists;

import media.BitmapRequest;
import media.PlaybackError;
import media.PlaybackUpdate;
import media.PlayerController;
import media.PlayerState;
import media.PlayerStateBuilder;
import media.PositionHolder;
import media.RemoteClient;

import messaging.Codec;
import messaging.MessageSender;

import nav.ContainerView;
import nav.Item;
import nav.ItemAdapter;
import nav.ItemContent;
import nav.SelectionHandler;
import nav.ViewState;

import observable.StateValue;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;

import player.MediaInfo;
import player.Player;
import player.TimelineData;

import playback.PlayerImpl;
import playback.PlayerListenerTask;

import plugin.ResultCallback;

import processing.GlProcessor;
import processing.OutputTarget;
import processing.VideoEncoderSession;

import provider.FontProviderHelper;

import quirk.QuirkRegistry;

import result.TaskCompletion;

import scheduling.DefaultScheduler;

import source.MediaSourceHolder;
import source.SourceInfo;
import source.SourceListener;

import state.StateBundle;

import stats.PlaybackStatsCollector;

import store.EventStore;

import support.CompositeTask;

import sync.SynchronizationGuard;

import timing.TimeSource;

import track.PeriodId;

import transport.TransportContext;
import transport.TransportEvent;

import util.Assert;
import util.ListenerSet;

import video.MediaSpec;
import video.SessionResolver;
import video.SurfaceRequestHandler;
import video.SurfaceUpdateListener;
import video.VideoRecorder;
import video.VideoSpec;

import webview.ReplyHandler;
import webview.WebViewClientApi;
import webview.WebViewClientProxy;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch that run() executes. The typed constructors fix it at 0, 3, 4, 5, 11, 14
     * or 16. Every other branch is reachable only through the generic four-argument constructor.
     */
    public final int taskId;
    /**
     * Second argument slot. Its type depends on taskId: a message String for id 0, a result List
     * for id 4, a camera id String for id 5, and so on.
     */
    public final Object payload;
    /**
     * Third argument slot, often an Executor, Completer or Throwable. For id 4 a null here means
     * success, and a non-null value is the error that is reported.
     */
    public final Object extra;
    /**
     * Receiver slot. Most branches cast it to the object whose state they read or change, such as
     * the encoder, the focus handler or the recorder request handler.
     */
    public final Object target;

    /**
     * Builds an id-4 task that delivers either the result list or the error to the request's
     * callback. A null cause selects onResult, and a non-null cause selects onError.
     */
    public DispatchTask(Throwable cause, PendingRequest target, List payload) {
        this.taskId = 4;
        this.extra = cause;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds an id-0 task that reports an encoder error. The int type argument is not stored. Only
     * the message and the cause reach EncodeException.
     */
    public DispatchTask(EncoderCallback target, int type, String payload, Throwable cause) {
        this.taskId = 0;
        this.target = target;
        this.payload = payload;
        this.extra = cause;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch(this.taskId) {
            case 0: {
                ((EncoderCallback) this.target).onEncodeError(new EncodeException(((String)this.payload), ((Throwable)this.extra)));
                return;
            }
            case 1: {
                // Resets the encoder after its buffers are handed back. The target is the encoder,
                // the payload is the returned buffers, and extra is a Runnable that runs once the
                // codec has been halted.
                EncoderImpl encoder = (EncoderImpl)this.target;
                ArrayList returnedBuffers = (ArrayList)this.payload;
                Runnable onReset = (Runnable)this.extra;
                // When the encoder is in state 8 the codec is neither stopped nor flushed. The
                // onReset and state steps below still run.
                if(encoder.state != 8) {
                    if(!returnedBuffers.isEmpty()) {
                        androidx.camera.core.Logger.d(encoder.tag, "encoded data and input buffers are returned");
                    }
                    // Flush or stop-with-reset is used only for surface input, when no release is
                    // pending and the registry has no entry for the crash quirk. Otherwise the
                    // else branch below does a plain stop and leaves codecReset untouched.
                    if((encoder.input instanceof SurfaceInput) && !encoder.pendingRelease && QuirkRegistry.quirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        if(encoder.stopInsteadOfFlush) {
                            androidx.camera.core.Logger.d(encoder.tag, "mMediaCodec.stop()");
                            encoder.mediaCodec.stop();
                        }
                        else {
                            androidx.camera.core.Logger.d(encoder.tag, "mMediaCodec.flush()");
                            encoder.mediaCodec.flush();
                        }
                        // Marks the codec as already reset, so the reset() call below is skipped
                        // for this pass.
                        encoder.codecReset = true;
                    }
                    else {
                        androidx.camera.core.Logger.d(encoder.tag, "mMediaCodec.stop()");
                        encoder.mediaCodec.stop();
                    }
                }
                // Runs the caller's hook after the codec has been halted but before the state is
                // read. Any state change the hook makes is therefore seen by the branch below.
                onReset.run();
                int lastState = encoder.state;
                // If the state read after the hook is 7, the encoder is released and not
                // restarted. Every other state goes back to state 1 and may restart.
                if(lastState == 7) {
                    encoder.releaseInternal();
                }
                else {
                    if(!encoder.codecReset) {
                        encoder.reset();
                    }
                    encoder.setState(1);
                    // Restores activity after the reset. State 5 restarts the encoder. State 6
                    // restarts it and then stops it at once. For example, a lastState of 6 gives
                    // setState(1), then startInternal(), then stopInternal().
                    if(lastState == 5 || lastState == 6) {
                        encoder.startInternal();
                        if(lastState == 6) {
                            encoder.stopInternal();
                        }
                    }
                }
                return;
            }
            case 2: {
                // Registers an observer on a StateObservable. The payload is the observer and
                // extra is the executor its notifications run on.
                StateObservable observable = (StateObservable)this.target;
                StateObserver observer = (StateObserver)this.payload;
                Executor executor = (Executor)this.extra;
                Map observers = observable.observers;
                // Put replaces the executor of an observer that is already registered, so each
                // observer has at most one entry.
                observers.put(observer, executor);
                StateValue currentState = observable.state;
                // Posts the current state straight away, so a new observer receives a value
                // without waiting for the next change.
                executor.execute(new StateNotifier(observer, currentState, 5));
                return;
            }
            case 3: {
                // Posts a callback task to the caller's executor unless the buffer input's encoder
                // is in state 8.
                BufferInput bufferInput = (BufferInput)this.payload;
                Executor executor = (Executor)this.extra;
                EncoderCallback callback = (EncoderCallback)this.target;
                EncoderImpl encoder = bufferInput.encoder;
                if(encoder.state != 8) {
                    try {
                        // A null callback throws NullPointerException here, and the catch below
                        // does not handle it.
                        Objects.requireNonNull(callback);
                        executor.execute(new CallbackTask(callback, 1));
                    }
                    catch(RejectedExecutionException rejectedException) {
                        androidx.camera.core.Logger.e(encoder.tag, "Unable to post to the supplied executor.", rejectedException);
                    }
                }
                return;
            }
            case 4: {
                // The constructor's cause is the only thing that decides between the success path
                // and the error path.
                if(((Throwable)this.extra) == null) {
                    ((PendingRequest)this.target).callback.onResult(((List)this.payload));
                    return;
                }
                ((PendingRequest)this.target).callback.onError(((Throwable)this.extra));
                return;
            }
            case 5: {
                // Attaches an observer to the state LiveData of the camera whose id equals the
                // payload string.
                ArrayList cameras = (ArrayList)this.target;
                Observer observer = (Observer)this.extra;
                String cameraId = (String)this.payload;
                try {
                    Object match = null;
                    int size = cameras.size();
                    // This is a linear scan in list order, and the first entry with an equal id
                    // wins. Checks.areEqual is used, so a null payload can match an entry whose id
                    // is null.
                    for(int index = 0; index < size; ++index) {
                        Object candidate = cameras.get(index);
                        if(Checks.areEqual(((CameraEntry)candidate).getId(), cameraId)) {
                            match = candidate;
                            break;
                        }
                    }
                    CameraEntry entry = (CameraEntry)match;
                    // If there is no match, or the entry has no live data, nothing is registered
                    // and no error is reported.
                    if(entry != null) {
                        LiveData liveData = entry.getStateLiveData();
                        if(liveData != null) {
                            // observeForever is not tied to a lifecycle, so this observer stays
                            // attached until something removes it explicitly.
                            liveData.observeForever(observer);
                        }
                    }
                }
                catch(IllegalArgumentException ignored) {
                }
                return;
            }
            case 6: {
                // Loads the emoji font on the supplied thread pool and reports the outcome through
                // the loader callback.
                FontLoader fontLoader = (FontLoader)this.target;
                LoaderCallback callback = (LoaderCallback)this.payload;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor)this.extra;
                try {
                    ProviderConfig providerConfig = FontProviderHelper.create(fontLoader.context);
                    if(providerConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontLoaderImpl loaderImpl = providerConfig.loader;
                    // The pool is assigned under the loader's lock before load() is called, so the
                    // load sees the executor it should use.
                    synchronized(loaderImpl.lock) {
                        loaderImpl.executor = threadPoolExecutor;
                    }
                    providerConfig.loader.load(new ExecutorLoadCallback(callback, threadPoolExecutor));
                }
                catch(Throwable throwable) {
                    callback.onFailed(throwable);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            case 7: {
                ((BitmapRequest)this.target).listener.onBitmap(((Bitmap)this.payload), ((MediaInfo)this.extra));
                return;
            }
            case 8: {
                // Applies a playback error to the player controller's state and notifies its
                // listeners and, when a session exists, the remote client.
                PlaybackUpdate update = (PlaybackUpdate)this.target;
                ItemListBuilder itemsBuilder = (ItemListBuilder)this.payload;
                PlaybackError error = (PlaybackError)this.extra;
                ControllerRef controllerRef = update.controllerRef;
                // The item list is built before the error code is checked, so on the 7003 early
                // return below the built items are discarded.
                ItemList items = itemsBuilder.build();
                StateBundle texts = update.texts;
                String primaryText = (String)texts.first;
                String secondaryText = (String)texts.second;
                PlayerController controller = controllerRef.controller;
                PlayerStateBuilder stateBuilder = controller.stateBuilder;
                // Error code 7003 with a playback state from 1 to 6 takes a short path. It clears
                // the pending item and task, resets the builder to state 6 and notifies, without
                // recording the error or firing an error event. Any other state, such as 0, takes
                // the full path.
                if(error.code == 7003) {
                    int playbackState = controller.playbackState;
                    if(playbackState == 5 || playbackState == 6 || playbackState == 1 || playbackState == 2 || playbackState == 3 || playbackState == 4) {
                        controller.pendingItem = null;
                        controller.pendingTask = null;
                        stateBuilder.reset();
                        stateBuilder.state = 6;
                        PlayerController.notifyStateChanged(controller);
                        return;
                    }
                }
                // Items are appended to those already in the builder rather than replacing them. A
                // text field is overwritten only when the new text is non-null.
                stateBuilder.items.addAll(items);
                if(primaryText != null) {
                    stateBuilder.primaryText = primaryText;
                }
                if(secondaryText != null) {
                    stateBuilder.secondaryText = secondaryText;
                }
                stateBuilder.error = error;
                controller.updateState();
                PlayerState playerState = stateBuilder.build();
                ListenerSet listeners = controller.listeners;
                ErrorEvent errorEvent = new ErrorEvent(controller, playerState, error);
                int itemIndex = -1;
                // The error event is queued with index -1 and flushed at once, so listeners are
                // notified before the remote client.
                listeners.queueEvent(-1, errorEvent);
                listeners.flushEvents();
                if(controller.hasSession()) {
                    PositionHolder position = new PositionHolder(0, 0);
                    // The reported index is the queried position's index only when queryPosition
                    // returns 2. Otherwise it stays -1.
                    int reportedIndex = controller.queryPosition(position) == 2 ? position.index : itemIndex;
                    RemoteClient remote = controller.remote;
                    remote.onError(reportedIndex, error, playerState);
                }
                // Whichever listeners ran, the full path ends with playback state 0 and no pending
                // task.
                controller.playbackState = 0;
                controller.pendingTask = null;
                return;
            }
            case 9: {
                // Applies a selection. It records the selected key, caches the item's content at
                // the item's position, and then refreshes the container.
                SelectionHandler selectionHandler = (SelectionHandler)this.target;
                String selectedKey = (String)this.payload;
                Item item = (Item)this.extra;
                ViewState viewState = (ViewState)selectionHandler.owner.state;
                ContainerView containerView = viewState.view;
                viewState.selectedKey = selectedKey;
                ItemContent content = item.getContent();
                // Content is cached and the view is marked dirty only when the item has content.
                // refresh() runs in every case.
                if(content != null) {
                    ItemAdapter adapter = containerView.adapter;
                    int position = item.getPosition();
                    adapter.cache.entries.put(position, content);
                    containerView.dirty = true;
                }
                containerView.refresh();
                return;
            }
            case 10: {
                // Sends a value through the analytics client and completes the task. The payload
                // is the value and extra is the completion to resolve.
                AnalyticsPlugin plugin = (AnalyticsPlugin)this.target;
                String value = (String)this.payload;
                TaskCompletion completion = (TaskCompletion)this.extra;
                try {
                    FirebaseAnalytics firebaseAnalytics = plugin.analytics;
                    // A missing analytics instance goes through the uninitialized check. Whatever
                    // it throws is caught below and becomes the completion's exception.
                    if(firebaseAnalytics == null) {
                        Checks.throwUninitialized("analytics");
                        throw null;
                    }
                    MeasurementClient client = firebaseAnalytics.client;
                    client.execute(new SetValueAction(client, value));
                    // The completion gets a null result as soon as execute() returns. Any
                    // exception thrown on the way becomes the completion's failure instead.
                    completion.setResult(null);
                    return;
                }
                catch(Exception exception) {
                    completion.setException(exception);
                    return;
                }
            }
            case 11: {
                // Initializes the renderer with the color range and resolves the completer. Only a
                // RuntimeException is routed to the completer, so an Error still escapes run().
                GlProcessor processor = (GlProcessor)this.target;
                ColorRange colorRange = (ColorRange)this.payload;
                Completer completer = (Completer)this.extra;
                try {
                    processor.renderer.init(colorRange);
                    completer.set(null);
                }
                catch(RuntimeException runtimeException) {
                    completer.setException(runtimeException);
                }
                return;
            }
            case 12: {
                // Runs exactly one of two Runnables, chosen by the processor's released flag at
                // the moment this task executes.
                GlProcessor processor = (GlProcessor)this.target;
                Runnable whenReleased = (Runnable)this.payload;
                Runnable otherwise = (Runnable)this.extra;
                if(processor.released) {
                    whenReleased.run();
                    return;
                }
                otherwise.run();
                return;
            }
            case 13: {
                ((StateBundle)this.target).apply(((OutputTarget)this.payload), ((Map.Entry)this.extra));
                return;
            }
            case 14: {
                // Initializes the effect renderer with the color range. A RuntimeException fails
                // the completer, and any other Throwable escapes run().
                EffectProcessor effectProcessor = (EffectProcessor)this.target;
                ColorRange colorRange = (ColorRange)this.payload;
                Completer completer = (Completer)this.extra;
                try {
                    effectProcessor.renderer.init(colorRange);
                    completer.set(null);
                }
                catch(RuntimeException runtimeException) {
                    completer.setException(runtimeException);
                }
                return;
            }
            case 15: {
                // Chooses between the two Runnables by the effect processor's released flag, and
                // exactly one of them runs.
                EffectProcessor effectProcessor = (EffectProcessor)this.target;
                Runnable whenReleased = (Runnable)this.payload;
                Runnable otherwise = (Runnable)this.extra;
                if(effectProcessor.released) {
                    whenReleased.run();
                    return;
                }
                otherwise.run();
                return;
            }
            case 16: {
                // Schedules a transport event. It finds the backend by the context's backend name,
                // lets the backend decorate the event, and persists it inside the store's critical
                // section.
                DefaultScheduler scheduler = (DefaultScheduler)this.target;
                TransportContext transportContext = (TransportContext)this.payload;
                String backendName = transportContext.backendName;
                TransportEvent event = (TransportEvent)this.extra;
                Logger logger = DefaultScheduler.LOGGER;
                try {
                    TransportBackend backend = scheduler.backendRegistry.get(backendName);
                    // An unknown backend name only logs a warning, so the event is not persisted.
                    if(backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    }
                    else {
                        TransportEvent decoratedEvent = ((HttpBackend)backend).decorate(event);
                        SynchronizationGuard guard = scheduler.guard;
                        // Id 4 selects the CompositeAction branch that takes the scheduler,
                        // context and decorated event. It runs under the guard, which is cast to
                        // EventStore.
                        CompositeAction persistAction = new CompositeAction(scheduler, transportContext, decoratedEvent, 4);
                        ((EventStore)guard).runCriticalSection(persistAction);
                    }
                }
                catch(Exception exception) {
                    logger.warning("Error scheduling event " + exception.getMessage());
                }
                return;
            }
            case 17: {
                // Passes the parser, the input stream and the metadata straight to the parser's
                // static helper.
                ExternalParser.c(((ExternalParser)this.target), ((InputStream)this.payload), ((Metadata)this.extra));
                return;
            }
            case 18: {
                // Applies the screen-flash UI before capture, with a deadline three seconds from
                // now.
                ScreenFlashTask flashTask = (ScreenFlashTask)this.target;
                AtomicReference listenerRef = (AtomicReference)this.payload;
                Completer completer = (Completer)this.extra;
                androidx.camera.core.Logger.d("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi");
                ScreenFlash screenFlash = flashTask.screenFlash;
                // The deadline is wall-clock time plus 3000 ms. For example, a current time of
                // 1000 gives 4000.
                long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(3L);
                screenFlash.apply(deadline, ((ScreenFlashListener)listenerRef.get()));
                // The completer resolves as soon as apply() returns. It does not wait for the
                // listener taken from the reference at run time.
                completer.set(null);
                return;
            }
            case 19: {
                // Starts a focus and metering action. It converts the action's points into
                // regions, cancels any earlier action, applies the regions and arms the timeout
                // tasks.
                FocusMeteringHandler focusHandler = (FocusMeteringHandler)this.target;
                Completer completer = (Completer)this.payload;
                MeteringAction action = (MeteringAction)this.extra;
                if(!focusHandler.active) {
                    // An inactive camera fails the new request at once, and the handler's state is
                    // left as it was.
                    completer.setException(new CancelledOperationException("Camera is not active."));
                }
                else {
                    Rect cropRegion = focusHandler.cameraControl.zoomHandler.zoomImpl.getCropSensorRegion();
                    Rational aspectRatio;
                    // The preview aspect ratio is used when it is set. Otherwise the crop region's
                    // size is used. For example, a 4000 by 3000 crop region gives the ratio
                    // 4000/3000.
                    if(focusHandler.previewAspectRatio != null) {
                        aspectRatio = focusHandler.previewAspectRatio;
                    }
                    else {
                        Rect sensorRegion = focusHandler.cameraControl.zoomHandler.zoomImpl.getCropSensorRegion();
                        aspectRatio = new Rational(sensorRegion.width(), sensorRegion.height());
                    }
                    List afPoints = action.afPoints;
                    // A device that reports no maximum region count is treated as 0 for that kind.
                    // The values 1, 2 and 4 passed below tell AF, AE and AWB apart in the
                    // conversion.
                    Integer maxAfRegions = focusHandler.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                    List afRectangles = focusHandler.toMeteringRectangles(afPoints, (maxAfRegions == null ? 0 : maxAfRegions), aspectRatio, cropRegion, 1);
                    List aePoints = action.aePoints;
                    Integer maxAeRegions = focusHandler.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                    List aeRectangles = focusHandler.toMeteringRectangles(aePoints, (maxAeRegions == null ? 0 : maxAeRegions), aspectRatio, cropRegion, 2);
                    List awbPoints = action.awbPoints;
                    Integer maxAwbRegions = focusHandler.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                    List awbRectangles = focusHandler.toMeteringRectangles(awbPoints, (maxAwbRegions == null ? 0 : maxAwbRegions), aspectRatio, cropRegion, 4);
                    // The request fails when none of the three kinds yields a region. This happens
                    // before any earlier action is touched.
                    if(afRectangles.isEmpty() && aeRectangles.isEmpty() && awbRectangles.isEmpty()) {
                        completer.setException(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
                        return;
                    }
                    focusHandler.cameraControl.removeCaptureResultListener(focusHandler.focusResultListener);
                    // A running action or cancel is failed with a cancellation before the new
                    // completer is stored, so at most one action completer is ever pending.
                    Completer runningAction = focusHandler.runningActionCompleter;
                    if(runningAction != null) {
                        runningAction.setException(new CancelledOperationException("Cancelled by another startFocusAndMetering()"));
                        focusHandler.runningActionCompleter = null;
                    }
                    focusHandler.cameraControl.removeCaptureResultListener(focusHandler.cancelListener);
                    Completer runningCancel = focusHandler.runningCancelCompleter;
                    if(runningCancel != null) {
                        runningCancel.setException(new CancelledOperationException("Cancelled by another startFocusAndMetering()"));
                        focusHandler.runningCancelCompleter = null;
                    }
                    Future autoCancel = focusHandler.autoCancelFuture;
                    if(autoCancel != null) {
                        autoCancel.cancel(true);
                        focusHandler.autoCancelFuture = null;
                    }
                    // From this point the new completer is the running action. Later result or
                    // timeout handling resolves this one.
                    focusHandler.runningActionCompleter = completer;
                    MeteringRectangle[] emptyRectangles = FocusMeteringHandler.EMPTY_RECTANGLES;
                    MeteringRectangle[] afArray = (MeteringRectangle[])afRectangles.toArray(emptyRectangles);
                    MeteringRectangle[] aeArray = (MeteringRectangle[])aeRectangles.toArray(emptyRectangles);
                    MeteringRectangle[] awbArray = (MeteringRectangle[])awbRectangles.toArray(emptyRectangles);
                    ScheduledExecutor scheduler = focusHandler.scheduler;
                    CameraController cameraControl = focusHandler.cameraControl;
                    cameraControl.removeCaptureResultListener(focusHandler.focusResultListener);
                    Future pendingAutoCancel = focusHandler.autoCancelFuture;
                    if(pendingAutoCancel != null) {
                        pendingAutoCancel.cancel(true);
                        focusHandler.autoCancelFuture = null;
                    }
                    Future pendingTimeout = focusHandler.timeoutFuture;
                    if(pendingTimeout != null) {
                        pendingTimeout.cancel(true);
                        focusHandler.timeoutFuture = null;
                    }
                    // The regions are stored before the session config update below, so that
                    // update sees the new arrays.
                    focusHandler.afRegions = afArray;
                    focusHandler.aeRegions = aeArray;
                    focusHandler.awbRegions = awbArray;
                    long sessionUpdateId;
                    // When AF regions exist, focus is marked as requested and not yet done before
                    // the update and the AF trigger. Without AF regions, focus counts as completed
                    // at once, with focusSuccess false.
                    if(afArray.length > 0) {
                        focusHandler.afRequested = true;
                        focusHandler.focusCompleted = false;
                        focusHandler.focusSuccess = false;
                        sessionUpdateId = cameraControl.updateSessionConfig();
                        focusHandler.triggerAf(true);
                    }
                    else {
                        focusHandler.afRequested = false;
                        focusHandler.focusCompleted = true;
                        focusHandler.focusSuccess = false;
                        sessionUpdateId = cameraControl.updateSessionConfig();
                    }
                    focusHandler.resultState = 0;
                    // Auto-focus mode applies only when the camera supports CONTROL_AF_MODE_AUTO.
                    boolean autoFocusMode = cameraControl.getSupportedAfMode(CameraCharacteristics.CONTROL_AF_MODE_AUTO) == CameraCharacteristics.CONTROL_AF_MODE_AUTO;
                    // The listener gets the id returned by the session update and the AF mode
                    // flag. It is registered only after the update has been issued.
                    FocusResultListener resultListener = new FocusResultListener(focusHandler, autoFocusMode, sessionUpdateId);
                    focusHandler.focusResultListener = resultListener;
                    cameraControl.addCaptureResultListener(resultListener);
                    // Every call raises the generation by one. Both tasks scheduled below carry
                    // the new value. For example, generation 3 becomes 4, and the timeout and
                    // auto-cancel tasks both hold 4.
                    long generation = focusHandler.generation + 1L;
                    focusHandler.generation = generation;
                    // The focus timeout is fixed at 5000 ms. The auto-cancel task is scheduled
                    // only when the action's duration is positive, so 0 or a negative value
                    // disables it.
                    focusHandler.timeoutFuture = scheduler.schedule(new FocusTimeoutTask(0, generation, focusHandler), 5000L, TimeUnit.MILLISECONDS);
                    long autoCancelDuration = action.autoCancelDurationMillis;
                    if(autoCancelDuration > 0L) {
                        focusHandler.autoCancelFuture = scheduler.schedule(new FocusTimeoutTask(1, generation, focusHandler), autoCancelDuration, TimeUnit.MILLISECONDS);
                        return;
                    }
                }
                return;
            }
            case 20: {
                // Applies a zoom ratio while the camera is active. While it is inactive, the zoom
                // is reset to 1.0 and the request is failed.
                ZoomHandler zoomHandler = (ZoomHandler)this.target;
                Completer completer = (Completer)this.payload;
                ZoomState requestedZoom = (ZoomState)this.extra;
                if(zoomHandler.active) {
                    // The completer goes to the zoom implementation, which resolves it. The
                    // session config update is requested right afterwards.
                    zoomHandler.zoomImpl.setZoomRatio(requestedZoom.zoomRatio, completer);
                    zoomHandler.cameraControl.updateSessionConfig();
                    return;
                }
                ZoomState resetZoom;
                // The reset and the snapshot both happen under the state's lock, so the copy
                // published below matches the value just set. The live update itself runs outside
                // the lock.
                synchronized(zoomHandler.zoomState) {
                    zoomHandler.zoomState.setZoom(1.0f);
                    resetZoom = ZoomState.copyOf(zoomHandler.zoomState);
                }
                zoomHandler.updateLiveState(resetZoom);
                completer.setException(new CancelledOperationException("Camera is not active."));
                return;
            }
            case 21: {
                // Reports the source info to the listener. The holder's media info must be
                // non-null here, or the assertion fails.
                MediaSourceHolder sourceHolder = (MediaSourceHolder)this.target;
                SourceListener sourceListener = (SourceListener)this.payload;
                TimelineData timeline = (TimelineData)this.extra;
                MediaInfo mediaInfo = sourceHolder.mediaInfo;
                Assert.checkNotNull(mediaInfo);
                sourceListener.onSourceInfo(new SourceInfo(timeline, mediaInfo));
                return;
            }
            case 22: {
                SessionCallbackAdapter callbackAdapter = (SessionCallbackAdapter)this.target;
                CameraCaptureSession captureSession = (CameraCaptureSession)this.payload;
                Surface surface = (Surface)this.extra;
                // Forwards the surface-prepared event to the wrapped session callback unchanged.
                callbackAdapter.callback.onSurfacePrepared(captureSession, surface);
                return;
            }
            case 23: {
                // Logs that a request listener is done and removes its future from the monitor's
                // set of tracked requests.
                RequestMonitor monitor = (RequestMonitor)this.target;
                RequestListenerHandle listener = (RequestListenerHandle)this.payload;
                PendingFuture future = (PendingFuture)this.extra;
                Log.d("RequestMonitor", "RequestListener " + listener + " done " + monitor);
                monitor.requestTasks.remove(future);
                return;
            }
            case 24: {
                // Handles a surface request for video. It either ignores the request or builds a
                // new encoder session configured for it.
                SurfaceRequestHandler requestHandler = (SurfaceRequestHandler)this.target;
                SurfaceRequest surfaceRequest = (SurfaceRequest)this.payload;
                Timebase timebase = (Timebase)this.extra;
                ignoreRequest: {
                    // A request that is already serviced skips all configuration and reaches only
                    // the warning at the end.
                    if(!surfaceRequest.isServiced()) {
                        VideoEncoderSession currentSession = requestHandler.recorder.encoderSession;
                        int stateOrdinal = Ordinals.ordinal(currentSession.state);
                        configure: {
                            // Session state ordinals 0, 2 and 4 go straight to configuration.
                            // Ordinals 1 and 3 first run the same-request check below. Any other
                            // ordinal throws IllegalStateException.
                            if(stateOrdinal != 0) {
                                if(stateOrdinal != 1) {
                                    if(stateOrdinal == 2) {
                                        break configure;
                                    }
                                    if(stateOrdinal != 3) {
                                        if(stateOrdinal != 4) {
                                            String message = "State " + VideoEncoderSession.stateName(currentSession.state) + " is not handled";
                                            throw new IllegalStateException(message);
                                        }
                                        break configure;
                                    }
                                }
                                // The same request is already bound to the current session
                                if(currentSession.surfaceRequest == surfaceRequest && requestHandler.recorder.isPersistentRecordingInProgress()) {
                                    break ignoreRequest;
                                }
                            }
                        }
                        VideoRecorder recorder = requestHandler.recorder;
                        EncoderFactory encoderFactory = recorder.encoderFactory;
                        SequentialExecutor sequentialExecutor = recorder.sequentialExecutor;
                        Executor executor = recorder.executor;
                        // A new session is created for every request that gets this far. It shares
                        // the recorder's encoder factory and executors.
                        VideoEncoderSession session = new VideoEncoderSession(encoderFactory, sequentialExecutor, executor);
                        MediaSpec mediaSpec = (MediaSpec)VideoRecorder.getObservableValue(requestHandler.recorder.mediaSpec);
                        ColorRange colorRange = surfaceRequest.colorRange;
                        MimeInfo mimeInfo = EncoderConfigs.resolveMimeInfo(mediaSpec, requestHandler.recorder.videoCapabilities, colorRange);
                        VideoSpec videoSpec = mediaSpec.videoSpec;
                        Size resolution = surfaceRequest.resolution;
                        Range frameRateRange = surfaceRequest.frameRateRange;
                        EncoderProfile profile = mimeInfo.profile;
                        ValueSupplier configSupplier;
                        // An encoder profile from the resolved mime info selects the profile-based
                        // supplier. Without a profile, the default supplier builds the config.
                        if(profile != null) {
                            String mimeType = mimeInfo.mimeType;
                            configSupplier = new CompositeTask(mimeType, timebase, videoSpec, resolution, profile, colorRange, frameRateRange, 7);
                        }
                        else {
                            configSupplier = new DefaultEncoderConfigSupplier(mimeInfo.mimeType, timebase, videoSpec, resolution, colorRange, frameRateRange);
                        }
                        VideoEncoderConfig encoderConfig = (VideoEncoderConfig)configSupplier.get();
                        boolean useDefaultDataSpace = requestHandler.recorder.useDefaultDataSpace;
                        // An unspecified data space is replaced only when the recorder asks for
                        // the default and the quirk is registered. All fields are copied into a
                        // builder, and the data space is then set to the SDR default.
                        if(encoderConfig.dataSpace == DataSpace.UNSPECIFIED) {
                            MediaCodecDefaultDataSpaceQuirk dataSpaceQuirk = (MediaCodecDefaultDataSpaceQuirk)QuirkRegistry.quirks.get(MediaCodecDefaultDataSpaceQuirk.class);
                            if(useDefaultDataSpace && dataSpaceQuirk != null) {
                                DataSpace defaultDataSpace = DataSpace.SDR_DEFAULT;
                                VideoEncoderConfigBuilder configBuilder = new VideoEncoderConfigBuilder();
                                configBuilder.mimeType = encoderConfig.mimeType;
                                configBuilder.profile = encoderConfig.profile;
                                configBuilder.inputTimebase = encoderConfig.inputTimebase;
                                configBuilder.resolution = encoderConfig.resolution;
                                configBuilder.colorFormat = encoderConfig.colorFormat;
                                configBuilder.dataSpace = encoderConfig.dataSpace;
                                configBuilder.frameRate = encoderConfig.frameRate;
                                configBuilder.captureFrameRate = encoderConfig.captureFrameRate;
                                configBuilder.iFrameInterval = encoderConfig.iFrameInterval;
                                configBuilder.bitrate = encoderConfig.bitrate;
                                configBuilder.dataSpace = defaultDataSpace;
                                encoderConfig = configBuilder.build();
                            }
                        }
                        // The recorder keeps the final config before the session is configured, so
                        // it is in place even if configuration fails.
                        requestHandler.recorder.videoEncoderConfig = encoderConfig;
                        PendingFuture configureFuture;
                        // configure() is valid only in ordinal 0. Any other ordinal yields an
                        // already-failed future instead of throwing.
                        if(Ordinals.ordinal(session.state) != 0) {
                            String message = "configure() shouldn't be called in ".concat(VideoEncoderSession.stateName(session.state));
                            IllegalStateException stateException = new IllegalStateException(message);
                            configureFuture = new FailedFuture(stateException, 1);
                        }
                        else {
                            // Both futures are set up before the encoder is created, so callbacks
                            // attached to the encoder future can rely on them.
                            session.state = 2;
                            session.surfaceRequest = surfaceRequest;
                            androidx.camera.core.Logger.d("VideoEncoderSession", "Create VideoEncoderSession: " + session);
                            session.readyToReleaseFuture = CallbackToFutureAdapter.getFuture(new SessionResolver(session, 0));
                            session.releasedFuture = CallbackToFutureAdapter.getFuture(new SessionResolver(session, 1));
                            ResolvableFuture encoderFuture = CallbackToFutureAdapter.getFuture(new CompositeAction(session, surfaceRequest, encoderConfig, 9));
                            FutureUtils.addCallback(encoderFuture, new CompositeCallback(session, 8), session.executor);
                            configureFuture = FutureUtils.nonCancellable(encoderFuture);
                        }
                        VideoRecorder currentRecorder = requestHandler.recorder;
                        // The recorder's current session is replaced before the configure result
                        // arrives. The result callback runs on the recorder's sequential executor.
                        currentRecorder.encoderSession = session;
                        FutureUtils.addCallback(configureFuture, new CompositeFutureCallback(requestHandler, session, 16), currentRecorder.sequentialExecutor);
                        return;
                    }
                }
                androidx.camera.core.Logger.w("Recorder", "Ignore the SurfaceRequest " + surfaceRequest + " isServiced: " + surfaceRequest.isServiced() + " VideoEncoderSession: " + requestHandler.recorder.encoderSession + " has been configured with a persistent in-progress recording.");
                return;
            }
            case 25: {
                // Cancels a pending surface update. It must run on the main thread, and the
                // precondition throws otherwise.
                AtomicBoolean cancelled = (AtomicBoolean)this.target;
                SurfaceSession surfaceSession = (SurfaceSessionImpl)this.payload;
                SurfaceUpdateListener updateListener = (SurfaceUpdateListener)this.extra;
                Preconditions.checkState(Threads.isMainThread(), "Surface update cancellation should only occur on main thread.");
                // The cancelled flag is set before the listener is removed from both collections.
                cancelled.set(true);
                surfaceSession.pending.items.remove(updateListener);
                surfaceSession.listeners.remove(updateListener);
                return;
            }
            case 26: {
                // Refreshes the period tracker from the new period queue and the reading period.
                // It then updates the tracker with the player's current timeline.
                PlayerListenerTask listenerTask = (PlayerListenerTask)this.target;
                ItemListBuilder periodsBuilder = (ItemListBuilder)this.payload;
                PeriodId readingPeriodId = (PeriodId)this.extra;
                PlaybackStatsCollector statsCollector = listenerTask.statsCollector;
                ItemList periods = periodsBuilder.build();
                MediaPeriodTracker periodTracker = statsCollector.periodTracker;
                Player player = statsCollector.player;
                periodTracker.queue = ItemCollection.copyOf(periods);
                // The playing and reading ids change only when the queue is non-empty. The current
                // id is resolved only when it is still null.
                if(!periods.isEmpty()) {
                    periodTracker.playingId = (PeriodId)periods.get(0);
                    periodTracker.readingId = readingPeriodId;
                }
                if(periodTracker.currentId == null) {
                    periodTracker.currentId = MediaPeriodTracker.resolveCurrent(player, periodTracker.queue, periodTracker.playingId, periodTracker.period);
                }
                periodTracker.update(((PlayerImpl)player).getCurrentTimeline());
                return;
            }
            case 27: {
                // Forwards a client-certificate request over the message channel, but only while
                // the proxy is registered in the instance manager. Both arguments are checked for
                // null first.
                WebViewClientProxy clientProxy = (WebViewClientProxy)this.target;
                WebView webView = (WebView)this.payload;
                ClientCertRequest clientCertRequest = (ClientCertRequest)this.extra;
                WebViewClientApi clientApi = clientProxy.api;
                ResultCallback resultCallback = new ResultCallback(9);
                Checks.checkNotNullParameter(webView, "viewArg");
                Checks.checkNotNullParameter(clientCertRequest, "requestArg");
                ApiRegistrar registrar = clientApi.registrar;
                if(registrar.instanceManager.containsInstance(clientProxy)) {
                    MessageSender messenger = registrar.messenger;
                    Codec codec = registrar.getCodec();
                    new MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", codec, null).send(Lists.listOf(clientProxy, webView, clientCertRequest), new ReplyHandler(resultCallback, 11));
                    return;
                }
                new FlutterError("missing-instance-error", "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.", "");
                return;
            }
            case 28: {
                // Forwards a request-loading event, with the proxy, view and request, over the
                // message channel, provided the proxy is registered in the instance manager.
                WebViewClientProxy clientProxy = (WebViewClientProxy)this.target;
                WebView webView = (WebView)this.payload;
                WebResourceRequest webResourceRequest = (WebResourceRequest)this.extra;
                WebViewClientApi clientApi = clientProxy.api;
                ResultCallback resultCallback = new ResultCallback(9);
                Checks.checkNotNullParameter(webView, "webViewArg");
                Checks.checkNotNullParameter(webResourceRequest, "requestArg");
                ApiRegistrar registrar = clientApi.registrar;
                if(registrar.instanceManager.containsInstance(clientProxy)) {
                    MessageSender messenger = registrar.messenger;
                    Codec codec = registrar.getCodec();
                    new MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", codec, null).send(Lists.listOf(clientProxy, webView, webResourceRequest), new ReplyHandler(resultCallback, 12));
                    return;
                }
                new FlutterError("missing-instance-error", "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.", "");
                return;
            }
            default: {
                // Registers the audio callback and its executor. The id for this branch is any
                // taskId that no case above matches.
                AudioSource audioSource = (AudioSource)this.target;
                Executor callbackExecutor = (Executor)this.payload;
                CompositeFutureCallback audioCallback = (CompositeFutureCallback)this.extra;
                int stateOrdinal = Ordinals.ordinal(audioSource.state);
                // Ordinal 0 stores the executor and the callback. Ordinals 1 and 2 throw
                // AssertionError. Any other ordinal leaves the source unchanged.
                if(stateOrdinal != 0) {
                    if(stateOrdinal == 1 || stateOrdinal == 2) {
                        throw new AssertionError("The audio recording callback must be registered before the audio source is started.");
                    }
                }
                else {
                    audioSource.callbackExecutor = callbackExecutor;
                    audioSource.audioCallback = audioCallback;
                }
                return;
            }
        }
    }

    /**
     * Builds an id-3 task that posts the encoder callback to the executor, taking the encoder from
     * the buffer input.
     */
    public DispatchTask(BufferInput payload, Executor executor, EncoderCallback target) {
        this.taskId = 3;
        this.payload = payload;
        this.extra = executor;
        this.target = target;
    }

    /**
     * Generic constructor used for every id without a typed constructor. The caller must place
     * values whose types match what that id's branch casts.
     */
    public DispatchTask(Object target, Object payload, Object extra, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Builds an id-5 task that attaches the observer to the state of the camera with the given id.
     */
    public DispatchTask(ArrayList target, Observer extra, String payload) {
        this.taskId = 5;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Builds an id-11 task that initializes the processor's renderer and resolves the completer.
     */
    public DispatchTask(GlProcessor target, ColorRange payload, Completer extra) {
        this.taskId = 11;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Builds an id-14 task that initializes the effect processor's renderer and resolves the
     * completer.
     */
    public DispatchTask(EffectProcessor target, ColorRange payload, Completer extra) {
        this.taskId = 14;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Builds an id-16 task that schedules the event through the scheduler. The time source
     * argument is not kept in any field.
     */
    public DispatchTask(DefaultScheduler target, TransportContext payload, TimeSource timeSource, TransportEvent extra) {
        this.taskId = 16;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }
}
