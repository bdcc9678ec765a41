/*
 * Routes seen data through CacheSource policies. List fetches and marking a user seen go to the
 * remote source only, while the unseen count and its reset use the local source in memory-only
 * mode. Fetching the top list also saves the first page's newSeenCount locally, and storeSeenCount
 * later copies that value as the acknowledged count.
 */
package sk.bradedor.btrfly.data.repository.seen

import androidx.lifecycle.LiveData

import result.Result

import app.source.CacheSource

import io.reactivex.Observable

class SeenRepository(
  private val remote: SeenRemoteDataSource,
  private val local: SeenLocalDataSource
) : CacheSource() {

  fun getCurrentSeenList(token: String, page: Int, perPage: Int) =
    cache(
      cachePolicy = CachePolicy.RemoteOnly,
      remoteSource = { remote.getCurrentSeenList(token, page, perPage) })

  fun getSeenListTop(token: String, perPage: Int) =
    cache(
      cachePolicy = CachePolicy.RemoteOnly,
      remoteSource = { remote.getSeenListTop(token, perPage) },
      privateSaveToCacheCallback = { dataListDto ->
        dataListDto.meta?.let { paginationInfo ->
          if (paginationInfo.page == 1 && paginationInfo.newSeenCount != null) {
            // Only page 1 with a non-null newSeenCount updates the stored count, so a missing meta
            // or a later page leaves it unchanged.
            local.storeActualSeenCount(paginationInfo.newSeenCount)
          }
        }
      }
    )

  fun getUnSeenCount(): Observable<Result<GetUnSeenCountError, LiveData<Int>>> =
    cache(
      cachePolicy = CachePolicy.MemoryOnly,
      localSource = { local.getUnSeenCount() }
    )

  fun seenUser(token: String, userUUID: String) =
    cache(
      cachePolicy = CachePolicy.RemoteOnly,
      remoteSource = { remote.seenUser(token, userUUID) })

  /**
   * Writes 0 when the user is blurred, otherwise the actual count. For example, with an actual
   * count of 5 the unseen count becomes 0, or stays 5 if blurred.
   */
  fun storeSeenCount(isUserBlurred: Boolean): Observable<Result<SetSeenCountError, Unit>> =
    cache(
      cachePolicy = CachePolicy.MemoryOnly,
      localSource = {
        local.storeSeenCount(
          if (isUserBlurred) 0 else local.getActualSeenCount()
        )
      }
    )
}
