/*
 * Selects a SeenListDataSource's error LiveData, in a form that can be passed wherever a
 * one-argument function is expected.
 */
package app.usecase

import sk.bradedor.btrfly.data.model.ListingError

import androidx.lifecycle.LiveData
import sk.bradedor.btrfly.data.repository.seen.SeenListDataSource

class SeenListErrorSelector : Function1<SeenListDataSource, LiveData<ListingError>> {
  override fun invoke(ds: SeenListDataSource): LiveData<ListingError> = ds.error
}
