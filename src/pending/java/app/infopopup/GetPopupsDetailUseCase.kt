package app.infopopup

import app.base.LiveDataUtils
import app.usecase.KoinUseCase
import com.google.firebase.auth.FirebaseAuth
import fm.g
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.info_popups.InfoPopupRepository
import tl.h_2

class GetPopupsDetailUseCase : KoinUseCase<LiveDataUtils.GetUserRequest, q4.a_2>() {
    private val repository: InfoPopupRepository by inject()

    /**
     * With no signed-in user, no repository call is made and the shared fallback flow is returned
     * instead.
     */
    override fun createFlow(): h_2<q4.a_2> {
        // Null when no user is signed in, which selects the fallback flow below.
        val userToken = FirebaseAuth.getInstance().currentUser?.uid
        val repository = repository
        return userToken?.let {
            repository.getPopupsDetail(it)
        } ?: g.a as h_2<q4.a_2>
    }
}
