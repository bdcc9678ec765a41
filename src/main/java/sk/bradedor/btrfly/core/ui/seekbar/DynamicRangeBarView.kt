/*
 * Wraps a RangeSeekBar fixed to the range 17 to 99, with a label and an arrow that follow each
 * thumb. The constructor inflates the layout unattached and registers itself as the range
 * listener. When attrs are given, it styles the left label from the DynamicSeekBarView attributes,
 * and only after that does it add the view. Every range change writes both values as whole numbers
 * and moves each label and arrow above its thumb. The companion functions turn a thumb's progress
 * into an x pixel by mapping 17 to 99 across the padded track.
 */
package sk.bradedor.btrfly.core.ui.seekbar

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.dashboard.ThemeAttrs
import androidx.core.content.res.ResourcesCompat

import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

import sk.simpleoffice.btrfly.app.R

class DynamicRangeBarView(
  context: Context,
  attrs: AttributeSet?
) : LinearLayout(context, attrs), OnRangeChangedListener {

  var seekBar: RangeSeekBar? = null
  var arrowLeft: View? = null
  private var infoLeft: TextView? = null
  private var leftInfo: LinearLayout? = null
  var arrowRight: View? = null
  private var infoRight: TextView? = null

  init {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Inflated with attachToRoot false so it can be configured first; the addView call at the end
    // of init attaches it.
    val view = inflater.inflate(
      R.layout.dynamic_range_bar_view,
      this,
      false
    )

    seekBar = view.findViewById(R.id.sb_range_1)
    arrowLeft = view.findViewById(R.id.arrowLeft)
    infoLeft = view.findViewById(R.id.tvInfoLeft)
    leftInfo = view.findViewById(R.id.leftInfo)
    arrowRight = view.findViewById(R.id.arrowRight)
    infoRight = view.findViewById(R.id.tvInfoRight)
    val rightInfo: LinearLayout? = view.findViewById(R.id.rightInfo)

    seekBar?.setOnRangeChangedListener(this)

    infoLeft!!.text = "17"
    infoRight!!.text = "" + seekBar?.right
    context.run {
      attrs?.let {
        val array = obtainStyledAttributes(
          it,
          R.styleable.DynamicSeekBarView,
          0, 0
        )

        val defaultSize = resources.getDimensionPixelSize(R.dimen.default_thumb_size)
        // Attributes are read by position in the DynamicSeekBarView styleable, so each index must
        // match the order of that styleable's attributes.
        val thumbSize = array.getDimensionPixelSize(15, defaultSize)

        val thumbDrawable = array.getResourceId(14, 0)
        val indicatorDrawable = array.getResourceId(13, 0)
        val indicatorBackgroundDrawable =
          array.getResourceId(12, 0)
        val trackDrawable = array.getResourceId(11, 0)
        val indicatorWidth = array.getDimensionPixelSize(4, 0)

        val indicatorTextSize =
          array.getDimensionPixelSize(6, 0)
        val indicatorTextColor =
          array.getResourceId(5, 0)
        val trackCornerRadius = array.getInt(3, 0)
        val indicatorPaddingNum = array.getResourceId(1, 0)
        val indicatorMaxSize = array.getInt(8, 100)

        val progress = array.getInt(10, 0)
        val indicatorEnable = array.getBoolean(7, false)
        val indicatorText = array.getString(2)
        val filter = PorterDuff.Mode.SRC_ATOP

        // The bar's existing min interval is kept. The 17 and 82 used by the thumb position
        // functions assume exactly this range, since 99 − 17 = 82.
        seekBar?.let { bar -> bar.setRange(17F, 99F, bar.minInterval) }

        // With the indicator flag off, the custom left label is shown and styled; with it on, the
        // label block is hidden.
        if (!indicatorEnable) {
          leftInfo!!.visibility = View.VISIBLE
          // A zero attribute value means none was given, so the label keeps the width, size and
          // color from its layout.
          if (indicatorWidth != 0) {
            val params1 = infoLeft!!.layoutParams as LinearLayout.LayoutParams
            params1.run {
              width = indicatorWidth
            }
            infoLeft!!.layoutParams = params1
          }
          if (indicatorTextSize != 0) {
            infoLeft!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, indicatorTextSize.toFloat())
          }
          if (indicatorTextColor != 0) {
            infoLeft!!.setTextColor(ResourcesCompat.getColor(resources, indicatorTextColor, null))
          }
          val drawable =
            GradientDrawable().apply {
              shape = GradientDrawable.RECTANGLE
              if (trackCornerRadius != 0) {
                cornerRadius = trackCornerRadius.toFloat()
              }

              setColor(ThemeAttrs.color(context, R.attr.selector_bg))
            }
          infoLeft!!.background = drawable
          // SRC_ATOP tints the arrow's background with the same theme color as the label's rounded
          // rectangle, while keeping the arrow's shape.
          arrowLeft?.background?.setColorFilter(ThemeAttrs.color(context, R.attr.selector_bg), filter)
          setInfoPositionRight(progress)
          setInfoPositionLeft(progress)
          if (!TextUtils.isEmpty(indicatorText)) {
            infoLeft!!.text = indicatorText
          } else {
            infoLeft!!.text = "$progress"
          }
        } else {
          leftInfo!!.visibility = View.GONE
        }
      }
    }
    addView(view)
  }

  override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}

  override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}

  /**
   * Values are truncated for display, so 42.9 shows as 42.
   */
  override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
    infoRight!!.text = rightValue.toInt().toString()
    setInfoPositionRight(rightValue.toInt())
    infoLeft!!.text = leftValue.toInt().toString()
    setInfoPositionLeft(leftValue.toInt())
  }

  /**
   * Centers the arrow on the left thumb's x and places the label with infoPositionX. The position
   * is read from the seek bar's current left progress.
   */
  fun setInfoPositionLeft(leftValue: Int) {
    val arrowWidth = arrowLeft?.width ?: 0
    arrowLeft?.x = (getLeftThumbPosition(seekBar) - (arrowWidth / 2)).toFloat()
    infoLeft!!.x = infoPositionX(seekBar!!, getLeftThumbPosition(seekBar), infoLeft!!.width).toFloat()
  }

  fun setInfoPositionRight(rightValue: Int) {
    val arrowWidth = arrowRight?.width ?: 0
    arrowRight?.x = (getRightThumbPosition(seekBar) - (arrowWidth / 2)).toFloat()
    infoRight!!.x = infoPositionX(seekBar!!, getRightThumbPosition(seekBar), infoRight!!.width).toFloat()
  }

  // Centers the info label over the thumb, keeping it inside the bar
  private fun infoPositionX(seekBar: RangeSeekBar, thumbPos: Int, infoWidth: Int): Int {
    // Worked example with a bar 600 wide and a label 80 wide: a thumb at 580 puts the middle at
    // 620, past the bar, so x = 520. A thumb at 300 gives 260. A thumb at 30 with padding 40 gives
    // −10, which is at or left of the padding, so the label takes the bar's own x.
    val indicatorMiddleX = thumbPos + infoWidth / 2
    val barWidth = seekBar.width

    return if (indicatorMiddleX >= barWidth) {
      barWidth - infoWidth
    } else {
      val x = thumbPos - infoWidth / 2
      if (x <= seekBar.paddingLeft) {
        seekBar.x.toInt()
      } else {
        x
      }
    }
  }

  fun setInitial(isInitial: Boolean) {
  }

  fun setProgress(value: Int) {
    seekBar?.setProgress(value.toFloat())
  }

  companion object {
    /**
     * The track starts at paddingLeft plus half a thumb and spans the width minus both paddings
     * minus one thumb. Example: width 600, paddings 20 and thumb 40 give a start of 40 and a track
     * of 520. Progress 58 is (58 − 17) / 82 = 0.5 along it, so x = 40 + 260 = 300.
     */
    fun getLeftThumbPosition(seekBar: RangeSeekBar?): Int {
      val thubmWidth = seekBar?.leftSeekBar?.thumbWidth ?: 0
      val paddingLeft = seekBar?.paddingLeft ?: 0
      val paddingRight = seekBar?.paddingRight ?: 0
      val thumbHalfWidth = thubmWidth / 2
      val leftPadding = paddingLeft + thumbHalfWidth
      val rightPadding = paddingRight - thumbHalfWidth
      val barWidth = seekBar!!.width - leftPadding - rightPadding - thubmWidth
      val leftSeekBarProgress = seekBar.leftSeekBar.progress
      val pos = (leftSeekBarProgress - 17F) / (82F).toFloat() * barWidth
      val x = (leftPadding + pos).toInt()
      return x
    }

    fun getRightThumbPosition(seekBar: RangeSeekBar?): Int {
      val thubmWidth = seekBar?.rightSeekBar?.thumbWidth ?: 0
      val paddingLeft = seekBar?.paddingLeft ?: 0
      val paddingRight = seekBar?.paddingRight ?: 0
      val thumbHalfWidth = thubmWidth / 2
      val leftPadding = paddingLeft + thumbHalfWidth
      val rightPadding = paddingRight - thumbHalfWidth
      val barWidth = seekBar!!.width - leftPadding - rightPadding - thubmWidth
      val rightSeekBarProgress = seekBar.rightSeekBar.progress
      // Unlike the left thumb, the offset is truncated to a whole number before scaling, so
      // progress 58.6 lands at the same x as 58.
      val pos: Float = (rightSeekBarProgress - 17F).toInt() / (82F).toFloat() * barWidth
      val x = (leftPadding + pos).toInt()
      return x
    }
  }
}
