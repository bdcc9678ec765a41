/*
 * Records a meeting with another user through the meet repository, authenticated by the token the
 * base supplies. Any authentication error yields SetMeetError.NotAuthenticatedError.
 */
package app.usecase

import result.Result

import app.base.LiveDataUtils
import app.base.UseCaseError
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.meet.MeetRepository
import sk.bradedor.btrfly.data.repository.meet.SetMeetError

class SetMeetAction:TokenBoundUseCase<SetMeetAction.Params, Result<SetMeetError, Unit>>() {

    override val requiresAuth: Boolean = true

    private val userRepository by inject<MeetRepository>()

    /**
     * type defaults to "bluetooth" when the caller does not pass one.
     */
    data class Params(val userId:String, val type: String = "bluetooth"):LiveDataUtils.GetUserRequest()

    override fun executeWithToken(token: String)
            = userRepository.setMeet(token, params.userId
        , params.type)

    override fun notAuthenticatedResult(error: UseCaseError): Result<SetMeetError, Unit> = Result.Failure(SetMeetError.NotAuthenticatedError)
}
