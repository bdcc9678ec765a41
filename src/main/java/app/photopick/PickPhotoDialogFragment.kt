/*
 * Shows a dialog that lets the user take a new photo or pick an image from the gallery, and passes
 * the image's uri to the activity-scoped CameraViewModel through processGalleryResult. A gallery
 * pick goes straight to the image picker. The camera path first makes sure the CAMERA permission
 * is granted, then gets a target uri from the view model, keeps it in cameraImageUri and starts
 * the camera with it. Every result, denial or cancel ends with dismiss(). The target uri is kept
 * in the saved instance state, so a camera result that arrives after the fragment is recreated can
 * still be delivered.
 */
package app.photopick

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.databinding.DialogPickPhotoBinding
import app.viewmodel.CameraViewModel
import sk.simpleoffice.btrfly.app.R

class PickPhotoDialogFragment : DialogFragment() {
    private val cameraPermission = Manifest.permission.CAMERA
    /**
     * activityViewModels() scopes the view model to the host activity, so the screen that opened
     * this dialog shares the instance and still gets the uri after the dialog is dismissed.
     */
    private val viewModel: CameraViewModel by activityViewModels()
    /**
     * Set in onCreateView; reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogPickPhotoBinding

    private val pendingResults = mutableMapOf<Any, Any>()

    /**
     * The launchers are registered as property initializers, before the fragment reaches CREATED,
     * because registerForActivityResult throws IllegalStateException if called later, such as from
     * a click listener.
     */
    private val galleryLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { result -> galleryResult(result) }

    /** The file the camera writes the photo taken into (CameraViewModel's FileProvider uri). */
    private var cameraImageUri: Uri? = null

    /**
     * TakePicture writes into the uri it is given and only reports a Boolean, so the uri itself
     * must be kept in cameraImageUri.
     */
    private val takePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success -> takePhotoResult(success) }

    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> permissionResult(isGranted) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style has to be in place before the dialog is built.
        setStyle(DEFAULT_VALUE, R.style.BasicDialog)
        // The camera app can keep this dialog in the background long enough for it to be
        // recreated, and without this restore takePhotoResult would find a null uri.
        savedInstanceState?.getString(KEY_CAMERA_IMAGE_URI)?.let { cameraImageUri = Uri.parse(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If no camera was started, nothing is saved and onCreate leaves the field null.
        cameraImageUri?.let { outState.putString(KEY_CAMERA_IMAGE_URI, it.toString()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_pick_photo, container, false).apply {
            binding = DialogPickPhotoBinding.bind(this)

            // A transparent window background lets the layout draw its own shape without the
            // default dialog frame behind it.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            with(binding) {
                btnCamera.setOnClickListener { requestPermission() }
                btnGallery.setOnClickListener { openGallery() }
                tvClose.setOnClickListener { dismiss() }
            }
        }
    }

    /**
     * The picker returns null when the user backs out; then nothing reaches the view model, but
     * the dialog still closes.
     */
    private fun galleryResult(uri: Uri?) {
        uri?.let {
            viewModel.processGalleryResult(it)
        }
        dismiss()
    }

    /** The photo taken goes to the tempImageUri observers, as a gallery pick does. */
    private fun takePhotoResult(success: Boolean) {
        if (success) {
            // A successful capture with a null uri closes the dialog without forwarding anything.
            cameraImageUri?.let { viewModel.processGalleryResult(it) }
            dismiss()
        } else {
            Toast.makeText(requireContext(), "Could not open the camera!", Toast.LENGTH_SHORT)
                .show()
            dismiss()
        }
    }

    private fun permissionResult(isGranted: Boolean) {
        if (isGranted) {
            openCamera()
        } else {
            // A denied permission closes the dialog without a message.
            dismiss()
        }
    }

    private fun openGallery() {
        // ImageOnly limits the picker to images, so videos cannot be picked.
        galleryLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    private fun requestPermission() {
        // When the permission is already held, the system prompt is skipped; otherwise the answer
        // arrives later in permissionResult.
        if (ContextCompat.checkSelfPermission(requireContext(), cameraPermission) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            permissionLauncher.launch(cameraPermission)
        }
    }

    private fun openCamera() {
        // The uri is stored before launch, so takePhotoResult and onSaveInstanceState can both
        // read it.
        val uri = viewModel.createCameraImageUri()
        cameraImageUri = uri
        takePictureLauncher.launch(uri)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pendingResults.clear()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Bundle key under which cameraImageUri is saved as a string and parsed back in onCreate.
         */
        private const val KEY_CAMERA_IMAGE_URI = "camera_image_uri"
    }
}
