/*
 * Shows a list of languages in a RecyclerView, one row per LanguageModel, with the language's name
 * and its level as text. The adapter holds the list in items. onCreateViewHolder inflates an empty
 * row, and onBindViewHolder hands the item at that position to the holder's bind, which fills both
 * text views using the row's own context.
 */
package sk.bradedor.btrfly.ui.userdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import sk.simpleoffice.btrfly.app.R
import sk.bradedor.btrfly.domain.models.LanguageModel

class LanguageSimpleAdapter : RecyclerView.Adapter<LanguageSimpleAdapter.LanguageViewHolder>() {


    /**
     * Assigning a new list refreshes the whole list, so callers replace the whole list rather
     * than mutating it in place.
     */
    var items: List<LanguageModel> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        notifyDataSetChanged()
    }

    inner class LanguageViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

        /**
         * The holder keeps the model it last bound. Because the property is lateinit, reading it
         * before the first bind throws.
         */
        lateinit var language: LanguageModel

        fun bind(language: LanguageModel) {
            this.language = language
            // language.name is passed to getString, so it is a string resource id rather than
            // text. It is resolved here against the row's context.
            containerView.findViewById<TextView>(R.id.name).text = containerView.context.getString(language.name)
            containerView.findViewById<TextView>(R.id.level).text = language.getSimpleLanguage(containerView.context)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LanguageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language_simple, parent, false))


    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

}
