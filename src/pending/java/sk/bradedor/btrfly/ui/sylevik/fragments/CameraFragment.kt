/*
 * Hosts a camera screen built on ProcessCameraProvider. Construction starts a coroutine that
 * obtains the provider, stores it in cameraProvider and records the qualities of each available
 * lens in cameraCapabilities. bindUseCases builds three use cases from the window's aspect ratio
 * and the view finder's rotation, then binds them to the view lifecycle for the lens facing in
 * cameraIndex, retrying without videoCaptureUseCase if that bind fails. onViewCreated registers a
 * volume-key broadcast receiver and a display listener, inflates the controls over the preview and
 * posts further work to the view finder; onDestroyView releases them. A rotation change on the
 * followed display rewrites videoCapture's e and f fields.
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
import androidx.appcompat.widget.l1_2
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import databinding.CameraControlsBinding
import databinding.FragmentCameraBinding
import kotlinx.coroutines.launch
import sk.bradedor.btrfly.domain.models.CameraCapability
import sk.bradedor.btrfly.ui.sylevik.CameraActivity
import sk.simpleoffice.btrfly.app.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraFragment : Fragment() {

    /**
     * Logs only while rw.a_2.g() is above zero; instrumentationError below uses the same condition
     * with c.
     */
    private fun instrumentation(msg: String, t: Throwable? = null) {
        if (rw.a_2.g() > 0) rw.a_2.a(msg, t)
    }

    private fun instrumentationError(msg: String, t: Throwable? = null) {
        if (rw.a_2.g() > 0) rw.a_2.c(msg, t)
    }

    /**
     * Names files by the current time to the millisecond, in the pattern yyyy-MM-dd-HH-mm-ss-SSS
     * followed by the extension. Locale.US keeps the digits ASCII whatever the device language.
     */
    object FileNames {
        @JvmStatic
        fun createTimestampedFile(base: File, ext: String): File =
            File(
                base,
                SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) + ext
            )

        @JvmStatic
        fun newVideoFile(ctx: Context): File =
            createTimestampedFile(CameraActivity.PhotoStorage.getPhotoDirectory(ctx), ".mp4")
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Does nothing while the controls are not inflated; otherwise the work is posted to the
         * thumbnail's message queue rather than run on the calling thread.
         */
        @JvmStatic
        fun updateThumbnail(fragment: CameraFragment, uri: Uri) {
            fragment.controlsBinding?.thumbnailView?.let { thumbnail ->
                thumbnail.post(y.s0_2(3, thumbnail, fragment, uri))
            }
        }
    }

    private val colorHelper by lazy { q1.a_2.c(requireContext()) }
    private val displayManager by lazy { requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager }

    /**
     * -1 is Display.INVALID_DISPLAY. displayListener reacts only to the display whose id equals
     * this field.
     */
    private var displayId: Int = -1
    /**
     * Starts at INITIAL_STATE + 1, which is 1. The same value builds the camera selector and picks
     * the cameraCapabilities entry in bindUseCases.
     */
    private var cameraIndex: Int = INITIAL_STATE + 1
    private val cameraCapabilities = mutableListOf<CameraCapability>()
    /**
     * Used by bindUseCases only when cameraIndex is 1. Surface.ROTATION_180 has the value 2 and
     * nothing in this class assigns the field again, so both branches there yield 2.
     */
    private var fallbackRotation: Int = Surface.ROTATION_180
    private val mode: String = "public"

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
    private val controlsBinding get() = _controlsBinding

    private var photoDirectory: File? = null
    private lateinit var broadcastManager: x2.a_2
    /**
     * Acts on broadcasts whose key_event_extra is KEYCODE_VOLUME_DOWN by clicking the capture
     * button, then shows it pressed for 50 ms so the key press looks like a tap. A missing extra
     * reads as KEYCODE_UNKNOWN and is ignored.
     */
    private val keyEventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getIntExtra("key_event_extra", KeyEvent.KEYCODE_UNKNOWN) == KeyEvent.KEYCODE_VOLUME_DOWN) {
                val b = controlsBinding?.captureButton
                b?.let {
                    it.performClick()
                    it.isPressed = true
                    it.invalidate()
                    it.postDelayed({ it.isPressed = false; it.invalidate() }, 50)
                }
            }
        }
    }

    /**
     * Restored in onCreate and saved in onSaveInstanceState under KEY_PHOTO_URI and KEY_VIDEO_URI.
     */
    private var photoUri: Uri? = null
    private var videoUri: Uri? = null

    private var imageCapture: y.v0_2? = null
    private var videoCapture: y.h0_2? = null
    private var videoCaptureUseCase: p0.c1_2<p0.l0_2>? = null
    private var videoSettings: p0.t0_2? = null

    private var camera: y.k_2? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var isBound: Boolean = false
    private var isVideoBound: Boolean = false

    private var shutterAnimator: ObjectAnimator? = null

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}
        // Runs on the looper of the registering thread, since onViewCreated passes a null handler.
        // It acts only while a view exists and only for the display whose id is in displayId.
        override fun onDisplayChanged(displayId: Int) {
            val view = view ?: return
            if (displayId == this@CameraFragment.displayId) {
                instrumentation("CameraFragment: Rotation changed: ${view.display.rotation}")
                videoCapture?.let { videoCapture ->
                    val rotation = view.display.rotation
                    // prev keeps what M(0) gave before any change, because the r update at the end
                    // needs the old value.
                    val prev = (videoCapture.f as b0.c1_2).M(0)
                    val curr = (videoCapture.f as b0.c1_2).M(-1)
                    var changed = false
                    // Nothing changes while M(-1) already equals the new rotation. Otherwise a
                    // builder is made from e, d writes the rotation when the builder's own value
                    // differs too, and e and f are rebuilt from that builder.
                    if (curr == -1 || curr != rotation) {
                        changed = true
                        val builder = videoCapture.k(videoCapture.e)
                        val sessionCfg = (builder as y.h0_2.b_2).c() as b0.c1_2
                        val previousRot = sessionCfg.M(-1)
                        if (previousRot == -1 || previousRot != rotation) {
                            (builder as b0.c1_2.a_2).d(rotation)
                        }
                        // Both values must be other than -1 and must differ. Worked example: if q
                        // gives 0 for the old rotation and 90 for the new one, |90 - 0| % 180 =
                        // 90, so the size from z() is swapped and 1280 x 720 becomes 720 x 1280.
                        // Values 0 and 180 give 0 and leave the size alone.
                        if (previousRot != -1 && rotation != -1 && previousRot != rotation) {
                            val prevAngle = pc.a_2.q(previousRot)
                            val currAngle = pc.a_2.q(rotation)
                            val diff = Math.abs(currAngle - prevAngle) % 180
                            if (diff == 90) {
                                val resolution = sessionCfg.z()
                                if (resolution != null) {
                                    (builder as b0.c1_2.a_2).a(Size(resolution.height, resolution.width))
                                }
                            }
                        }
                        videoCapture.e = builder.c()
                        val currentCamera = videoCapture.c()
                        // When c() gives null, f is simply the new e; otherwise f comes from o
                        // with the camera's p(), d and h.
                        if (currentCamera == null) {
                            videoCapture.f = videoCapture.e
                        } else {
                            videoCapture.f = videoCapture.o(currentCamera.p(), videoCapture.d, videoCapture.h)
                        }
                    }
                    // r is touched only after a change and only when it is already set. It is
                    // passed through l0.b_2.a with the absolute difference of the two q values;
                    // for example, 0 and 270 give 270.
                    if (changed && videoCapture.r != null) {
                        val prevAngle = pc.a_2.q(prev)
                        val currAngle = pc.a_2.q(rotation)
                        videoCapture.r = l0.b_2.a(Math.abs(currAngle - prevAngle), videoCapture.r)
                    }
                }
            }
        }
    }

    /**
     * Registered in a field initializer so the registration happens before the fragment is
     * created, as registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(
        d.b_2(),
        r.z0_2(this)
    )

    /**
     * repeatOnLifecycle(CREATED) could restart the block only after the state dropped below
     * CREATED, which for a fragment means destroyed, so the load runs once per instance.
     */
    init {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                loadCameraCapabilities()
            }
        }
    }

    /**
     * Waits on the provider future through f1.e_2.a and stores the result in cameraProvider, which
     * bindUseCases requires. It then binds each available selector to the activity with no use
     * cases to read its info, and keeps the qualities that match four listed p0.v_2 values. A
     * selector that throws is logged and skipped, so the list ends with zero, one or two entries.
     */
    private suspend fun loadCameraCapabilities() {
        val provider = f1.e_2.a(ProcessCameraProvider.getInstance(requireContext())) as ProcessCameraProvider
        cameraProvider = provider
        provider.d()
        for (camSelector in arrayOf(y.r_2.c, y.r_2.b)) {
            try {
                if (isCameraAvailable(provider, camSelector)) {
                    val cameraInfo = provider.bindToLifecycle(requireActivity(), camSelector).b()
                    val qualities = p0.s0_2(cameraInfo as b0.c0_2).b(y.a0_2.d)
                        .filter { listOf(p0.v_2.d, p0.v_2.c, p0.v_2.b, p0.v_2.a).contains(it) }
                    cameraCapabilities.add(CameraCapability(camSelector, qualities))
                }
            } catch (e: Exception) {
                instrumentationError("CameraFragment: Camera Face $camSelector is not supported")
            }
        }
    }

    // A selector that matches none of the provider's cameras throws IllegalArgumentException
    private fun isCameraAvailable(provider: ProcessCameraProvider, selector: y.r_2): Boolean =
        try {
            // Only an IllegalArgumentException from d counts as unavailable; every other exception
            // propagates to the caller.
            selector.d(provider.e.a.a())
            true
        } catch (e: IllegalArgumentException) {
            false
        }

    /**
     * Throws IllegalStateException while cameraProvider is null, and needs a view finder attached
     * to a display for the rotation. Builds three use cases from configuration keys set with S,
     * calls provider.d() and binds them to the view lifecycle.
     */
    @SuppressLint("RestrictedApi", "UnsafeOptInUsageError")
    private fun bindUseCases() {
        val bounds = (z3.b_2.a_2.b.invoke(z3.d_2.b) as z3.b_2).a(requireActivity()).a
        // Only the width and height matter. A 1080 x 2400 window makes aspectRatio return 1, and a
        // 1080 x 1440 window makes it return 0.
        val metrics = Rect(bounds.a, bounds.b, bounds.c, bounds.d)
        instrumentation("CameraFragment: Screen metrics: ${metrics.width()} x ${metrics.height()}")
        val screenAspectRatio = aspectRatio(metrics.width(), metrics.height())
        instrumentation("CameraFragment: Preview aspect ratio: $screenAspectRatio")
        val rotation = binding.viewFinder.display.rotation
        val provider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")
        c2.g.j("The specified lens facing is invalid.", cameraIndex != -1)
        // cameraIndex feeds the selector directly, and the same value chooses the capabilities
        // entry below.
        val cameraSelector = y.r_2(linkedSetOf<y.p_2>(b0.f1_2(cameraIndex)))
        val builder = y.h0_2.b_2()
        val targetRotation = if (1 == cameraIndex) fallbackRotation else 2
        // Ratio 0 asks for 960 x 1280 (3:4); any other ratio asks for 720 x 1280 (9:16).
        val resolution = if (screenAspectRatio == 0) Size(960, 1280) else Size(720, 1280)
        val captureConfig = builder.a
        captureConfig.S(b0.a1_2.F, 1)
        captureConfig.S(b0.a1_2.G, targetRotation)
        captureConfig.S(b0.c1_2.g, rotation)
        captureConfig.S(b0.c1_2.j, resolution)
        // Assigned before binding, so the field keeps this instance even when both binds below
        // fail.
        videoCapture = builder.e()

        // Prefer the quality at index b, fall back to the one at index e when the camera of this
        // lens facing lacks it (or its capabilities are not loaded yet)
        val qualities = cameraCapabilities.firstOrNull { it.camSelector.lensFacing == cameraIndex }?.qualities.orEmpty()
        var quality: p0.j_2 = p0.v_2.b
        if (!qualities.contains(quality)) {
            quality = p0.v_2.e
        }
        val fallbackStrategy: p0.e_2 = p0.o_2.a
        c2.g.i(quality, "quality cannot be null")
        c2.g.i(fallbackStrategy, "fallbackStrategy cannot be null")
        c2.g.f(p0.v_2.h.contains(quality), "Invalid quality: $quality")
        // The selector carries exactly one quality, wrapped in a single-element list.
        val qualitySelector = p0.y_2(Collections.singletonList(quality), fallbackStrategy)
        val recorderExecutor = p0.l0_2.g0_3
        val mediaSpecBuilder = p0.r_2.a()
        val videoSpec = mediaSpecBuilder.a
            ?: throw IllegalStateException("Property \"videoSpec\" has not been set")
        val bitrateBuilder = videoSpec.f()
        // A Range whose lower and upper bounds are both 1382400 admits only that one value.
        bitrateBuilder.c(Range(1382400, 1382400))
        mediaSpecBuilder.b(bitrateBuilder.a())
        // Read again after b received the bitrate result, so the quality change starts from
        // whatever that call left in a.
        val videoSpecWithBitrate = mediaSpecBuilder.a
            ?: throw IllegalStateException("Property \"videoSpec\" has not been set")
        val qualityBuilder = videoSpecWithBitrate.f()
        qualityBuilder.d(qualitySelector)
        mediaSpecBuilder.b(qualityBuilder.a())
        val videoCaptureBuilder = p0.c1_2.b_2(p0.l0_2(mediaSpecBuilder.a(), recorderExecutor, recorderExecutor))
        val videoCaptureConfig = videoCaptureBuilder.a
        videoCaptureConfig.S(b0.c1_2.i, 2)
        videoCaptureUseCase = p0.c1_2(q0.a_2(b0.s1_2.O(videoCaptureConfig)))

        val previewBuilder = y.v0_2.a_2()
        val previewConfig = previewBuilder.a
        previewConfig.S(b0.c1_2.f, if (screenAspectRatio == -1) 0 else screenAspectRatio)
        val viewFinderRotation = viewFinder.display.rotation
        previewConfig.S(b0.c1_2.g, viewFinderRotation)
        // The view finder's rotation is written under both g and h.
        previewConfig.S(b0.c1_2.h, viewFinderRotation)
        val previewUseCaseConfig = b0.u1_2(b0.s1_2.O(previewConfig))
        b0.c1_2.j(previewUseCaseConfig)
        imageCapture = y.v0_2(previewUseCaseConfig).also {
            it.G(binding.viewFinder.surfaceProvider)
        }

        provider.d()
        camera?.let { it.b().a().k(viewLifecycleOwner) }
        // After a failed bind, the use cases are tried once more without the video capture, after
        // provider.d(). A second failure is logged without the rw.a_2.g() check.
        try {
            // On success both flags are set. If this throws, the catch calls provider.d() again,
            // binds imageCapture and videoCapture only, and clears isVideoBound.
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
                provider.d()
                camera = provider.bindToLifecycle(
                    viewLifecycleOwner,
                    cameraSelector,
                    imageCapture,
                    videoCapture
                )
                imageCapture?.G(binding.viewFinder.surfaceProvider)
                isVideoBound = false
            } catch (ex: Exception) {
                rw.a_2.c("Use case without Video binding failed", ex)
            }
        }
    }

    /**
     * The longer side is divided by the shorter: 1440 x 1080 gives 1.333 and returns 0, while 1080
     * x 2400 gives 2.22, closer to 16:9, and returns 1. A tie goes to 0.
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        val previewRatio = Math.max(width, height).toDouble() / Math.min(width, height)
        // 0 stands for 4:3, 1 for 16:9
        return if (Math.abs(previewRatio - 4.0 / 3.0) <= Math.abs(previewRatio - 16.0 / 9.0))
            0 else 1
    }

    /**
     * The switch button is enabled only when a provider exists and both y.r_2.c and y.r_2.b pass
     * isCameraAvailable; before the provider arrives it stays disabled.
     */
    private fun updateCaptureButtonState() {
        controlsBinding?.cameraSwitchButton?.isEnabled = cameraProvider?.let { provider ->
            isCameraAvailable(provider, y.r_2.c) && isCameraAvailable(provider, y.r_2.b)
        } ?: false
    }

    /**
     * Rebinds for the new window bounds and rotation, then rechecks the switch button.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        bindUseCases()
        updateCaptureButtonState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation savedInstanceState is null and both URIs stay null.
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
        // The root must be a ConstraintLayout holding view_finder; otherwise creation fails with a
        // cast error or with the NullPointerException that names the id.
        val root = inflater.inflate(R.layout.fragment_camera, container, false)
        val layout = root as ConstraintLayout
        val previewView = a0.u_2.e(root, R.id.view_finder) as PreviewView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.view_finder)
            )
        _binding = FragmentCameraBinding(layout, previewView)
        return layout
    }

    /**
     * Releases what onViewCreated set up. shutdown still runs tasks already queued on
     * cameraExecutor, keyEventReceiver goes to broadcastManager.d, and the display listener is
     * unregistered.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
        shutterAnimator?.cancel()
        shutterAnimator = null
        cameraExecutor.shutdown()
        broadcastManager.d(keyEventReceiver)
        displayManager.unregisterDisplayListener(displayListener)
    }

    /**
     * Checked on every resume. If any entry of f_2.B fails to give PERMISSION_GRANTED from
     * q1.a_2.a, the app navigates with action_camera_to_permissions; an empty B counts as all
     * granted.
     */
    override fun onResume() {
        super.onResume()
        val ctx = requireContext()
        val hasPerm = com.bumptech.glide.manager.f_2.B.all {
            q1.a_2.a(ctx, it) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
        if (!hasPerm) {
            b0.h2_2.f(
                com.google.android.gms.internal.firebase_auth_api.r5_2.g(requireActivity()),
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
        // Must exist before onDestroyView, which shuts it down unconditionally.
        cameraExecutor = Executors.newSingleThreadExecutor()
        broadcastManager = x2.a_2.a(view.context)
        // keyEventReceiver receives only broadcasts with the action key_event_action.
        broadcastManager.b(keyEventReceiver, IntentFilter().apply {
            addAction("key_event_action")
        })
        // A null handler delivers display callbacks on this thread's looper.
        displayManager.registerDisplayListener(displayListener, null)
        photoDirectory = CameraActivity.PhotoStorage.getPhotoDirectory(requireContext())
        // The controls go over the preview: volume-down clicks their capture button, and a
        // capture's thumbnail shows on them.
        _controlsBinding = CameraControlsBinding.inflate(layoutInflater, container, true)
        // Posted to the view finder's queue, so it runs only after onViewCreated has returned.
        binding.viewFinder.post(l1_2(this, 3))
    }
}
