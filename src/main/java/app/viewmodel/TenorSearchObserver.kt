/*
 * Feeds a GIF search result into GifSearchViewModel: success posts the response's next value to
 * mutableQuery and the built GIF list to mutableGifs, while failure posts null to both without
 * logging.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.model.TenorResponseDto
import sk.bradedor.btrfly.data.repository.tenor.GetSearchError

class TenorSearchObserver(
    private val viewModel: GifSearchViewModel
) : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        when (result) {
            is Result.Success -> {
                val dto = result.value as TenorResponseDto
                // Every update here uses postValue, so this observer may run off the main thread.
                viewModel.mutableQuery.postValue(dto.next)
                viewModel.mutableGifs.postValue(GifSearchViewModel.buildGifList(viewModel, dto))
            }
            is Result.Failure -> {
                val error = result.error as GetSearchError
                viewModel.mutableQuery.postValue(null)
                viewModel.mutableGifs.postValue(null)
            }
        }
    }
}
