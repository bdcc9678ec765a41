/*
 * Declares the remote calls for fetching paged or top seen lists and for marking a user seen, each
 * with its own error type.
 */
package sk.bradedor.btrfly.data.repository.seen

import result.Result

import sk.bradedor.btrfly.data.model.SeenDataListDto

interface SeenRemoteDataSource {

  fun getCurrentSeenList(
    token: String,
    page: Int,
    perPage: Int
  ): Result<GetSeenListError, SeenDataListDto>

  fun getSeenListTop(token: String, perPage: Int): Result<GetSeenListError, SeenDataListDto>

  fun seenUser(token: String, userUUID: String): Result<SeenUserError, Unit>
}
