/*
 * Binds a text item's view. Just before its first draw, the container is centered once in the
 * fragment's text layout. It is also made enabled and clickable, and given a touch handler that
 * selects this text spec on a long press.
 */
package app.sylevik

import androidx.core.view.OneShotPreDrawListener
import app.databinding.TextItemBinding
import sk.bradedor.btrfly.domain.models.TextSpec
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment

internal class TextItemBinder(
	private val fragment: PhotoFragment
) : (TextItemBinding, TextSpec, Boolean) -> Unit {

	override fun invoke(itemTextBinding: TextItemBinding, textSpec: TextSpec, selected: Boolean) {
		val container = itemTextBinding.itemTextParent

		// Center the text container once it has been measured
		OneShotPreDrawListener.add(container, TextCenterRunnable(container, fragment))
		container.isEnabled = true
		container.isClickable = true

		val context = fragment.requireContext()
		container.setOnTouchListener(TextTouchGesture(fragment, textSpec, context))
	}

}
