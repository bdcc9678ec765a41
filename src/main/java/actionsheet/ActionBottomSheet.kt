/*
 * Shows a bottom sheet whose RecyclerView lists the given holders through BottomSheetAdapter and
 * passes the tapped one to the callback before the sheet closes itself.
 */
package actionsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.BottomSheetAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import listeners2.ActionClickListener
import sk.bradedor.btrfly.domain.models.BottomSheetDataHolder
import sk.simpleoffice.btrfly.app.R

/**
 * Bottom sheet listing [items] as buttons; a tap on one is passed to [onItemClick] and closes the
 * sheet, as does the close button.
 */
class ActionBottomSheet(
    private val items: List<BottomSheetDataHolder>,
    private val onItemClick: (BottomSheetDataHolder) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * The no-argument form builds a sheet with no buttons and a callback that does nothing.
     */
    constructor() : this(emptyList(), {})

    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with attachToRoot false because the fragment attaches the
        // returned view itself.
        val root = inflater.inflate(R.layout.layout_bottom_sheet_base, container, false)
        root.findViewById<RecyclerView>(R.id.recycler_view_buttons).apply {
            adapter = BottomSheetAdapter(items) { item ->
                onItemClick(item)
                // The callback runs first, and only then is the sheet dismissed; allowing state
                // loss lets the dismissal go ahead even after the host's state has been saved.
                dismissAllowingStateLoss()
            }
            // Without a layout manager a RecyclerView lays out no rows at all.
            layoutManager = LinearLayoutManager(context)
        }
        root.findViewById<View>(R.id.button_close).setOnClickListener(ActionClickListener(this, 3))
        return root
    }
}
