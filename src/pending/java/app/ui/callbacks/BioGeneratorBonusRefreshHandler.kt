package app.ui.callbacks

import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorBonusFragment

/**
 * Clears the fragment's cache when the event is emitted.
 */
class BioGeneratorBonusRefreshHandler(
    private val fragment: BioGeneratorBonusFragment
) : (Unit) -> Unit {
    /**
     * Only the fact that the event fired matters, since the value is always Unit.
     */
    override fun invoke(value: Unit) {
        fragment.clearCache()
    }

}
