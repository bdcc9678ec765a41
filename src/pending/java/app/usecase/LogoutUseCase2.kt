package app.usecase

import au.IllegalStateFailure
import sk.bradedor.btrfly.data.repository.auth.LogoutError

class LogoutUseCase2(private val owner: LogoutUseCase, private val pushToken: String) :
    Function1<q4.a_2<*, *>, tl.h_2<*>> {
    override operator fun invoke(token: q4.a_2<*, *>): tl.h_2<*> {
        // The token result decides the path: a valid token calls logout, and a failure skips the
        // network call entirely.
        return when (token) {
            is q4.a_2.b_2 -> {
                val logout = owner
                    .authRepository
                    .value
                    .logout(token.a as String, pushToken)
                // Local cleanup runs only on the logout response and sees its success or error.
                fm.n_2(logout, xl.e_2(LogoutCleanup(owner)::invoke))
            }
            is q4.a_2.a_3 -> {
                // The failure cast is kept, but the result is always NotAuthenticatedError.
                val error = token.a as IllegalStateFailure
                tl.h_2.k(q4.a_2.a_3(LogoutError.NotAuthenticatedError))
            }
        }
    }
}
