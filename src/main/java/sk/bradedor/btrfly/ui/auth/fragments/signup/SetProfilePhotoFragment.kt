/*
 * Builds the avatar step of sign-up. A pick goes through PickPhotoDialogFragment to
 * CameraViewModel.tempImageUri, then through cropping to MediaPickerViewModel.uriEventsView, and
 * the two handlers for these receive this fragment. The avatar itself lives in
 * SignUpViewModel.avatarView, and one observer of it drives the whole screen: which of the add
 * button, captions and back button are visible, the shown bitmap, and whether continue is enabled.
 * The click handlers also receive this fragment, whose binding, args and galleryLauncher are
 * public.
 */
package sk.bradedor.btrfly.ui.auth.fragments.signup

import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.chat.actions.MatchingCloseClickListener
import app.clicks.FragmentClickListener
import app.clicks.SetProfilePhotoFragmentArgs
import app.clicks.SetProfilePhotoImageHandler
import app.clicks.SetProfilePhotoUriHandler
import app.clicks.VibrateClickListener
import app.databinding.ImagePickerBinding
import app.observers.BaseFragment
import app.util4.BitmapStorage
import app.viewmodel.CameraViewModel
import app.viewmodel.MediaPickerViewModel
import app.viewmodel.SignUpViewModel
import sk.simpleoffice.btrfly.app.R
import app.util.lazyVibrator

/**
 * Sign-up step where the user picks the profile photo (avatar).
 */
class SetProfilePhotoFragment : BaseFragment() {

    companion object {
        const val CLASS_INIT = 0
    }

    // Shared with AuthActivity and the other sign-up steps
    override val viewModel: SignUpViewModel by activityViewModels()

    /**
     * Another name for the same activity-scoped viewModel.
     */
    val signUpViewModel: SignUpViewModel
        get() = viewModel

    /**
     * brokeAvatarRules is set when a rejected avatar has to be replaced.
     */
    @JvmField
    val args = NavArgsLazy(SetProfilePhotoFragmentArgs::class) { requireArguments() }

    @JvmField
    val vibrator: Lazy<Vibrator> = lazyVibrator()

    // Shared with PickPhotoDialogFragment, which posts the camera or gallery image here
    private val cameraViewModel: CameraViewModel by activityViewModels()

    // Shared with the crop dialog: the picked picture and its cropped form
    val mediaPickerViewModel: MediaPickerViewModel by activityViewModels()

    /**
     * Data binding of the picker screen; MatchingCloseClickListener reads its image view before
     * opening the gallery preview.
     */
    lateinit var binding: ImagePickerBinding

    /**
     * Opens GalleryActivity as a read-only preview of the avatar and profile photos. Its only
     * result is the page last shown ("current_page"); this screen shows the avatar alone, so there
     * is no position to sync and the result is not read.
     */
    @JvmField
    val galleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_set_profile_photo, container, false)
        // bind wraps the already inflated root instead of inflating the layout a second time.
        binding = ImagePickerBinding.bind(root)
        binding.setViewModel(viewModel)
        binding.fab.setOnClickListener(FragmentClickListener(this, 1))
        binding.imageView.setOnClickListener(MatchingCloseClickListener(this, 2))
        binding.actionButton.setOnClickListener(VibrateClickListener(this, 1))
        // Back only pops the navigation stack; no step is resubmitted here.
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        // As ProfilePhotoBinding binds the avatar: without one the add button and the hint, with
        // one the photo and its captions; continue needs a photo
        viewModel.avatarView.observe(viewLifecycleOwner) { avatar ->
            val shown = if (avatar != null) View.VISIBLE else View.GONE
            binding.fab.visibility = if (avatar != null) View.GONE else View.VISIBLE
            binding.titleText.visibility = shown
            binding.actionButton.isEnabled = avatar != null
            binding.backButton.visibility = shown
            // The close button depends on the uncropped source uri, not on the avatar alone, so a
            // null source hides it.
            binding.closeButton.visibility = if (avatar?.originalUncroppedImageUri != null) View.VISIBLE else View.GONE
            // A null avatar or uri sets a null bitmap, which clears the image.
            binding.imageView.setImageBitmap(avatar?.uri?.let { BitmapStorage.loadBitmap(requireContext(), it) })
            binding.captionOne.visibility = shown
            // Read once per avatar change; a later name change is not shown until the avatar
            // changes.
            binding.captionOne.text = viewModel.nameData.value
            // Copies the fab visibility set above, so this caption shows only while there is no
            // avatar; the order of these lines matters.
            binding.captionTwo.visibility = binding.fab.visibility
            binding.captionThree.setText(if (avatar != null) R.string.signup_profile_photo_done_title else R.string.signup_profile_photo_title)
        }
        // The picked image is cropped, and the cropped one becomes the avatar.
        cameraViewModel.tempImageUri.observe(viewLifecycleOwner, SetProfilePhotoUriHandler(this))
        mediaPickerViewModel.uriEventsView.observe(viewLifecycleOwner, SetProfilePhotoImageHandler(this))
        return root
    }
}
