/*
 * Reads count from a like-list data source and returns it typed as Any?.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.match.LikeListDataSource

object LikeListCount : (LikeListDataSource) -> Any? {
    override fun invoke(p1: LikeListDataSource): Any? {
        return p1.count
    }
}
