/*
 * Drives the subscriptions screen end to end: a registered account is seeded, home is launched,
 * and the people list's add-story action opens the plans activity, whose premium fragment is
 * clicked. The billing client's queued purchase result decides what the click yields. The outcome
 * is checked on the plan's label and through the subscriptions data source against the server.
 * Billing state is reset after each test.
 */
package sk.bradedor.btrfly.ui.subscriptions

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import functional.Some
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result
import sk.bradedor.btrfly.data.repository.auth.AuthLocalDataSource
import sk.bradedor.btrfly.data.repository.subscriptions.SubscriptionsRemoteDataSource
import start.AppHost
import start.waitFor
import subscription.PremiumFragment
import ui.people.base.BaseUserListFragment

/** The subscriptions screen from the people list's paywall: a bought plan becomes the server's active subscription. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionPurchaseTest {

    private val host = AppHost()

    @After
    fun stop() {
        // Reset before the host stops, so a purchase result queued by one test never reaches the
        // next.
        BillingClient.resetPurchases()
        host.stop()
    }

    /**
     * Flattens the fragment tree depth first, each parent before its children, because the user
     * list sits inside a child fragment manager rather than at the activity's top level.
     */
    private fun fragments(f: List<Fragment>): List<Fragment> = f + f.flatMap { fragments(it.childFragmentManager.fragments) }

    /** Launcher → home; the people list's paywall (a blurred card's tap) opens the plans. */
    private fun openPlans(): PremiumFragment {
        host.seed("registered")
        host.launch()
        val main = host.start(host.lastStarted()!!) as FragmentActivity
        val list = fragments(main.supportFragmentManager.fragments).filterIsInstance<BaseUserListFragment<*, *>>().first()
        list.onAddStoryClick()
        val plans = host.nextStarted()!!
        assertEquals(SubscriptionsActivity::class.java.name, plans.component!!.className)
        val activity = host.start(plans) as FragmentActivity
        var page: PremiumFragment? = null
        // The fragment can be attached before its view exists; waiting for a non-null view keeps
        // the binding reads in the tests from failing.
        waitFor("the premium page") { page = activity.supportFragmentManager.fragments.filterIsInstance<PremiumFragment>().firstOrNull { it.view != null }; page != null }
        return page!!
    }

    private fun activeOnServer(): List<String> {
        // The casts to Some and Success make a missing token or a failed call fail the test rather
        // than read as no subscription.
        val token = (GlobalContext.get().get<AuthLocalDataSource>().getToken() as Some).value
        val answer = GlobalContext.get().get<SubscriptionsRemoteDataSource>().getActiveSubscriptions(token) as Result.Success
        return answer.value.subscription.map { it.product_id }
    }

    @Test
    fun buyingTheMonthlyPlanMakesItTheActiveSubscription() {
        val page = openPlans()
        assertEquals("€4.99", page.binding.firstButton.contentPrice.text.toString())
        BillingClient.setNextPurchaseResult(BillingClient.BillingResponseCode.OK)
        page.binding.firstButton.rootView.performClick()
        waitFor("the active plan") { page.binding.firstButton.popular.text == "Active" }
        assertEquals(listOf("BASIC_RENEWABLE_ONE_MONTH"), activeOnServer())
        assertEquals("Active", page.binding.firstButton.popular.text.toString())
    }

    @Test
    fun aCancelledPurchaseLeavesNoSubscription() {
        val page = openPlans()
        // Unlike the monthly test, no purchase result is queued here, so the click runs against
        // the billing state left by resetPurchases.
        page.binding.firstButton.rootView.performClick()
        // Runs all pending main-looper work so any purchase handling has finished before the
        // server is asked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activeOnServer().isEmpty())
    }
}
