/*
 * Models grid cells: weekday headers and day cells whose date defaults to -1 and selection to
 * false.
 */
package calendar

import month.Month

sealed class CalendarItem {
    data class WeekHeader(val dayOfWeek: DayOfWeek) : CalendarItem()
    data class DayOfMonth(
        val dayOfWeek: DayOfWeek,
        val month: Month?,
        val date: Int = -1,
        val isSelected: Boolean = false
    ) : CalendarItem()
}
