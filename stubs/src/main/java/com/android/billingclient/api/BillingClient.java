// Stand-in for Google Play Billing (com.android.billingclient.api): the Play Store billing service cannot be had here.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connects at once, knows every product it is asked about (at one plain price), owns nothing, and
 * answers a billing flow with USER_CANCELED unless a test has set the outcome with
 * {@link #setNextPurchaseResult}. Callbacks run on the main looper.
 */
public final class BillingClient {
    private static final String PRICE_TEXT = "€4.99";
    private static final long PRICE_MICROS = 4_990_000L;
    private static final String CURRENCY = "EUR";

    // The store's side, shared by every client in the process like one Play account.
    private static final List<Purchase> owned = new ArrayList<>();
    private static final List<Purchase> bought = new ArrayList<>();
    private static final Map<String, String> typeOfToken = new HashMap<>();
    private static Integer nextResponseCode;
    private static List<Purchase> nextPurchases;
    private static int purchaseCount;

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Test hook: the next launchBillingFlow (of any client) ends with this response code. With OK
     * and no purchases given, the stand-in makes a purchase of the flow's product; purchases made
     * with OK are then owned until consumed.
     */
    public static synchronized void setNextPurchaseResult(int responseCode, Purchase... purchases) {
        nextResponseCode = responseCode;
        nextPurchases = new ArrayList<>(List.of(purchases));
    }

    /** Test hook: forgets every purchase and any outcome set with setNextPurchaseResult. */
    public static synchronized void resetPurchases() {
        owned.clear();
        bought.clear();
        typeOfToken.clear();
        nextResponseCode = null;
        nextPurchases = null;
    }

    /**
     * Always connects and posts OK. The library binds to the Play Store service, which can fail or
     * later call onBillingServiceDisconnected; this stub never calls it.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Every requested id gets details at one fixed price, with a period taken from its name. The
     * library returns only products set up in the Play Console.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        if (ready) {
            for (QueryProductDetailsParams.Product p : params.productList) {
                details.add(new ProductDetails(p.productId, p.productType, PRICE_TEXT, PRICE_MICROS, CURRENCY,
                        billingPeriod(p.productId)));
            }
        }
        BillingResult r = connectionResult();
        mainHandler.post(() -> listener.onProductDetailsResponse(r, details));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        if (ready) {
            for (String sku : params.skusList) {
                JSONObject json = new JSONObject();
                try {
                    json.put("productId", sku).put("type", params.skuType).put("title", sku)
                            .put("price", PRICE_TEXT).put("price_amount_micros", PRICE_MICROS)
                            .put("price_currency_code", CURRENCY);
                    if (ProductType.SUBS.equals(params.skuType)) json.put("subscriptionPeriod", billingPeriod(sku));
                    details.add(new SkuDetails(json.toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        BillingResult r = connectionResult();
        mainHandler.post(() -> listener.onSkuDetailsResponse(r, details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> found = ready ? ofType(owned, params.productType) : new ArrayList<>();
        BillingResult r = connectionResult();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(r, found));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        if (ready) {
            for (Purchase p : ofType(bought, skuType)) {
                try {
                    records.add(new PurchaseHistoryRecord(p.getOriginalJson(), p.getSignature()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        BillingResult r = connectionResult();
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(r, records));
    }

    /** Returns OK once the flow starts; its outcome reaches the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen is shown. Without setNextPurchaseResult the flow ends USER_CANCELED,
        // whereas in the library the user decides. The offer token and the replacement mode are
        // ignored, and every purchase is recorded under the first product's type.
        if (!ready) return connectionResult();
        ProductDetails product = params.productDetailsParamsList.get(0).productDetails;
        int code;
        List<Purchase> purchases;
        synchronized (BillingClient.class) {
            code = nextResponseCode != null ? nextResponseCode : BillingResponseCode.USER_CANCELED;
            purchases = nextPurchases != null ? nextPurchases : new ArrayList<>();
            nextResponseCode = null;
            nextPurchases = null;
            if (code == BillingResponseCode.OK) {
                if (purchases.isEmpty()) purchases.add(makePurchase(params));
                if (params.subscriptionUpdateParams != null) {
                    removeOwned(params.subscriptionUpdateParams.oldPurchaseToken);
                }
                for (Purchase p : purchases) {
                    removeOwned(p.getPurchaseToken());
                    owned.add(p);
                    bought.add(p);
                    typeOfToken.put(p.getPurchaseToken(), product.getProductType());
                }
            }
        }
        BillingResult outcome = result(code, code == BillingResponseCode.USER_CANCELED ? "User canceled." : "");
        List<Purchase> delivered = code == BillingResponseCode.OK ? purchases : null;
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(outcome, delivered));
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult r = connectionResult();
        // Acknowledging only rewrites the owned purchase's JSON with acknowledged set to true;
        // unlike the library, nothing is sent to Google Play.
        if (ready) {
            synchronized (BillingClient.class) {
                Purchase p = removeOwned(params.getPurchaseToken());
                if (p == null) {
                    r = result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
                } else {
                    try {
                        owned.add(new Purchase(new JSONObject(p.getOriginalJson()).put("acknowledged", true).toString(),
                                p.getSignature()));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        BillingResult answer = r;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult r = connectionResult();
        if (ready && removeOwned(params.getPurchaseToken()) == null) {
            r = result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
        }
        BillingResult answer = r;
        mainHandler.post(() -> listener.onConsumeResponse(answer, params.getPurchaseToken()));
    }

    private BillingResult connectionResult() {
        return ready ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    /** The catalog's subscription length, read from the product id (e.g. "..._three_months" is P3M). */
    private static String billingPeriod(String productId) {
        if (productId.contains("six")) return "P6M";
        if (productId.contains("three")) return "P3M";
        if (productId.contains("year")) return "P1Y";
        return "P1M";
    }

    private static synchronized List<Purchase> ofType(List<Purchase> purchases, String type) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase p : purchases) {
            if (type.equals(typeOfToken.get(p.getPurchaseToken()))) found.add(p);
        }
        return found;
    }

    private static synchronized Purchase removeOwned(String token) {
        for (int i = 0; i < owned.size(); i++) {
            if (owned.get(i).getPurchaseToken().equals(token)) return owned.remove(i);
        }
        return null;
    }

    private Purchase makePurchase(BillingFlowParams params) {
        int n = ++purchaseCount;
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.STANDIN-" + n)
                    .put("packageName", context.getPackageName());
            List<BillingFlowParams.ProductDetailsParams> items = params.productDetailsParamsList;
            if (items.size() == 1) {
                json.put("productId", items.get(0).productDetails.getProductId());
            } else {
                JSONArray ids = new JSONArray();
                for (BillingFlowParams.ProductDetailsParams item : items) ids.put(item.productDetails.getProductId());
                json.put("productIds", ids);
            }
            json.put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", "standin-token-" + n)
                    .put("quantity", 1)
                    .put("autoRenewing", ProductType.SUBS.equals(items.get(0).productDetails.getProductType()))
                    .put("acknowledged", false);
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (!pendingPurchases) throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            return new BillingClient(context, listener);
        }
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /**
     * Only some of the library's codes exist in this stub. The library also has, among others,
     * SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE and ITEM_ALREADY_OWNED.
     */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }
}
