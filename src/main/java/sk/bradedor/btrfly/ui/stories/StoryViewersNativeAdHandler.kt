package sk.bradedor.btrfly.ui.stories

import sk.bradedor.btrfly.domain.models.NativeAdModel

/**
 * Ads share the story callbacks but have no viewers.
 */
internal object StoryViewersNativeAdHandler : Function1<NativeAdModel, Unit> {
    override fun invoke(it: NativeAdModel) {
        // Native ads have no viewers list.
    }
}
