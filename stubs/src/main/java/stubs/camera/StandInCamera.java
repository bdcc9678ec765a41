/*
 * Stand-in for one of the device's cameras (a device, not rebuilt): it opens when use cases are
 * attached and starts their sessions; a still capture request "exposes" each JpegImageReader that
 * the request targets and completes the request's callbacks. No preview or video frames are made.
 */
package stubs.camera;

import android.graphics.Rect;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.EncoderProfilesProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.internal.ImmutableZoomState;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Attaching the first use cases opens the camera, and detaching the last closes it; the camera
 * skips the opening and closing states in between. Each still request runs its callbacks'
 * onCaptureStarted, then exposes with one shared timestamp every output whose surface is already
 * resolved and belongs to a JpegImageReader. It then runs onCaptureCompleted with an empty result.
 * The returned future is already done and holds one null per request.
 */
final class StandInCamera implements CameraInternal {

    /** The sizes the sensor streams, largest first. */
    static final List<Size> SIZES = Arrays.asList(new Size(1280, 960), new Size(1280, 720), new Size(640, 480));

    /** The recording profiles: H.264 in MPEG-4 at 720p (high) and 480p (low). */
    private static final EncoderProfilesProvider PROFILES = new EncoderProfilesProvider() {
        @Override
        public boolean hasProfile(int quality) {
            return getAll(quality) != null;
        }

        @Override
        public EncoderProfilesProxy getAll(int quality) {
            Size size = quality == CamcorderProfile.QUALITY_HIGH || quality == CamcorderProfile.QUALITY_720P
                    ? SIZES.get(1) : quality == CamcorderProfile.QUALITY_LOW || quality == CamcorderProfile.QUALITY_480P
                    ? SIZES.get(2) : null;
            if (size == null) return null;
            return EncoderProfilesProxy.ImmutableEncoderProfilesProxy.create(30, MediaRecorder.OutputFormat.MPEG_4,
                    Collections.emptyList(), Collections.singletonList(EncoderProfilesProxy.VideoProfileProxy.create(
                            MediaRecorder.VideoEncoder.H264, "video/avc", 2_000_000, 30, size.getWidth(), size.getHeight(),
                            EncoderProfilesProxy.CODEC_PROFILE_NONE, EncoderProfilesProxy.VideoProfileProxy.BIT_DEPTH_8, 0, 0)));
        }
    };

    private final LiveDataObservable<State> state = new LiveDataObservable<>();
    private final MutableLiveData<CameraState> cameraState = new MutableLiveData<>(CameraState.create(CameraState.Type.CLOSED));
    private final Set<UseCase> attached = new LinkedHashSet<>();
    private final Info info;
    private final Control control = new Control();

    StandInCamera(String id, int lensFacing) {
        info = new Info(id, lensFacing);
        state.postValue(State.CLOSED);
    }

    @Override
    public void open() {
        state.postValue(State.OPEN);
        cameraState.postValue(CameraState.create(CameraState.Type.OPEN));
    }

    @Override
    public void close() {
        state.postValue(State.CLOSED);
        cameraState.postValue(CameraState.create(CameraState.Type.CLOSED));
    }

    /**
     * Ends at CLOSED, whereas a real camera's release ends in RELEASED.
     */
    @Override
    public ListenableFuture<Void> release() {
        close();
        return Futures.immediateFuture(null);
    }

    @Override
    public Observable<State> getCameraState() {
        return state;
    }

    @Override
    public void attachUseCases(Collection<UseCase> useCases) {
        for (UseCase useCase : useCases) {
            if (attached.add(useCase)) {
                useCase.onSessionStart();
                useCase.onCameraControlReady();
            }
        }
        if (!attached.isEmpty()) open();
    }

    @Override
    public void detachUseCases(Collection<UseCase> useCases) {
        for (UseCase useCase : useCases) {
            if (attached.remove(useCase)) useCase.onSessionStop();
        }
        if (attached.isEmpty()) close();
    }

