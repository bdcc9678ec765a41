/*
 * Runs the camera screen: a CameraX preview, a photo ImageCapture and, when the device accepts it,
 * a recorder-backed VideoCapture, all bound to the view lifecycle for the lens facing held in
 * cameraIndex. Setup follows a fixed order: construction starts reading each lens's recording
 * qualities, onViewCreated registers the volume-key receiver and display listener, and once the
 * view finder is laid out the controls are inflated, the camera provider is awaited and
 * bindUseCases runs. bindUseCases runs again on configuration changes and lens switches, unbinding
 * everything before it binds the new use cases. A photo goes to a timestamped file in the photo
 * directory, then appears as the thumbnail and opens in the photo screen. onResume sends the user
 * to the permissions screen whenever a required permission is missing.
 */
package sk.bradedor.btrfly.ui.sylevik.fragments

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Bundle
import android.util.Range
import android.util.Size
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.DynamicRange
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.util.Preconditions
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings
import androidx.window.layout.WindowMetricsCalculator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import sk.bradedor.btrfly.databinding.CameraControlsBinding
import sk.bradedor.btrfly.databinding.FragmentCameraBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import navigation.navigateSafe
import sk.bradedor.btrfly.domain.models.CameraCapability
import sk.bradedor.btrfly.domain.models.EMediaType
import sk.bradedor.btrfly.ui.sylevik.CameraActivity
import sk.simpleoffice.btrfly.app.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CameraFragment : Fragment() {

    /**
     * Debug-level log through Timber, written only while at least one tree is planted;
     * instrumentationError below follows the same rule at error level.
     */
    private fun instrumentation(msg: String, t: Throwable? = null) {
        if (Timber.treeCount() > 0) Timber.d(t, msg)
    }

    private fun instrumentationError(msg: String, t: Throwable? = null) {
        if (Timber.treeCount() > 0) Timber.e(t, msg)
    }

    /**
     * Names files by the current time to the millisecond, in the pattern yyyy-MM-dd-HH-mm-ss-SSS
     * followed by the extension, so names sort in capture order. Locale.US keeps the digits ASCII
     * whatever the device language.
     */
    object FileNames {
        @JvmStatic
        fun createTimestampedFile(base: File, ext: String): File =
            File(
                base,
                SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) + ext
            )

        /**
         * A .mp4 file named like the photos and placed in the same photo directory.
         */
        @JvmStatic
        fun newVideoFile(ctx: Context): File =
            createTimestampedFile(CameraActivity.PhotoStorage.getPhotoDirectory(ctx), ".mp4")
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Does nothing while the controls are not inflated. The Glide load is posted to the
         * thumbnail's message queue, so it runs on the UI thread whichever thread calls this.
         */
        @JvmStatic
        fun updateThumbnail(fragment: CameraFragment, uri: Uri) {
            fragment.controlsBinding?.thumbnailView?.let { thumbnail ->
                thumbnail.post {
                    // The latest capture is shown cropped to a circle on the gallery button.
                    Glide.with(thumbnail)
                        .load(uri)
                        .apply(RequestOptions.circleCropTransform())
                        .into(thumbnail)
                }
            }
        }
    }

    private val colorHelper by lazy { ContextCompat.getMainExecutor(requireContext()) }
    /**
     * Lazy because it needs an attached context; its first use is in onViewCreated, and
     * onDestroyView uses it again to unregister.
     */
    private val displayManager by lazy { requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager }

    /**
     * -1 is Display.INVALID_DISPLAY, so displayListener ignores every change until onViewCreated's
     * posted block stores the view finder's display id here.
     */
    private var displayId: Int = -1
    /**
     * Lens facing handed to requireLensFacing: 1 is the back camera (the start value,
     * INITIAL_STATE + 1), 0 the front. The switch button toggles it, and bindUseCases rejects -1.
     */
    private var cameraIndex: Int = INITIAL_STATE + 1
    /**
     * Filled by loadCameraCapabilities with at most one entry per lens; bindUseCases looks up the
     * current lens here to choose between HD and LOWEST.
     */
    private val cameraCapabilities = mutableListOf<CameraCapability>()
    /**
     * Read only as the flash mode for cameraIndex 1. Surface.ROTATION_180 has the value 2 and
     * nothing in this class assigns the field again, so both branches in bindUseCases pass 2.
     */
    private var fallbackRotation: Int = Surface.ROTATION_180
    /**
     * Sent as story_type with every photo that takePhoto opens in the photo screen.
     */
    private val mode: String = "public"

    /**
     * Created in onViewCreated and shut down in onDestroyView; takePicture delivers its callbacks
     * on this single thread rather than the main thread.
     */
    private lateinit var cameraExecutor: ExecutorService

    private lateinit var container: ConstraintLayout
    private lateinit var viewFinder: PreviewView
    private var _binding: FragmentCameraBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, because onDestroyView sets
     * _binding to null.
     */
    private val binding get() = _binding!!
    private var _controlsBinding: CameraControlsBinding? = null
    /**
     * Nullable rather than asserted, so the key receiver and updateThumbnail can skip their work
     * while the controls are not inflated yet.
     */
    private val controlsBinding get() = _controlsBinding

    /**
     * Set in onViewCreated; takePhoto and the thumbnail click return early while it is null.
     */
    private var photoDirectory: File? = null
    private lateinit var broadcastManager: LocalBroadcastManager
    /**
     * Handles broadcasts whose key_event_extra is KEYCODE_VOLUME_DOWN. A missing extra reads as
     * KEYCODE_UNKNOWN and is ignored, as is any other key.
     */
    private val keyEventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getIntExtra("key_event_extra", KeyEvent.KEYCODE_UNKNOWN) == KeyEvent.KEYCODE_VOLUME_DOWN) {
                val b = controlsBinding?.captureButton
                b?.let {
                    it.performClick()
                    it.isPressed = true
                    it.invalidate()
                    // The pressed state is set by hand and cleared 50 ms later, so a volume-key
                    // capture briefly looks like a tap on the button.
                    it.postDelayed({ it.isPressed = false; it.invalidate() }, 50)
                }
            }
        }
    }

    /**
     * Read in onCreate and written in onSaveInstanceState under KEY_PHOTO_URI and KEY_VIDEO_URI,
     * so the last capture's URI survives recreation.
     */
    private var photoUri: Uri? = null
    private var videoUri: Uri? = null

    /**
     * imageCapture holds the Preview use case, and videoCapture holds the ImageCapture that
     * takePhoto and displayListener use. videoCaptureUseCase is the recorder-backed VideoCapture.
     */
    private var imageCapture: Preview? = null
    private var videoCapture: ImageCapture? = null
    private var videoCaptureUseCase: VideoCapture<Recorder>? = null
    private var videoSettings: Recording? = null

    /**
     * The camera from the latest successful bind; before rebinding, bindUseCases removes this view
     * lifecycle's observers from its camera state.
     */
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var isBound: Boolean = false
    /**
     * True after a bind that included videoCaptureUseCase, false after the fallback bind without
     * it.
     */
    private var isVideoBound: Boolean = false

    private var shutterAnimator: ObjectAnimator? = null

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}
        // Called on the main looper, because onViewCreated registers the listener with a null
        // handler. It acts only while a view exists and only for the view finder's display, and it
        // changes just the ImageCapture's target rotation without rebinding anything.
        override fun onDisplayChanged(displayId: Int) {
            val view = view ?: return
            if (displayId == this@CameraFragment.displayId) {
                instrumentation("CameraFragment: Rotation changed: ${view.display.rotation}")
                videoCapture?.let { videoCapture ->
                    val rotation = view.display.rotation
                    // ImageCapture stores a new rotation only when it differs from the current one,
                    // and turns its crop aspect ratio by the angle between the two rotations.
                    videoCapture.targetRotation = rotation
                }
            }
        }
    }

    /**
     * Registered in a field initializer so the registration happens before the fragment is
     * created, as registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grants ->
        // Once every requested permission is granted the camera is bound again; a refusal
        // leaves the screen as it is, and onResume sends the user to the permissions screen.
        if (grants.isNotEmpty() && grants.values.all { it } && view != null && cameraProvider != null) {
            bindUseCases()
        }
    }

    /**
     * repeatOnLifecycle(CREATED) starts the block when the fragment reaches CREATED and could
     * restart it only after the state dropped below CREATED. For a fragment that state is
     * destroyed, so the load runs once per instance.
     */
    init {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                loadCameraCapabilities()
            }
        }
    }

    /**
     * Binds each default lens to the activity with no use cases, only to read its CameraInfo, then
     * keeps the SDR qualities among UHD, FHD, HD and SD in the order the recorder reports them. A
     * missing lens is skipped, and one that throws is logged and skipped, so the list ends with
     * zero, one or two entries. unbindAll first clears whatever use cases are bound at that
     * moment.
     */
    private suspend fun loadCameraCapabilities() {
        val provider = awaitCameraProvider()
        provider.unbindAll()
        for (camSelector in arrayOf(CameraSelector.DEFAULT_BACK_CAMERA, CameraSelector.DEFAULT_FRONT_CAMERA)) {
            try {
                if (isCameraAvailable(provider, camSelector)) {
                    val cameraInfo = provider.bindToLifecycle(requireActivity(), camSelector).cameraInfo
                    val qualities = Recorder.getVideoCapabilities(cameraInfo).getSupportedQualities(DynamicRange.SDR)
                        .filter { listOf(Quality.UHD, Quality.FHD, Quality.HD, Quality.SD).contains(it) }
                    cameraCapabilities.add(CameraCapability(camSelector, qualities))
                }
            } catch (e: Exception) {
                instrumentationError("CameraFragment: Camera Face $camSelector is not supported")
            }
        }
    }

    // A selector that matches none of the provider's cameras throws IllegalArgumentException
    private fun isCameraAvailable(provider: ProcessCameraProvider, selector: CameraSelector): Boolean =
        try {
            provider.hasCamera(selector)
        } catch (e: IllegalArgumentException) {
            false
        }

    /**
     * Needs cameraProvider, and throws IllegalStateException while it is null. Also needs a view
     * finder attached to a display, which supplies the rotation. Builds new use cases on every
     * call and replaces whatever was bound before.
     */
    @SuppressLint("RestrictedApi", "UnsafeOptInUsageError")
    private fun bindUseCases() {
        // The window bounds, not the view finder's size, choose the ratio. A 1080 x 2400 window
        // gives 2.22, nearer 16:9 than 4:3, so screenAspectRatio is 1.
        val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity()).bounds
        val metrics = Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)
        instrumentation("CameraFragment: Screen metrics: ${metrics.width()} x ${metrics.height()}")
        val screenAspectRatio = aspectRatio(metrics.width(), metrics.height())
        instrumentation("CameraFragment: Preview aspect ratio: $screenAspectRatio")
        val rotation = binding.viewFinder.display.rotation
        val provider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")
        Preconditions.checkState(cameraIndex != -1, "The specified lens facing is invalid.")
        // cameraIndex goes straight into requireLensFacing, so 0 selects the front camera and 1
        // the back one.
        val cameraSelector = CameraSelector.Builder().requireLensFacing(cameraIndex).build()
        val builder = ImageCapture.Builder()
        // Only index 1 uses fallbackRotation. Every other index gets a fixed 2. The value is the
        // flash mode: 2 is FLASH_MODE_OFF.
        val targetRotation = if (1 == cameraIndex) fallbackRotation else 2
        // A 4:3 window asks for 960 x 1280 (exactly 3:4) and any other window for 720 x 1280
        // (9:16), both written portrait-first. CameraX treats this only as a target and picks a
        // nearby supported size.
        val resolution = if (screenAspectRatio == 0) Size(960, 1280) else Size(720, 1280)
        val captureConfig = builder
        captureConfig.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
        captureConfig.setFlashMode(targetRotation)
        captureConfig.setTargetRotation(rotation)
        @Suppress("DEPRECATION")
        captureConfig.setTargetResolution(resolution)
        // Assigned before binding, so the field keeps the new instance even when both binds below
        // fail.
        videoCapture = builder.build()

        // Prefer HD, fall back to the lowest quality when the camera of this lens facing lacks it
        // (or its capabilities are not loaded yet)
        val qualities = cameraCapabilities.firstOrNull { it.camSelector.lensFacing == cameraIndex }?.qualities.orEmpty()
        var quality: Quality = Quality.HD
        if (!qualities.contains(quality)) {
            quality = Quality.LOWEST
        }
        // No fallback: a quality the camera lacks fails the recording instead of changing size.
        val qualitySelector = QualitySelector.from(quality)
        val recorderBuilder = Recorder.Builder()
        // The encoder is asked for exactly 1382400 bits per second.
        recorderBuilder.setTargetVideoEncodingBitRate(1382400)
        recorderBuilder.setQualitySelector(qualitySelector)
        val videoCaptureBuilder = VideoCapture.Builder(recorderBuilder.build())
        val videoCaptureConfig = videoCaptureBuilder
        // 2 mirrors the recording only for the front camera.
        videoCaptureConfig.setMirrorMode(2)
        videoCaptureUseCase = videoCaptureBuilder.build()

        val previewBuilder = Preview.Builder()
        val previewConfig = previewBuilder
        @Suppress("DEPRECATION")
        previewConfig.setTargetAspectRatio(if (screenAspectRatio == -1) 0 else screenAspectRatio)
        val viewFinderRotation = viewFinder.display.rotation
        previewConfig.setTargetRotation(viewFinderRotation)
        imageCapture = previewBuilder.build().also {
            // The PreviewView supplies the surface, and setting it before the bind lets frames
            // reach the view as soon as the bind succeeds.
            it.setSurfaceProvider(binding.viewFinder.surfaceProvider)
        }

        // Unbinding first means a lens switch leaves only the new use cases, on the new lens,
        // bound to the provider.
        provider.unbindAll()
        // Drops any observers this view lifecycle left on the previous camera's state, before
        // camera is replaced.
        camera?.let { it.cameraInfo.cameraState.removeObservers(viewLifecycleOwner) }
        // After a failed bind, the use cases are tried once more without the video capture. A
        // second failure is logged without the Timber.treeCount() check.
        try {
            // If CameraX rejects this three-use-case combination, the catch retries with the
            // preview and ImageCapture only.
            camera = provider.bindToLifecycle(
                viewLifecycleOwner,
                cameraSelector,
                imageCapture,
                videoCaptureUseCase,
                videoCapture
            )
            isBound = true
            isVideoBound = true
        } catch (e: Exception) {
            instrumentation("CameraFragment: Use case binding failed $e")
            try {
                provider.unbindAll()
                camera = provider.bindToLifecycle(
                    viewLifecycleOwner,
                    cameraSelector,
                    imageCapture,
                    videoCapture
                )
                imageCapture?.setSurfaceProvider(binding.viewFinder.surfaceProvider)
                isVideoBound = false
            } catch (ex: Exception) {
                Timber.e(ex, "Use case without Video binding failed")
            }
        }
    }

    /**
     * The longer side is divided by the shorter, so orientation does not matter. 1440 x 1080 gives
     * 1.333 and returns 0. 1080 x 2400 gives 2.22, which is 0.44 from 16:9 and 0.89 from 4:3, so
     * it returns 1. A tie goes to 4:3. A single zero side yields Infinity and returns 0; two zero
     * sides yield NaN and return 1.
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        val previewRatio = Math.max(width, height).toDouble() / Math.min(width, height)
        // 0 stands for 4:3, 1 for 16:9
        return if (Math.abs(previewRatio - 4.0 / 3.0) <= Math.abs(previewRatio - 16.0 / 9.0))
            0 else 1
    }

    /**
     * Enables the switch button only when a provider exists and both the default back and front
     * cameras are present. With one lens, or before the provider arrives, switching stays off.
     */
    private fun updateCaptureButtonState() {
        controlsBinding?.cameraSwitchButton?.isEnabled = cameraProvider?.let { provider ->
            isCameraAvailable(provider, CameraSelector.DEFAULT_BACK_CAMERA) && isCameraAvailable(provider, CameraSelector.DEFAULT_FRONT_CAMERA)
        } ?: false
    }

    /**
     * Rebinds so the use cases take the new window bounds and display rotation, then rechecks the
     * switch button.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        bindUseCases()
        updateCaptureButtonState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null on first creation; the safe calls then leave both URIs null.
        with(savedInstanceState) {
            photoUri = this?.getParcelable("KEY_PHOTO_URI")
            videoUri = this?.getParcelable("KEY_VIDEO_URI")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager attaches the returned root. The
        // root must be a ConstraintLayout holding view_finder; otherwise creation fails with a
        // cast error or with the NullPointerException below, which names the missing id.
        val root = inflater.inflate(R.layout.fragment_camera, container, false)
        val layout = root as ConstraintLayout
        val previewView = ViewBindings.findChildViewById<PreviewView>(root, R.id.view_finder)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.view_finder)
            )
        _binding = FragmentCameraBinding.bind(layout)
        return layout
    }

    /**
     * Releases what onViewCreated set up (the executor, the key receiver and the display
     * listener), so the next view registers fresh ones.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
        shutterAnimator?.cancel()
        shutterAnimator = null
        // shutdown still runs callbacks already queued on the executor but accepts no new tasks.
        cameraExecutor.shutdown()
        broadcastManager.unregisterReceiver(keyEventReceiver)
        displayManager.unregisterDisplayListener(displayListener)
    }

    /**
     * Checked on every resume, so permissions revoked while the app was in the background also
     * lead back to the permissions screen. An empty PERMISSIONS_REQUIRED counts as all granted.
     */
    override fun onResume() {
        super.onResume()
        val ctx = requireContext()
        val hasPerm = PermissionsFragment.PERMISSIONS_REQUIRED.all {
            ContextCompat.checkSelfPermission(ctx, it) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
        if (!hasPerm) {
            navigateSafe(
                Navigation.findNavController(requireActivity(), R.id.fragment_container),
                R.id.action_camera_to_permissions
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("KEY_PHOTO_URI", photoUri)
        outState.putParcelable("KEY_VIDEO_URI", videoUri)
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        container = view as ConstraintLayout
        viewFinder = container.findViewById(R.id.view_finder)
        // A single thread keeps takePicture callbacks off the main thread and delivers them one at
        // a time.
        cameraExecutor = Executors.newSingleThreadExecutor()
        broadcastManager = LocalBroadcastManager.getInstance(view.context)
        // Volume-down presses arrive as local broadcasts with the action key_event_action;
        // keyEventReceiver turns them into capture-button clicks.
        broadcastManager.registerReceiver(keyEventReceiver, IntentFilter().apply {
            addAction("key_event_action")
        })
        // A null handler delivers display callbacks on this thread's looper, here the main one.
        displayManager.registerDisplayListener(displayListener, null)
        photoDirectory = CameraActivity.PhotoStorage.getPhotoDirectory(requireContext())
        binding.viewFinder.post {
            // The view finder is laid out now: its display is the one whose rotation is followed.
            displayId = binding.viewFinder.display.displayId
            setUpControls()
            // The provider must be awaited before bindUseCases, which throws without it. The
            // switch button is rechecked once the provider is known.
            lifecycleScope.launch {
                cameraProvider = awaitCameraProvider()
                updateCaptureButtonState()
                bindUseCases()
            }
        }
    }

    /**
     * Puts the camera controls over the preview (replacing earlier ones): capture saves a photo
     * and opens it in the story editor, switch flips between the back and front camera, and the
     * thumbnail opens the gallery of captures.
     */
    private fun setUpControls() {
        // Removing earlier controls first keeps repeated calls from stacking several overlays on
        // the preview.
        controlsBinding?.root?.let { container.removeView(it) }
        val controls = CameraControlsBinding.inflate(layoutInflater, container, true)
        _controlsBinding = controls
        controls.captureButton.setOnClickListener { takePhoto() }
        // Stays disabled until updateCaptureButtonState confirms that both lenses exist.
        controls.cameraSwitchButton.isEnabled = false
        controls.cameraSwitchButton.setOnClickListener {
            // Lens facing 0 is the front camera, 1 the back one.
            cameraIndex = if (cameraIndex == 1) 0 else 1
            // Rebinds with the new cameraIndex and does not check that the lens exists; the
            // disabled button covers devices with a single lens.
            bindUseCases()
        }
        controls.thumbnailView.setOnClickListener {
            // A tap does nothing while photoDirectory is unset.
            val directory = photoDirectory ?: return@setOnClickListener
            navigateSafe(
                Navigation.findNavController(requireActivity(), R.id.fragment_container),
                R.id.action_camera_to_gallery,
                GalleryFragmentArgs(directory.absolutePath).toBundle()
            )
        }
    }

    /**
     * Saves one JPEG through the ImageCapture in videoCapture to a new timestamped file in
     * photoDirectory, and returns without capturing while either is missing. The callbacks run on
     * cameraExecutor, so the result reaches the UI thread through view.post before the thumbnail
     * or navigation is touched.
     */
    private fun takePhoto() {
        val capture = videoCapture ?: return
        val directory = photoDirectory ?: return
        val photoFile = FileNames.createTimestampedFile(directory, ".jpg")
        val options = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        capture.takePicture(options, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                // savedUri may be null; the output file's own URI is used in its place.
                val savedUri = output.savedUri ?: Uri.fromFile(photoFile)
                instrumentation("CameraFragment: Photo capture succeeded: $savedUri")
                photoUri = savedUri
                // If the view is gone by now, the photo stays on disk and photoUri is still
                // updated, but there is no thumbnail and no navigation.
                val view = view ?: return
                view.post {
                    // Checked again because the view can be destroyed between posting and running.
                    if (this@CameraFragment.view == null) return@post
                    updateThumbnail(this@CameraFragment, savedUri)
                    // The photo screen receives the URI as file_name, mode as story_type and
                    // EMediaType.IMAGE as media_type.
                    val args = Bundle()
                    args.putParcelable("file_name", savedUri)
                    args.putString("story_type", mode)
                    args.putParcelable("media_type", EMediaType.IMAGE)
                    navigateSafe(
                        Navigation.findNavController(requireActivity(), R.id.fragment_container),
                        R.id.action_camera_to_photo,
                        args
                    )
                }
            }

            override fun onError(exc: ImageCaptureException) {
                instrumentationError("CameraFragment: Photo capture failed: ${exc.message}", exc)
            }
        })
    }

    /** The process camera provider, once CameraX has finished initialising. */
    private suspend fun awaitCameraProvider(): ProcessCameraProvider =
        suspendCancellableCoroutine { continuation ->
            val future = ProcessCameraProvider.getInstance(requireContext())
            // The listener runs on the main executor once the future completes, so get() does not
            // block there. A failure arrives wrapped in an ExecutionException, and its cause is
            // the exception the awaiting coroutine receives.
            future.addListener({
                try {
                    continuation.resume(future.get())
                } catch (e: Exception) {
                    continuation.resumeWithException(e.cause ?: e)
                }
            }, ContextCompat.getMainExecutor(requireContext()))
        }
}
