/*
 * Binds one story text item. It hides the item's parent view, then registers a
 * TextPlacementRunnable to run once just before the view's next draw. Placement therefore happens
 * after layout, and the item only becomes visible when that runnable finishes.
 */
package app.story

import android.view.View
import androidx.core.view.OneShotPreDrawListener
import app.databinding.TextItemBinding
import sk.bradedor.btrfly.domain.models.StoryTextModel
import sk.bradedor.btrfly.domain.models.TextSpec

class TextBindingHandler(

        model : StoryTextModel,

        viewer : StoriesFragment

) : (TextItemBinding, TextSpec, Boolean) -> Unit {

    private val model : StoryTextModel = model
    private val viewer : StoriesFragment = viewer

    override fun invoke(
            binding : TextItemBinding,
            spec : TextSpec,
            b : Boolean
    ) {
        // INVISIBLE, unlike GONE, keeps the view in the layout, so it is still measured and the
        // pre-draw listener fires.
        binding.itemTextParent.visibility = View.INVISIBLE

        OneShotPreDrawListener.add(
                binding.itemTextParent,
                TextPlacementRunnable(
                        binding.itemTextParent,
                        spec,
                        binding,
                        model,
                        viewer
                )
        )
    }

}
