/*
 * Holds a user's profile values in one data class whose fields, apart from name, can be
 * reassigned.
 */
package sk.bradedor.btrfly.domain.models

data class UserItems(
    val name: String?,
    var birthDate: String?,
    var bio: String?,
    var job: String?,
    var hobbies: List<String>,
    var languages: List<LanguageModel>,
    var location: String?,
    var interestFor: List<String>?,
    var photoList: List<String>,
    var socialNetworks: SocialNetworksModel?
)
