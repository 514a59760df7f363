// Stand-in for Play Billing's BillingClient. It lists the program's own premium products, each at a
// price of its own, answers OK to queries and owns no purchases: every purchase flow answers
// USER_CANCELED through the PurchasesUpdatedListener. Only a test's own call to
// nextPurchaseForTest makes the next flow for that product answer with a purchase.
// Answers arrive on the main thread, as the real client's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class BillingClient {
    private static final List<ProductDetails> CATALOGUE = Arrays.asList(
            new ProductDetails("iplayer_premium_weekly", ProductType.SUBS, "$1.99", 1_990_000L),
            new ProductDetails("iplayer_premium_weekly_b", ProductType.SUBS, "$2.49", 2_490_000L),
            new ProductDetails("iplayer_premium_yearly", ProductType.SUBS, "$29.99", 29_990_000L),
            new ProductDetails("iplayer_premium_yearly_b", ProductType.SUBS, "$39.99", 39_990_000L),
            new ProductDetails("iplayer_premium_permanent", ProductType.INAPP, "$49.99", 49_990_000L),
            new ProductDetails("iplayer_premium_permanent_b", ProductType.INAPP, "$59.99", 59_990_000L));

    private static String nextTestPurchase;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Purchases live only in this client instance; Play Billing reads them from the signed-in
     * account.
     */
    private final List<Purchase> owned = new ArrayList<>();

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    /** For tests only: the next purchase flow for productId answers OK with a purchase of it. */
    public static void nextPurchaseForTest(String productId) { nextTestPurchase = productId; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    /**
     * Reports CONNECTED without any connection being set up; Play Billing's client starts
     * disconnected.
     */
    public int getConnectionState() { return ConnectionState.CONNECTED; }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.productList) {
            for (ProductDetails d : CATALOGUE) {
                if (d.getProductId().equals(p.productId) && d.getProductType().equals(p.productType)) found.add(d);
            }
        }
        main.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase p : owned) {
            if (typeOf(p.getProducts().get(0)).equals(params.productType)) found.add(p);
        }
        main.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), found));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        for (Purchase p : owned) {
            if (p.getPurchaseToken().equals(params.purchaseToken)) p.acknowledge();
        }
        main.post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    /**
     * Shows no screen and ignores the activity; the answer depends only on nextTestPurchase, and
     * OK is returned either way.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        if (productId.equals(nextTestPurchase)) {
            nextTestPurchase = null;
            List<Purchase> bought = new ArrayList<>();
            bought.add(new Purchase(productId, UUID.randomUUID().toString(), System.currentTimeMillis()));
            owned.addAll(bought);
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), bought));
        } else {
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        }
        return result(BillingResponseCode.OK);
    }

    private static String typeOf(String productId) {
        for (ProductDetails d : CATALOGUE) {
            if (d.getProductId().equals(productId)) return d.getProductType();
        }
        return "";
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public Builder enablePendingPurchases() { return this; }

        /**
         * Builds without a listener or enablePendingPurchases, where Play Billing's build throws.
         */
        public BillingClient build() { return new BillingClient(listener); }
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface ConnectionState {
        int CONNECTED = 2;
    }
}
