/*
 * DiffUtil treats two NativeAdModel entries as the same item when their uuid values match, and as
 * unchanged when they are equal.
 */
package app.match.cards

import androidx.recyclerview.widget.DiffUtil

import sk.bradedor.btrfly.domain.models.NativeAdModel

class NativeAdDiffCallback : DiffUtil.ItemCallback<NativeAdModel>() {
    override fun areItemsTheSame(oldItem: NativeAdModel, newItem: NativeAdModel): Boolean {
        return oldItem.uuid == newItem.uuid
    }

    override fun areContentsTheSame(oldItem: NativeAdModel, newItem: NativeAdModel): Boolean {
        return oldItem == newItem
    }
}
