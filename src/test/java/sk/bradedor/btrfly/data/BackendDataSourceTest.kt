/*
 * Runs the auth and user data sources against a local stub backend through a real Retrofit client
 * with the Gson converter. A Firebase ID token is exchanged for a bearer access token, and that
 * token loads the same user back. A forged ID token and an expired bearer token must map to the
 * typed failures. The server starts when the test instance is built and is stopped after each
 * test.
 */
package sk.bradedor.btrfly.data

import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sk.bradedor.btrfly.data.repository.auth.AuthApiDataSource
import sk.bradedor.btrfly.data.repository.auth.SignInError
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.data.repository.user.UserApiDataSource
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class BackendDataSourceTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server and base URL.
     */
    private val server = BackendServer.start()
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @After
    fun stopServer() = server.stop()

    @Test
    fun firebaseSignInGetsABearerTokenThatLoadsTheUser() {
        val auth = FirebaseAuth.getInstance()
        val user = auth.createUserWithEmailAndPassword("eva@example.com", "secret-1").result.user!!
        // false asks Firebase for the current token rather than a forced refresh.
        val idToken = user.getIdToken(false).result.token!!
        val authApi = AuthApiDataSource(retrofit)
        val userApi = UserApiDataSource(retrofit)

        // The cast fails the test if sign-in does not succeed.
        val login = authApi.signIn(idToken, "fcm-1") as Result.Success
        val me = userApi.getUser(login.value.access_token) as Result.Success

        // The loaded user must be the Firebase account that signed in.
        assertEquals(user.uid, me.value.fb_uid)
        assertEquals("eva@example.com", me.value.email)
        assertEquals(Result.Failure(SignInError.FirebaseError), authApi.signIn("forged", "fcm-1"))
        assertEquals(Result.Failure(GetUserError.NotAuthenticatedError), userApi.getUser("expired"))
    }
}
