/*
 * Shows a fixed array of strings in a ListView, one row per entry, with the item's position as its
 * id. A row is inflated from item_subscription_option only when no recycled view is passed in.
 */
package subscription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import sk.simpleoffice.btrfly.app.R

class OptionAdapter(@JvmField val items: Array<String>) : BaseAdapter() {
    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view: View? = convertView
        if (view == null) {
            view = LayoutInflater.from(parent?.context).inflate(R.layout.item_subscription_option, parent, false)
        }

        // The text is set on every call, including for recycled rows, so a reused row never keeps
        // the previous item's string.
        val textView = view?.findViewById<View>(R.id.textView) as TextView
        textView.text = items[position]

        return view
    }
}
