/*
 * Shows PhotoFragment.Colors constants as a row of tinted buttons and reports each click to the
 * ColorsListener. The list is fixed once in init, and CLEAR is left out unless clearEnabled is
 * true. Item ids come from each constant's hashCode, which keeps ids stable while the list is
 * shown.
 */
package sk.bradedor.btrfly.ui.sylevik.fragments

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.databinding.ItemColorBinding

class ColorsAdapter(
  val colorsListener: ColorsListener,
  val clearEnabled: Boolean = false
) : ListAdapter<PhotoFragment.Colors, ColorsAdapter.ViewHolder>(POST_COMPARATOR) {

  init {
    setHasStableIds(true)

    // Keeps declaration order. With clearEnabled false, CLEAR alone is dropped and every other
    // constant stays.
    val values = PhotoFragment.Colors.values()
      .filter { clearEnabled || it != PhotoFragment.Colors.CLEAR }
      .toList()

    submitList(values)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder = ViewHolder(ItemColorBinding.inflate(LayoutInflater.from(parent.context), parent, false,))

  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int
  ) {
    val data = getItem(position)
    holder.bindData(data, colorsListener)
  }

  /**
   * Stable ids are switched on in init, so the id must stay the same for a constant; an enum
   * constant's hashCode does for the life of the process.
   */
  override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

  class ViewHolder(
    val binding: ItemColorBinding
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(
      color: PhotoFragment.Colors,
      listener: ColorsListener
    ) {
      // CLEAR has no tint of its own to show, so it is drawn as white with an X icon.
      if (color == PhotoFragment.Colors.CLEAR) {
        binding.itemColorButton.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        binding.itemColorButton.setImageResource(R.drawable.ic_x)
      } else {
        binding.itemColorButton.backgroundTintList = ColorStateList.valueOf(color.color)
        // Clears the X icon that a recycled CLEAR holder may still show.
        binding.itemColorButton.setImageResource(0)
      }

      // Reset on each bind, so a recycled holder reports the constant it now shows.
      binding.itemColorButton.setOnClickListener { listener.onColorClick(color) }
    }
  }

  interface ColorsListener {
    fun onColorClick(color: PhotoFragment.Colors)
  }

  companion object {
    /** Use a DiffUtil when notifying list adapters of changes to individual colors. */
    val POST_COMPARATOR =
      object : DiffUtil.ItemCallback<PhotoFragment.Colors>() {

        // Enum constants are singletons, so identity is enough.
        override fun areContentsTheSame(
          oldItem: PhotoFragment.Colors,
          newItem: PhotoFragment.Colors
        ): Boolean = oldItem === newItem

        // Items match by colour value, so two constants sharing a colour count as the same item.
        override fun areItemsTheSame(
          item1: PhotoFragment.Colors,
          item2: PhotoFragment.Colors
        ): Boolean = item1.color == item2.color
      }
  }
}
