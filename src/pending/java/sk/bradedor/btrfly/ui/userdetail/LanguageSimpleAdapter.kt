package sk.bradedor.btrfly.ui.userdetail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_language_simple.view.*
import sk.bradedor.android.core.ui.widget.AutoUpdatableAdapter
import sk.bradedor.android.core.ui.widget.inflate
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.domain.models.LanguageModel

class LanguageSimpleAdapter : RecyclerView.Adapter<LanguageSimpleAdapter.LanguageViewHolder>(), AutoUpdatableAdapter {


    /**
     * Assigning a new list runs autoNotify with the old and new lists, so callers replace the
     * whole list rather than mutating it in place.
     */
    var items: List<LanguageModel> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        autoNotify(oldValue, newValue)
    }

    inner class LanguageViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Set on every bind, so it always holds the item last shown in this row; reading it before
         * the first bind throws.
         */
        lateinit var language: LanguageModel

        fun bind(language: LanguageModel) {
            this.language = language
            // language.name is a string resource id resolved through the view's context, not
            // display text.
            containerView.name.text = containerView.context.getString(language.name)
            containerView.level.text = language.getSimpleLanguage(containerView.context)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LanguageViewHolder(parent.inflate(R.layout.item_language_simple))


    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

}
