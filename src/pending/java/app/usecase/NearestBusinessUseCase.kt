package app.usecase

import au.IllegalStateFailure
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.business.BusinessRepository
import sk.bradedor.btrfly.data.repository.business.GetNearestBusinessError
import sk.bradedor.btrfly.domain.models.BusinessModel

class NearestBusinessUseCase : TokenBoundUseCase<String, q4.a_2<GetNearestBusinessError, List<BusinessModel>>>() {
    override val requiresAuth: Boolean = true

    private val businessRepository: BusinessRepository by inject()

    /**
     * Any auth failure is reported as NotAuthenticatedError.
     */
    override fun getError(error: IllegalStateFailure):
            q4.a_2.a_3<GetNearestBusinessError.NotAuthenticatedError> =
        q4.a_2.a_3(GetNearestBusinessError.NotAuthenticatedError)

    override fun getSuccess(
        token: String
    ): tl.h_2<q4.a_2<GetNearestBusinessError, List<BusinessModel>>> =
        fm.n_2(businessRepository.getNearestBusiness(token), xl.e_2 { BusinessListMapper(it) })
}
