package app.usecase

import base.LiveDataUtils
import base.UseCaseError
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.meet.MeetRepository
import sk.bradedor.btrfly.data.repository.meet.SetMeetError

class SetMeetAction:TokenBoundUseCase() {

    override val tokenRequired: Boolean = true

    private val userRepository by inject<MeetRepository>()

    /**
     * When no type is given, the meet type defaults to "bluetooth".
     */
    data class Params(val userId:String, val type: String = "bluetooth"):LiveDataUtils.GetUserRequest()

    /**
     * Params must be a SetMeetAction.Params, or both casts throw.
     */
    override fun executeWithToken(token: String)
            = userRepository.setMeet(token, (params as Params).userId
        , (params as Params).type)

    override fun notAuthenticatedResult(error: UseCaseError)
        = q4.a_2.a_3(SetMeetError.NotAuthenticatedError)
}
