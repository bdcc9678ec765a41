/*
 * Shows a dialog variant that binds a title, a message and two button texts into a data-bound
 * layout under different names, and passes this fragment to the layout as its view model. It
 * follows the same order as the generic dialog: the style is set in onCreate, the binding is built
 * in onCreateView, and then onViewCreated and onDismiss run. Tapping outside the dialog does not
 * cancel it.
 */
package app.ui.clicks

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import app.databinding.DetailBindingBase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import sk.simpleoffice.btrfly.app.R

class NewGenericDialog(
    val title: String?,
    val message: String?,
    val positiveText: String? = null,
    val negativeText: String? = null,
    val bonusListener: (() -> Unit)? = null,

    private val callback: (() -> Unit)? = null

) : DialogFragment() {

    /**
     * Re-creation through this constructor leaves every text and both listeners null.
     */
    constructor() : this(null, null)

    private lateinit var binding: DetailBindingBase
    private val cache: MutableMap<Any?, Any?> = mutableMapOf()

    private val autoDismiss = false
    private val onDismissed: (() -> Unit)? = null
    private val onShown: (() -> Unit)? = null
    private val cancelOnTouchOutside = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_generic_new, null, false)

        // The binding names differ from the constructor names: message fills subtitleText,
        // positiveText fills hintText, and negativeText fills buttonText.
        binding.titleText = title
        binding.subtitleText = message
        binding.hintText = positiveText
        binding.buttonText = negativeText
        binding.viewModel = this

        dialog?.window?.setBackgroundDrawable(ContextCompat.getDrawable(this.requireContext(), R.drawable.rounded_dialog))

        // The dialog already exists by the time onCreateView runs, so this setting applies before
        // the dialog is shown. With the value false, taps outside the dialog do not cancel it.
        dialog?.setCanceledOnTouchOutside(cancelOnTouchOutside)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        cache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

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
        onDismissed?.invoke()
        super.onDismiss(dialog)
    }

}
