/*
 * Holds one profile's fields; all but name are var, so they can be reassigned on the same
 * instance, and data class equality compares every field.
 */
package sk.bradedor.btrfly.ui.dashboard.myprofile

import sk.bradedor.btrfly.domain.models.LanguageModel

data class UserItems (
        val name: String?,
        var birthDate: String?,
        var bio: String?,
        var hobbies: List<String>,
        var languages: List<LanguageModel>,
        var location: String?,
        var interestFor: List<String>?,
        var photoList: List<String>
)
