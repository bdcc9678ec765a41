/*
 * Binds each interest key to a checkable MaterialButton and keeps the selection in the fragment's
 * interestList, the one list every row reads and writes. A tap toggles the key in that list,
 * copies the list into userItems, hands it to the view model, flags the profile as changed and
 * rebinds only the tapped row.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import kotlin.properties.Delegates
import sk.bradedor.btrfly.domain.models.Interest
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment
import sk.simpleoffice.btrfly.app.R

/**
 * One toggle button per interest key; a button is checked when the fragment's interest list holds
 * its key, and tapping it adds or removes the key and marks the profile changed.
 */
class InterestAdapter(
    private val fragment: MyProfileFragment
) : RecyclerView.Adapter<InterestAdapter.InterestViewHolder>() {

    /** Interest keys, e.g. "sport"; assigning a new list redraws the whole list. */
    var items: List<String> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = InterestViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_button_interest, parent, false) as MaterialButton
    )

    override fun onBindViewHolder(holder: InterestViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class InterestViewHolder(val button: MaterialButton) : RecyclerView.ViewHolder(button) {

        fun bind(key: String) {
            // The label is the localized name with its emoji; an unknown key is shown as it is.
            val interest = Interest.createInterests(button.context).firstOrNull { it.name == key }
            button.text = interest?.let { "${it.emoji} ${it.localizedName}" } ?: key
            button.isCheckable = true
            button.isChecked = fragment.interestList.contains(key)
            button.setOnClickListener { toggle(key) }
        }

        private fun toggle(key: String) {
            val list = fragment.interestList
            // remove returns false when the key was absent, so one call both tests and removes;
            // e.g. with ["sport"], tapping "sport" leaves [] and tapping "music" gives ["sport",
            // "music"].
            if (!list.remove(key)) {
                list.add(key)
            }
            // toList makes a new list, so later toggles on interestList do not reach userItems
            // through a shared reference; when userItems is null this step is skipped.
            fragment.userItems?.interestFor = list.toList()
            fragment.viewModel.selectedInterests.value = list
            fragment.viewModel.onProfileChanged(false)
            // Rebinding reads interestList again, so the checked state follows the list rather
            // than the button's own toggle.
            notifyItemChanged(bindingAdapterPosition)
        }
    }
}
