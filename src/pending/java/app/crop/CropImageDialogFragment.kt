package app.crop

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.buttons.ClickHandler
import app.clicks.ActionClickListener
import app.clicks.ButtonClickListener
import app.colors.ColorHelper
import app.databinding.CropImageBinding
import app.listeners.FragmentClickListener
import app.loading.CropLoadCallback
import app.ui.handlers.CaseSwitchClickListener
import app.ui.handlers.DispatchClickListener
import app.viewmodel.MediaPickerViewModel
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
                val snack = Snackbar.i(
                        view,
                        message
                )
                val context = snack.h
                val backgroundColor =
                        ColorHelper.ColorLoader.getColor(context, R.color.primaryWhite)
                val textColor = ColorHelper.ColorLoader.getColor(context, R.color.primaryBlueDark)
                val backgroundView = snack.i
                // Throws ClassCastException if the first child is not a SnackbarContentLayout.
                val textView =
                        (backgroundView.getChildAt(0) as SnackbarContentLayout).messageView
                textView.setTextColor(textColor)
                backgroundView.setBackgroundTintList(
                        ColorStateList.valueOf(backgroundColor)
                )
                snack.f()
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
                context?.let { ColorHelper.ColorLoader.getColor(it, R.color.white_opacity) }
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
                    /* loadCallback = */ CropLoadCallback(fragment = this)
                )
        }

        // Each button gets a listener with a type code that selects its action.
        binding.ivClose.setOnClickListener(
                ClickHandler(
                        fragment = this@CropImageDialogFragment,
                        buttonType = 5
                )
        )

        binding.ivReset.setOnClickListener(
                ActionClickListener(
                        fragment = this@CropImageDialogFragment,
                        actionType = 2
                )
        )

        binding.ivApply.setOnClickListener(
                FragmentClickListener(
                        fragment = this@CropImageDialogFragment,
                        actionType = 4
                )
        )

        binding.ivFlipLeft.setOnClickListener(
                ButtonClickListener(
                        fragment = this@CropImageDialogFragment,
                        buttonType = 2
                )
        )

        binding.ivFlipRight.setOnClickListener(
                DispatchClickListener(
                        fragment = this@CropImageDialogFragment,
                        callbackType = 2
                )
        )

        binding.icMirror.setOnClickListener(
                CaseSwitchClickListener(
                        fragment = this@CropImageDialogFragment,
                        buttonType = 2
                )
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
