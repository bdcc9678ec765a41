/*
 * Shows the PhotoFragment color choices as tinted buttons in a RecyclerView and reports each tap
 * to a ColorListener; the list is fixed at construction, with CLEAR dropped unless showClearOption
 * is set.
 */
package app.sylevik

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageButtonBinding
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment
import sk.simpleoffice.btrfly.app.R

class ColorAdapter(
  private val listener: ColorListener,
  private val showClearOption: Boolean
) : ListAdapter<PhotoFragment.Colors, ColorAdapter.ColorViewHolder>(DIFF_CALLBACK) {
  init {
    // Stable ids let RecyclerView keep views for the same color across list updates, and
    // submitting in init fills the adapter before it is attached.
    setHasStableIds(true)
    submitList(PhotoFragment.Colors.values().filter { showClearOption || it != PhotoFragment.Colors.CLEAR }.toMutableList())
  }

  /**
   * Enum hashCode is identity-based, so each constant keeps one id for the life of the process.
   */
  override fun getItemId(position: Int) = getItem(position).hashCode().toLong()

  override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
    val color = getItem(position)
    val isClear = color == PhotoFragment.Colors.CLEAR
    with(holder.binding) {
      if (isClear) {
        button.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        button.setImageResource(R.drawable.ic_x)
      } else {
        button.backgroundTintList = ColorStateList.valueOf(color.color)
        // Resource 0 removes any cross icon left on a recycled holder that last showed CLEAR.
        button.setImageResource(0)
      }
      button.setOnClickListener { listener.onColorSelected(color) }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_color, parent, false)
    val binding = ImageButtonBinding.bind(view)
    return ColorViewHolder(binding)
  }

  class ColorViewHolder(
    val binding: ImageButtonBinding
  ) : RecyclerView.ViewHolder(binding.root)

  class ColorDiffCallback : DiffUtil.ItemCallback<PhotoFragment.Colors>() {
    /**
     * Items match by color value, so two constants with the same color would count as one item.
     */
    override fun areItemsTheSame(oldItem: PhotoFragment.Colors, newItem: PhotoFragment.Colors) =
      oldItem.color == newItem.color

    override fun areContentsTheSame(oldItem: PhotoFragment.Colors, newItem: PhotoFragment.Colors) =
      oldItem == newItem
  }

  companion object {
    val DIFF_CALLBACK = ColorDiffCallback()
  }

  interface ColorListener {
    fun onColorSelected(color: PhotoFragment.Colors)
  }
}
