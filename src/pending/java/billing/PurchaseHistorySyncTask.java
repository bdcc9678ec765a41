/*
 * Reads purchases through PurchaseQuery for the shared PurchaseCache.service and stores the result
 * in PurchaseCache with flag false, the flag PurchaseSyncTask uses for its in-app list.
 */
package billing;

import android.content.Context;

import java.util.ArrayList;

import facebook.core.ContextProvider;
import guard.ErrorHandler;

public final class PurchaseHistorySyncTask implements Runnable {
    @Override
    public void run() {
        ArrayList<String> purchases = null;
        Context context = ContextProvider.getContext();
        PurchaseQuery purchaseQuery = PurchaseQuery.INSTANCE;
        purchases = PurchaseQuery.queryPurchases(context, PurchaseCache.service);

        // Falls back to the billing service's purchase history when nothing was found.
        if (purchases.isEmpty()) {
            Object service = PurchaseCache.service;
            // If ErrorHandler has disabled PurchaseQuery, or the history lookup throws, null is
            // stored instead of a list.
            if (!ErrorHandler.isDisabled(PurchaseQuery.class)) {
                try {
                    // An empty list is stored when the service is null or the billing interface
                    // class or its getPurchaseHistory method is not found.
                    purchases = new ArrayList<>();
                    if (service != null) {
                        PurchaseQuery purchaseQuery2 = PurchaseQuery.INSTANCE;

                        Class<?> loadClass = purchaseQuery2.loadClass(context, "com.android.vending.billing.IInAppBillingService");
                        if (loadClass != null && purchaseQuery2.findMethod(loadClass, "getPurchaseHistory") != null) {
                            purchases = purchaseQuery2.parsePurchaseList(purchaseQuery2.fetchHistoryBundle(context, service));
                        }
                    }
                } catch (Throwable th) {
                    ErrorHandler.handleError(PurchaseQuery.class, th);
                    purchases = null;
                }
            } else {
                purchases = null;
            }
        }
        PurchaseCache.storePurchases(PurchaseCache.INSTANCE, context, purchases, false);
    }
}
