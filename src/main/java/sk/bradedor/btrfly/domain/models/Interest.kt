/*
 * Builds the fixed list of interest categories, each pairing a label read from string resources
 * with a stable key and an emoji.
 */
package sk.bradedor.btrfly.domain.models

import android.content.Context
import sk.simpleoffice.btrfly.app.R

data class Interest(val localizedName: String, val name: String, val emoji: String) {
    companion object {
        /**
         * The labels are read from the given context on every call, so they follow that context's
         * current locale. The name keys stay fixed whatever the locale.
         */
        fun createInterests(context: Context): List<Interest> {
            val animals = context.getString(R.string.animals)
            val fun1 = context.getString(R.string.`fun`)
            val sport = context.getString(R.string.sport)
            val work = context.getString(R.string.work)
            val nature = context.getString(R.string.nature)
            val nightLife = context.getString(R.string.night_life)
            val freeTime = context.getString(R.string.free_time)
            val lifeStyle = context.getString(R.string.life_style)
            val other = context.getString(R.string.others)

            // Entries appear in this order in the returned list. Keys do not always match the
            // resource names: the label from R.string.others gets the key "other".
            return mutableListOf(
                Interest(animals, "animals", "\uD83D\uDC15"),
                Interest(fun1, "fun", "\uD83D\uDD25"),
                Interest(sport, "sport", "\uD83D\uDC5F"),
                Interest(work, "work", "\uD83D\uDCBC"),
                Interest(nature, "nature", "\uD83C\uDF33"),
                Interest(nightLife, "night_life", "\uD83C\uDF79"),
                Interest(freeTime, "free_time", "\u270C\uFE0F"),
                Interest(lifeStyle, "life_style", "\uD83D\uDE0E\uFE0F"),
                Interest(other, "other", "\uD83D\uDE18")
            )
        }
    }
}
