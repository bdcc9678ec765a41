/*
 * Checks that the home screen takes the VIP theme when the server holds an active VIP subscription
 * for the seeded user. homePrimaryColor launches the app, asserts that the started screen is
 * MainActivity, starts it, waits up to two seconds for a further start, and resolves colorPrimary
 * from the activity's theme. The VIP test first sends a purchase through
 * SubscriptionsRemoteDataSource with the stored auth token. The other test sends none and expects
 * a different colour.
 */
package app.observers

import android.util.TypedValue
import com.android.billingclient.api.Purchase
import functional.Some
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import sk.bradedor.btrfly.data.repository.auth.AuthLocalDataSource
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRemoteDataSource
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R
import start.AppHost

/** The home screen takes the VIP colours once the server reports an active VIP subscription. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionThemeTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun homePrimaryColor(): Int {
        host.launch()
        val home = host.lastStarted()!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        val activity = host.start(home)
        // The 2_000 ms limit bounds the wait for whatever MainActivity starts before its theme is
        // read.
        host.lastStarted(timeoutMillis = 2_000)
        // resolveAttribute is called with resolveRefs set to true, so data holds the final colour
        // int, not a resource reference.
        return TypedValue().also { activity.theme.resolveAttribute(R.attr.colorPrimary, it, true) }.data
    }

    @Test
    fun vipSubscriptionGivesTheVipOverlay() {
        host.seed("registered")
        // The cast to Some fails the test if seeding stored no token.
        val token = (GlobalContext.get().get<AuthLocalDataSource>().getToken() as Some).value
        // The purchase is stamped with the current time and marked auto-renewing; "subs" sends it
        // as a subscription, not a one-time product.
        val purchase = Purchase(
            """{"orderId": "GPA.1", "productId": "vip_renewable_one_month", "purchaseTime": "${System.currentTimeMillis()}", "autoRenewing": "true"}""",
            "signature"
        )
        GlobalContext.get().get<SubscriptionsRemoteDataSource>().sendResponse(token, purchase, "subs")
        // 0xFFFFB300 is a Long literal because it exceeds Int.MAX_VALUE; toInt gives the signed
        // Int form in which colours are returned.
        assertEquals(0xFFFFB300.toInt(), homePrimaryColor())
    }

    @Test
    fun withoutSubscriptionTheDefaultThemeStays() {
        host.seed("registered")
        assertNotEquals(0xFFFFB300.toInt(), homePrimaryColor())
    }
}
