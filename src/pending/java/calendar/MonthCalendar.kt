/*
 * Reads a month's size, starting weekday and week order from the given Calendar, which init moves
 * to day 1 and so changes for the caller.
 */
package calendar

import dates.setDayOfMonth
import weekdays.toDayOfWeek
import weekdays.weekDaysFrom
import java.util.Calendar
import kotlin.properties.Delegates

class MonthCalendar(
    private val calendar: Calendar,
) {

    var daysInMonth: Int by Delegates.notNull()

    // Weekday on which the month starts
    val firstDayOfWeek: DayOfWeek

    val weekDays: List<DayOfWeek>

    init {
        calendar.setDayOfMonth(1)
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK).toDayOfWeek()
        // Week order starts at the Calendar's locale-dependent firstDayOfWeek, not at the month's
        // firstDayOfWeek above.
        weekDays = calendar.firstDayOfWeek.toDayOfWeek().weekDaysFrom()
    }
}
