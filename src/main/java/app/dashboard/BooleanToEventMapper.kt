package app.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sk.bradedor.btrfly.core.arch.Event

/**
 * Maps a Boolean value to the banner event LiveData.
 *
 * @property[viewModel] [DashboardViewModel] to mutate.
 */
class BooleanToEventMapper(private val viewModel: DashboardViewModel) :
    (Boolean?) -> LiveData<Event<Boolean>> {

    /**
     * Posts the banner event once when [hasPartners] is true.
     *
     * @param hasPartners the mapped value.
     * @return [DashboardViewModel.bannerEvent] when the value is true, otherwise an [EmptyLiveData].
     */
    override fun invoke(hasPartners: Boolean?): LiveData<Event<Boolean>> =
        if (hasPartners == true) {
            // The banner event is posted only while it has no value, so later true inputs return
            // the same event without posting again.
            if (viewModel.bannerEvent.value == null) {
                viewModel.bannerEvent.postValue(Event(true))
            }
            viewModel.bannerEvent
        } else {
            // A new empty LiveData for false or null, so observers get nothing.
            MutableLiveData<Event<Boolean>>()
        }
}
