/*
 * Compound view. init inflates dynamic_seek_bar_view, reads the dsbv_ attributes to style the
 * thumb, track, label and arrow and to set max, min and progress, then adds the inflated tree to
 * itself. The view registers itself as the seek bar's listener, so each change rewrites the label,
 * moves it and the arrow with setInfoPosition, and is then passed on. thumbPosition derives the
 * thumb's x from padding, width, min, max and progress.
 */
package sk.bradedor.btrfly.core.ui.seekbar

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.dashboard.ThemeAttrs
import sk.simpleoffice.btrfly.app.R

/**
 * Seek bar with an info label above the thumb that shows the current value and follows the thumb,
 * styled with the DynamicSeekBarView attributes (the single-thumb sibling of [DynamicRangeBarView]).
 */
class DynamicSeekBarView(
  context: Context,
  attrs: AttributeSet?
) : LinearLayout(context, attrs), SeekBar.OnSeekBarChangeListener {

  /**
   * Set in init and never cleared; public so callers can reach the underlying CustomSeekBar.
   */
  var seekBar: CustomSeekBar? = null
  private var arrow: View? = null
  private var tvInfo: TextView? = null
  private var llInfo: LinearLayout? = null

  /** Told of every change after the label has been updated. */
  var seekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null

  init {
    // Inflated without attaching, so the styling below works on a detached tree, which is added to
    // this layout only at the end of init.
    val view = LayoutInflater.from(context).inflate(R.layout.dynamic_seek_bar_view, this, false)
    seekBar = view.findViewById(R.id.seekBar)
    arrow = view.findViewById(R.id.arrow)
    tvInfo = view.findViewById(R.id.tvInfo)
    llInfo = view.findViewById(R.id.llInfo)
    seekBar!!.setOnSeekBarChangeListener(this)
    // Starting label: the layout's default progress, replaced below when attributes are given.
    tvInfo!!.text = "${seekBar!!.progress}"

    // Without attributes, none of the styling, range or label visibility below is applied.
    attrs?.let {
      val array = context.obtainStyledAttributes(it, R.styleable.DynamicSeekBarView, 0, 0)
      try {
        val thumbSize = array.getDimensionPixelSize(
          R.styleable.DynamicSeekBarView_dsbv_thumbSize,
          resources.getDimensionPixelSize(R.dimen.default_thumb_size)
        )
        // For every resource, size and colour read here, 0 means unset and its step below is
        // skipped. Colours are resource ids, resolved through colorOf.
        val thumbDrawable = array.getResourceId(R.styleable.DynamicSeekBarView_dsbv_thumbDrawable, 0)
        val progressDrawable = array.getResourceId(R.styleable.DynamicSeekBarView_dsbv_progressDrawable, 0)
        val progressColor = array.getResourceId(R.styleable.DynamicSeekBarView_dsbv_progressColor, 0)
        val progressBackgroundColor =
          array.getResourceId(R.styleable.DynamicSeekBarView_dsbv_progressBackgroundColor, 0)
        val infoSize = array.getDimensionPixelSize(R.styleable.DynamicSeekBarView_dsbv_infoSize, 0)
        val infoTextSize = array.getDimensionPixelSize(R.styleable.DynamicSeekBarView_dsbv_infoTextSize, 0)
        val infoTextColor = array.getResourceId(R.styleable.DynamicSeekBarView_dsbv_infoTextColor, 0)
        // Read as a plain int and used directly as a pixel radius.
        val infoRadius = array.getInt(R.styleable.DynamicSeekBarView_dsbv_infoRadius, 0)
        val infoBackgroundColor = array.getResourceId(R.styleable.DynamicSeekBarView_dsbv_infoBackgroundColor, 0)
        val arrowColor = array.getResourceId(R.styleable.DynamicSeekBarView_dsbv_arrowColor, 0)
        val max = array.getInt(R.styleable.DynamicSeekBarView_dsbv_max, 100)
        val min = array.getInt(R.styleable.DynamicSeekBarView_dsbv_min, 0)
        val progress = array.getInt(R.styleable.DynamicSeekBarView_dsbv_progress, 0)
        val isHideInfo = array.getBoolean(R.styleable.DynamicSeekBarView_dsbv_isHideInfo, false)
        val infoInitText = array.getString(R.styleable.DynamicSeekBarView_dsbv_infoInitText)
        val filter = PorterDuff.Mode.SRC_ATOP

        // thumbSize is used only when a thumb drawable is given.
        if (thumbDrawable != 0) {
          seekBar!!.setThumb(thumbDrawable, thumbSize)
        }
        if (progressDrawable != 0) {
          seekBar!!.progressDrawable = ResourcesCompat.getDrawable(resources, progressDrawable, context.theme)
        } else {
          // Without a drawable of its own the default layers are tinted: the filled part and the
          // track behind it.
          (seekBar!!.progressDrawable as? LayerDrawable)?.let { layers ->
            if (progressColor != 0) {
              layers.findDrawableByLayerId(android.R.id.progress)
                ?.setColorFilter(colorOf(progressColor), filter)
            }
            if (progressBackgroundColor != 0) {
              layers.findDrawableByLayerId(android.R.id.background)
                ?.setColorFilter(colorOf(progressBackgroundColor), filter)
            }
          }
        }
        // max and min are set before progress, so the progress is clamped to the new range. With
        // max 200, a progress of 150 stands; set first against the default max of 100, it would be
        // cut to 100.
        seekBar!!.max = max
        // A lower bound other than 0 needs API 26; older systems keep 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          seekBar!!.min = min
        }
        seekBar!!.progress = progress

        if (!isHideInfo) {
          llInfo!!.visibility = View.VISIBLE
          if (infoSize != 0) {
            // This cast requires tvInfo's parent in the layout to be a LinearLayout.
            val params = tvInfo!!.layoutParams as LinearLayout.LayoutParams
            params.width = infoSize
            tvInfo!!.layoutParams = params
          }
          if (infoTextSize != 0) {
            tvInfo!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, infoTextSize.toFloat())
          }
          if (infoTextColor != 0) {
            tvInfo!!.setTextColor(colorOf(infoTextColor))
          }
          // The label background falls back to the theme's selector_bg, and the arrow takes the
          // same colour unless dsbv_arrowColor is set.
          val background = if (infoBackgroundColor != 0) {
            colorOf(infoBackgroundColor)
          } else {
            ThemeAttrs.color(context, R.attr.selector_bg)
          }
          tvInfo!!.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            if (infoRadius != 0) {
              cornerRadius = infoRadius.toFloat()
            }
            setColor(background)
          }
          arrow?.background?.setColorFilter(if (arrowColor != 0) colorOf(arrowColor) else background, filter)
          // Widths are 0 until the first layout, so the label is placed again once laid out.
          post { setInfoPosition() }
          // The initial text lasts only until the first progress change, which writes the number.
          if (!TextUtils.isEmpty(infoInitText)) {
            tvInfo!!.text = infoInitText
          } else {
            tvInfo!!.text = "$progress"
          }
        } else {
          llInfo!!.visibility = View.GONE
        }
      } finally {
        array.recycle()
      }
    }
    addView(view)
  }

  private fun colorOf(resId: Int): Int = ResourcesCompat.getColor(resources, resId, null)

  /**
   * SeekBar calls onProgressChanged with fromUser false when the value actually changes, so the
   * label follows.
   */
  fun setProgress(value: Int) {
    seekBar?.progress = value
  }

  fun setMax(max: Int) {
    seekBar?.max = max
  }

  /**
   * The number replaces any dsbv_infoInitText, even when the change came from code.
   */
  override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    tvInfo!!.text = "$progress"
    setInfoPosition()
    seekBarChangeListener?.onProgressChanged(seekBar, progress, fromUser)
  }

  override fun onStartTrackingTouch(seekBar: SeekBar) {
    seekBarChangeListener?.onStartTrackingTouch(seekBar)
  }

  override fun onStopTrackingTouch(seekBar: SeekBar) {
    seekBarChangeListener?.onStopTrackingTouch(seekBar)
  }

  /** Puts the arrow over the thumb and centers the label over it, kept inside the bar. */
  private fun setInfoPosition() {
    // Example: a bar 500 wide with padding 20. Progress 50 of 0..100 puts the thumb at 250 and a
    // label 100 wide at 200. Progress 100 puts the thumb at 480 and the label against the right
    // end at 400. Progress 0 puts the thumb at 20 and the label at bar.x.
    val bar = seekBar ?: return
    val thumbPos = thumbPosition(bar)
    // The arrow is centred on the thumb with no clamping.
    arrow?.let { it.x = (thumbPos - it.width / 2).toFloat() }
    val info = tvInfo ?: return
    val barWidth = bar.width
    info.x = when {
      thumbPos + info.width / 2 >= barWidth -> (barWidth - info.width).toFloat()
      thumbPos - info.width / 2 <= bar.paddingLeft -> bar.x
      else -> (thumbPos - info.width / 2).toFloat()
    }
  }

  /**
   * Integer arithmetic that multiplies before dividing, so small ranges keep precision: 460 * 50 /
   * 100 = 230, plus padding 20, gives 250. When max is not above min, the left padding is returned
   * instead of dividing by zero.
   */
  private fun thumbPosition(bar: SeekBar): Int {
    val trackWidth = bar.width - bar.paddingLeft - bar.paddingRight
    // min is read only from API 26, the same level at which init sets it.
    val min = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) bar.min else 0
    if (bar.max <= min) return bar.paddingLeft
    return bar.paddingLeft + trackWidth * (bar.progress - min) / (bar.max - min)
  }
}
