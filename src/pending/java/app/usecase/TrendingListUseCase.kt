package app.usecase

import app.core.UseCase
import arrow.core.Either
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.model.TenorResponseDto
import sk.bradedor.btrfly.data.repository.tenor.GetTrendingListError
import sk.bradedor.btrfly.data.repository.tenor.TenorRepository

/**
 * Needs no token; the query goes straight to the repository.
 */
class TrendingListUseCase : UseCase<TrendingListUseCase.Params, Either<GetTrendingListError, TenorResponseDto>>(), KoinComponent {
    private val repository: TenorRepository by inject()

    override fun execute(): Observable<Either<GetTrendingListError, TenorResponseDto>> {
        // The query is passed as given, with no trimming or empty-string check here.
        return repository.getTrendingList(params().q)
    }

    data class Params(val q: String) : UseCase.GetUserRequest()
}
