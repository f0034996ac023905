/*
 * Robolectric tests of the PRO upgrade and ads in MainActivity: the pro button's purchase dialog,
 * purchases delivered through BillingClient.deliverPurchase, the banner container and the
 * interstitial held in adManager.adSlot. Each test starts an activity with Launch.start and drives
 * it through its views, billing or analyzer listener. Posted main-thread work is run before
 * anything is checked. The unlock is checked in three places: the button text, the is_pro_unlocked
 * key in the "billing" preferences, and a second activity started afterward, which must come up as
 * PRO without another purchase.
 */
package com.oblaria.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProAndAdsTest {
    /**
     * Read directly so the tests can check what was stored, not only what the screen shows.
     */
    private final SharedPreferences billing =
            RuntimeEnvironment.getApplication().getSharedPreferences("billing", Context.MODE_PRIVATE);

    @Before
    public void unpaired() {
        // Runs before each test, so every activity starts from the same Launch settings.
        Launch.settings("http://127.0.0.1:9");
    }

    @Test
    public void buyingIsCancelledAndOnlyAnOwnedPurchaseUnlocksProForGood() throws Exception {
        MainActivity activity = Launch.start();
        assertTrue(activity.billingManager.productDetails.containsKey("oblaria_pro_lifetime"));
        assertTrue(activity.billingManager.productDetails.containsKey("oblaria_pro_monthly"));
        // One round per dialog button. The test expects each button to reach the purchase flow and
        // end without buying, so the button stays Free and nothing is stored.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL}) {
            // A new dialog is opened each round because a click on an AlertDialog button dismisses
            // it.
            activity.binding.proButton.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            // Runs the work the click posted to the main looper before the next round or the
            // checks.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("⭐ Free", Launch.text(activity.binding.proButton));
        assertFalse(billing.contains("is_pro_unlocked"));
        // both ids reached the billing flow: neither was an unknown product
        assertTrue(ShadowLog.getLogsForTag("BillingManager").stream().noneMatch(l -> l.msg.startsWith("Product not available")));

        // Kept before the purchase, because afterward the container is hidden and this child's
        // text must be empty.
        e1.f banner = (e1.f) activity.binding.adBannerContainer.getChildAt(0);
        BillingClient.deliverPurchase(new Purchase(new JSONObject().put("purchaseState", 1)));
        // Polls with Launch.waitFor rather than idling the looper once, as the pending test does.
        Launch.waitFor(() -> Launch.text(activity.binding.proButton).equals("⭐ PRO"));
        assertEquals(View.GONE, activity.binding.adBannerContainer.getVisibility());
        assertEquals("", Launch.text(banner));
        assertTrue(billing.getBoolean("is_pro_unlocked", false));

        // A fresh activity must read the stored unlock and show PRO with no purchase delivered
        // again.
        MainActivity restarted = Launch.start();
        assertEquals("⭐ PRO", Launch.text(restarted.binding.proButton));
        // For a PRO user, a click must give the already-PRO toast.
        restarted.binding.proButton.performClick();
        assertEquals("⭐ You are already a PRO user! Enjoy 100% ad-free scanning.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pendingPurchaseUnlocksNothing() throws Exception {
        MainActivity activity = Launch.start();
        // State 4 must count as not owned: after the posted work runs, the button is still Free
        // and no key is stored.
        BillingClient.deliverPurchase(new Purchase(new JSONObject().put("purchaseState", 4)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("⭐ Free", Launch.text(activity.binding.proButton));
        assertFalse(billing.contains("is_pro_unlocked"));
    }

    @Test
    public void everyTwentiethScanShowsTheLoadedInterstitialForFreeUsersOnly() throws Exception {
        MainActivity activity = Launch.start();
        // A free user's activity gets a banner child whose text is "Ad".
        assertEquals("Ad", Launch.text(activity.binding.adBannerContainer.getChildAt(0)));
        // The first interstitial loads in the background, and the round counting needs it loaded.
        Launch.waitFor(() -> activity.adManager.adSlot != null);
        // Two rounds show that the count restarts after each showing. Scans 1–19 keep the loaded
        // object and scan 20 replaces it. Then scans 21–39 keep the new one and scan 40 replaces
        // it again.
        for (int round = 0; round < 2; round++) {
            Object loaded = activity.adManager.adSlot;
            scan(activity, 19);
            assertSame(loaded, activity.adManager.adSlot);
            // the 20th shows the loaded ad; closing it loads the next
            scan(activity, 1);
            // Compared by identity, so a newly loaded ad is told apart from the one just shown.
            Launch.waitFor(() -> activity.adManager.adSlot != null && activity.adManager.adSlot != loaded);
        }

        BillingClient.deliverPurchase(new Purchase(new JSONObject().put("purchaseState", 1)));
        Launch.waitFor(() -> Launch.text(activity.binding.proButton).equals("⭐ PRO"));
        // A fresh start after buying, because the check is on what a PRO activity builds: a hidden
        // container with no banner child at all.
        MainActivity pro = Launch.start();
        assertEquals(View.GONE, pro.binding.adBannerContainer.getVisibility());
        assertEquals(0, pro.binding.adBannerContainer.getChildCount());
        // Twenty scans, the number that shows an ad for a free user, must load no interstitial and
        // leave flushing false.
        scan(pro, 20);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(pro.adManager.adSlot);
        assertFalse(pro.adManager.flushing);
    }

    /**
     * Waits for the analyzer, then invokes its listener directly with the same EAN-13 text each
     * time, as if a frame had been read, so no picture is needed.
     */
    private static void scan(MainActivity activity, int times) throws InterruptedException {
        Launch.waitFor(() -> activity.barcodeAnalyzer != null);
        for (int i = 0; i < times; i++) {
            activity.barcodeAnalyzer.listener.invoke("4006381333931", "EAN_13");
        }
    }
}
