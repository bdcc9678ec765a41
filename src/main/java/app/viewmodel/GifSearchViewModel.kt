/*
 * Holds GIF search state: a response's next value in query, search results in gifs and trending
 * results in trendingGifs. Each is exposed as the same MutableLiveData object under two names.
 * Handlers such as TrendingGifsHandler turn a TenorResponseDto into display models through
 * buildGifList and post them here. Both use cases are disposed when the view model is cleared.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.observers.PushNotificationViewModel
import app.usecase.TenorSearchUseCase
import app.usecase.TrendingListUseCase
import sk.bradedor.btrfly.data.model.TenorResponseDto
import sk.bradedor.btrfly.domain.models.GifImageInfoModel

class GifSearchViewModel(application: Application) : PushNotificationViewModel(application) {

    companion object {

        @JvmStatic
        fun buildGifList( viewModel: GifSearchViewModel, response: TenorResponseDto): List<GifImageInfoModel> {

            // A null results list yields an empty list. Only the first media entry of each result
            // is read, so a result with empty media throws NoSuchElementException.
            val gifs: List<GifImageInfoModel> = response.results?.map { result ->
                val media = result.media.first()
                val preGif = media.tinygif
                val gif = media.gif
                val url = gif.url
                timber.log.Timber.d("buildGifList:\t$url")
                // dims is read as width then height of the tiny GIF. If either is missing, the
                // ratio is null; for example, dims [220, 124] gives 220 / 124 ≈ 1.774.
                val w: Int? = preGif.dims.getOrNull(0)
                val h: Int? = preGif.dims.getOrNull(1)
                // The division is on doubles, so a height of 0 yields Infinity rather than
                // throwing.
                val ratio: Double? = if (w == null || h == null) null else (w.toDouble() / h.toDouble())
                // Both preview URLs come from the tiny GIF, the full URL and its preview come from
                // the full gif, and the ratio comes from the tiny GIF's dims.
                GifImageInfoModel(
                        preGif.url,
                        preGif.preview,
                        url,
                        gif.preview,
                        ratio
                )
            } ?: emptyList()
            return gifs
        }
    }

    val mutableQuery = MutableLiveData<String>()
    /**
     * This is an alias for the same object, not a read-only view, so writes through either name
     * are shared.
     */
    val query = mutableQuery


    val mutableGifs = MutableLiveData<List<GifImageInfoModel>>()
    val gifs = mutableGifs

    val mutableTrendingGifs = MutableLiveData<List<GifImageInfoModel>>()
    val trendingGifs = mutableTrendingGifs

    val trendingUseCase = TrendingListUseCase()

    val searchUseCase = TenorSearchUseCase()

    override fun onCleared() {
        searchUseCase.dispose()
        trendingUseCase.dispose()
        super.onCleared()
    }
}
