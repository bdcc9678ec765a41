/*
 * Holds small view helpers with no shared state: dialog builders, theme and fragment lookups, a
 * bitmap colour average, and builders that turn timestamps and distances into localised text. Each
 * time helper measures from getNowLocalDate in UTC, so input times are read as UTC as well.
 */
package app.ui.handlers

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.image.parseIsoDate
import com.google.firebase.Timestamp
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.ChronoUnit
import sk.bradedor.btrfly.core.arch.getNowLocalDate
import sk.simpleoffice.btrfly.app.R

/**
 * The dialog is not cancelable, so the caller must dismiss it. The transparent window background
 * leaves only the inflated layout visible.
 */
fun Context.createTransparentDialog(@LayoutRes layout: Int): Dialog {

    val dialogBinding = LayoutInflater.from(this).inflate(layout, null)
    val progressDialog = Dialog(this)
    progressDialog.setContentView(dialogBinding)
    progressDialog.setCancelable(false)
    progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    return progressDialog
}

/**
 * Resolves the theme's ic_logo attribute, following references. resourceId stays 0 if the theme
 * does not resolve it.
 */
fun Context.getThemeResourceId(): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(R.attr.ic_logo, typedValue, true)
    @DrawableRes val resId = typedValue.resourceId
    return resId
}

/**
 * Returns null when there is no primary navigation fragment or it has no child fragments.
 */
fun FragmentManager.findFirstChildFragment(): Fragment? =
    this.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()

/**
 * Averages the top or the bottom half of the bitmap, and a null bitmap gives opaque black. The
 * half height is height / 2, so with height 5 the bottom half reads rows 2 and 3 and skips row 4.
 * Alpha is averaged only when the bitmap has alpha; otherwise it is 255.
 */
fun averageColor(
    bitmap: Bitmap?,
    topHalf: Boolean
): Int {

    if (bitmap == null) {
        return Color.BLACK
    }

    val width = bitmap.width

    val height = bitmap.height / 2

    val hasTransparency = bitmap.hasAlpha()

    val totalPixel = width * height
    val pixels = IntArray(totalPixel)

    var totalRed = 0
    var totalGreen = 0
    var totalBlue = 0
    var totalTransparency = 0

    // Passing width as the stride puts pixel (row, column) at index row * width + column, which
    // the loop below relies on.
    bitmap.getPixels(pixels, 0, width, 0, if (topHalf) 0 else height, width, height)

    var row = 0
    while (row < height) {
        var column = 0
        while (column < width) {

            val color = pixels[row * width + column]

            totalRed += Color.red(color)
            totalGreen += Color.green(color)
            totalBlue += Color.blue(color)

            if (hasTransparency) {
                // ushr(24) takes the top byte of the ARGB int as alpha, in the range 0 to 255.
                totalTransparency += color.ushr(24)
            }
            column++
        }
        row++
    }

    // Integer division truncates each mean. For example, red values 100 and 101 over two pixels
    // average to 100.
    return Color.argb(
        if (hasTransparency) totalTransparency / totalPixel else 255,
        totalRed / totalPixel,
        totalGreen / totalPixel,
        totalBlue / totalPixel,
    )

}

/**
 * Seconds and nanoseconds are combined into epoch milliseconds, dropping sub-millisecond parts,
 * and read as a UTC local time. For example, 10 s and 500,000,000 ns give 10,500 ms. A null
 * timestamp yields an empty string.
 */
fun Context.formatRelativeTime(timestamp: Timestamp?): String {
    val dateTime = timestamp?.let {
        val epochMilli = it.seconds * 1_000 + it.nanoseconds / 1_000_000
        LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMilli), ZoneOffset.UTC)
    }
    return formatTimeAgo(this, dateTime)
}

/**
 * Checks years, months, weeks, days, hours and minutes in that order and stops at the first unit
 * with at least one whole unit elapsed. Exactly one unit gives the singular string; two or more
 * give the counted string. For example, 40 days back gives 0 years and 1 month, so the result is
 * last_month. Less than a minute, or a future time with negative counts, gives just_now.
 */
fun formatTimeAgo(context: Context, dateTime: LocalDateTime?): String {
    if(dateTime == null){
        return ""
    }
    val current =
        getNowLocalDate(ZoneId.of("UTC"))

    val yearsBetween = dateTime.until(current, ChronoUnit.YEARS)
    return when {
        yearsBetween >= 2 -> context.getString(
                R.string.x_years_ago,
        yearsBetween
        )
        yearsBetween >= 1 -> context.getString(R.string.last_year)
        else -> {
            val monthsBetween = dateTime.until(current, ChronoUnit.MONTHS)
            when {
                monthsBetween >= 2 -> context.getString(
                        R.string.x_months_ago,
                monthsBetween
                )
                monthsBetween >= 1 -> context.getString(R.string.last_month)
                else -> {
                    val weeksBetween = dateTime.until(current, ChronoUnit.WEEKS)
                    when {
                        weeksBetween >= 2 -> context.getString(
                                R.string.x_weeks_ago,
                        weeksBetween
                        )
                        weeksBetween >= 1 -> context.getString(R.string.last_week)
                        else -> {
                            val daysBetween = dateTime.until(current, ChronoUnit.DAYS)
                            when {
                                daysBetween >= 2 -> context.getString(
                                        R.string.x_days_ago,
                                daysBetween
                                )
                                daysBetween >= 1 -> context.getString(R.string.yesterday)
                                else -> {
                                    val hoursBetween = dateTime.until(current, ChronoUnit.HOURS)
                                    when {
                                        hoursBetween >= 2 -> context.getString(
                                                R.string.x_hours_ago,
                                        hoursBetween
                                        )
                                        hoursBetween >= 1 -> context.getString(R.string.an_hour_ago)
                                        else -> {
                                            val minutesBetween = dateTime.until(current, ChronoUnit.MINUTES)
                                            when {
                                                minutesBetween >= 2 -> context.getString(
                                                        R.string.x_minutes_ago,
                                                minutesBetween
                                                )
                                                minutesBetween >= 1 -> context.getString(R.string.a_minute_ago)
                                                else -> context.getString(R.string.just_now)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Up to 200 gives the bluetooth string. Below 1,000 the value is truncated to a whole number.
 * Otherwise it is divided by 1,000 as a float, so 1,500 gives 1.5. A null distance reaches the
 * elvis operator and becomes an empty string.
 */
fun Context.formatDistance(distance: Double?): String {
    return when{
        distance != null -> {
            when {
                distance <= 200.0 -> getString(R.string.bluetooth)
                distance < 1_000.0 -> getString(R.string.match_distance_meter, distance.toInt())
                else -> getString(R.string.match_distance, distance.toFloat() / 1_000f)
            }
        }
        else -> null
    } ?: ""
}

/**
 * Shows dialog_progress_transparent in a non-cancelable transparent dialog.
 */
fun Context.createProgressDialog(): Dialog = createTransparentDialog(R.layout.dialog_progress_transparent)

/**
 * Returns null when the input is null or parseIsoDate returns null. Otherwise it returns the whole
 * hours from the parsed time to now in UTC, which is negative for future times.
 */
fun hoursSince(dateString: String?): Long? = dateString
    ?.let { it.parseIsoDate()?.until(getNowLocalDate(ZoneId.of("UTC")), ChronoUnit.HOURS)

}
/**
 * Works like hoursSince but counts whole minutes.
 */
fun minutesSince(dateString: String?): Long? = dateString
    ?.let { it.parseIsoDate()?.until(getNowLocalDate(ZoneId.of("UTC")), ChronoUnit.MINUTES) }
