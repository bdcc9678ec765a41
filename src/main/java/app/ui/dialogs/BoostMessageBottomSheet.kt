package app.ui.dialogs

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import app.usecase.InitChatUseCase
import app.util.AppUtils
import app.viewmodel.BoostViewModel
import app.viewmodel.InitChatObserver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import sk.bradedor.btrfly.data.model.InitChatType
import sk.bradedor.btrfly.ui.boost.BoostActivity
import sk.simpleoffice.btrfly.app.R
import sk.simpleoffice.btrfly.app.R.id as ViewIds

/**
 * The callbacks are constructor arguments, so they are not kept when the system re-creates the
 * fragment from saved state.
 */
class BoostMessageBottomSheet(
    private val onSend: () -> Unit,
    private val onDismiss: () -> Unit
) : BottomSheetDialogFragment() {

    constructor() : this({}, {})

    private var userId: String? = null
    /**
     * Null results are cached too, so a lookup made before the view exists stays null until
     * onDestroyView clears the map.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Finds a view by id, caching the result for subsequent calls.
     */
    private fun findCachedView(id: Int): View? = viewCache.getOrPut(id) {
        // Returns null while no view is attached.
        view?.findViewById<View?>(id)
    }

    private val viewModel by lazy {
        ViewModelProvider(this)[BoostViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Stays null when no arguments are set or the key is missing.
            userId = it.getString("param_user_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_boost_message, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so views of a destroyed view hierarchy are not returned after the view is
        // re-created.
        viewCache.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The caller's callback runs before the base class finishes dismissing.
        onDismiss.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findCachedView(ViewIds.cancelButton) as ImageButton).setOnClickListener { dismiss() }
        // These casts throw if the layout lacks the id or uses another view type.
        val waitBtn = findCachedView(ViewIds.waitText) as TextView
        waitBtn.setOnClickListener { dismiss() }

        val sendBtn = findCachedView(ViewIds.sendMessageButton) as AppCompatButton
        // The caller callback runs first, then the boost check, which either starts the boost
        // chat or opens the boost screen.
        sendBtn.setOnClickListener {
            onSend.invoke()
            checkBoostLimit()
        }

        val btn = findCachedView(ViewIds.boostMessageButton) as ImageButton
        btn.setOnClickListener {
            // Opens the boost screen, with no extras.
            AppUtils.startActivityWithExtras(requireActivity(), BoostActivity::class.java, arrayOf<Pair<String, Any?>>())
        }
        // Observed with the fragment as owner rather than viewLifecycleOwner, so observers stay
        // active until the fragment itself is destroyed.
        viewModel.boostResultLiveData.observe(this) { response ->
            // A missing result or a null count shows zero boosts.
            (findCachedView(ViewIds.boostCountText) as TextView).text =
                (response?.count ?: 0).toString()
        }
        // Posted once the boost chat has been started; the sheet is then done.
        viewModel.boostEvent.observe(this) {
            (findCachedView(ViewIds.progress_api) as ProgressBar).visibility = View.GONE
            dismiss()
        }

        viewModel.initChatError.observe(this) {
            // The progress stops and a generic error is shown; the error itself is not shown.
            (findCachedView(ViewIds.progress_api) as ProgressBar).visibility = View.GONE
            dialog?.window?.decorView?.let { decorView ->
                Snackbar.make(decorView, getString(R.string.generic_error), Snackbar.LENGTH_SHORT).show()
            }
        }

        // Skipped when the fragment has no context, leaving the description unset.
        context?.let {
            val boostDesc = findCachedView(ViewIds.boostDesc) as TextView
            val description = SpannableStringBuilder()

            val baseText = it.getString(R.string.boost_message_desc_2)
            // The span start is taken from the text before replacement, which matches the result
            // because the replacement begins at the first occurrence.
            val matchStart = baseText.indexOf(MATCH)
            if (matchStart != -1) {
                // For example, with a match word of length 5 the quoted text is 7 long and bold
                // covers matchStart to matchStart + 7.
                val matchText = "\"${it.getString(R.string.boost_message_match)}\""
                // replace substitutes every occurrence, but only the first one is bolded.
                description.append(baseText.replace(MATCH, matchText))
                description.setSpan(
                    StyleSpan(Typeface.BOLD),
                    matchStart,
                    matchStart + matchText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                description.append(baseText)
            }

            // Searched in the final text, so only the first "BOOST" is bold, and the search is
            // case sensitive.
            val boostStart = description.indexOf(BOOST)
            if (boostStart != -1) {
                description.setSpan(
                    StyleSpan(Typeface.BOLD),
                    boostStart,
                    boostStart + BOOST.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            boostDesc.text = description
        }

    }

    /**
     * With boosts left a boost chat is started with the user; with none the boost screen opens.
     * A missing result or a null count counts as zero boosts, and without a user id nothing
     * happens.
     */
    private fun checkBoostLimit() {
        val count = viewModel.boostResultLiveData.value?.count ?: 0
        if (count > 0) {
            val id = userId ?: return
            // The progress bar is shown before the request and hidden by the observers.
            (findCachedView(ViewIds.progress_api) as ProgressBar).visibility = View.VISIBLE
            viewModel.initChatUseCase.execute(
                InitChatUseCase.Params(id, InitChatType.BOOST.name),
                InitChatObserver(viewModel)
            )
        } else {
            AppUtils.startActivityWithExtras(requireActivity(), BoostActivity::class.java, arrayOf<Pair<String, Any?>>())
        }
    }

    companion object {
        /**
         * The escaped dollar signs give the literal placeholder text, not a template.
         */
        private const val MATCH = "\$MATCH\$"
        private const val BOOST = "BOOST"
        const val REQUEST_CODE = 0

    }

    init {
        // Set in init so the style applies before the dialog is created.
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetDialogGradientRoundCorner
        )

    }
}
