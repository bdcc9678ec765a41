/*
 * Builds a diagonal three-colour gradient shader for a ShapeDrawable, running from the top-left
 * corner to the bottom-right corner of the given view.
 */
package app.ui.handlers

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import sk.simpleoffice.btrfly.app.R

class GradientShaderFactory(private val context: Context, private val view: ViewGroup) :
        ShapeDrawable.ShaderFactory() {

    /**
     * The end point comes from the view's current width and height, not from the arguments. The
     * colours sit at 16%, 56% and 90% along the line, and CLAMP repeats the end colours past those
     * stops.
     */
    override fun resize(width: Int, height: Int): Shader {

        return LinearGradient(
            0f,
                0f,
            view.width.toFloat(),
            view.height.toFloat(),
                intArrayOf(
                ContextCompat.getColor(context, R.color.primaryBlueDark),
                ContextCompat.getColor(context, R.color.primaryGradientOrange),
                ContextCompat.getColor(context, R.color.primaryBlueLight),
                ),
            floatArrayOf(0.16f, 0.56f, 0.90f),
                Shader.TileMode.CLAMP
        )
    }
}
