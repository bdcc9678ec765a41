/*
 * Maps a SeenListDataSource to its isLoading LiveData, so observers can follow the loading state
 * through switchMap.
 */
package app.usecase

import androidx.lifecycle.LiveData
import sk.bradedor.btrfly.data.repository.seen.SeenListDataSource

object SeenListLoadingSelector : (SeenListDataSource) -> LiveData<Boolean> {

    override fun invoke(dataSource: SeenListDataSource): LiveData<Boolean> = dataSource.isLoading

}
