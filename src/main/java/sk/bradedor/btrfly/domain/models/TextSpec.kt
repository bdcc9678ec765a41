/*
 * Keeps the editable state of one text overlay and converts it to and from StoryTextModel.
 * fromModel builds a spec from stored values. toStoryTextModel reads rotation, scale and
 * translation from the on-screen View and resets that View as it goes. Companion helpers move
 * alignment between a Gravity int, a string value and an icon.
 */
package sk.bradedor.btrfly.domain.models

import android.graphics.Matrix
import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment.Colors
import sk.simpleoffice.btrfly.app.R
import java.util.UUID

/**
 * Because uuid is a constructor property, equals and hashCode include it, so two specs with the
 * same text and styling that were created separately are not equal.
 */
data class TextSpec(
    private val uuid: UUID = UUID.randomUUID(),
    var text: String = "",
    var textSize: Float = 22.0f,
    var textColor: Colors = Colors.WHITE,
    var backgroundColor: Colors = Colors.CLEAR,
    var textGravity: Int = Gravity.CENTER,
    var matrix: Matrix? = null,
    var rotation: Double = 0.0,
    var scale: Double = 1.0,
) {

    fun getUUID(): UUID = uuid

    // Cycles center -> end -> start -> center.
    fun nextTextGravity(): Int {
        // Any gravity other than CENTER, END or START is left unchanged and returned as it is.
        if (textGravity == Gravity.CENTER)
            textGravity = Gravity.END
        else if (textGravity == Gravity.END)
            textGravity = Gravity.START
        else if (textGravity == Gravity.START)
            textGravity = Gravity.CENTER

        return textGravity
    }

    companion object {
        /**
         * getLocationInWindow fills the array with window coordinates, x at index 0 and y at index
         * 1.
         */
        private fun getRelativeLeft(myView: View): Double =
            IntArray(2).run {
                myView.getLocationInWindow(this)
                (this[0]).toDouble()
            }

        private fun getRelativeTop(myView: View): Double =
            IntArray(2).run {
                myView.getLocationInWindow(this)
                (this[1]).toDouble()
            }

        /**
         * Only "center" and "right" are recognised, and "left" or any other string maps to START.
         * The strings round-trip with toTextGravityValue only for CENTER, END and START.
         */
        private fun parseTextGravity(textGravity: String) =
            when (textGravity) {
                "center" -> Gravity.CENTER
                "right" -> Gravity.END
                else -> Gravity.START
            }

        @DrawableRes
        fun getTextGravityIcon(textGravity: Int): Int = when (textGravity) {
            Gravity.CENTER -> R.drawable.ic_align_center
            Gravity.END -> R.drawable.ic_align_right
            else -> R.drawable.ic_align_left
        }

        fun toTextGravityValue(textGravity: Int): String = when (textGravity) {
            Gravity.CENTER -> "center"
            Gravity.END -> "right"
            else -> "left"
        }

        fun fromModel(model: StoryTextModel): TextSpec {
            return TextSpec().apply {
                text = model.text
                textGravity = parseTextGravity(model.align)

                // Colors are matched by their order value, and when no constant matches, the
                // default WHITE text or CLEAR background stays in place.
                Colors.values().find { it.order == model.font_color }?.run {
                    textColor = this
                }
                Colors.values().find { it.order == model.background_color }
                    ?.run { backgroundColor = this }
                // The matrix is always set to identity, and the stored rotation and scale go into
                // their own fields instead.
                Matrix().apply {
                    setValues(floatArrayOf(1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f))
                }.run { matrix = this }
                rotation = model.a
                scale = model.b
            }
        }

        fun toStoryTextModel(textSpec: TextSpec, view: View): StoryTextModel = view.run {
            visibility = View.INVISIBLE
            // Rotation and scaleX are captured before the reset below, because reading them
            // afterwards would give 0 and 1. scaleY is not stored.
            val rotation = this.rotation
            val scale = this.scaleX
            // resetPivot exists only from API 28. Older versions set the pivot by hand with
            // integer halving, so a 301x120 view gets a pivot of 150,60.
            if (Build.VERSION.SDK_INT >= 28) {
                resetPivot()
            } else {
                pivotX = (width / 2).toFloat()
                pivotY = (height / 2).toFloat()
            }
            invalidate()
            this.rotation = 0f
            scaleX = 1f
            scaleY = 1f
            // x is translationX plus the margin_text dimension in pixels, so translationX 40 with
            // a 16px margin is stored as 56.0. y is translationY unchanged. The view is left
            // hidden and untransformed.
            StoryTextModel(
                rotation.toDouble(),
                scale.toDouble(),
                0.0,
                0.0,
                (translationX + resources.getDimensionPixelSize(R.dimen.margin_text)).toDouble(),
                translationY.toDouble(),
                toTextGravityValue(textSpec.textGravity),
                textSpec.backgroundColor.order,
                textSpec.textColor.order,
                textSpec.text
            )
        }
    }
}
