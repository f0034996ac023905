/*
 * Receives billing query results for a BillingManager. Product detail results fill the manager's
 * productDetails map, keyed by product ID. Purchase results unlock PRO when a qualifying purchase
 * appears. Both methods ignore any result whose responseCode is not 0 and leave the earlier state
 * in place.
 */
package app.scan;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import billing.BillingManager;
import purchases.ProductInfo;
import purchases.QueryResult;

public final class BillingResponseHandler {

    public final int kind;
    public final BillingManager billingManager;

    public BillingResponseHandler(BillingManager billingManager, int kind) {
        this.kind = kind;
        this.billingManager = billingManager;
    }

    /**
     * The kind field plays no part here, so every instance fills the map the same way.
     */
    public void onProductDetails(QueryResult billingResult, ArrayList productDetail) {
        BillingManager billingManager = this.billingManager;
        if (billingResult.responseCode == 0) {
            Iterator it = productDetail.iterator();
            while (it.hasNext()) {
                ProductInfo productDetails = (ProductInfo) it.next();
                String productId = productDetails.productId;
                ((HashMap) billingManager.productDetails).put(productId, productDetails);
                Log.i("BillingManager", "Found product: " + productDetails.productId + " - " + productDetails.name);
            }
        }
    }

    // Unlocks PRO as soon as one purchase is not in purchase state 4
    public void onPurchasesUpdated(QueryResult result, List purchases) {
        switch (this.kind) {
            case 0:
                {
                    BillingManager billingManager = this.billingManager;
                    // An empty list or a non-zero code leaves PRO locked, and nothing here resets
                    // an existing unlock.
                    if (result.responseCode == 0) {
                        Iterator it = purchases.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                return;
                            }
                            // optInt falls back to 1 when the purchase JSON has no purchaseState,
                            // so such a purchase counts as qualifying and unlocks PRO. The loop
                            // returns after the first unlock, so unlockPro runs at most once per
                            // result.
                            if (((Purchase) it.next()).c.optInt("purchaseState", 1) != 4) {
                                billingManager.unlockPro();
                                return;
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    BillingManager billingManager = this.billingManager;
                    // Applies the same purchase test as kind 0.
                    if (result.responseCode == 0) {
                        Iterator it = purchases.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                return;
                            }
                            if (((Purchase) it.next()).c.optInt("purchaseState", 1) != 4) {
                                billingManager.unlockPro();
                                return;
                            }
                        }
                    }
                    return;
                }
        }
    }
}
