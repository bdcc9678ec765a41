package app.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import result.Result
import app.source.CacheSource
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.match.FunctionAdapter
import sk.bradedor.btrfly.data.repository.meet.GetMeetListError
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRepository
import sk.bradedor.btrfly.domain.models.FilterModel

/**
 * Fetches active subscriptions first, then builds the meet list from them, so the list never loads
 * without that lookup.
 */
class GetMeetListUseCase : TokenBoundUseCase<GetMeetListUseCase.Params, tl.h_2<Result<GetMeetListError, PaginatedCollection<GeneralListItemModel>>>>() {

    override val requiresToken: Boolean = true

    private val subscriptionsRepository: SubscriptionsRepository by inject()

    override fun authErrorResult(error: UseCaseError): Result<GetMeetListError, PaginatedCollection<GeneralListItemModel>> =
        Result.Failure(GetMeetListError.NotAuthenticatedError)

    override fun execute(token: String): tl.h_2<Result<GetMeetListError, PaginatedCollection<GeneralListItemModel>>> {
        return fm.n_2(
            subscriptionsRepository.getActiveSubscriptions(token, CacheSource.CachePolicy.SourceFirst),
            ActiveSubscriptionMapFunction(ActiveSubscriptionMapper3)
        )
            .i(FunctionAdapter(1, MeetListUseCase(token, this)))
    }

    data class Params(val filter: FilterModel) : LiveDataUtils.GetUserRequest()

    companion object {
        /**
         * Filter pages are counted from zero.
         */
        const val DEFAULT_FILTER_PAGE = 0
    }
}