    @Override
    public CameraControlInternal getCameraControlInternal() {
        return control;
    }

    @Override
    public CameraInfoInternal getCameraInfoInternal() {
        return info;
    }

    /**
     * Activity and update changes are ignored: no session is rebuilt.
     */
    @Override
    public void onUseCaseActive(UseCase useCase) {
    }

    @Override
    public void onUseCaseInactive(UseCase useCase) {
    }

    @Override
    public void onUseCaseUpdated(UseCase useCase) {
    }

    @Override
    public void onUseCaseReset(UseCase useCase) {
    }

    /** Takes the pictures of still capture requests. */
    private final class Control implements CameraControlInternal {
        private int flashMode;
        private boolean zslDisabled;

        /**
         * captureMode and flashType are ignored, and the stored flash mode has no effect. A
         * request whose outputs hold no reader still reports completion without any image.
         */
        @Override
        public ListenableFuture<List<Void>> submitStillCaptureRequests(List<CaptureConfig> captureConfigs,
                int captureMode, int flashType) {
            List<Void> done = new ArrayList<>();
            for (CaptureConfig config : captureConfigs) {
                for (CameraCaptureCallback callback : config.getCameraCaptureCallbacks()) {
                    callback.onCaptureStarted(config.getId());
                }
                long timestamp = SystemClock.elapsedRealtimeNanos();
                for (DeferrableSurface output : config.getSurfaces()) {
                    JpegImageReader reader = JpegImageReader.of(surfaceOf(output));
                    if (reader != null) reader.expose(timestamp);
                }
                for (CameraCaptureCallback callback : config.getCameraCaptureCallbacks()) {
                    callback.onCaptureCompleted(config.getId(), CameraCaptureResult.EmptyCameraCaptureResult.create());
                }
                done.add(null);
            }
            return Futures.immediateFuture(done);
        }

        /**
         * A surface whose future is still pending or failed yields null, so that output is skipped
         * rather than awaited.
         */
        private Surface surfaceOf(DeferrableSurface output) {
            ListenableFuture<Surface> surface = output.getSurface();
            try {
                return surface.isDone() ? Futures.getDone(surface) : null;
            } catch (ExecutionException e) {
                return null;
            }
        }

        @Override
        public int getFlashMode() {
            return flashMode;
        }

        @Override
        public void setFlashMode(int flashMode) {
            this.flashMode = flashMode;
        }

        @Override
        public void addZslConfig(SessionConfig.Builder builder) {
        }

        @Override
        public void clearZslConfig() {
        }

        @Override
        public void setZslDisabledByUserCaseConfig(boolean disabled) {
            zslDisabled = disabled;
        }

        @Override
        public boolean isZslDisabledByByUserCaseConfig() {
            return zslDisabled;
        }

        @Override
        public SessionConfig getSessionConfig() {
            return SessionConfig.defaultEmptySessionConfig();
        }

        @Override
        public void addInteropConfig(Config config) {
        }

        @Override
        public void clearInteropConfig() {
        }

        @Override
        public Config getInteropConfig() {
            return OptionsBundle.emptyBundle();
        }

        /**
         * Torch, focus, zoom and exposure calls change nothing and succeed at once.
         */
        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            return Futures.immediateFuture(FocusMeteringResult.emptyInstance());
        }

        @Override
        public ListenableFuture<Void> cancelFocusAndMetering() {
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Integer> setExposureCompensationIndex(int value) {
            return Futures.immediateFuture(0);
        }
    }

    /** What the camera is: its facing, sizes and formats (JPEG, YUV and private streams). */
    private final class Info implements CameraInfoInternal {
        private final String id;
        private final int lensFacing;

        Info(String id, int lensFacing) {
            this.id = id;
            this.lensFacing = lensFacing;
        }

        @Override
        public String getCameraId() {
            return id;
        }

        @Override
        public int getLensFacing() {
            return lensFacing;
        }

