package sk.bradedor.btrfly.ui.stories

import sk.bradedor.btrfly.domain.models.NativeAdModel

/**
 * Ads share the story callbacks but have no menu action.
 */
internal object StoryMenuNativeAdHandler : Function1<NativeAdModel, Unit> {
    override fun invoke(it: NativeAdModel) {
        // Native ads have no menu action.
    }
}
