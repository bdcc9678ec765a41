package app.infopopup

import app.base.LiveDataUtils
import app.usecase.KoinUseCase
import com.google.firebase.auth.FirebaseAuth
import fm.g
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.info_popups.InfoPopupRepository
import sk.bradedor.btrfly.domain.models.info_popups.InfoPopupDetail
import tl.h_2

class SetPopupDetailUseCase : KoinUseCase<SetPopupDetailUseCase.Params,
        q4.a_2>() {
    private val repository: InfoPopupRepository by inject()

    override fun createFlow(): h_2<q4.a_2> {
        // Detail is written only for a signed-in user; otherwise the shared fallback flow is
        // returned and nothing is stored.
        return FirebaseAuth.getInstance().currentUser?.uid?.let {
            val infoPopupDetail = InfoPopupDetail(it, params.popupId, params.date)
            repository.setPopupDetail(infoPopupDetail)
        } ?: g.a as h_2<q4.a_2>
    }

    /**
     * Subclasses GetUserRequest so it fits the request type the base use case expects.
     */
    data class Params(
        val popupId: String,
        val date: nt.g
    ) : LiveDataUtils.GetUserRequest()
}
