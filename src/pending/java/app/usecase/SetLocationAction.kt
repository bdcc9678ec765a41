package app.usecase

import base.LiveDataUtils
import base.UseCaseError
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.user.SetLocationError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class SetLocationAction:TokenBoundUseCase() {

    override val tokenRequired: Boolean = true

    private val userRepository by inject<UserRepository>()

    data class Params(val longitude:Double, val latitude: Double):LiveDataUtils.GetUserRequest()

    override fun executeWithToken(token: String): tl.h_2<q4.a_2<SetLocationError, Unit>> {
        // Params must be set to this class's Params before execution, or the cast throws.
        val p = params as Params
        // The repository takes latitude before longitude, the reverse of the order in Params.
        return userRepository.setLocation(token, p.latitude, p.longitude)
    }

    override fun notAuthenticatedResult(error: UseCaseError) = q4.a_2.a_3(SetLocationError.NotAuthenticatedError)

}
