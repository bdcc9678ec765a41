/*
 * Places a story text item once, just before it is first drawn. When the spec carries a matrix, it
 * applies the spec's scale and rotation to the view and shifts the matrix by the model's tx and
 * ty. It then stores a copy of the matrix in the layout_texts container's per-child matrix map and
 * invalidates both views so they redraw. The item is made visible at the end whether or not a
 * matrix existed.
 */
package app.story

import android.graphics.Matrix
import android.view.View
import android.widget.FrameLayout
import app.databinding.TextItemBinding
import sk.bradedor.btrfly.core.ui.FrameLayoutForTransformation
import sk.bradedor.btrfly.domain.models.StoryTextModel
import sk.bradedor.btrfly.domain.models.TextSpec
import sk.simpleoffice.btrfly.app.R

class TextPlacementRunnable(

        view : FrameLayout,

        spec : TextSpec,

        binding : TextItemBinding,

        model : StoryTextModel,

        viewer : StoriesFragment

) : Runnable {

    private val view : View = view
    private val spec : TextSpec = spec
    private val textBinding : TextItemBinding = binding
    private val model : StoryTextModel = model
    private val viewer : StoriesFragment = viewer

    override fun run() {

        spec.matrix?.let { matrix ->

            view.scaleX = spec.scale.toFloat()
            view.scaleY = spec.scale.toFloat()
            view.rotation = spec.rotation.toFloat()
            // postTranslate changes the spec's own matrix in place. The map then receives a
            // separate Matrix copied after the shift, so later changes to spec.matrix do not reach
            // it.
            matrix.postTranslate(
                    model.tx.toFloat(),
                    model.ty.toFloat()
            )

            // requireView throws if the fragment's view is gone by the time this runs.
            viewer.requireView().findViewById<FrameLayoutForTransformation>(
                    R.id.layout_texts
            ).mMatricesForChild.put(
                    textBinding.itemTextParent,
                    Matrix(matrix)
            )

            textBinding.itemTextParent.invalidate()
            viewer.requireView().findViewById<FrameLayoutForTransformation>(
                    R.id.layout_texts
            ).invalidate()

        }

        textBinding.itemTextParent.visibility = View.VISIBLE

    }

}
