/*
 * Shows a list of languages, each with a seek bar for one of three levels, and reports edits back.
 * Replacing items passes the old and new lists to autoNotify. Binding sets the bar from the stored
 * level. When a drag lands the bar on 0, 50 or 100, the matching level is written into the item.
 * The items are then compared with the user's saved languages, and languageChanged fires once a
 * differing level has been copied across.
 */
package sk.bradedor.btrfly.ui.signup

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import kotlin.properties.Delegates
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_language.view.*
import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.android.core.ui.widget.AutoUpdatableAdapter
import sk.bradedor.android.core.ui.widget.inflate
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.domain.models.LanguageModel
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment
import sk.bradedor.btrfly.ui.dashboard.myprofile.UserItems

class LanguageAdapter(
    private val interaction: LanguageInteraction? = null,
    private val fragment: MyProfileFragment
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>(), AutoUpdatableAdapter {

    /**
     * Holds the saved profile data that checkValues compares against. While it is null, no change
     * event fires.
     */
    var userModel: UserItems? =null


    /**
     * Each assignment hands the previous and new lists to autoNotify, so the adapter is told about
     * the differences.
     */
    var items: List<LanguageModel> by Delegates.observable(listOf()) { _, oldList, newList ->
        autoNotify(oldList, newList)
    }
    private var languageList: List<LanguageModel> = emptyList()
    /**
     * Triggered with no value, so observers learn only that some level changed.
     */
    private val _languageChanged = SingleLiveEvent<Any>()


    val languageChanged: LiveData<Any>
        get() = _languageChanged


    fun setLanguageList(newList: List<LanguageModel>) {
        this.languageList = newList
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = LanguageViewHolder(
        parent.inflate(R.layout.item_language)

    )

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size


    /**
     * Returns each item's tag paired with its current level, in list order, for example a tag with
     * level 2.
     */
    fun getLanguages(): List<Pair<String, Int>> = items.map { it.tag to it.level }

    inner class LanguageViewHolder(
        override val containerView: View
    ) :
        RecyclerView.ViewHolder(containerView), LayoutContainer, OnRangeChangedListener {
        lateinit var language: LanguageModel
        var level: Int = -1

        fun bind(language: LanguageModel) {
            this.language = language
            containerView.languageName2.text = containerView.context.getString(language.name)
            // Registered on every bind, so callbacks reach the holder's current language.
            containerView.level.setOnRangeChangedListener(this)
            // Levels 0, 1 and 2 map to bar positions 0, 50 and 100. Any other level leaves the bar
            // where it was.
            when (language.level) {
                0 -> {
                    containerView.level.setProgress(0f)
                }
                1 -> {
                    containerView.level.setProgress(50f)
                }
                2 -> {
                    containerView.level.setProgress(100f)
                }

            }
        }


        private fun checkValues() {
            // Runs only when the item count equals the saved language count. Matching is by tag,
            // and the first level mismatch is copied into the saved model, then ends the whole
            // scan after one event.
            if (userModel != null && items.size == userModel!!.languages.size) {

                for (i in items){
                    for(j in userModel!!.languages){
                        if(i.tag==j.tag){
                            if(i.level!=j.level){
                                j.level = i.level
                                _languageChanged.call()
                                return
                            }
                            // A tag that matches with the same level stops the inner search for
                            // that item.
                            break
                        }
                    }
                }
            }
        }

        override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            level = language.level
            System.out.println()
        }

        override fun onRangeChanged(
            view: RangeSeekBar?,
            leftValue: Float,
            rightValue: Float,
            isFromUser: Boolean
        ) {
            // Only exact stop values update the level. Intermediate positions change nothing.
            if (leftValue == 0f) {
                containerView.textView.text = containerView.context.getString(R.string.level_0)
                language.level = 0
                checkValues()

            } else if (leftValue == 50f) {
                containerView.textView.text = containerView.context.getString(R.string.level_1)
                language.level = 1
                checkValues()

            } else if (leftValue == 100f) {
                containerView.textView.text = containerView.context.getString(R.string.level_2)
                language.level = 2
                checkValues()

            }

        }

        override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            System.out.println()

        }
    }


    interface LanguageInteraction {

    }
}