        @Override
        public CameraSelector getCameraSelector() {
            return new CameraSelector.Builder().requireLensFacing(lensFacing).build();
        }

        /**
         * Null, where a Camera2 camera gives its CameraCharacteristics.
         */
        @Override
        public Object getCameraCharacteristics() {
            return null;
        }

        @Override
        public Object getPhysicalCameraCharacteristics(String physicalCameraId) {
            return null;
        }

        /**
         * Session capture callbacks are dropped and never called.
         */
        @Override
        public void addSessionCaptureCallback(Executor executor, CameraCaptureCallback callback) {
        }

        @Override
        public void removeSessionCaptureCallback(CameraCaptureCallback callback) {
        }

        @Override
        public Quirks getCameraQuirks() {
            return new Quirks(Collections.emptyList());
        }

        @Override
        public EncoderProfilesProvider getEncoderProfilesProvider() {
            return PROFILES;
        }

        @Override
        public Timebase getTimebase() {
            return Timebase.UPTIME;
        }

        @Override
        public Set<Integer> getSupportedOutputFormats() {
            return new HashSet<>(Arrays.asList(256, 35, 34));
        }

        /**
         * The format is ignored: every supported format gets the same three sizes.
         */
        @Override
        public List<Size> getSupportedResolutions(int format) {
            return SIZES;
        }

        @Override
        public List<Size> getSupportedHighResolutions(int format) {
            return Collections.emptyList();
        }

        @Override
        public Set<DynamicRange> getSupportedDynamicRanges() {
            return Collections.singleton(DynamicRange.SDR);
        }

        @Override
        public boolean isHighSpeedSupported() {
            return false;
        }

        @Override
        public Set<Range<Integer>> getSupportedHighSpeedFrameRateRanges() {
            return Collections.emptySet();
        }

        @Override
        public Set<Range<Integer>> getSupportedHighSpeedFrameRateRangesFor(Size size) {
            return Collections.emptySet();
        }

        @Override
        public List<Size> getSupportedHighSpeedResolutions() {
            return Collections.emptyList();
        }

        @Override
        public List<Size> getSupportedHighSpeedResolutionsFor(Range<Integer> fpsRange) {
            return Collections.emptyList();
        }

        @Override
        public Rect getSensorRect() {
            return new Rect(0, 0, SIZES.get(0).getWidth(), SIZES.get(0).getHeight());
        }

        @Override
        public boolean isPreviewStabilizationSupported() {
            return false;
        }

        @Override
        public boolean isVideoStabilizationSupported() {
            return false;
        }

        @Override
        public int getSensorRotationDegrees() {
            return 0;
        }

        /**
         * Always 0, whatever relativeRotation is given.
         */
        @Override
        public int getSensorRotationDegrees(int relativeRotation) {
            return 0;
        }

        @Override
        public boolean hasFlashUnit() {
            return false;
        }

        /**
         * A new LiveData is built on each call and never updated afterwards, so observers see only
         * the fixed torch state and a zoom ratio of 1.
         */
        @Override
        public LiveData<Integer> getTorchState() {
            return new MutableLiveData<>(0);
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return new MutableLiveData<>(ImmutableZoomState.create(1f, 1f, 1f, 0f));
        }

        @Override
        public ExposureState getExposureState() {
            return new ExposureState() {
                @Override
                public int getExposureCompensationIndex() {
                    return 0;
                }

                @Override
                public Range<Integer> getExposureCompensationRange() {
                    return new Range<>(0, 0);
                }

                @Override
                public Rational getExposureCompensationStep() {
                    return Rational.ZERO;
                }

                @Override
                public boolean isExposureCompensationSupported() {
                    return false;
                }
            };
        }

        @Override
        public LiveData<CameraState> getCameraState() {
            return cameraState;
        }

        @Override
        public String getImplementationType() {
            return CameraInfo.IMPLEMENTATION_TYPE_FAKE;
        }
    }
}
