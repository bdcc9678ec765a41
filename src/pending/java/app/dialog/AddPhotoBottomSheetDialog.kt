/*
 * Bottom sheet prompting the user to add profile photos, reusing the generic info layout and
 * filling in photo-specific title, subtitle, icon and button text. Its three buttons are each
 * handed to a click-listener object built from this fragment and an integer code, so what a tap
 * does lives in those listener classes rather than here. The sheet also holds an activity-result
 * launcher that dismisses it once the launched activity returns.
 */
package app.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import app.clicks.FragmentClickListener2
import app.clicks.MixedActionClickListener
import app.databinding.BottomSheetInfoBinding
import app.dashboard.DashboardViewModel
import listeners2.StepClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import d.g
import sk.simpleoffice.btrfly.app.R

class AddPhotoBottomSheetDialog : BottomSheetDialogFragment() {

    init {
        // A style of 0 is DialogFragment.STYLE_NORMAL, so only the theme changes, to the rounded
        // gradient bottom-sheet style.
        setStyle(0, R.style.BottomSheetDialogGradientRoundCorner)
    }

    private val cache = mutableMapOf<Any, Any?>()
    lateinit var binding: BottomSheetInfoBinding
    private val viewModel: DashboardViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).behavior?.F(BottomSheetBehavior.STATE_EXPANDED)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so reading it before onCreateView has run throws.
        binding = BottomSheetInfoBinding.inflate(inflater, container)

        // The texts are looked up through context, which is null only while the fragment is
        // detached.
        binding.titleView.text = context?.getString(R.string.signup_set_more_profile_photos_title)

        binding.subtitleView.text = context?.getString(R.string.info_popup_add_photo_subtitle)
        binding.icon.setImageResource(R.drawable.ic_add_photo)
        binding.primaryButton.text = context?.getString(R.string.info_popup_add_photo_btn_title)

        // Cancel and primary buttons share code 4 but use different listener classes, so the same
        // number can lead to different actions.
        binding.cancelButton.setOnClickListener(StepClickListener(this, 4))
        binding.primaryButton.setOnClickListener(
            FragmentClickListener2(
                this,
                4
            )
        )
        binding.closeButton.setOnClickListener(
            MixedActionClickListener(
                this,
                5
            )
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the result API requires; any result, whatever it
     * contains, just dismisses the sheet.
     */
    val pickImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(g()) {
            dismiss()
        }
}
