/*
 * Ignores the clicked ImageView and calls the stored action with no arguments.
 */
package datepicker.listeners

import android.widget.ImageView
import com.afollestad.date.DatePicker.k

class DatePickerKClick(private val action: k) : Function1<ImageView, Unit> {
    override fun invoke(it: ImageView) {
        action()
    }
}
