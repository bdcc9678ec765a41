/*
 * Shows a confirmation dialog with an HTML-rendered message, an action button that runs the
 * supplied callback, and a second view that only dismisses. onCreate applies the style, and
 * onCreateView then reads every displayed value from the constructor.
 */
package app.ui.clicks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.databinding.DialogBinding
import app.databinding.ItemButtonBinding

import androidx.core.text.HtmlCompat

import sk.simpleoffice.btrfly.app.R

class ConfirmDialog(val message: String?,
    val title: String?,
    val positiveText: String?,
    val onPositiveClick: () -> Unit,
    val showNegative: Boolean) : DialogFragment() {

    /**
     * Fragments are re-created through an empty constructor, so after re-creation the dialog shows
     * empty text and the action button does nothing.
     */
    constructor() : this(null, null, null, {}, false)

    private lateinit var binding: DialogBinding
    private val cache: MutableMap<Any?, Any?> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.ConfirmDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemButtonBinding(null, inflater.inflate(R.layout.dialog_confirm, container, false))

        // Flag 0 is the legacy HTML mode, and a null message renders as empty text.
        val text = HtmlCompat.fromHtml(message ?: "", 0)
        binding.subtitleView.text = text
        binding.setSubtitle(title)
        binding.setTitle(positiveText)
        binding.actionButton.setOnClickListener {
            onPositiveClick.invoke()
        }

        // titleView is the view that dismisses the dialog, so hiding it when showNegative is false
        // leaves the action button as the only visible control.
        if(!showNegative){
            binding.titleView.visibility = View.GONE
        }

        binding.titleView.setOnClickListener {
            dismiss()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        cache.clear()
    }

    companion object{
        const val DEFAULT_FLAGS = 0
    }

}
