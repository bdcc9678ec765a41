/*
 * Holds a billing result and a separate integer response code as immutable public fields, stored
 * unchanged by the constructor.
 */
package app.shared;

public final class BillingResponse {
    public final com.android.billingclient.api.BillingResult billingClient;
    public final int responseCode;

    public BillingResponse(com.android.billingclient.api.BillingResult billingClient, int responseCode) {
        this.billingClient = billingClient;
        this.responseCode = responseCode;
    }
}
