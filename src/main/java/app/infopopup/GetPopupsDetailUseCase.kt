/*
 * Loads info-popup details for the signed-in Firebase user by passing the current uid to the
 * injected repository; when nobody is signed in, the request is an empty Observable that completes
 * without emitting.
 */
package app.infopopup

import app.base.LiveDataUtils
import app.usecase.KoinUseCase
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.info_popups.InfoPopupRepository
import result.Result

class GetPopupsDetailUseCase : KoinUseCase<LiveDataUtils.GetUserRequest, Result<*, *>>() {
    private val repository: InfoPopupRepository by inject()

    override fun createRequest(): Observable<Result<*, *>> {
        val userToken = FirebaseAuth.getInstance().currentUser?.uid
        val repository = repository
        return userToken?.let {
            repository.getPopupsDetail(it)
        } ?: Observable.empty()
    }
}
