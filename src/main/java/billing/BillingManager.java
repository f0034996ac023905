/*
 * Connects to the billing client, asks it for the two pro product ids and for purchases already
 * owned, and launches purchase flows for products whose details have been stored. Both queries run
 * only after startConnection reports back, because they sit inside its callback. The kind 0
 * handler receives purchase updates and product details, and a separate kind 1 handler receives
 * the owned-purchase query.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.scan.ActionRunnable;
import app.scan.BillingResponseHandler;
import app.scan.UiUpdateCallback;

import com.android.billingclient.api.BillingClient;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import purchases.ProductInfo;

/**
 * Pro upgrade through Play Billing. The pro flag lives in prefs under is_pro_unlocked; an owned or
 * newly bought purchase sets it and tells onProStatusChanged on the main thread.
 */
public final class BillingManager {
    public final SharedPreferences prefs;
    public final Function1 onProStatusChanged;
    /**
     * Keyed by product id and read by launchPurchase, so a product can be bought only once an
     * entry for its id is present.
     */
    public final HashMap productDetails = new HashMap();
    private final BillingClient client;

    public BillingManager(Activity activity, UiUpdateCallback onProStatusChanged) {
        this.onProStatusChanged = onProStatusChanged;
        prefs = activity.getSharedPreferences("billing", Context.MODE_PRIVATE);
        BillingResponseHandler updates = new BillingResponseHandler(this, 0);
        client = new BillingClient(updates::onPurchasesUpdated);
        client.startConnection(() -> {
            client.queryProducts(Arrays.asList("oblaria_pro_lifetime", "oblaria_pro_monthly"), updates::onProductDetails);
            client.queryPurchases(new BillingResponseHandler(this, 1)::onPurchasesUpdated);
        });
    }

    public void launchPurchase(String productId) {
        ProductInfo product = (ProductInfo) productDetails.get(productId);
        if (product == null) {
            Log.w("BillingManager", "Product not available: " + productId);
            return;
        }
        client.launchBillingFlow(product);
    }

    public void unlockPro() {
        prefs.edit().putBoolean("is_pro_unlocked", true).apply();
        // Posting to the main looper runs ActionRunnable on the main thread, whatever thread calls
        // unlockPro; apply updates the in-memory prefs at once and writes them to disk later.
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(this));
    }
}
