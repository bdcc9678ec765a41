/*
 * Shows a bottom sheet with an HTML-styled description and three controls that each only close it.
 * Views come from a per-view cache emptied in onDestroyView, and every dismissal calls the
 * caller's dismiss callback before the dialog closes.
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
import sk.simpleoffice.btrfly.app.R
import sk.simpleoffice.btrfly.app.R.id as ViewIds

class OnlyFansBottomSheet(
    private val onSend: () -> Unit,
    private val onDismiss: () -> Unit
) : BottomSheetDialogFragment() {

    /**
     * The fragment manager recreates the sheet through this constructor, so a recreated sheet
     * holds empty callbacks instead of the caller's.
     */
    constructor() : this({}, {})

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
        return inflater.inflate(R.layout.fragment_only_fans, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied so a later view hierarchy never gets views cached from the destroyed one.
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

        val descStr = context?.getString(R.string.only_fans_description)
        val desc = Html.fromHtml(descStr, 0)
        val boostDesc = findCachedView(ViewIds.boostDesc) as TextView
        boostDesc.text = desc

    }
}
