/*
 * Refreshes the purchase cache in two passes over the shared PurchaseCache.service: in-app
 * purchases are stored with flag false, then the "subs" bundle is parsed and stored with flag
 * true.
 */
package billing;

import android.content.Context;

import java.util.ArrayList;

import facebook.core.ContextProvider;
import guard.ErrorHandler;

public final class PurchaseSyncTask implements Runnable {
    @Override
    public void run() {
        ArrayList<String> inAppPurchases = null;
        Context context = ContextProvider.getContext();
        PurchaseQuery purchaseQuery = PurchaseQuery.INSTANCE;
        inAppPurchases = PurchaseQuery.queryPurchases(context, PurchaseCache.service);
        PurchaseCache.storePurchases(PurchaseCache.INSTANCE, context, inAppPurchases, false);
        // Subscriptions are queried and stored separately from in-app purchases.
        inAppPurchases = null;
        if (!ErrorHandler.isDisabled(PurchaseQuery.class)) {
            try {
                PurchaseQuery purchaseQuery2 = PurchaseQuery.INSTANCE;
                Object service = PurchaseCache.service;
                inAppPurchases = purchaseQuery2.parsePurchaseList(purchaseQuery2.fetchPurchaseBundle(context, service, "subs"));
            } catch (Throwable th) {
                ErrorHandler.handleError(PurchaseQuery.class, th);
            }
        }
        PurchaseCache.storePurchases(PurchaseCache.INSTANCE, context, inAppPurchases, true);
    }
}
