/*
 * Declares the remote story calls: creating, deleting, liking, reporting and marking stories as
 * seen, plus listing story users and a user's stories, and the users who liked or saw a story. The
 * like and seen lists come in two forms: a paged form taking a page number and page size, and a
 * top form taking only a size. The user and story lookups return plain lists, while the like and
 * seen lists return DataListDto.
 */
package sk.bradedor.btrfly.data.repository.stories

import result.Result

import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.model.StoryDto
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.data.repository.user.GetStoryUsersError
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryTextModel

/**
 * Every call returns a Result holding either the typed error or the result, instead of throwing.
 */
interface StoriesRemoteDataSource {

	/**
	 * The business id, original dimensions, tags and texts are optional, while the token, uuid and
	 * story type are required.
	 */
	fun createStory(token: String, uuid: String, storyType: String, tags: List<String>?, businessId: String?, storyOriginalWidth: Int?, storyOriginalHeight: Int?, storyTexts: List<StoryTextModel>?): Result<CreateStoryError, Unit>

	fun deleteStory(token: String, storyUUID: String): Result<DeleteStoryError, Unit>

	fun getCurrentStoryLikesList(token: String, storyUUID: String, page: Int, perPage: Int): Result<GetStoryLikesListError, DataListDto<StoryUserDto>>

	fun getCurrentStorySeenList(token: String, storyUUID: String, page: Int, perPage: Int): Result<GetStorySeenListError, DataListDto<StoryUserDto>>

	fun getStoryLikesListTop(token: String, storyUUID: String, perPage: Int): Result<GetStoryLikesListError, DataListDto<StoryUserDto>>

	fun getStorySeenListTop(token: String, storyUUID: String, perPage: Int): Result<GetStorySeenListError, DataListDto<StoryUserDto>>

	/**
	 * The filter and business id may be null, and the result is a bare list with no paging
	 * wrapper.
	 */
	fun getStoryUsers(token: String, businessId: String?, page: Int, perPage: Int, filter: FilterModel?): Result<GetStoryUsersError, List<StoryUserDto>>

	fun getUserStories(token: String, uuid: String, hour_ago: Int?, businessId: String?): Result<GetUserStoriesError, List<StoryDto>>

	/**
	 * One call serves both directions, with the like flag choosing between them.
	 */
	fun likeStory(token: String, storyUUID: String, like: Boolean): Result<LikeStoryError, Unit>

	fun reportStory(token: String, storyUUID: String): Result<ReportStoryError, Unit>

	fun seenStory(token: String, storyUUID: String): Result<SeenStoryError, Unit>
}
