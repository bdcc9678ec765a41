/*
 * Resolves theme attributes against the given context's theme, so the same attr can give different
 * values under different themes.
 */
package app.dashboard

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import com.google.android.material.color.MaterialColors

/**
 * Reads values of theme attributes; an attribute the theme does not set gives the fallback
 * (transparent for colors, null for drawables).
 */
object ThemeAttrs {

    @JvmStatic
    fun color(context: Context, @AttrRes attr: Int): Int =
        MaterialColors.getColor(context, attr, Color.TRANSPARENT)

    @JvmStatic
    fun drawable(context: Context, @AttrRes attr: Int): Drawable? {
        // One-element array, so the attribute's value sits at index 0; the finally block recycles
        // after the drawable is read, and also when reading throws.
        val array = context.obtainStyledAttributes(intArrayOf(attr))
        try {
            return array.getDrawable(0)
        } finally {
            array.recycle()
        }
    }
}
