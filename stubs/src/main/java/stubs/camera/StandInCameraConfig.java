/*
 * Stand-in for the device's cameras (a device, not rebuilt; CameraX's camera2 backend has no camera
 * under Robolectric). CameraX reads this configuration from the manifest's MetadataHolderService
 * meta-data: a back camera "0" and a front camera "1" (StandInCamera), every stream at the first
 * size CameraX asks for, and use-case defaults whose still captures go to a JpegImageReader.
 */
package stubs.camera;

import android.util.Size;
import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.AttachedSurfaceInfo;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the camera2 backend by giving CameraX fixed cameras, a surface manager and
 * use-case defaults. The factory and coordinator keep only in-memory state, and the surface
 * manager computes nothing from the device, so camera id updates are ignored throughout.
 */
public final class StandInCameraConfig implements CameraXConfig.Provider {

    @Override
    public CameraXConfig getCameraXConfig() {
        return new CameraXConfig.Builder()
                .setCameraFactoryProvider((context, threadConfig, selector, timeout, config, calculator) -> new Factory())
                .setDeviceSurfaceManagerProvider((context, manager, ids) -> new SurfaceManager())
                .setUseCaseConfigFactoryProvider(context -> new Defaults())
                .build();
    }

    /** The device's two cameras. */
    static final class Factory implements CameraFactory {
        private final Map<String, StandInCamera> cameras = new HashMap<>();
        private final CameraCoordinator coordinator = new SingleCameraCoordinator();

        Factory() {
            cameras.put("0", new StandInCamera("0", CameraSelector.LENS_FACING_BACK));
            cameras.put("1", new StandInCamera("1", CameraSelector.LENS_FACING_FRONT));
        }

        @Override
        public CameraInternal getCamera(String cameraId) {
            StandInCamera camera = cameras.get(cameraId);
            if (camera == null) throw new IllegalArgumentException("No camera " + cameraId);
            return camera;
        }

        @Override
        public Set<String> getAvailableCameraIds() {
            return new LinkedHashSet<>(Arrays.asList("0", "1"));
        }

        @Override
        public CameraCoordinator getCameraCoordinator() {
            return coordinator;
        }

        @Override
        public Object getCameraManager() {
            // Returns null, whereas the camera2 backend's factory returns its camera manager.
            return null;
        }

        @Override
        public Observable<List<CameraIdentifier>> getCameraPresenceSource() {
            return ConstantObservable.withValue(Arrays.asList(CameraIdentifier.create("0"), CameraIdentifier.create("1")));
        }

        @Override
        public void onCameraIdsUpdated(List<String> cameraIds) {
        }
    }

    /** One camera at a time: the device has no concurrent camera mode. */
    static final class SingleCameraCoordinator implements CameraCoordinator {
        private int mode = CAMERA_OPERATING_MODE_UNSPECIFIED;
        private List<androidx.camera.core.CameraInfo> active = Collections.emptyList();

        @Override
        public List<List<CameraSelector>> getConcurrentCameraSelectors() {
            return Collections.emptyList();
        }

        @Override
        public List<androidx.camera.core.CameraInfo> getActiveConcurrentCameraInfos() {
            return active;
        }

        @Override
        public void setActiveConcurrentCameraInfos(List<androidx.camera.core.CameraInfo> infos) {
            active = infos;
        }

        @Override
        public String getPairedConcurrentCameraId(String cameraId) {
            return null;
        }

        @Override
        public int getCameraOperatingMode() {
            return mode;
        }

        @Override
        public void setCameraOperatingMode(int mode) {
            this.mode = mode;
        }

        /**
         * Listeners are dropped, so a mode set through setCameraOperatingMode reaches no listener,
         * unlike the camera2 coordinator, which notifies them when the mode changes.
         */
        @Override
        public void addListener(ConcurrentCameraModeListener listener) {
        }

        @Override
        public void removeListener(ConcurrentCameraModeListener listener) {
        }

        @Override
        public void shutdown() {
        }

        @Override
        public void onCamerasUpdated(List<String> cameraIds) {
        }
    }

    /** Each use case streams at the first (preferred) size CameraX offers it. */
    static final class SurfaceManager implements CameraDeviceSurfaceManager {
        @Override
        public SurfaceConfig transformSurfaceConfig(int cameraMode, String cameraId, int imageFormat, Size size,
                StreamUseCase streamUseCase) {
            return SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.PREVIEW);
        }

        @Override
        public SurfaceStreamSpecQueryResult getSuggestedStreamSpecs(int cameraMode, String cameraId,
                List<AttachedSurfaceInfo> existingSurfaces, Map<UseCaseConfig<?>, List<Size>> newUseCaseConfigs,
                boolean previewStabilization, boolean hasVideoCapture, boolean featureCombo, boolean findMaxFrameRate) {
            // Unlike the camera2 surface manager, which checks the requested streams against the
            // device's supported combinations and can throw, this accepts any set, ignores
            // existing surfaces and the stabilization, video, feature-combination and frame-rate
            // flags, and always reports a fixed 30.
            Map<UseCaseConfig<?>, StreamSpec> specs = new HashMap<>();
            for (Map.Entry<UseCaseConfig<?>, List<Size>> entry : newUseCaseConfigs.entrySet()) {
                List<Size> sizes = entry.getValue();
                Size size = sizes.isEmpty() ? StandInCamera.SIZES.get(0) : sizes.get(0);
                specs.put(entry.getKey(), StreamSpec.builder(size).setDynamicRange(DynamicRange.SDR).build());
            }
            return new SurfaceStreamSpecQueryResult(specs, new HashMap<>(), 30);
        }

        @Override
        public void onCamerasUpdated(List<String> cameraIds) {
        }
    }

    /** Use-case defaults; a still capture's images come from the stand-in's JPEG reader. */
    static final class Defaults implements UseCaseConfigFactory {
        @Override
        public Config getConfig(CaptureType captureType, int captureMode) {
            MutableOptionsBundle options = MutableOptionsBundle.create();
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig());
            options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, (size, config, builder) -> { });
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.defaultEmptyCaptureConfig());
            options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, (config, builder) -> { });
            if (captureType == CaptureType.IMAGE_CAPTURE) {
                options.insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, JpegImageReader::new);
            }
            return OptionsBundle.from(options);
        }
    }
}
