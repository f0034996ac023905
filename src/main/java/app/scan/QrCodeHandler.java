/*
 * Handles every decoded barcode. It first decides whether the text is a desktop pairing code, then
 * takes one of two paths. A pairing code clears pairOnNextScan, plays the scan feedback, marks the
 * screen as connecting, pauses the analyzer and passes the code to NetworkClient.connect with a
 * PairingUiCallback of variant 1, which reports the outcome. Any other code gets the same feedback
 * plus a viewfinder pulse and updates the counters and labels. It may show an ad, pauses the
 * analyzer, posts an ActivityRunnable 800 ms later, and is then either sent with a
 * PairResultCallback or queued offline.
 */
package app.scan;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.media.ToneGenerator;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import com.google.android.gms.internal.ads.sj;
import com.oblaria.pro.MainActivity;
import com.oblaria.pro.R;
import com.oblaria.pro.ScanFeedback;
import com.oblaria.pro.ViewfinderOverlay;

import billing.BillingManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import network.NetworkClient;
import runtime.Checks;

import java.util.Locale;
import java.util.regex.Pattern;

public final class QrCodeHandler extends Lambda implements Function2 {
    public final MainActivity activity;

    public QrCodeHandler(MainActivity mainActivity) {
        super(2);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object codeArg, Object formatArg) {
        // Decided once per scan by the chain below and not changed afterwards.
        boolean isPairingCode;
        String code = (String) codeArg;
        String format = (String) formatArg;
        Checks.requireParameter("code", code);
        Checks.requireParameter("format", format);
        MainActivity mainActivity = this.activity;
        // Called first on every scan, before classification and before either path pauses the
        // analyzer.
        mainActivity.scheduleResumeScan();
        // trimmed is used only to classify the text; connect, sendScan, enqueue and lastCode all
        // receive the original code.
        String trimmed = StringsKt.trim(code).toString();
        // The match ignores case, so a format named qr_code also counts as QR.
        boolean isQr = StringsKt.contains(format, "QR", true);
        // With pairOnNextScan set, the next scan of any format counts as a pairing code. The flag is
        // cleared below, so it covers one scan only.
        if (mainActivity.pairOnNextScan) {
            isPairingCode = true;
        } else if (!isQr) {
            isPairingCode = false;
        } else if (!StringsKt.startsWith(trimmed, "{", false) || (!StringsKt.contains(trimmed, "ParcelGun", false) && !StringsKt.contains(trimmed, "room", false) && !StringsKt.contains(trimmed, "local", false))) {
            if (!StringsKt.contains(trimmed, "room=", false) && !StringsKt.contains(trimmed, "local=", false)) {
                String upperCase = trimmed.toUpperCase(Locale.ROOT);
                Checks.requireExpression("toUpperCase(...)", upperCase);
                if (!StringsKt.startsWith(upperCase, "GUN-", false) && !StringsKt.contains(trimmed, ":8095", false) && !StringsKt.contains(trimmed, ":8096", false)) {
                    // A bare URL on a private or loopback address also counts as a desktop pairing code
                    Pattern compile = Pattern.compile("^(https?://)?(192\\.168\\.|10\\.|172\\.(1[6-9]|2[0-9]|3[01])\\.|localhost|127\\.0\\.0\\.1)(:\\d{2,5})?(/.*)?$");
                    Checks.requireExpression("compile(...)", compile);
                    isPairingCode = compile.matcher(trimmed).matches();
                } else {
                    isPairingCode = true;
                }
            } else {
                isPairingCode = true;
            }
        } else {
            isPairingCode = true;
        }
        if (isPairingCode) {
            // Cleared before any other work, so an exception later in this path still leaves the
            // flag off.
            mainActivity.pairOnNextScan = false;
            ScanFeedback soundHaptic = mainActivity.soundHaptic;
            if (soundHaptic == null) {
                // soundHaptic must be set; a null goes to Checks.throwUninitialized with its name.
                Checks.throwUninitialized("soundHaptic");
                throw null;
            }
            // A ToneGenerator failure only prints a trace and does not stop the scan handling. The
            // second startTone argument is the duration in milliseconds, here 80.
            try {
                ToneGenerator toneGenerator = soundHaptic.toneGenerator;
                if (toneGenerator != null) {
                    toneGenerator.startTone(24, 80);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ScanFeedback soundHaptic2 = mainActivity.soundHaptic;
            if (soundHaptic2 == null) {
                Checks.throwUninitialized("soundHaptic");
                throw null;
            }
            soundHaptic2.vibrate();
            ScanFeedback soundHaptic3 = mainActivity.soundHaptic;
            if (soundHaptic3 == null) {
                Checks.throwUninitialized("soundHaptic");
                throw null;
            }
            sj activityMainBinding = mainActivity.binding;
            if (activityMainBinding == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            View view = activityMainBinding.flashOverlay;
            Checks.requireExpression("flashOverlay", view);
            ScanFeedback.flash(view);
            sj activityMainBinding2 = mainActivity.binding;
            if (activityMainBinding2 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            activityMainBinding2.connectionStatus.setText("🔗 Pairing...");
            sj activityMainBinding3 = mainActivity.binding;
            if (activityMainBinding3 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            activityMainBinding3.connectionStatus.setTextColor(mainActivity.getColor(R.color.accent_cyan));
            sj activityMainBinding4 = mainActivity.binding;
            if (activityMainBinding4 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            activityMainBinding4.scanStatus.setText("🎯 Desktop QR Detected! Connecting...");
            sj activityMainBinding5 = mainActivity.binding;
            if (activityMainBinding5 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            activityMainBinding5.scanStatus.setTextColor(mainActivity.getColor(R.color.accent_cyan));
            BarcodeAnalyzer barcodeAnalyzer = mainActivity.barcodeAnalyzer;
            if (barcodeAnalyzer != null) {
                // Paused for the connect attempt; PairingUiCallback variant 1 unpauses it when
                // connect reports back.
                barcodeAnalyzer.paused = true;
            }
            NetworkClient networkClient = mainActivity.networkClient;
            if (networkClient != null) {
                networkClient.connect(code, new PairingUiCallback(mainActivity, 1));
                return Unit.INSTANCE;
            }
            Checks.throwUninitialized("networkClient");
            throw null;
        }
        ScanFeedback soundHaptic4 = mainActivity.soundHaptic;
        if (soundHaptic4 == null) {
            Checks.throwUninitialized("soundHaptic");
            throw null;
        }
        try {
            ToneGenerator toneGenerator = soundHaptic4.toneGenerator;
            if (toneGenerator != null) {
                toneGenerator.startTone(24, 80);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ScanFeedback soundHaptic5 = mainActivity.soundHaptic;
        if (soundHaptic5 == null) {
            Checks.throwUninitialized("soundHaptic");
            throw null;
        }
        soundHaptic5.vibrate();
        ScanFeedback soundHaptic6 = mainActivity.soundHaptic;
        if (soundHaptic6 == null) {
            Checks.throwUninitialized("soundHaptic");
            throw null;
        }
        sj activityMainBinding6 = mainActivity.binding;
        if (activityMainBinding6 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        View view2 = activityMainBinding6.flashOverlay;
        Checks.requireExpression("flashOverlay", view2);
        ScanFeedback.flash(view2);
        sj activityMainBinding7 = mainActivity.binding;
        if (activityMainBinding7 != null) {
            // Short overshooting pulse on the viewfinder to confirm the scan
            ViewfinderOverlay viewfinder = activityMainBinding7.viewfinderOverlay;
            ValueAnimator previousAnimator = viewfinder.secondaryAnimator;
            if (previousAnimator != null) {
                // Cancelling the previous pulse keeps two animators from driving the overlay at
                // once when scans come quickly. The new animator is stored at the end so the next
                // scan can cancel it.
                previousAnimator.cancel();
            }
            // Scales from 1.0 down to 0.93 and back over 420 ms. OvershootInterpolator with
            // tension 2.2 lets the motion swing past the end values.
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.93f, 1.0f);
            animator.setDuration(420L);
            animator.setInterpolator(new OvershootInterpolator(2.2f));
            animator.addUpdateListener(new ViewfinderPulseListener(viewfinder, 1));
            animator.start();
            viewfinder.secondaryAnimator = animator;
            // scanCount counts only non-pairing scans, and it drives the ad rule below.
            mainActivity.scanCount++;
            sj activityMainBinding8 = mainActivity.binding;
            if (activityMainBinding8 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            activityMainBinding8.lastCode.setText(code);
            AdManager adManager = mainActivity.offlineQueue;
            if (adManager == null) {
                Checks.throwUninitialized("offlineQueue");
                throw null;
            }
            // pendingCount is read before this scan is sent or queued, so it shows the queue as it
            // stood before this scan.
            mainActivity.updateScanCounter(adManager.pendingCount());
            sj activityMainBinding9 = mainActivity.binding;
            if (activityMainBinding9 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            activityMainBinding9.formatText.setText("Format: ".concat(format));
            sj activityMainBinding10 = mainActivity.binding;
            if (activityMainBinding10 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            activityMainBinding10.scanStatus.setText(mainActivity.getString(R.string.status_viewfinder));
            sj activityMainBinding11 = mainActivity.binding;
            if (activityMainBinding11 != null) {
                activityMainBinding11.scanStatus.setTextColor(mainActivity.getColor(R.color.success_green));
                AdManager adManager2 = mainActivity.adManager;
                if (adManager2 != null) {
                    int scanCount = mainActivity.scanCount;
                    // Every 20th scan shows a full-screen ad unless pro is unlocked
                    if (!((SharedPreferences) ((BillingManager) adManager2.billingManager).prefs).getBoolean("is_pro_unlocked", false) && scanCount > 0 && scanCount % 20 == 0) {
                        q1.a_2 fullScreenAd = (q1.a_2) adManager2.adSlot;
                        if (fullScreenAd != null) {
                            fullScreenAd.show((Activity) adManager2.activity);
                        } else {
                            // No ad is loaded yet, so this scan only requests one. For example,
                            // scan 40 with an empty adSlot loads an ad, and scan 60 can then show
                            // it.
                            adManager2.loadInterstitial();
                        }
                    }
                    BarcodeAnalyzer barcodeAnalyzer2 = mainActivity.barcodeAnalyzer;
                    if (barcodeAnalyzer2 != null) {
                        // Unlike the pairing path, this pause is followed by ActivityRunnable
                        // variant 2, posted on mainHandler for 800 ms later.
                        barcodeAnalyzer2.paused = true;
                    }
                    mainActivity.mainHandler.postDelayed(new ActivityRunnable(mainActivity, 2), 800L);
                    NetworkClient networkClient2 = mainActivity.networkClient;
                    if (networkClient2 != null) {
                        // Any mode other than NONE sends the scan now, and PairResultCallback
                        // keeps code and format so a failed send can still be queued. With NONE
                        // the scan is queued directly and gets the same short toast.
                        if ((ConnectionMode) networkClient2.connectionMode != ConnectionMode.NONE) {
                            NetworkClient networkClient3 = mainActivity.networkClient;
                            if (networkClient3 != null) {
                                networkClient3.sendScan(code, format, new PairResultCallback(mainActivity, code, format));
                                return Unit.INSTANCE;
                            }
                            Checks.throwUninitialized("networkClient");
                            throw null;
                        }
                        AdManager adManager3 = mainActivity.offlineQueue;
                        if (adManager3 != null) {
                            adManager3.enqueue(code, format);
                            Toast.makeText(mainActivity, "📦 Saved to Offline Queue", 0).show();
                            return Unit.INSTANCE;
                        }
                        Checks.throwUninitialized("offlineQueue");
                        throw null;
                    }
                    Checks.throwUninitialized("networkClient");
                    throw null;
                }
                Checks.throwUninitialized("adManager");
                throw null;
            }
            Checks.throwUninitialized("binding");
            throw null;
        }
        Checks.throwUninitialized("binding");
        throw null;
    }
}
