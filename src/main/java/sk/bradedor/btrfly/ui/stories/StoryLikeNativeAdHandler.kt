package sk.bradedor.btrfly.ui.stories

import sk.bradedor.btrfly.domain.models.NativeAdModel

/**
 * Ads share the story callbacks but cannot be liked.
 */
internal object StoryLikeNativeAdHandler : Function1<NativeAdModel, Unit> {
    override fun invoke(it: NativeAdModel) {
        // Native ads cannot be liked.
    }
}
