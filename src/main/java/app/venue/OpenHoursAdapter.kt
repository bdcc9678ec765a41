/*
 * Shows a venue's opening hours in a list: assigning items redraws it, and each bind turns a day
 * number into a weekday name and the day's intervals into lines.
 */
package app.venue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormatSymbols
import sk.bradedor.btrfly.domain.models.OpeningHours
import sk.simpleoffice.btrfly.app.R

/**
 * One row per day: the day (a Calendar day-of-week number) and its opening intervals.
 */
class OpenHoursAdapter : RecyclerView.Adapter<OpenHoursAdapter.OpenHoursViewHolder>() {

    var items: List<Pair<Int, List<OpeningHours>>> = emptyList()
        set(value) {
            field = value
            // Every row is rebound, because no finer change is reported.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenHoursViewHolder =
        OpenHoursViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_open_hours, parent, false)
        )

    override fun onBindViewHolder(holder: OpenHoursViewHolder, position: Int) {
        val (day, hours) = items[position]
        // weekdays uses Calendar numbering, 1 Sunday to 7 Saturday; a day outside the array, such
        // as 8, gives empty text.
        holder.itemView.findViewById<TextView>(R.id.day).text =
            DateFormatSymbols.getInstance().weekdays.getOrNull(day) ?: ""
        // Intervals are joined one per line, with a missing end left blank: 10:00 with no end
        // gives "10:00 - ".
        holder.itemView.findViewById<TextView>(R.id.hours).text =
            hours.joinToString("\n") { "${it.from ?: ""} - ${it.to ?: ""}" }
    }

    class OpenHoursViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
