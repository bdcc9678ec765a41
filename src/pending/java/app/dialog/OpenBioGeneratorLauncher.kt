/*
 * Starts the bio generator screen from a host fragment: the intent carries the initial data under
 * "params" and a false "navigated_from_profile" flag, and is passed to the fragment's
 * bioGeneratorLauncher.
 */
package app.dialog

import android.content.Intent
import sk.bradedor.btrfly.domain.models.bio_generator.BioGeneratorInitialData
import sk.bradedor.btrfly.ui.biogenerator.BioGeneratorActivity

class OpenBioGeneratorLauncher(private val fragment: HostFragment) :
    (BioGeneratorInitialData) -> Unit {
    override fun invoke(initialData: BioGeneratorInitialData) {
        val intent = Intent(fragment.requireActivity(), BioGeneratorActivity::class.java)
        intent.putExtra("params", initialData)
        intent.putExtra("navigated_from_profile", false)
        fragment.bioGeneratorLauncher.a(intent)
    }
}
