/*
 * Applies a per-child Matrix, kept in a map that mMatricesForChild exposes to callers, whenever a
 * child is drawn. Enabling static transformations in init makes the framework ask
 * getChildStaticTransformation for each child while drawing.
 */
package sk.bradedor.btrfly.core.ui

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import android.view.animation.Transformation
import android.widget.FrameLayout

class FrameLayoutForTransformation(
    context: Context,
    attrs: AttributeSet?
) :

    FrameLayout(context, attrs) {

    private val childMatrices: HashMap<View, Matrix> = HashMap()

    val mMatricesForChild: HashMap<View, Matrix>
        get() = childMatrices


    init {
        setStaticTransformationsEnabled(true)
    }

    public override fun getChildStaticTransformation(
        child: View?,
        t: Transformation?
    ): Boolean {
        if (child != null) {
            // A child with no map entry passes null, which Matrix.set treats as a reset to
            // identity.
            t?.matrix?.set(childMatrices[child])
            return true
        } else {
            return super.getChildStaticTransformation(child, t)
        }

    }

}
