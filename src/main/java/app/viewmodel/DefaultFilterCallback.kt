/*
 * Loads the owning BusinessListViewModel's businesses with a default filter built from the given
 * user's age.
 */
package app.viewmodel

import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.UserModel

class DefaultFilterCallback(
    private val owner: BusinessListViewModel
) : (UserModel) -> Unit {
    override fun invoke(it: UserModel) {
        val filter = FilterModel.default(it.age)
        owner.loadBusinesses(filter)
    }
}
