/*
 * Tells DiffUtil how two lists of calendar items relate: e and d give the old and new sizes, while
 * a and b match the items at two positions. Headers match on weekday and days on month and date; a
 * also needs equal selection, so a day whose only change is being selected passes b but fails a.
 */
package calendar

import androidx.recyclerview.widget.DiffUtil
import calendar.CalendarItem.DayOfMonth
import calendar.CalendarItem.WeekHeader

class CalendarDiffCallback(
    private val oldItems: List<CalendarItem>,
    private val newItems: List<CalendarItem>
) : DiffUtil.Callback() {

    override fun e() = oldItems.size

    override fun d() = newItems.size

    // Also compares the selection state
    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return when {
            oldItem is WeekHeader && newItem is WeekHeader -> oldItem.dayOfWeek == newItem.dayOfWeek
            // Month is nullable, so two days with a null month and the default date -1 match each
            // other.
            oldItem is DayOfMonth && newItem is DayOfMonth -> oldItem.month == newItem.month
                    && oldItem.date == newItem.date && oldItem.isSelected == newItem.isSelected
            else -> false
        }
    }

    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return when {
            oldItem is WeekHeader && newItem is WeekHeader -> oldItem.dayOfWeek == newItem.dayOfWeek
            oldItem is DayOfMonth && newItem is DayOfMonth -> oldItem.month == newItem.month
                    && oldItem.date == newItem.date
            else -> false
        }
    }
}
