/*
 * Ignores the clicked ImageView and calls the stored action with no arguments.
 */
package datepicker.listeners

import android.widget.ImageView
import com.afollestad.date.DatePicker.l

class DatePickerLClick(private val action: l) : Function1<ImageView, Unit> {
    override fun invoke(it: ImageView) {
        action()
    }
}
