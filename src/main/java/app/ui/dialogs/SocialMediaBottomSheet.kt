/*
 * Shows a bottom sheet whose description comes from an HTML string resource and whose cancel, wait
 * and premium controls each only dismiss it. Views are found through a cache that onDestroyView
 * empties, and each dismissal runs the dismiss listener before the dialog closes.
 */
package app.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sk.bradedor.btrfly.ui.userdetail.NoOpDismissListener
import sk.bradedor.btrfly.ui.userdetail.NoOpListener
import sk.simpleoffice.btrfly.app.R
import sk.simpleoffice.btrfly.app.R.id as ViewIds

/**
 * The listeners are constructor arguments; made again by the fragment manager, the sheet gets the
 * same no-op listeners. onSend is never called here.
 */
class SocialMediaBottomSheet(
    private val onSend: NoOpListener,
    private val onDismiss: NoOpDismissListener
) : BottomSheetDialogFragment() {

    constructor() : this(NoOpListener, NoOpDismissListener)

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Finds a view by id, caching the result for subsequent calls.
     */
    private fun findCachedView(id: Int): View? = viewCache.getOrPut(id) {
        // getOrPut treats a null value as absent, so an id that is not found, or is asked for
        // before the view exists, is looked up again on the next call rather than cached as null.
        view?.findViewById<View?>(id)
    }

    init {
        // Runs at construction, before DialogFragment builds the dialog and reads this style.
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetDialogGradientRoundCorner
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_social_media, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismiss.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findCachedView(ViewIds.cancelButton) as ImageButton).setOnClickListener { dismiss() }
        val waitBtn = findCachedView(ViewIds.waitText) as TextView
        waitBtn.setOnClickListener { dismiss() }

        val boostBtn = findCachedView(ViewIds.premiumButton) as AppCompatButton
        boostBtn.setOnClickListener {
            dismiss()

        }

        val descStr = context?.getString(R.string.social_media_description)
        // Flag 0 parses in legacy mode, turning the resource's tags into styled spans.
        val desc = Html.fromHtml(descStr, 0)
        // The layout must hold a TextView with this id; a missing view or one of another type
        // makes the cast throw.
        val boostDesc = findCachedView(ViewIds.boostDesc) as TextView
        boostDesc.text = desc

    }
}
