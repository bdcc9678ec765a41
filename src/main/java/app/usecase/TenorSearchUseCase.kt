/*
 * Builds a Tenor GIF search request: createRequest forwards the query and position from Params to
 * TenorRepository and returns its Observable of results.
 */
package app.usecase

import app.base.LiveDataUtils
import result.Result
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.model.TenorResponseDto
import sk.bradedor.btrfly.data.repository.tenor.GetSearchError
import sk.bradedor.btrfly.data.repository.tenor.TenorRepository

/**
 * Searches Tenor's GIFs for q from the position pos; needs no token.
 */
class TenorSearchUseCase : LiveDataUtils<TenorSearchUseCase.Params, Result<GetSearchError, TenorResponseDto>>(), KoinComponent {
    private val repository: TenorRepository by inject()

    /**
     * pos is a String and is forwarded without parsing.
     */
    override fun createRequest(): Observable<Result<GetSearchError, TenorResponseDto>> =
        repository.getSearch(params.q, params.pos)

    data class Params(val q: String, val pos: String) : LiveDataUtils.GetUserRequest()
}
