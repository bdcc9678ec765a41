package app.usecase

import androidx.lifecycle.LiveData
import sk.bradedor.btrfly.data.repository.seen.SeenListDataSource

/**
 * Reads the error LiveData straight off the given seen-list data source.
 */
class SeenListErrorSelector : Function1<SeenListDataSource, LiveData<GetSeenListError>> {
  override fun invoke(ds: SeenListDataSource): LiveData<GetSeenListError> = ds.error
}
