/*
 * Launches the app through AppHost and reads which screen the splash routes to. With nobody signed
 * in it goes to auth, a seeded registered user goes to MainActivity, and a user the server has
 * blocked goes back to auth with a Reported error and is signed out of Firebase.
 */
package sk.bradedor.btrfly.ui.splash

import app.network.auth.ApiError
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.auth.AuthActivity
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import start.AppHost
import start.route

/** The launcher's routes, from the real Application and the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutesTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun nobodySignedInGoesToAuth() {
        host.launch()
        val next = host.route()
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
        // A plain sign-in route carries no to_signup user.
        assertNull(next.getParcelableExtra<UserModel>("to_signup"))
    }

    @Test
    fun registeredUserGoesHome() {
        host.seed("registered")
        host.launch()
        assertEquals(MainActivity::class.java.name, host.route().component!!.className)
    }

    @Test
    fun reportedUserIsSignedOutWithTheError() {
        host.seed("registered")
        // The user is blocked on the server before launch, so the splash's check already sees the
        // block.
        host.server.store().block(host.server.store().userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid))
        host.launch()
        val next = host.route()
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
        // The error comes back as the parcelable auth_error extra and must equal Reported.
        assertEquals(ApiError.Reported, next.getParcelableExtra<ApiError>("auth_error"))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
