/*
 * Selects the count LiveData from a SeenListDataSource, for switchMap callers that track the
 * current source's item count.
 */
package app.usecase

import androidx.lifecycle.LiveData
import sk.bradedor.btrfly.data.repository.seen.SeenListDataSource

object SeenListCountSelector : (SeenListDataSource) -> LiveData<Int> {

    override fun invoke(dataSource: SeenListDataSource): LiveData<Int> = dataSource.count

}
