/*
 * Serves two separate roles depending on which constructor built the instance. In the ad role it
 * shows a banner and preloads interstitials unless the pro flag is set. In the offline queue role
 * it keeps barcodes as JSON in shared preferences and replays them one at a time through a
 * NetworkClient. The untyped fields are reused per role, so methods of one role cast them to that
 * role's types and fail on an instance of the other. Flushing runs as a chain: flush sends the
 * head item, FlushCallback removes it on success, and DelayedTask calls flush again with the next
 * index.
 */
package app.scan;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import billing.BillingManager;
import network.NetworkClient;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdManager {
    /**
     * Holds the Activity in the ad role and the NetworkClient in the queue role.
     */
    public final Object activity;
    /**
     * Holds the BillingManager in the ad role and the Function1 that receives queue sizes in the
     * queue role.
     */
    public final Object billingManager;
    /**
     * In the ad role it marks an interstitial load in progress; in the queue role it marks a flush
     * chain in progress.
     */
    public boolean flushing;
    /**
     * In the ad role this is the loaded interstitial or null; in the queue role it is the
     * main-thread Handler that size updates and flush steps are posted to.
     */
    public Object adSlot;
    /**
     * The banner view in the ad role, and the queue's SharedPreferences in the queue role.
     */
    public Object prefs;

    public AdManager(Activity activity, BillingManager billingManager) {
        n3.f.e("activity", activity);
        n3.f.e("billingManager", billingManager);
        this.activity = activity;
        this.billingManager = billingManager;
        new Handler(Looper.getMainLooper());
        try {
            // The listener loads the first interstitial once initialisation completes; an
            // exception here is only logged, so this path then preloads nothing.
            MobileAds.a(activity, new ManagerHolder(this));
        } catch (Exception e) {
            Log.e("AdManager", "Failed to initialize MobileAds: " + e.getMessage());
        }
    }

    public void showBanner(ViewGroup container) {
        n3.f.e("container", container);
        // With the pro flag set, the container is hidden (8 is View.GONE) and no ad view is
        // created.
        if (((SharedPreferences) ((BillingManager) billingManager).prefs).getBoolean("is_pro_unlocked", false)) {
            container.setVisibility(8);
            return;
        }
        container.setVisibility(View.VISIBLE);
        e1.f banner = new e1.f((Activity) activity);
        banner.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        banner.setAdSize(e1.e_2.h);

        B0.a_2 division = new B0.a_2(28);
        e1.d_2 callback = new e1.d_2(division);
        banner.b(callback);

        prefs = banner;
        // Removing all children first keeps at most one banner in the container across repeated
        // calls.
        container.removeAllViews();
        container.addView((e1.f) prefs);
    }

    public AdManager(Context context, NetworkClient parent, UiUpdateCallback billingManager) {
        this.activity = parent;
        this.billingManager = billingManager;
        n3.f.e("context", context);
        // The queue lives under the pending_scans_json key of this preferences file, so it
        // survives restarts.
        prefs = context.getSharedPreferences("parcelgun_offline_queue", Context.MODE_PRIVATE);
        adSlot = new Handler(Looper.getMainLooper());
    }

    /**
     * Loads, appends to and saves the whole JSON array. The method is synchronized so that two
     * concurrent enqueues cannot both load the old list and lose an item.
     */
    public synchronized void enqueue(String code, String format) {
        n3.f.e("code", code);
        n3.f.e("format", format);
        ArrayList<QueuedBarcode> list = loadPending();
        list.add(new QueuedBarcode(code, format, System.currentTimeMillis()));
        // After saving, the new size is posted to the main thread for the UI callback.
        savePending(list);
        ((Handler) adSlot).post(new QueueSizeTask(this, list, 1));
        Log.i("OfflineScanQueue", "Enqueued offline scan: " + code + ". Total in queue: " + list.size());
    }

    public synchronized int pendingCount() {
        return loadPending().size();
    }

    /**
     * Starts a flush chain only when none is running, the client has a connection and the queue is
     * non-empty. The lock makes checking and setting flushing one step against other callers of
     * this method.
     */
    public static void flushIfNeeded(AdManager adManager) {
        synchronized (adManager) {
            if (!adManager.flushing && ((NetworkClient) adManager.activity).connectionMode != ConnectionMode.NONE) {
                ArrayList list = adManager.loadPending();
                if (!list.isEmpty()) {
                    adManager.flushing = true;
                    Log.i("OfflineScanQueue", "Starting flush for " + list.size() + " offline scans...");
                    // The index counts items already sent and starts at 0; no completion callback
                    // is given here.
                    adManager.flush(0, null);
                }
            }
        }
    }

    /**
     * Always sends the item at position 0, because each success removes it before the next call;
     * index only tracks how many items were sent. When the queue is empty or the connection is
     * gone, the chain ends: flushing is cleared, the remaining size is posted and callback
     * receives (index, remaining). Example: with three items and no failures, sends happen at
     * index 0, 1 and 2, and the call at index 3 finds the queue empty and reports (3, 0).
     */
    public void flush(int index, Function2 callback) {
        ArrayList pending = loadPending();
        if (!pending.isEmpty() && ((NetworkClient) activity).connectionMode != ConnectionMode.NONE) {
            Object obj = pending.get(0);
            n3.f.d("get(...)", obj);
            QueuedBarcode queuedBarcode = (QueuedBarcode) obj;
            ((NetworkClient) activity).sendScan(queuedBarcode.code, queuedBarcode.format, new FlushCallback(this, callback, index));
            return;
        }
        flushing = false;
        ((Handler) adSlot).post(new QueueSizeTask(this, pending, 0));
        if (callback != null) {
            callback.invoke(index, pending.size());
        }
    }

    public void loadInterstitial() {
        // Skips the load when the pro flag is set, a load is already running or an ad is already
        // held, so at most one load is in flight.
        if (((SharedPreferences) ((BillingManager) billingManager).prefs).getBoolean("is_pro_unlocked", false) || flushing || (q1.a_2) adSlot != null) {
            return;
        }
        // InterstitialLoadCallback clears this again on both success and failure.
        flushing = true;
        B0.a_2 div = new B0.a_2(28);
        e1.d_2 callback = new e1.d_2(div);

        String adUnitId = "ca-app-pub-3940256099942544/1033173712";

        InterstitialLoadCallback adLoadCallback = new InterstitialLoadCallback(this);

        q1.a_2.a(
                (Activity) activity,
                adUnitId,
                callback,
                adLoadCallback
        );
    }

    /**
     * Returns an empty list when nothing is stored. If parsing fails partway, the items read
     * before the failure are returned and the rest are left out of this read. A missing ts falls
     * back to the current time.
     */
    public ArrayList loadPending() {
        ArrayList result = new ArrayList();
        String string = ((SharedPreferences) prefs).getString("pending_scans_json", null);
        if (string != null) {
            try {
                JSONArray jSONArray = new JSONArray(string);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String code = jSONObject.getString("code");
                    n3.f.d("getString(...)", code);
                    String format = jSONObject.getString("format");
                    n3.f.d("getString(...)", format);
                    result.add(new QueuedBarcode(
                            code,
                            format,
                            jSONObject.optLong("ts", System.currentTimeMillis())
                    ));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Overwrites the stored array with the full list. apply() writes to disk asynchronously, but
     * later reads through the same preferences see the new value.
     */
    public void savePending(ArrayList arrayList) {
        try {
            JSONArray jSONArray = new JSONArray();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                QueuedBarcode queuedBarcode = (QueuedBarcode) it.next();
                JSONObject put = new JSONObject()
                        .put("code", queuedBarcode.code)
                        .put("format", queuedBarcode.format)
                        .put("ts", queuedBarcode.timestamp);
                jSONArray.put(put);
            }
            ((SharedPreferences) prefs).edit().putString("pending_scans_json", jSONArray.toString()).apply();
        } catch (Throwable t) {
            // JSON failures are rethrown unchecked to the caller.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
