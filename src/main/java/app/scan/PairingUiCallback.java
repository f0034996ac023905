/*
 * Turns the result of a pairing or connection attempt into screen updates. An int variant fixed at
 * construction picks one of three behaviours inside a single invoke. Every variant takes a success
 * flag, a ConnectionMode and a description, null-checks the last two and then rewrites the
 * connectionStatus label. Variant 0 labels success by the mode's ordinal, and on failure it turns
 * amber and calls discoverLanServers(true). Variant 1 is created by QrCodeHandler after a pairing
 * scan; it also resumes the barcode analyzer, writes scanStatus and schedules a delayed
 * ActivityRunnable. Other variants only set the label and show a toast, and every variant flushes
 * the offline queue on success.
 */
package app.scan;

import android.widget.Toast;

import com.google.android.gms.internal.ads.sj;
import com.oblaria.pro.MainActivity;
import com.oblaria.pro.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import runtime.Checks;

public final class PairingUiCallback extends Lambda implements Function3 {
    /**
     * Value 0 and value 1 have their own branches; any other value takes the default branch.
     */
    public final int variant;
    public final MainActivity activity;

    public PairingUiCallback(MainActivity mainActivity, int variant) {
        super(3);
        this.variant = variant;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object bool, Object mode, Object desc) {
        // Label shared by case 1 and the default branch; case 0 picks its text by ordinal instead
        // and leaves this unset.
        String string;
        boolean booleanValue = ((Boolean) bool).booleanValue();
        ConnectionMode connectionMode = (ConnectionMode) mode;
        String str = (String) desc;
        switch (this.variant) {
            case 0:
                // mode and desc are checked before any UI work in every variant, so a null
                // argument fails before the label changes.
                Checks.requireParameter("mode", connectionMode);
                Checks.requireParameter("desc", str);
                MainActivity mainActivity = this.activity;
                if (booleanValue) {
                    // Choice by ordinal: ordinal 1 shows Direct LAN in green, ordinal 2 shows
                    // Cloud Relay in cyan, and any other ordinal shows the generic paired string
                    // in green. For example, a successful result whose mode has ordinal 0 lands in
                    // the last branch.
                    int ordinal = connectionMode.ordinal();
                    if (ordinal == 1) {
                        sj activityMainBinding = mainActivity.binding;
                        if (activityMainBinding == null) {
                            // A null binding goes to Checks.throwUninitialized with the field
                            // name, and throw null ends the path. Each later binding read repeats
                            // the check because the field is read again every time.
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                        activityMainBinding.connectionStatus.setText("⚡ Direct LAN");
                        sj activityMainBinding2 = mainActivity.binding;
                        if (activityMainBinding2 == null) {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                        activityMainBinding2.connectionStatus.setTextColor(mainActivity.getColor(R.color.success_green));
                    } else if (ordinal == 2) {
                        sj activityMainBinding3 = mainActivity.binding;
                        if (activityMainBinding3 == null) {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                        activityMainBinding3.connectionStatus.setText("☁️ Cloud Relay");
                        sj activityMainBinding4 = mainActivity.binding;
                        if (activityMainBinding4 == null) {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                        activityMainBinding4.connectionStatus.setTextColor(mainActivity.getColor(R.color.accent_cyan));
                    } else {
                        sj activityMainBinding5 = mainActivity.binding;
                        if (activityMainBinding5 == null) {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                        activityMainBinding5.connectionStatus.setText(mainActivity.getString(R.string.status_paired));
                        sj activityMainBinding6 = mainActivity.binding;
                        if (activityMainBinding6 == null) {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                        activityMainBinding6.connectionStatus.setTextColor(mainActivity.getColor(R.color.success_green));
                    }
                    // The flush runs after the label for every ordinal, so flushIfNeeded is called
                    // whichever route succeeded.
                    AdManager adManager2 = mainActivity.offlineQueue;
                    if (adManager2 == null) {
                        Checks.throwUninitialized("offlineQueue");
                        throw null;
                    }
                    AdManager.flushIfNeeded(adManager2);
                } else {
                    sj activityMainBinding7 = mainActivity.binding;
                    if (activityMainBinding7 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    activityMainBinding7.connectionStatus.setText(mainActivity.getString(R.string.status_not_paired));
                    sj activityMainBinding8 = mainActivity.binding;
                    if (activityMainBinding8 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    // Unlike the other failure paths, this one uses amber, shows no toast and
                    // calls discoverLanServers(true). It never flushes the queue.
                    activityMainBinding8.connectionStatus.setTextColor(mainActivity.getColor(R.color.warning_amber));
                    mainActivity.discoverLanServers(true);
                }
                // Case 0 shows no toast on either outcome.
                return Unit.INSTANCE;
            case 1:
                Checks.requireParameter("mode", connectionMode);
                Checks.requireParameter("desc", str);
                MainActivity mainActivity2 = this.activity;
                // The analyzer is unpaused before the outcome is checked, so scanning resumes on
                // both success and failure. QrCodeHandler paused it before calling connect. A null
                // analyzer is skipped.
                BarcodeAnalyzer barcodeAnalyzer = mainActivity2.barcodeAnalyzer;
                if (barcodeAnalyzer != null) {
                    barcodeAnalyzer.paused = false;
                }
                // On failure connectionStatus and scanStatus turn red, and scanStatus and the long
                // toast carry desc. The offline queue is not touched.
                if (!booleanValue) {
                    sj activityMainBinding9 = mainActivity2.binding;
                    if (activityMainBinding9 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    activityMainBinding9.connectionStatus.setText(mainActivity2.getString(R.string.status_not_paired));
                    sj activityMainBinding10 = mainActivity2.binding;
                    if (activityMainBinding10 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    activityMainBinding10.connectionStatus.setTextColor(mainActivity2.getColor(R.color.ultra_red));
                    sj activityMainBinding11 = mainActivity2.binding;
                    if (activityMainBinding11 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    activityMainBinding11.scanStatus.setText("❌ Failed to pair: " + str);
                    sj activityMainBinding12 = mainActivity2.binding;
                    if (activityMainBinding12 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    activityMainBinding12.scanStatus.setTextColor(mainActivity2.getColor(R.color.ultra_red));
                    Toast.makeText(mainActivity2, "Pairing failed: " + str, 1).show();
                    return Unit.INSTANCE;
                }
                // Any mode other than DIRECT_LAN, including one that is neither LAN nor cloud, is
                // labelled Cloud Relay.
                if (connectionMode == ConnectionMode.DIRECT_LAN) {
                    string = "⚡ Direct LAN";
                } else {
                    string = "☁️ Cloud Relay";
                }
                sj activityMainBinding13 = mainActivity2.binding;
                if (activityMainBinding13 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                activityMainBinding13.connectionStatus.setText(string);
                sj activityMainBinding14 = mainActivity2.binding;
                if (activityMainBinding14 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                activityMainBinding14.connectionStatus.setTextColor(mainActivity2.getColor(R.color.success_green));
                sj activityMainBinding15 = mainActivity2.binding;
                if (activityMainBinding15 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                // desc is inserted as given, so a desc of office-pc ends up inside the parentheses
                // of this line.
                activityMainBinding15.scanStatus.setText("🎉 Paired with Desktop (" + str + ")!");
                sj activityMainBinding16 = mainActivity2.binding;
                if (activityMainBinding16 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                activityMainBinding16.scanStatus.setTextColor(mainActivity2.getColor(R.color.success_green));
                // Toast length 1 is LENGTH_LONG. The toast names the mode label, while scanStatus
                // names desc.
                Toast.makeText(mainActivity2, "🎉 Paired (" + string + ")!", 1).show();
                AdManager adManager3 = mainActivity2.offlineQueue;
                if (adManager3 == null) {
                    Checks.throwUninitialized("offlineQueue");
                    throw null;
                }
                // The flush waits until every label and the toast are set, so a missing
                // offlineQueue fails only after the screen already shows success.
                AdManager.flushIfNeeded(adManager3);
                // ActivityRunnable variant 3 runs on mainHandler 3000 ms later. It is posted only
                // on success, after the flush.
                mainActivity2.mainHandler.postDelayed(new ActivityRunnable(mainActivity2, 3), 3000L);
                return Unit.INSTANCE;
            default:
                // This uses the same mode labelling as case 1, but it leaves the analyzer and
                // scanStatus alone. Success gets a short toast (length 0) and failure a long one. A failure
                // here does not start discovery.
                Checks.requireParameter("mode", connectionMode);
                Checks.requireParameter("desc", str);
                MainActivity mainActivity3 = this.activity;
                if (booleanValue) {
                    sj activityMainBinding17 = mainActivity3.binding;
                    if (activityMainBinding17 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    if (connectionMode == ConnectionMode.DIRECT_LAN) {
                        string = "⚡ Direct LAN";
                    } else {
                        string = "☁️ Cloud Relay";
                    }
                    activityMainBinding17.connectionStatus.setText(string);
                    sj activityMainBinding18 = mainActivity3.binding;
                    if (activityMainBinding18 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    activityMainBinding18.connectionStatus.setTextColor(mainActivity3.getColor(R.color.success_green));
                    AdManager adManager4 = mainActivity3.offlineQueue;
                    if (adManager4 == null) {
                        Checks.throwUninitialized("offlineQueue");
                        throw null;
                    }
                    // Same order as case 0: label first, then flush, then the toast.
                    AdManager.flushIfNeeded(adManager4);
                    // The success toast shows desc after "Paired: ", not the mode label.
                    Toast.makeText(mainActivity3, "Paired: " + str, 0).show();
                    return Unit.INSTANCE;
                }
                sj activityMainBinding19 = mainActivity3.binding;
                if (activityMainBinding19 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                activityMainBinding19.connectionStatus.setText(mainActivity3.getString(R.string.status_not_paired));
                sj activityMainBinding20 = mainActivity3.binding;
                if (activityMainBinding20 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                activityMainBinding20.connectionStatus.setTextColor(mainActivity3.getColor(R.color.ultra_red));
                Toast.makeText(mainActivity3, "Failed: " + str, 1).show();
                return Unit.INSTANCE;
        }
    }
}
