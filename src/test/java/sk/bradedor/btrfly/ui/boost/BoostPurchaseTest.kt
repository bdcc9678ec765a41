/*
 * Opens the boost shop the way a tapped "boost" push does and checks what purchases and rewarded
 * ads credit to the server user. openBoostShop() seeds a registered user, starts the launcher
 * intent with type "boost", follows the splash to MainActivity and MainActivity to BoostActivity,
 * then waits for the store's prices. Each test sets billing and ad behaviour through BillingClient
 * and RewardedAd, and stop() resets both so the next test starts with no queued purchase and no ad
 * fill. Results are read back from the server through boostsOnServer().
 */
package sk.bradedor.btrfly.ui.boost

import android.app.Activity
import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.simpleoffice.btrfly.app.R
import start.AppHost
import start.waitFor

/** The boost shop, opened from a tapped boost notification: buying a pack credits its boosts on the server. */
@RunWith(RobolectricTestRunner::class)
class BoostPurchaseTest {

    private val host = AppHost()

    @After
    fun stop() {
        // Clears the queued purchases and the ad fill before stopping the host, so no setting
        // carries into the next test.
        BillingClient.resetPurchases()
        RewardedAd.setFill(false)
        host.stop()
    }

    /** Launcher → splash → home → boost screen, the way a tap on a "boost" push opens the app. */
    private fun openBoostShop(): Activity {
        host.seed("registered")
        // The launcher intent with type "boost" is what leads home to open the shop.
        host.start(host.app.packageManager.getLaunchIntentForPackage(host.app.packageName)!!.putExtra("type", "boost"))
        val home = host.lastStarted()!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        host.start(home)
        // Allows up to 5 000 ms for home to start the shop.
        val shop = host.lastStarted(timeoutMillis = 5_000)!!
        assertEquals(BoostActivity::class.java.name, shop.component!!.className)
        return host.start(shop).also { activity ->
            waitFor("the store's prices") { "€4.99" in host.texts(activity) }
            // boost_1, boost_5 and boost_10 at the store's price
            assertEquals(3, host.texts(activity).count { it == "€4.99" })
        }
    }

    /**
     * The boost count of the current Firebase user's server record.
     */
    private fun boostsOnServer() =
        host.server.store().userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid).boosts()

    @Test
    fun buyingTheFivePackCreditsFiveBoosts() {
        val shop = openBoostShop()
        // Queues a successful purchase; boostLayout2 is the five-boost pack.
        BillingClient.setNextPurchaseResult(BillingClient.BillingResponseCode.OK)
        shop.findViewById<View>(R.id.boostLayout2).performClick()
        waitFor("five boosts on the server") { boostsOnServer() == 5 }
        assertEquals(5, boostsOnServer())
    }

    @Test
    fun aCancelledPurchaseCreditsNothing() {
        val shop = openBoostShop()
        // No purchase result is queued, and after idling the looper the server still holds no
        // boosts.
        shop.findViewById<View>(R.id.boostLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, boostsOnServer())
    }

    @Test
    fun watchingTwentyAdsEarnsABoost() {
        // With fill on, a rewarded ad is ready to load before each tap.
        RewardedAd.setFill(true)
        val shop = openBoostShop() as BoostActivity
        val ads = shop.viewModel
        // Twenty ads: after each one the count left equals left (19 down to 1), and after the
        // twentieth it starts again at 20.
        for (left in 19 downTo 0) {
            waitFor("a rewarded ad") { ads.rewardedAd != null }
            shop.findViewById<View>(R.id.showVideo).performClick()
            // the count of ads still to watch starts again at 20 once a boost is earned
            waitFor("the next rewarded ad") { ads.rewardedAd != null && ads.adCountLive.value == (if (left == 0) 20 else left) }
        }
        // Twenty watched ads credit exactly one boost on the server.
        waitFor("the earned boost on the server") { boostsOnServer() == 1 }
        assertEquals(1, boostsOnServer())
    }
}
