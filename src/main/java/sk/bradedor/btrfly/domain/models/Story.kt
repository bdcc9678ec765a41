package sk.bradedor.btrfly.domain.models

import java.io.Serializable

/**
 * One user's stories in the story viewer: [me] marks the user's own stories, [files] holds the
 * stories, or an ad in place of them for the ad user.
 */
data class Story(
    val me: Boolean,
    val user: StoryUserModel,
    val files: List<DataOrAd<StoryModel>>
) : Serializable
