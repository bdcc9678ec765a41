/*
 * Forwards a click on a TextView to the listener as tab 2.
 */
package datepicker.listeners

import android.widget.TextView

class TabSelect2Handler(
    private val listener: TabSelectionListener
) : Function1<TextView, Unit> {
    override fun invoke(it: TextView) {
        listener.onTabSelected(2)
    }
}
