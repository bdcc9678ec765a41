/*
 * Declares the synchronous remote calls for likes and matching, each returning a Result that
 * carries either its own error type or the decoded payload; MatchRepository wraps each call into
 * an Observable.
 */
package sk.bradedor.btrfly.data.repository.match

import result.Result

import sk.bradedor.btrfly.data.model.DataListDto
import sk.bradedor.btrfly.data.model.MatchResultDto
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.bradedor.btrfly.domain.models.FilterModel

interface MatchRemoteDataSource {
    fun getCurrentLikeList(token: String, page: Int, perPage: Int): Result<LikeListError, DataListDto<StoryUserDto>>
    fun getLikeListTop(token: String, perPage: Int): Result<LikeListError, DataListDto<StoryUserDto>>
    fun getMatchUsers(token: String, filter: FilterModel, pageSize: Int): Result<GetMatchUsersError, List<StoryUserDto>>
    fun matchUser(token: String, userId: String, like: Boolean): Result<MatchUserError, MatchResultDto>
}
