/*
 * Combines each incoming page list of story users with the user and restriction pair captured at
 * construction, so every new page list is emitted together with the same context.
 */
package app.viewmodel

import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.UserRestriction

import androidx.paging.PagedList

internal class PagedStoriesMapper(
    val user: UserModel,
    val restrictions: Pair<PagedList<StoryUserModel>, UserRestriction>
) : (PagedList<StoryUserModel>) -> Triple<UserModel, PagedList<StoryUserModel>, Pair<PagedList<StoryUserModel>, UserRestriction>> {
    override fun invoke(
        simpleUsers: PagedList<StoryUserModel>
    ): Triple<UserModel, PagedList<StoryUserModel>, Pair<PagedList<StoryUserModel>, UserRestriction>> =
        Triple(user, simpleUsers, restrictions)

}
