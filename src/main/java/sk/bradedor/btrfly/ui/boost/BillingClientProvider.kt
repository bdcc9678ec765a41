/*
 * Resolves BillingController from the Koin container of the given component each time it is
 * invoked; BoostActivity uses it as a lazy initializer.
 */
package sk.bradedor.btrfly.ui.boost

import android.content.ComponentCallbacks

import app.billing.BillingController

import org.koin.android.ext.android.getKoin

class BillingClientProvider(private val callbacks: ComponentCallbacks) : Function0<BillingController> {
  override fun invoke(): BillingController =
    callbacks.getKoin().get(BillingController::class, null, null)
}
