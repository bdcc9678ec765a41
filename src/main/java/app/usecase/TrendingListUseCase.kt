/*
 * Fetches the trending list from the Tenor repository for a query string and exposes the
 * repository's result Observable directly.
 */
package app.usecase

import app.base.LiveDataUtils
import result.Result
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.model.TenorResponseDto
import sk.bradedor.btrfly.data.repository.tenor.GetTrendingListError
import sk.bradedor.btrfly.data.repository.tenor.TenorRepository

class TrendingListUseCase : LiveDataUtils<TrendingListUseCase.Params, Result<GetTrendingListError, TenorResponseDto>>(), KoinComponent {
    private val repository: TenorRepository by inject()

    override fun createRequest(): Observable<Result<GetTrendingListError, TenorResponseDto>> {
        // No token or authentication is involved. params.q is passed unchanged, and each
        // createRequest call asks the repository again.
        return repository.getTrendingList(params.q)
    }

    data class Params(val q: String) : LiveDataUtils.GetUserRequest()
}
