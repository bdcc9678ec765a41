/*
 * Shows one row per LanguageModel with a SeekBar for its level and mirrors the user's moves into
 * the edited profile. Each language exists twice, as the shown item in items and as the entry in
 * userItems.languages, matched by tag, and a move writes to both. onProfileChanged runs only when
 * the profile's entry really changes, so a language the profile lacks, or a move to the level it
 * already holds, marks nothing.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import sk.bradedor.btrfly.domain.models.LanguageModel
import sk.bradedor.btrfly.domain.models.UserItems
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment
import sk.simpleoffice.btrfly.app.R

/**
 * The languages of the profile being edited, each with a slider for its level (0 to 2). A level
 * moved by the user is copied into the matching language of [userItems] and the profile is marked
 * changed.
 */
class LanguageAdapter(
    private val fragment: MyProfileFragment
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /** The edited profile items whose languages follow the sliders; null until the user is loaded. */
    @JvmField
    var userItems: UserItems? = null

    /** Assigning a new list redraws the whole list. */
    var items: List<LanguageModel> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /** The languages currently shown. */
    val currentList: List<LanguageModel>
        get() = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LanguageViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_profile_language, parent, false)
    )

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class LanguageViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView), SeekBar.OnSeekBarChangeListener {

        /**
         * Assigned in bind before the listener is attached, so onProgressChanged always has the
         * language of this row.
         */
        lateinit var language: LanguageModel

        private val nameView: TextView = containerView.findViewById(R.id.name)
        private val levelView: TextView = containerView.findViewById(R.id.level)
        private val levelSeekBar: SeekBar = containerView.findViewById(R.id.levelSeekBar)

        fun bind(language: LanguageModel) {
            this.language = language
            // language.name is a string resource id, resolved to text here.
            nameView.text = containerView.context.getString(language.name)
            // The listener is detached while the slider is set, so binding is not taken for an edit.
            levelSeekBar.setOnSeekBarChangeListener(null)
            levelSeekBar.progress = language.level
            showLevel()
            levelSeekBar.setOnSeekBarChangeListener(this)
        }

        private fun showLevel() {
            levelView.text = containerView.context.getString(
                when (language.level) {
                    0 -> R.string.level_0
                    1 -> R.string.level_1
                    else -> R.string.level_2
                }
            )
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Only drags by the user count; with fromUser false nothing is written.
            if (!fromUser) return
            // The shown item is updated even when the profile has no language with this tag.
            language.level = progress
            showLevel()
            // The level is copied to the profile's language of the same tag, if the profile has it.
            val profileLanguage = userItems?.languages?.firstOrNull { it.tag == language.tag } ?: return
            // An equal level skips onProfileChanged; e.g. moving from 1 to 2 marks the profile,
            // while a profile entry already at 2 does not.
            if (profileLanguage.level != progress) {
                profileLanguage.level = progress
                fragment.viewModel.onProfileChanged(false)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }
}
