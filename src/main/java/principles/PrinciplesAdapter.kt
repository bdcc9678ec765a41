/*
 * Feeds an AdapterView from an array of (title, text) pairs, with each position as its id. Rows
 * are recycled: a convertView is reused and only its two texts are rewritten, so every row passed
 * back in must come from item_principle.
 */
package principles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import sk.simpleoffice.btrfly.app.R

/** The principles list: each row a title and its explanation. */
class PrinciplesAdapter(private val principles: Array<Pair<String, String>>) : BaseAdapter() {

    override fun getCount() = principles.size

    override fun getItem(position: Int) = principles[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_principle, parent, false)
        view.findViewById<TextView>(R.id.principleTitle).text = principles[position].first
        view.findViewById<TextView>(R.id.principleText).text = principles[position].second
        return view
    }
}
