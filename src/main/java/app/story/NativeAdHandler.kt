/*
 * Forwards a received native ad model to the fragment's showNativeAd as a function callback.
 */
package app.story

import sk.bradedor.btrfly.domain.models.NativeAdModel

class NativeAdHandler(

        viewer : StoriesFragment

) : (NativeAdModel) -> Unit {

    private val viewer : StoriesFragment = viewer

    override fun invoke(model : NativeAdModel) {
        viewer.showNativeAd(
                model
        )
    }

}
