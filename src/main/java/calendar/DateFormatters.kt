/*
 * Holds four date formats built with the default locale at construction, such as "MMMM yyyy" for a
 * full month name and year.
 */
package calendar

import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatters {
    val monthYearFormat: SimpleDateFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
    val yearFormat: SimpleDateFormat = SimpleDateFormat("yyyy", Locale.getDefault())
    val dayOfWeekFormat: SimpleDateFormat = SimpleDateFormat("EEE, MMM dd", Locale.getDefault())
    val monthFormat: SimpleDateFormat = SimpleDateFormat("MMMM", Locale.getDefault())
}
