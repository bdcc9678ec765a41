/*
 * Native-ad callback whose invoke ignores the model and has no effect.
 */
package app.story

import sk.bradedor.btrfly.domain.models.NativeAdModel

object NativeAdLoadIgnorer : (NativeAdModel) -> Unit {
    override fun invoke(nativeAdModel: NativeAdModel) {
    }
}
