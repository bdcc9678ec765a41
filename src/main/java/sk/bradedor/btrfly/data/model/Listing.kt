/*
 * Bundles the observable paged list, count, loading state and errors that a list screen consumes,
 * plus a refresh callback.
 */
package sk.bradedor.btrfly.data.model

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

data class Listing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val count: LiveData<Int>,
    val isLoading: LiveData<Boolean>,
    val refresh: () -> Unit,
    val error: LiveData<ListingError>
)
