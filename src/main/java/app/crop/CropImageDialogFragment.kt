package app.crop

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.CropImageBinding
import app.viewmodel.MediaPickerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import sk.simpleoffice.btrfly.app.R
import java.io.File

/**
 * Aspect ratio should be set to 0.75 (3:4)
 */
class CropImageDialogFragment : DialogFragment() {

    // init done inside onCreateView()
    lateinit var binding: CropImageBinding

    /**
     * Must be assigned before any crop callback runs, because those callbacks dismiss it without a
     * check.
     */
    lateinit var loadingDialog : Dialog

    var cropBitmap: Bitmap? = null

    val viewModel: MediaPickerViewModel by activityViewModels()


    companion object {

        fun showSnackbar(
                fragment: CropImageDialogFragment,
                message: String
        ) {
            // Does nothing when the view is gone, so messages after onDestroyView are dropped.
            fragment.view?.let { view ->
                val snack = Snackbar.make(
                        view,
                        message,
                        Snackbar.LENGTH_LONG
                )
                val context = snack.context
                val backgroundColor =
                        ContextCompat.getColor(context, R.color.primaryWhite)
                val textColor = ContextCompat.getColor(context, R.color.primaryBlueDark)
                val backgroundView = snack.view as ViewGroup
                // Throws ClassCastException if the first child is not a SnackbarContentLayout.
                val textView =
                        (backgroundView.getChildAt(0) as SnackbarContentLayout).messageView
                textView.setTextColor(textColor)
                backgroundView.setBackgroundTintList(
                        ColorStateList.valueOf(backgroundColor)
                )
                snack.show()
            }
        }
    }

    override fun getTheme(): Int = R.style.FullScreenDialog

    /**
     * Always the same file name, so each crop overwrites the previous output.
     */
    fun outputUri(): Uri{
        val localContext = context
        // With no context the parent is null and the output path becomes relative.
        val locationDirectory : File? = localContext?.cacheDir
        val outputFile = File(locationDirectory, "outputCroppedImage.jpg")
        return Uri.fromFile(outputFile)
    }

    private fun setupCropView(){
        binding.cropView.cropImageView.setGestureEnabled(true)
        binding.cropView.cropImageView.setScaleEnabled(true)
        // 0.75 is width divided by height, so a 300-pixel-wide crop is 400 pixels tall.
        binding.cropView.cropImageView.setTargetAspectRatio(0.75f)
        binding.cropView.cropImageView.setRotateEnabled(false)
        // Zero rotation leaves the image as loaded, and rotating gestures are already disabled.
        binding.cropView.cropImageView.postRotate(0f)
        binding.cropView.overlayView.setDimmedColor(
                context?.let { ContextCompat.getColor(it, R.color.white_opacity) }
                ?: return
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {

        fun setStatusBarColor(){
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialog?.window?.statusBarColor = Color.BLACK
        }

        val rootView = inflater.inflate(
                /* resource = */ R.layout.fragment_crop_image,
                /* root = */ container,
                /* attachToRoot = */ false
        )
        // binding must be assigned here before setupCropView and the listeners below use it.
        binding = CropImageBinding.bind(rootView)

        // The dialog window exists by the time onCreateView runs, so the status bar flags apply to
        // it.
        setStatusBarColor()
        setupCropView()

        val imageUri = viewModel.imageUri

        // Show the progress bar before loading the image.
        binding.progress.visibility = View.VISIBLE

        // With no image URI nothing loads and the progress bar stays visible.
        if (imageUri != null) {
            binding.cropView.cropImageView.setImageUri(
                    /* inputUri = */ imageUri,
                    /* outputUri = */ outputUri(),
                    /* loadCallback = */ { bitmap ->
                        // The progress view is first made INVISIBLE and ends GONE after the bitmap is stored.
                        binding.progress.visibility = View.INVISIBLE
                        cropBitmap = bitmap
                        binding.progress.visibility = View.GONE
                    }
                )
        }

        binding.ivClose.setOnClickListener { dismiss() }

        binding.ivReset.setOnClickListener {
            // The bottom padding is read before the reset and then used on all four sides
            // afterwards.
            val padding = binding.cropView.cropImageView.paddingBottom
            binding.cropView.resetCropImageView()
            binding.cropView.cropImageView.setPadding(padding, padding, padding, padding)
            // The view is set up again after the reset so the bitmap set next takes the
            // current settings; with no cached bitmap the crop view stays empty.
            setupCropView()
            cropBitmap?.let { binding.cropView.cropImageView.setImageBitmap(it) }
        }

        binding.ivApply.setOnClickListener {
            // Without a bitmap the click does nothing, and no progress dialog is shown.
            val viewBitmap = binding.cropView.cropImageView.viewBitmap ?: return@setOnClickListener
            val activity = requireActivity()
            // The dialog cannot be dismissed by the user, so it stays up while the save is in
            // progress; it is kept on the fragment so the crop callback can close it.
            loadingDialog = Dialog(activity).apply {
                setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_progress_transparent, null))
                setCancelable(false)
                window?.setBackgroundDrawable(ColorDrawable(0))
                show()
            }
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { SaveBitmapCoroutine(this@CropImageDialogFragment, viewBitmap).save() }
        }

        // Turns the image 90 degrees either way, then fits it back inside the crop frame so no
        // empty corners remain.
        binding.ivFlipLeft.setOnClickListener {
            binding.cropView.cropImageView.postRotate(-90f)
            binding.cropView.cropImageView.setImageToWrapCropBounds()
        }

        binding.ivFlipRight.setOnClickListener {
            binding.cropView.cropImageView.postRotate(90f)
            binding.cropView.cropImageView.setImageToWrapCropBounds()
        }

        binding.icMirror.setOnClickListener {
            val cropImageView = binding.cropView.cropImageView
            // With no view bitmap null is set on the crop view.
            val mirrored = cropImageView.viewBitmap?.let { viewBitmap ->
                // Mirror around the axis that is horizontal on screen for the current rotation:
                // at 0 or 180 degrees the bitmap's x axis is flipped, at 90 or 270 its y axis,
                // around the bitmap's centre.
                val matrix = Matrix()
                if (cropImageView.currentAngle % 180f == 0f) {
                    matrix.postScale(-1f, 1f, viewBitmap.width / 2f, viewBitmap.height / 2f)
                } else {
                    matrix.postScale(1f, -1f, viewBitmap.width / 2f, viewBitmap.height / 2f)
                }
                Bitmap.createBitmap(viewBitmap, 0, 0, viewBitmap.width, viewBitmap.height, matrix, true)
            }
            cropImageView.setImageBitmap(mirrored)
            // Toggles the icon between 0 and 180 degrees about Y so it reflects the mirrored state.
            binding.icMirror.rotationY = if (binding.icMirror.rotationY == 180f) 0f else 180f
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
