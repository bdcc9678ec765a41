/*
 * Binds a fixed list of bottom-sheet entries to rows inflated from item_bottom_sheet_item. Each
 * entry's model type supplies the row's icon, text and text colour. A tap on a row hands that
 * entry back through the click callback.
 */
package app.ui.handlers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import sk.bradedor.btrfly.domain.models.BottomSheetDataHolder
import sk.bradedor.btrfly.domain.models.BottomSheetDataModel
import sk.simpleoffice.btrfly.app.R

class BottomSheetAdapter(
    private val items: List<BottomSheetDataHolder>,
    private val onItemClick: (BottomSheetDataHolder) -> Unit
) :
    RecyclerView.Adapter<ItemViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_sheet_item, parent, false))

    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]

        holder.itemView.findViewById<ImageView>(R.id.image_bottom_sheet_item_icon)
            .setImageResource(item.modelType.icon)
        val title = holder.itemView.findViewById<TextView>(R.id.text_bottom_sheet_item_title)
        // GO_TO_LINK rows put additionalData into the go_to_link format string, and a null
        // additionalData becomes an empty string. Every other type uses its own fixed string.
        title.text =
            if (item.modelType == BottomSheetDataModel.GO_TO_LINK) {
                holder.itemView.context.getString(
                    R.string.go_to_link,
                    item.additionalData.orEmpty()
                )
            } else {
                holder.itemView.context.getString(item.modelType.text)
            }
        title.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                item.modelType.textColor
            )
        )

        // The lambda captures this bind's position and looks the entry up only when the row is
        // tapped.
        holder.view.setOnClickListener { onItemClick(items[position]) }
    }
}
