/*
 * Builds the extra-photos step of sign-up: four fixed image slots with remove buttons, filled from
 * profileImagesView in list order. An empty slot opens PickPhotoDialogFragment. The picked image
 * comes back through CameraViewModel.tempImageUri and the crop result through
 * MediaPickerViewModel.uriEventsView, each passed to a handler that is given this fragment.
 * Removing a photo deletes it by id and rewrites profileImagesData, so the observer redraws every
 * slot and the later photos move down one place.
 */
package sk.bradedor.btrfly.ui.auth.fragments.signup

import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import app.chat.actions.BoostCloseClickListener
import app.clicks.EditPhotoClickListener
import app.clicks.SetMorePhotosImageHandler
import app.clicks.SetMorePhotosUriHandler
import app.observers.BaseFragment
import app.photopick.PickPhotoDialogFragment
import app.util4.BitmapStorage
import app.viewmodel.CameraViewModel
import app.viewmodel.MediaPickerViewModel
import app.viewmodel.SignUpViewModel
import sk.simpleoffice.btrfly.app.R
import app.util.lazyVibrator

/**
 * Sign-up step where the user adds up to four photos besides the avatar (as PhotoStepBinding binds
 * them): a slot shows its photo with a remove button, or the add button; the step may be skipped.
 */
class SetMorePhotosFragment : BaseFragment() {

    companion object {
        const val CLASS_INIT = 0
        const val REQUEST_CODE = 0
    }

    // Shared with AuthActivity and the other sign-up steps
    override val viewModel: SignUpViewModel by activityViewModels()

    /**
     * Another name for the same activity-scoped viewModel.
     */
    val signUpViewModel: SignUpViewModel
        get() = viewModel

    @JvmField
    val vibrator: Lazy<Vibrator> = lazyVibrator()

    // Shared with PickPhotoDialogFragment, which posts the camera or gallery image here
    private val cameraViewModel: CameraViewModel by activityViewModels()

    // Shared with the crop dialog: the picked picture, its slot and its cropped form
    val mediaPickerViewModel: MediaPickerViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_set_more_photos, container, false)
        // Slots and remove buttons are paired by index 0 to 3, the same index as in the images
        // list.
        val photos = listOf(R.id.photo1, R.id.photo2, R.id.photo3, R.id.photo4).map { root.findViewById<ImageView>(it) }
        val removes = listOf(R.id.remove1, R.id.remove2, R.id.remove3, R.id.remove4).map { root.findViewById<View>(it) }
        val nextButton = root.findViewById<Button>(R.id.nextButton)
        val hint = root.findViewById<View>(R.id.tvHint)
        // An empty slot picks a new photo, added after the others; a filled one crops its photo again
        val pick = View.OnClickListener {
            vibrator.value.click()
            PickPhotoDialogFragment().show(requireActivity().supportFragmentManager, "PickPhotoDialogFragmentTAG")
        }
        photos.forEach { it.setOnClickListener(pick) }
        // Does nothing when the list is null or shorter than the index. For images [a, b, c],
        // removing index 1 deletes b's id and leaves [a, c], so c is redrawn in slot 1.
        removes.forEachIndexed { index, remove ->
            remove.setOnClickListener {
                val images = viewModel.profileImagesData.value ?: return@setOnClickListener
                val image = images.getOrNull(index) ?: return@setOnClickListener
                viewModel.deletePhoto(image.id)
                viewModel.profileImagesData.value = images - image
            }
        }
        // The picked image is cropped, and the cropped one uploaded to its slot
        cameraViewModel.tempImageUri.observe(viewLifecycleOwner, SetMorePhotosUriHandler(this))
        mediaPickerViewModel.uriEventsView.observe(viewLifecycleOwner, SetMorePhotosImageHandler(this))
        viewModel.profileImagesView.observe(viewLifecycleOwner) { images ->
            val count = images?.size ?: 0
            photos.forEachIndexed { index, photo ->
                val image = images?.getOrNull(index)
                // A slot within count but without a uri still shows the add icon.
                if (image?.uri != null) {
                    photo.setImageBitmap(BitmapStorage.loadBitmap(requireContext(), image.uri))
                } else {
                    photo.setImageResource(android.R.drawable.ic_input_add)
                }
                // Images beyond the fourth get no slot, since only four views are walked.
                removes[index].visibility = if (index < count) View.VISIBLE else View.GONE
                // Listeners are swapped on each emission, so a slot's action always follows the
                // current list.
                photo.setOnClickListener(if (index < count) EditPhotoClickListener(this, index) else pick)
            }
            hint.visibility = if (count > 0) View.GONE else View.VISIBLE
            // For example, count 0 shows the hint and the skip text, while count 2 hides the hint
            // and shows continue.
            nextButton.setText(if (count >= 1) R.string.signup_continue else R.string.signup_more_photos_skip)
        }
        nextButton.setOnClickListener(BoostCloseClickListener(this, 2))
        return root
    }
}
