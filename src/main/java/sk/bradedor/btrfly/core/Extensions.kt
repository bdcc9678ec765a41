/*
 * Small extension helpers for the UI: parsing timestamps, reading and setting Material chip
 * selections, formatting money, converting dp to pixels, finding a CoordinatorLayout or
 * content-frame ancestor, loading images with Glide and granting Uri access to other apps. The
 * functions share no state beyond one private formatter, and each can be called on its own. The
 * chip helpers work on the group's children at call time, so they see only chips already added.
 */
package sk.bradedor.btrfly.core

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import java.text.NumberFormat
import java.util.Currency

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.ui.CustomGlideUrl
import sk.bradedor.btrfly.ui.dashboard.myprofile.UserItems

/**
 * Expects three fractional digits and a literal Z; the Z is matched as text, not read as an
 * offset, so the parsed value keeps the clock time as written.
 */
private val dateTimeFormatter: DateTimeFormatter =
    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

/**
 * Throws DateTimeParseException when the text doesn't fit the pattern above, for example when
 * milliseconds are missing.
 */
fun String.parseLocalDateTime(): LocalDateTime =
    LocalDateTime.parse(this, dateTimeFormatter)

/**
 * Uses the ISO zoned format, so unlike parseLocalDateTime it accepts any offset or zone id and
 * keeps it in the result.
 */
fun String.parseZonedDateTime(): ZonedDateTime =
    ZonedDateTime.parse(this)


/**
 * Returns the tag text of each checked chip, in the order checkedChipIds lists them; an empty
 * selection gives an empty array.
 */
fun ChipGroup.getTags(): Array<String> {
    return this.checkedChipIds.let { ciArray ->
        mutableListOf<String>().apply {
            for (i in ciArray.indices) {
                this.add(this@getTags.findViewById<Chip>(ciArray[i]).tag.toString())
            }
        }
    }.toTypedArray()
}

/**
 * Collects the label of every child in position order; a child that isn't a Chip adds the text
 * "null", so the list size always equals childCount.
 */
fun ChipGroup.getTexts(): List<String> = mutableListOf<String>().apply {
    for (i in 0 until this@getTexts.childCount) {
        this@getTexts.getChildAt(i).let {
            val chip = (it as? Chip)
            add(chip?.text.toString())
        }
    }
}

/**
 * Checks every Chip whose tag equals the given string; this loop never unchecks the other chips.
 */
fun ChipGroup.setChecked(tag: String) {
    for (i in 0 until this@setChecked.childCount) {
        this@setChecked.getChildAt(i).let {
            if (it is Chip &&
                    tag == it.tag
            ) {
                it.isChecked = true
            }
        }
    }
}

fun Chip.setChangeListener(
    compare: (selected: Boolean) -> Unit,
    interests: List<String>,
    group: ChipGroup,
    user: UserItems?
) {
    // On each toggle of this chip, when a user is present, replaces the user's interestFor with
    // the tags of all checked chips in the group, then calls compare with true whatever the new
    // state; with a null user nothing happens.
    setOnCheckedChangeListener { v, isChecked ->
        user?.let {
            group.let { chipGroup ->
                val list = mutableListOf<String>()
                for (i in 0 until chipGroup.childCount) {
                    // Expects every child of the group to be a Chip; any other view type fails
                    // this cast.
                    val chip = chipGroup.getChildAt(i) as Chip
                    if (chip.isChecked) list.add(chip.tag.toString())
                }
                it.interestFor = list
                compare.invoke(true)
            }
        }
    }
}

/**
 * Uses the device locale's currency style with at most two decimals, so 3.456 with EUR shows 3.46
 * with the locale's euro symbol placement; an unknown code makes Currency.getInstance throw.
 */
fun Double.toCost(currencyCode: String = "EUR") =
    with(NumberFormat.getCurrencyInstance()) {
        maximumFractionDigits = 2
        currency = Currency.getInstance(currencyCode)
        format(this@toCost)
    }

/**
 * Only Chip children are removed; other views stay in place.
 */
fun ChipGroup.clearGroup() {
    // Walk backwards so removals don't shift the chips still to be visited
    for (i in this@clearGroup.childCount - 1 downTo 0) {
        val view = getChildAt(i)
        if (view is Chip) {
            removeView(view)
        }
    }
}

/**
 * Converts dp to pixels with the system density and truncates: 10 at density 2.625 gives 26.25,
 * returned as 26.
 */
fun Int.toPX() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Walks up from this view and returns the nearest CoordinatorLayout, or the window content frame
 * if that comes first; failing both, it returns the outermost other FrameLayout seen. A null
 * receiver returns null.
 */
fun View?.findSuitableParent(): ViewGroup? {
    var view: View? = this
    var fallback: ViewGroup? = null
    do {
        if (view is CoordinatorLayout) {
            // We've found a CoordinatorLayout, use it
            return view
        } else if (view is FrameLayout) {
            if (view.id == android.R.id.content) {
                // If we've hit the decor content view, then we didn't find a CoL in the
                // hierarchy, so use it.
                return view
            } else {
                // It's not the content view but we'll use it as our fallback
                fallback = view
            }
        }

        if (view != null) {
            // Else, we will loop and crawl up the view hierarchy and try to find a parent
            val parent = view.parent
            // Ends the walk at the root, whose parent is a ViewParent but not a View.
            view = if (parent is View) parent else null
        }
    } while (view != null)
    // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
    return fallback
}

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

/**
 * Defaults to a circle crop with the logo as placeholder and error image; an empty string or null
 * is passed to Glide unwrapped.
 */
fun <T : Any> ImageView.loadImageAsyncWithPlaceholder(
    source: T?,
    requestOptions: RequestOptions = RequestOptions.circleCropTransform()
        .placeholder(R.drawable.ic_logo_blue)
        .error(R.drawable.ic_logo_blue)
) {
    // Non-empty string sources are wrapped in a CustomGlideUrl
    val glide = Glide
        .with(this)
        .load(if (source is String && source.isNotEmpty())
            CustomGlideUrl(source) else source)
    glide.apply(requestOptions)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

/**
 * Runs listener once the load ends, whether it succeeded or failed; returning false lets Glide
 * still put the image or error drawable into the view. Only non-blank strings are wrapped, so
 * whitespace-only text reaches Glide as is.
 */
fun <T : Any> ImageView.loadImageAsyncListener(
    source: T?,
    requestOptions: RequestOptions = RequestOptions(),
    transitionOptions: DrawableTransitionOptions = DrawableTransitionOptions(),
    listener: (() -> Unit?)? = null
) {
    if (source != null) {
        val glide = Glide
            .with(this)
            .load(if (source is String && source.isNotBlank())
                CustomGlideUrl(source) else source)
        glide.transition(transitionOptions)
            .apply(requestOptions)
            .listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        listener?.invoke()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        listener?.invoke()
                        return false
                    }
                }).into(this)
    } else {
        // A null source cancels any pending load into this view, clears it and reports completion
        // at once.
        Glide.with(this).clear(this)
        listener?.invoke()
    }
}

/**
 * Grants read and write URI permissions to every activity that can handle the intent
 */
fun Context.grantUriPermission(intent: Intent, uri: Uri) {
    // MATCH_DEFAULT_ONLY limits the grants to activities that take implicit intents with the
    // default category.
    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        .forEach { resolveInfo ->
            this.grantUriPermission(
                resolveInfo.activityInfo.packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
    // The flags are also set on the intent, so the activity it starts gets the same grant through
    // the intent.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
}
