/*
 * Writes a trending-GIF response into GifSearchViewModel. Success posts the response's next value
 * to mutableQuery and the converted list to mutableGifs, not mutableTrendingGifs.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.model.TenorResponseDto
import sk.bradedor.btrfly.data.repository.tenor.GetTrendingListError

class TrendingGifsHandler(private val viewModel: GifSearchViewModel) : Function1<Result<GetTrendingListError, TenorResponseDto>, Unit> {


    override operator fun invoke(result: Result<GetTrendingListError, TenorResponseDto>) = when (result) {
        is Result.Success -> {
            val response = result.value
            viewModel.mutableQuery.postValue(response.next)
            viewModel.mutableGifs.postValue(GifSearchViewModel.buildGifList(viewModel, response))
        }
        is Result.Failure -> {
            val error = result.error
            // A failure posts null to both, so observers of query and gifs must accept null.
            viewModel.mutableQuery.postValue(null)
            viewModel.mutableGifs.postValue(null)
        }
    }
}
