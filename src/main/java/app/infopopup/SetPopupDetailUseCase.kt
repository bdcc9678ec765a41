/*
 * Records an info-popup detail for the signed-in Firebase user: createRequest combines the user's
 * uid with the popup id and date from Params into an InfoPopupDetail and passes it to the injected
 * repository.
 */
package app.infopopup

import app.base.LiveDataUtils
import app.usecase.KoinUseCase
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable
import org.koin.core.component.inject
import org.threeten.bp.LocalDateTime
import sk.bradedor.btrfly.data.repository.info_popups.InfoPopupRepository
import sk.bradedor.btrfly.domain.models.info_popups.InfoPopupDetail
import result.Result

class SetPopupDetailUseCase : KoinUseCase<SetPopupDetailUseCase.Params,
        Result<*, *>>() {
    private val repository: InfoPopupRepository by inject()

    override fun createRequest(): Observable<Result<*, *>> {
        // With no signed-in user nothing is stored and the returned Observable completes without
        // emitting anything.
        return FirebaseAuth.getInstance().currentUser?.uid?.let {
            val infoPopupDetail = InfoPopupDetail(it, params.popupId, params.date)
            repository.setPopupDetail(infoPopupDetail)
        } ?: Observable.empty()
    }

    data class Params(
        val popupId: String,
        val date: LocalDateTime
    ) : LiveDataUtils.GetUserRequest()
}
