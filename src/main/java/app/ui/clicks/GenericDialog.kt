/*
 * Shows a general-purpose dialog whose texts and flags are pushed into a data-bound layout, with
 * this fragment passed to the layout as its handler. onCreate fixes the style, and onCreateView
 * builds and fills the binding. onViewCreated starts the optional auto-close timer and reports the
 * dialog as shown. onDismiss reports the close before the base class handles it.
 */
package app.ui.clicks

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import app.databinding.GenericDialogBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import sk.simpleoffice.btrfly.app.R

class GenericDialog(
    @StringRes val titleRes: Int,
    val title: String?,
    val message: String?,
    val positiveText: String? = null,
    val negativeText: String? = null,
    val autoDismiss: Boolean = false,
    val onPositiveClick: (() -> Unit)? = null,
    val onNegativeClick: (() -> Unit)? = null,
    val onDismissed: (() -> Unit)? = null,
    val onShown: (() -> Unit)? = null
) : DialogFragment() {

    /**
     * Re-creation uses this constructor, which leaves titleRes at 0, every text null, autoDismiss
     * false and every callback null.
     */
    constructor() : this(0, null, null)

    private lateinit var binding: GenericDialogBinding
    private val cache: MutableMap<Any?, Any?> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A window feature has to be requested before content is added, so this runs before the
        // binding is inflated.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_generic, null, false)

        binding.titleRes = titleRes
        binding.title = title
        binding.message = message
        binding.positiveText = positiveText
        binding.negativeText = negativeText
        binding.handler = this
        binding.autoDismiss = autoDismiss

        dialog?.window?.setBackgroundDrawable(ContextCompat.getDrawable(this.requireContext(), R.drawable.rounded_dialog))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        cache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The timer runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed first. onShown runs immediately, not after the three-second delay.
        if(autoDismiss){
            // closes the dialog on its own after three seconds
            lifecycleScope.launch(Dispatchers.Main) {
                delay(3000)
                dismiss()
            }
        }
        onShown?.invoke()
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        // This runs for every way the dialog closes, including the timed dismiss, and it fires
        // before the base class handles the dismissal.
        onDismissed?.invoke()
        super.onDismiss(dialog)
    }

}
