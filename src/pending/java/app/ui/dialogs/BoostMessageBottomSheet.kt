/*
 * Shows a bottom sheet offering to boost a message and wires its controls to a fragment-scoped
 * BoostViewModel. Cancel and wait only dismiss the sheet. Send calls the onSend callback, asks the
 * view model for a boost and dismisses. The boost button starts a limit check whose outcome comes
 * back through LiveData: boostEvent triggers a boost on a BurnEnergyResultWrapper success,
 * boostUseCase opens a ShopDialog on BoostFailed, and all other results change nothing. The
 * description text is built from a resource string, with the quoted match word and the word BOOST
 * in bold.
 */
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
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.BoostViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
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

    /**
     * Fragment re-creation uses this no-argument constructor, so the callbacks become empty
     * lambdas and send or dismiss then notify no caller.
     */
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

    /**
     * Created on first access, which happens in onViewCreated, and scoped to this fragment, so
     * every click handler and observer here shares one BoostViewModel that outlives configuration
     * changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[BoostViewModel::class.java]
    }

    /**
     * The arguments bundle is kept across re-creation, so userId is read again each time the
     * fragment is created.
     */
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
        // attachToRoot is false because the dialog fragment places the returned view itself.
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
        // The order is caller callback, then boost request, then dismiss.
        sendBtn.setOnClickListener {
            onSend.invoke()
            viewModel.triggerBoost()
            dismiss()
        }

        // Repeated presses start a new check each time; nothing here disables the button while a
        // check is running.
        val btn = findCachedView(ViewIds.boostMessageButton) as ImageButton
        btn.setOnClickListener {
            // Only starts the check; the outcome arrives through the observers below.
            viewModel.checkBoostLimit()
        }
        // Observed with the fragment as owner rather than viewLifecycleOwner, so observers stay
        // active until the fragment itself is destroyed.
        viewModel.boostResultLiveData.observe(this) { response ->
            when (response) {
                is UseCaseResult.Loading -> {

                }

                is UseCaseResult.Success -> {

                }

                is UseCaseResult.Error -> {

                }

                is UseCaseResult.Empty -> {

                }

                is UseCaseResult.None -> {

                }

            }

        }
        // Unlike the send button, a BurnEnergyResultWrapper success here triggers the boost
        // without calling onSend or dismissing the sheet.
        viewModel.boostEvent.observe(this) { result ->
            when (result) {
                is UseCaseResult.Success -> {
                    val data = result.data
                    // Only a BurnEnergyResultWrapper payload starts the boost; other success data
                    // is ignored.
                    if (data is BurnEnergyResultWrapper) {
                        viewModel.triggerBoost()
                    }
                }

                is UseCaseResult.Error -> {}
                is UseCaseResult.Loading -> {}
            }

        }

        // Only BoostFailed has an effect; started, progress, error and loading states leave the
        // sheet as it is.
        viewModel.boostUseCase.observe(this) { state ->
            when (state) {
                is UseCaseResult.Success -> {
                    // data is bound in the when subject so that each branch can test its type;
                    // types other than the three listed fall to else.
                    when (val data = state.data) {
                        is BoostStarted -> {

                        }

                        is BoostFailed -> {
                            // Avoids stacking a second shop dialog when one with the same tag is
                            // already shown and resumed.
                            if (existsAndResumed(ShopDialog.TAG)) {
                                return@observe
                            }
                            // Cancelling the shop dialog also closes this sheet.
                            val fragment = ShopDialog(onCancel = {
                                dismiss()
                            })
                            // Shown in the child manager, so it is removed together with this
                            // sheet.
                            fragment.show(childFragmentManager, ShopDialog.TAG)
                        }

                        is BoostProgress -> {

                        }

                        else -> {}
                    }
                }

                is UseCaseResult.Error -> {

                }

                is UseCaseResult.Loading -> {

                }

                else -> {}
            }

        }

        // Skipped when the fragment has no context, leaving the description unset.
        context?.let {
            val boostDesc = findCachedView(ViewIds.boostDesc) as TextView
            val description = SpannableStringBuilder()

            // The text comes from resources for the current configuration; a version without the
            // placeholder takes the else branch.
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
                // Without the placeholder the text is used unchanged, and only the BOOST span
                // below can apply.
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
            // Assigning the SpannableStringBuilder keeps its spans, so both bold ranges show in
            // the TextView.
            boostDesc.text = description
        }

    }

    companion object {
        /**
         * The escaped dollar signs give the literal placeholder text, not a template.
         */
        private const val MATCH = "\$MATCH\$"
        /**
         * Matched literally against the final description, after the placeholder has been
         * replaced.
         */
        private const val BOOST = "BOOST"

    }

    init {
        // Set in init so the style applies before the dialog is created.
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetDialogGradientRoundCorner
        )

    }
}
