/*
 * Binds one story text view, and can be called as a three-argument function with the binding, its
 * text spec and a flag. The text is hidden at first. Just before its next draw, it gets the spec's
 * scale and rotation. The spec's matrix is then shifted by the model's offset, and a copy is
 * registered with the layout_texts container, which draws the child with it.
 */
package sk.bradedor.btrfly.ui.stories

import android.graphics.Matrix
import android.view.View
import androidx.core.view.doOnPreDraw
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.ui.FrameLayoutForTransformation
import sk.bradedor.btrfly.databinding.ItemTextBinding
import sk.bradedor.btrfly.domain.models.StoryTextModel
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment

private class StoryTextBinder(private val storyTextModel: StoryTextModel, private val fragment: StoriesFragment) :
    Function3<ItemTextBinding, PhotoFragment.TextSpec, Boolean, Unit> {

    override fun invoke(binding: ItemTextBinding, textSpec: PhotoFragment.TextSpec, show: Boolean) {
        // The view stays hidden until the transform is applied, so it never appears untransformed
        // for a frame.
        binding.itemTextParent.visibility = View.INVISIBLE
        // Applies the saved transformation once the text is laid out, then shows it
        binding.itemTextParent.doOnPreDraw {
            val matrix = textSpec.matrix
            if (matrix != null) {
                it.scaleX = textSpec.scale.toFloat()
                it.scaleY = textSpec.scale.toFloat()
                it.rotation = textSpec.rotation.toFloat()
                // postTranslate changes the spec's own matrix, so binding the same spec twice adds
                // the offset twice.
                matrix.postTranslate(storyTextModel.tx.toFloat(), storyTextModel.ty.toFloat())
                // A copy is stored, so later changes to the spec's matrix leave the registered
                // transform as it is.
                fragment.requireView().findViewById<FrameLayoutForTransformation>(R.id.layout_texts).mMatricesForChild.put(binding.itemTextParent, Matrix(matrix))

                binding.itemTextParent.invalidate()
                fragment.requireView().findViewById<FrameLayoutForTransformation>(R.id.layout_texts).invalidate()
            }
            // The text is shown even when the spec has no matrix, and then it appears without
            // scale or rotation.
            binding.itemTextParent.visibility = View.VISIBLE
        }
    }
}
