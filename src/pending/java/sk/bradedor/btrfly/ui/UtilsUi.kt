/*
 * Collects UI helpers on one object without fields, mostly as extension functions. The date
 * helpers turn strings and Firebase timestamps into UTC local date-times and measure them against
 * a shared UTC clock, giving relative phrases or whole hour and minute counts. The image helpers
 * average bitmap colours, build EXIF orientation matrices and copy center crop through an image
 * matrix. The rest wrap system services for dialogs, clipboard, keyboard, location and Bluetooth.
 * Reflection is used to change ViewPager2 touch slop and the animator duration scale, and failures
 * there are logged and swallowed.
 */
package sk.bradedor.btrfly.ui

import android.animation.ValueAnimator
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.media.ExifInterface
import android.provider.Settings
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.google.firebase.Timestamp
import kotlin.reflect.full.staticFunctions
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.arch.getNowLocalDate
import sk.bradedor.btrfly.core.parseLocalDateTime
import timber.log.Timber
import java.util.Locale
import java.util.regex.Matcher

object UtilsUi {

    /**
     * Expects a two-digit day, a two-digit month and a four-digit year joined by hyphens. Any
     * parse failure is logged and gives null instead of throwing.
     */
    fun String.toLocalDateTime(): LocalDate? {
        return try {
            LocalDate.parse(this, DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH))
        } catch (ex: Exception) {
            Timber.e(ex, "Cannot parse date!")
            null
        }
    }

    /**
     * Below 1000 the distance is truncated to whole meters, so 850.7 becomes 850. From 1000 up it
     * is divided into a float, so 1500 becomes 1.5 for the match_distance string. A null distance
     * gives an empty string.
     */
    fun Context.getStringDistance(distance: Double?): String {
        val text = distance?.let {
            if (it < 1000) {
                getString(R.string.match_distance_meter, it.toInt())
            } else {
                getString(R.string.match_distance, it.toFloat() / 1000)
            }
        }

        return text ?: ""
    }

    /**
     * Shared clock for the elapsed-time helpers, so every comparison is made against UTC.
     */
    private fun nowInUtc() = getNowLocalDate(ZoneId.of("UTC"))

    /**
     * Keeps millisecond precision only and reads the instant at the UTC offset. A null receiver,
     * or a null date, gives null.
     */
    fun Timestamp?.toLocalDateTime(): LocalDateTime? {
        return this?.toDate()?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it.time), ZoneOffset.UTC) }
    }

    /**
     * A null string gives an empty result; otherwise the parsed value goes to the LocalDateTime
     * overload.
     */
    fun Context.getElapsedInterval(timestamp: String?): String {
        return getElapsedInterval(timestamp?.let { parseLocalDateTime(it) })
    }

    fun Context.getElapsedInterval(timestamp: Timestamp?): String {
        return getElapsedInterval(timestamp.toLocalDateTime())
    }

    /**
     * Checks units from largest to smallest and returns at the first unit with a whole count of at
     * least one. For example, 26 hours before now gives 0 years, 0 months and 0 weeks, then 1 day,
     * so the result is "yesterday". A timestamp after now never reaches any threshold and falls
     * through to "just now".
     */
    fun Context.getElapsedInterval(timestamp: LocalDateTime?): String {
        timestamp ?: return ""

        val now = nowInUtc()

        var interval = ChronoUnit.YEARS.between(timestamp, now)
        if (interval >= 2L) {
            return getString(R.string.x_years_ago, interval)
        }

        if (interval >= 1L) {
            return getString(R.string.last_year)
        }

        interval = ChronoUnit.MONTHS.between(timestamp, now)
        if (interval >= 2L) {
            return getString(R.string.x_months_ago, interval)
        }

        if (interval >= 1L) {
            return getString(R.string.last_month)
        }

        interval = ChronoUnit.WEEKS.between(timestamp, now)
        if (interval >= 2L) {
            return getString(R.string.x_weeks_ago, interval)
        }

        if (interval >= 1L) {
            return getString(R.string.last_week)
        }

        interval = ChronoUnit.DAYS.between(timestamp, now)
        if (interval >= 2L) {
            return getString(R.string.x_days_ago, interval)
        }

        if (interval >= 1L) {
            return getString(R.string.yesterday)
        }

        interval = ChronoUnit.HOURS.between(timestamp, now)
        if (interval >= 2L) {
            return getString(R.string.x_hours_ago, interval)
        }

        if (interval >= 1L) {
            return getString(R.string.an_hour_ago)
        }

        interval = ChronoUnit.MINUTES.between(timestamp, now)
        if (interval >= 2L) {
            return getString(R.string.x_minutes_ago, interval)
        }

        if (interval >= 1L) {
            return getString(R.string.a_minute_ago)
        }

        return getString(R.string.just_now)
    }

    /**
     * Whole hours since the parsed time, truncated. The result is negative for future times, and
     * null when the receiver is null or parsing gives null.
     */
    fun String?.toHours(): Long? {
        val timestamp = this ?: return null
        val messageDateTime = parseLocalDateTime(timestamp) ?: return null

        val now = nowInUtc()
        return ChronoUnit.HOURS.between(messageDateTime, now)
    }

    /**
     * Same as toHours but counted in whole minutes.
     */
    fun String?.toMinutes(): Long? {
        val timestamp = this ?: return null
        val messageDateTime = parseLocalDateTime(timestamp) ?: return null

        val now = nowInUtc()
        return ChronoUnit.MINUTES.between(messageDateTime, now)
    }

    fun Context.progressDialog(@LayoutRes layoutRes: Int = R.layout.dialog_progress): Dialog = createDialog(layoutRes)

    /**
     * Inflating with a null root drops the layout's root layout params. The dialog cannot be
     * dismissed by back or an outside touch, and its transparent window lets the layout's own
     * background show.
     */
    fun Context.createDialog(@LayoutRes layoutRes: Int): Dialog {
        val dialog = Dialog(this)
        dialog.setContentView(LayoutInflater.from(this).inflate(layoutRes, null))
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    fun Context.copyToClipboard(text: CharSequence) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is stored under the fixed label "Copied Text" as plain text.
        val clip: ClipData = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Collects every non-overlapping WEB_URL match in order; with no match the array is empty.
     */
    fun String.extractLinks(): Array<String> {
        val links: MutableList<String> = ArrayList()
        val m: Matcher = Patterns.WEB_URL.matcher(this)
        while (m.find()) {
            val url = m.group()
            links.add(url)
        }
        return links.toTypedArray()
    }

    // The keyboard counts as visible when the IME inset exceeds the stable bottom inset by more than 100 px
    fun View.isKeyboardVisible(): Boolean {
        // Subtracting the stable bottom inset keeps the navigation bar from counting as a
        // keyboard. An IME inset of 900 with a stable inset of 120 gives 780, which counts as
        // visible.
        val insets = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets)
        return insets.getInsets(WindowInsetsCompat.Type.ime()).bottom - rootWindowInsets.stableInsetBottom > 100
    }

    fun View.addCircleRipple() {
        val outValue = TypedValue()
        // Passing true resolves references, so resourceId names the borderless ripple drawable
        // itself.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        setBackgroundResource(outValue.resourceId)
    }

    // Average colour of the top or bottom half of the bitmap
    fun getDominantColor(defaultColor: Int, bitmap: Bitmap?, top: Boolean): Int {
        bitmap ?: return defaultColor

        var red = 0
        var green = 0
        var blue = 0
        var alpha = 0
        val width = bitmap.width
        // Only half the rows are sampled. A 100x50 bitmap with top false reads rows 25 to 49,
        // which is 2500 pixels.
        val height = bitmap.height / 2
        val hasAlpha = bitmap.hasAlpha()

        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, if (top) 0 else height, width, height)

        for (y in 0 until height) {
            for (x in 0 until width) {
                val colorValue = pixels[y * width + x]
                // Each channel is summed separately and later divided by the pixel count to get
                // its mean.
                red += colorValue shr 16 and 0xff
                green += colorValue shr 8 and 0xff
                blue += colorValue and 0xff
                if (hasAlpha) alpha += colorValue ushr 24
            }
        }

        // Without an alpha channel the result is fully opaque.
        return Color.argb(
            if (hasAlpha) (alpha / pixels.size) else 255,
            red / pixels.size,
            green / pixels.size,
            blue / pixels.size
        )
    }

    /**
     * Returns the input unchanged when the orientation needs no transform, or when building the
     * new bitmap throws. The copy is made with filtering on.
     */
    fun rotateImage(imageToOrient: Bitmap, orient: Int): Bitmap {
        if (!TransformationUtils.isExifOrientationRequired(orient)) {
            return imageToOrient
        }
        var result: Bitmap = imageToOrient

        try {
            val exifOrientation = orient
            val matrix = Matrix()
            initializeMatrixForRotation(exifOrientation, matrix)

            result = Bitmap.createBitmap(imageToOrient, 0, 0, imageToOrient.width, imageToOrient.height, matrix, true)
        } catch (ex: Exception) {
            Timber.e(ex, "Exception when trying to orient image")
        }

        return result
    }

    /**
     * Each listed orientation replaces the matrix contents. A vertical flip is built as a 180°
     * turn plus a horizontal mirror, and transpose and transverse are quarter turns plus a mirror.
     * Other values leave the matrix as it was.
     */
    fun initializeMatrixForRotation(exifOrientation: Int, matrix: Matrix) {
        when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }

            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
            }

            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }
        }
    }

    /**
     * Normal and undefined orientations, like any other value, give false.
     */
    fun isExifOrientationRequired(exifOrientation: Int): Boolean {
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL,
            ExifInterface.ORIENTATION_FLIP_VERTICAL,
            ExifInterface.ORIENTATION_ROTATE_90,
            ExifInterface.ORIENTATION_ROTATE_180,
            ExifInterface.ORIENTATION_ROTATE_270,
            ExifInterface.ORIENTATION_TRANSPOSE,
            ExifInterface.ORIENTATION_TRANSVERSE -> true
            else -> false
        }
    }

    // Multiplies the touch slop of the pager's internal RecyclerView via reflection
    fun ViewPager2.reduceDragSensitivity(multiplier: Int = 4) {
        // The private fields are looked up by name, so if either is missing the call is logged and
        // the slop stays as it was. A slop of 8 with multiplier 4 becomes 32, so a drag must
        // travel farther before the pager takes it. Each call multiplies the current value again.
        try {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(this) as RecyclerView

            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            touchSlopField.set(recyclerView, touchSlop * multiplier)
        } catch (ex: Exception) {
            Timber.e(ex, "Cannot reduce ViewPager2 drag sensitivity!")
        }
    }

    @Suppress("DEPRECATION")
    fun Context.isLocationEnabled(): Boolean {
        return try {
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Only the GPS provider is checked; network location alone counts as disabled.
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            Timber.e(ex, "Cannot detect location status!")
            false
        }
    }

    fun Context.isBluetoothEnabled(): Boolean {
        return try {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // Returns true when the device has no default adapter. An exception gives false.
            bluetoothAdapter == null || bluetoothAdapter.isEnabled
        } catch (ex: Exception) {
            Timber.e(ex, "Cannot detect location status!")
            false
        }
    }

    fun Context.showKeyboard() {
        val keyboard = ContextCompat.getSystemService(this, InputMethodManager::class.java)
        // Does nothing when no InputMethodManager is returned.
        keyboard?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    fun Context.hideKeyboard(editText: EditText) {
        val keyboard = ContextCompat.getSystemService(this, InputMethodManager::class.java)
        // The window token comes from the given EditText, so that view must be attached for the
        // hide to reach its window.
        keyboard?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    // Forces the animator duration scale to 1 via the hidden ValueAnimator.setDurationScale
    fun initializeAnimationDuration(context: Context) {
        // When the setting is missing, the default 0 makes the reflection path run.
        val durationScale = Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0F)
        if (durationScale == 1F) {
            // No need to set anything
            return
        }

        try {
            // Kotlin reflection lists the static functions. If none is named setDurationScale,
            // find gives null and nothing is called. Throwable is caught so that reflection errors
            // are logged as well.
            ValueAnimator::class.staticFunctions
                .find { it.name == "setDurationScale" }
                ?.call(1F)
        } catch (ex: Throwable) {
            Timber.e(ex, "Cannot resolve setDurationScale")
        }
    }

    /**
     * Scales and centres the drawable like center crop, using the image matrix.
     */
    fun ImageView.centerCropMatrix() {
        val d = drawable
        // The larger ratio fills both dimensions. A 200x100 view with a 100x100 drawable gets
        // scale 2, dx 0 and dy -50. This needs a drawable and a laid-out size, and the matrix only
        // takes effect when the scale type is MATRIX.
        val scale = Math.max(width / d.intrinsicWidth.toFloat(), height / d.intrinsicHeight.toFloat())
        val dx = Math.round((width - d.intrinsicWidth * scale) / 2f)
        val dy = Math.round((height - d.intrinsicHeight * scale) / 2f)

        val m = Matrix()
        m.postScale(scale, scale)
        m.postTranslate(dx.toFloat(), dy.toFloat())
        imageMatrix = m
    }

    /**
     * Gives null if the primary navigation fragment has no child fragments.
     */
    val FragmentManager.currentNavigationFragment: Fragment?
        get() = primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()
}
