/*
 * AppCompatSeekBar that rasterises any drawable resource into a square bitmap thumb, so vector and
 * shape drawables get a fixed pixel size.
 */
package sk.bradedor.btrfly.core.ui.seekbar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.res.ResourcesCompat

/**
 * Seek bar whose thumb can be set from a drawable resource drawn at a given square size.
 */
class CustomSeekBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

  /**
   * Uses the drawable [drawableRes] as the thumb, rendered at [size] by [size] pixels. The thumb
   * offset is set to half the size so the thumb stays inside the bar at both ends.
   */
  fun setThumb(drawableRes: Int, size: Int) {
    // A drawable that cannot be loaded leaves the current thumb in place.
    val drawable = ResourcesCompat.getDrawable(resources, drawableRes, context.theme) ?: return
    // size must be positive, as Bitmap.createBitmap throws IllegalArgumentException for 0.
    // ARGB_8888 keeps the drawable's transparency.
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, size, size)
    drawable.draw(canvas)
    thumb = BitmapDrawable(resources, bitmap)
    // Example: a size of 48 gives an offset of 24.
    thumbOffset = size / 2
  }
}
