/*
 * Shows an array of strings in a list view, one row per element. Each row is inflated from
 * item_subscription_option, and the element's text goes into the row's text view.
 */
package sk.bradedor.btrfly.ui.subscriptions.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import sk.bradedor.btrfly.R

class SubscriptionOptionsAdapter(var list: Array<String>) : BaseAdapter() {
  override fun getCount(): Int {
    return list.size
  }

  override fun getItem(position: Int): Any {
    return list[position]
  }

  /**
   * The position doubles as the id, so an id matches its item only while the array is unchanged.
   */
  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  override fun getView(position: Int, convertView: View?, container: ViewGroup?): View {
    var view: View? = convertView
    // A recycled row is reused as is. Only when none is offered is a new row inflated, and it is
    // not attached to the parent because the list adds it itself.
    if (convertView == null) {
      view = LayoutInflater.from(container?.context).inflate(R.layout.item_subscription_option, container, false)
    }

    (view?.findViewById<View>(sk.simpleoffice.btrfly.app.R.id.textView) as TextView).text = list[position]

    return view!!
  }
}
