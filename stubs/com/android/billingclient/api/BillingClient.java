// Stand-in for Google Play Billing's BillingClient: unpaid (no owned purchases, every flow cancelled) unless a test calls deliverPurchase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import purchases.ProductInfo;
import purchases.QueryResult;

public final class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    private static final String[][] PRODUCTS = {{"oblaria_pro_lifetime", "Pro (lifetime)"}, {"oblaria_pro_monthly", "Pro (monthly)"}};
    private static BillingClient connected;

    private final BiConsumer<QueryResult, List> purchasesListener;
    private final ArrayList<Purchase> owned = new ArrayList<>();

    public BillingClient(BiConsumer<QueryResult, List> purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public void startConnection(Runnable onConnected) {
        connected = this;
        // Connects at once on the calling thread; the real client connects asynchronously and
        // reports through a state listener.
        onConnected.run();
    }

    public void queryProducts(List<String> productIds, BiConsumer<QueryResult, ArrayList> callback) {
        ArrayList<ProductInfo> found = new ArrayList<>();
        // Only ids in the fixed PRODUCTS table are found; the real client asks Google Play.
        for (String[] product : PRODUCTS) {
            if (productIds.contains(product[0])) {
                found.add(new ProductInfo(product[0], product[1]));
            }
        }
        callback.accept(new QueryResult(OK), found);
    }

    public void queryPurchases(BiConsumer<QueryResult, List> callback) {
        callback.accept(new QueryResult(OK), new ArrayList<>(owned));
    }

    public void launchBillingFlow(ProductInfo product) {
        purchasesListener.accept(new QueryResult(USER_CANCELED), new ArrayList<>());
    }

    /** For tests only: the connected client receives the purchase (response OK) and owns it from now on. */
    public static void deliverPurchase(Purchase purchase) {
        connected.owned.add(purchase);
        ArrayList<Purchase> update = new ArrayList<>();
        update.add(purchase);
        connected.purchasesListener.accept(new QueryResult(OK), update);
    }
}
