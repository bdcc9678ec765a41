/*
 * Consumes or acknowledges a purchase by calling the billing client directly. Each path copies the
 * token into a params object. If a guard check fails, it logs through client.g and reports an f_2
 * value to the controller at once. Otherwise the work goes to client.t with two task objects and
 * 30000L, and a null return is logged and reported with the value from client.r. Consume outcomes
 * go to controller.G with the token, and acknowledge outcomes go to controller.w.
 */
package app.billing

import android.text.TextUtils
import app.result.Result
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.f_2
import com.google.android.gms.internal.play_billing.s_2
import app.shared.a_2
import app.shared.b0_2
import app.shared.c0_2
import app.shared.e_2
import app.shared.y_2
import app.shared.z_2
import sk.bradedor.btrfly.data.repository.subscriptions.SendResponseError
import sk.bradedor.btrfly.domain.models.InApp
import sk.bradedor.btrfly.domain.models.SubscriptionModel

class PurchaseResultHandler(
    private val controller: BillingController,
    private val pendingKey: String,
) : (Result<*, *>) -> Unit {
    /**
     * Reads the purchaseState key with optInt, defaulting to 1: a stored 4 yields 2, while 0, 1 or
     * a missing key yield 1.
     */
    fun Purchase.getPurchaseState(): Int = if (c.optInt("purchaseState", 1) == 4) 2 else 1

    private fun consumePurchase(purchase: Purchase) {
        val client = controller.billingClient
        // Only null is rejected here: unlike acknowledgePurchase, there is no empty-string check
        // before client.t.
        val token = requireNotNull(purchase.b()) { "Purchase token must be set" }
        val params = e_2()
        params.a = token
        if (!client.o()) {
            client.g.a(n7.b_2.v(2, 4, f_2.j))
            controller.G(f_2.j, params.a)
        } else {
            val result = client.t(
                y_2(client, params, controller),
                30000L,
                z_2(client, params, controller),
                client.p(),
            )
            if (result == null) {
                val err = client.r()
                client.g.a(n7.b_2.v(25, 4, err))
                controller.G(err, params.a)
            }
        }
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        val client = controller.billingClient
        val token = requireNotNull(purchase.b()) { "Purchase token must be set" }
        val params = a_2()
        params.a = token
        if (!client.o()) {
            client.g.a(n7.b_2.v(2, 3, f_2.j))
            controller.w(f_2.j)
        } else if (TextUtils.isEmpty(params.a)) {
            s_2.e("BillingClient", "Please provide a valid purchase token.")
            client.g.a(n7.b_2.v(26, 3, f_2.g))
            controller.w(f_2.g)
        } else if (!client.m) {
            client.g.a(n7.b_2.v(27, 3, f_2.b))
            controller.w(f_2.b)
        } else {
            val result = client.t(
                b0_2(client, params, controller),
                30000L,
                c0_2(0, client, controller),
                client.p(),
            )
            if (result == null) {
                val err = client.r()
                client.g.a(n7.b_2.v(25, 3, err))
                controller.w(err)
            }
        }
    }
}
