/*
 * Presents a set of use cases as a camera on top of a parent camera. State, info and control
 * queries delegate to the parent or to a CameraInfoImpl built from it. Lifecycle callbacks for
 * activation, attachment, update and detachment keep a per-use-case enabled flag and connect or
 * disconnect the use case's single output on its CaptureSession. Each of these callbacks starts
 * with a main-thread check. Capture callbacks are not supported, and it always reports itself as
 * not attached.
 */
package app.camera.streamsharing;

import app.core2.CameraInfoInternal;
import app.core2.CameraInternal;
import app.core2.CaptureSessionKey;
import app.core2.LiveState;
import app.core2.SessionConfig;
import app.core2.AttachState;
import app.core2.StatusProvider;
import app.surface.CaptureSession;
import app.surface.CaptureTask;
import util.Preconditions;
import threading.Threads;
import info.UseCaseInfo;
import quirks.Quirks;
import usecase.ExtendedUseCase;
import usecase.UseCase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class VirtualCameraImpl implements CameraInternal {

    /**
     * Maps each use case to its CaptureSession; getSessionFor requires an entry.
     */
    public final HashMap sessions;
    /**
     * Maps each use case to its enabled flag; isEnabled requires an entry.
     */
    public final HashMap states;

    public final CameraInternal cameraInfo;
    public final AttachState statusHandler;
    public final Set<UseCase> cameras;
    public final CameraInfoImpl cameraInfoImpl;
    public final StreamSharingListener listener;


    public VirtualCameraImpl(CameraInternal cameraInternal, HashSet hashSet, AttachState attachState, Quirks quirks) {

        this.sessions = new HashMap();
        this.states = new HashMap();
        StreamSharingListener listener = new StreamSharingListener(this);
        this.listener = listener;
        this.cameraInfo = cameraInternal;
        this.statusHandler = attachState;
        this.cameras = hashSet;
        this.cameraInfoImpl = new CameraInfoImpl(cameraInternal.getCameraControl(), quirks);
        Iterator it = hashSet.iterator();

        while (it.hasNext()) {

            UseCase useCase = (UseCase) it.next();
            // Every use case starts out disabled, so only onUseCaseActivated can enable it.
            this.states.put(useCase, Boolean.FALSE);
        }
    }


    /**
     * Invalidates the session, then points its output at the given key. If the session is closed,
     * every error listener in the session config is run instead, for example a CaptureAction that
     * rebuilds the pipeline.
     */
    public static void closeSession(CaptureSession captureSession, CaptureSessionKey captureSessionKey, SessionConfig sessionConfig) {

        captureSession.invalidate();

        try {

            Threads.checkMainThread();
            captureSession.ensureOpen();
            captureSession.output.setSource(captureSessionKey);

        } catch (CaptureSessionKey.ClosedException e) {

            for (SessionConfig.ErrorListener errorListener : sessionConfig.errorListeners) {
                errorListener.run();
            }
        }
    }

    /**
     * Returns the use case's only output, or null when it has none. An ExtendedUseCase reads
     * outputs from its session config, and other use cases read them from the capture config. More
     * than one output fails the precondition.
     */
    public static CaptureSessionKey getSingleOutputConfig(UseCase useCase) {

        List outputs;

        if (useCase instanceof ExtendedUseCase) {
            outputs = useCase.sessionConfig.getOutputs();
        }
        else {
            outputs = useCase.sessionConfig.captureConfig.getOutputs();
        }

        boolean atMostOne = outputs.size() <= 1;

        Preconditions.checkState(null, atMostOne);

        if (outputs.size() == 1) {
            return (CaptureSessionKey) outputs.get(0);
        }

        return null;
    }


    @Override
    public final LiveState<CameraInternal.State> getCameraState() {
        return this.cameraInfo.getCameraState();
    }

    @Override
    public final void onUseCaseAttached(UseCaseInfo useCaseInfo) {

        Threads.checkMainThread();

        // Attachment only matters for enabled use cases; disabled ones are ignored.
        if (!isEnabled(useCaseInfo)) {
            return;
        }

        CaptureSession sessionFor = getSessionFor(useCaseInfo);

        CaptureSessionKey captureSessionKey = getSingleOutputConfig(useCaseInfo);

        if (captureSessionKey != null) {

            // With a single output, the session is reconnected to it.
            VirtualCameraImpl.closeSession(sessionFor, captureSessionKey, useCaseInfo.sessionConfig);
        }
        else {

            // With no output, the session source is cleared and any pending task is cancelled and
            // dropped.
            Threads.checkMainThread();
            sessionFor.ensureOpen();
            sessionFor.output.clearSource();
            CaptureTask captureTask = sessionFor.pendingTask;
            if (captureTask != null) {
                captureTask.cancel();
                sessionFor.pendingTask = null;
            }
        }
    }

    @Override
    public final void onUseCaseDetached(UseCase useCase) {

        Threads.checkMainThread();

        if (!isEnabled(useCase)) {
            return;
        }

        // Marked disabled before disconnecting, so later attach or update calls become no-ops
        // until it is activated again.
        this.states.put(useCase, Boolean.FALSE);

        CaptureSession sessionFor = getSessionFor(useCase);

        Threads.checkMainThread();
        sessionFor.ensureOpen();
        sessionFor.output.clearSource();
        CaptureTask captureTask = sessionFor.pendingTask;
        if (captureTask != null) {
            captureTask.cancel();
            sessionFor.pendingTask = null;
        }
    }

    @Override
    public final void onUseCaseUpdated(UseCase useCase) {

        Threads.checkMainThread();
        CaptureSession sessionFor = getSessionFor(useCase);
        // The session is invalidated before the enabled check, so even a disabled use case has its
        // session invalidated.
        sessionFor.invalidate();

        if (!isEnabled(useCase)) {
            return;
        }

        // Only an enabled use case with exactly one output is reconnected.
        CaptureSessionKey captureSessionKey = getSingleOutputConfig(useCase);

        if (captureSessionKey != null) {
            closeSession(sessionFor, captureSessionKey, useCase.sessionConfig);
        }
    }

    @Override
    public final StatusProvider getCameraControl() {
        return this.cameraInfoImpl;
    }


    @Override
    public final void onUseCaseActivated(UseCase useCase) {

        Threads.checkMainThread();

        // Activation is idempotent; an already enabled use case is left alone.
        if (isEnabled(useCase)) {
            return;
        }

        this.states.put(useCase, Boolean.TRUE);

        CaptureSessionKey captureSessionKey = getSingleOutputConfig(useCase);

        if (captureSessionKey != null) {
            closeSession(getSessionFor(useCase), captureSessionKey, useCase.sessionConfig);
        }
    }

    @Override
    public final boolean isAttached() {
        // Always false, whatever the parent camera's state.
        return false;
    }

    @Override
    public final void addCaptureCallback(ArrayList arrayList) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public final CameraInfoInternal getCameraInfo() {
        return this.cameraInfo.getCameraInfo();
    }

    @Override
    public final void removeCaptureCallback(ArrayList arrayList) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }


    public final CaptureSession getSessionFor(UseCase useCase) {

        // Throws NullPointerException when no session was registered for the use case.
        CaptureSession session = (CaptureSession) this.sessions.get(useCase);

        Objects.requireNonNull(session);

        return session;
    }

    public final boolean isEnabled(UseCase useCase) {

        // Throws NullPointerException for a use case not passed to the constructor.
        Boolean enabled = (Boolean) this.states.get(useCase);

        Objects.requireNonNull(enabled);

        return enabled;
    }
}
