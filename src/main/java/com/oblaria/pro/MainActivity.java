/*
 * Runs a camera barcode-scanning screen. onCreate inflates the views, builds the preference,
 * feedback, network, ad and billing helpers, wires the controls and starts a server connection,
 * then either requests the camera permission or fetches the CameraX provider. bindCamera attaches
 * a preview and a fresh BarcodeAnalyzer to the activity lifecycle, with frames analysed on a
 * single-thread executor. A main-thread Handler holds at most one pending resumeScanTask:
 * scheduleResumeScan re-arms it, onDestroy clears it, and resumeScanning clears scanPaused and
 * rebinds the camera. Nearly every method reads the binding field and throws when it is unset, so
 * onCreate assigns binding before calling any of them.
 */
package com.oblaria.pro;

import androidx.appcompat.app.AppCompatActivity;

import billing.BillingManager;

import callbacks.ActivityResultHandler;

import checks.NullChecks;

import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import network.NetworkClient;

import app.scan.ActivityRunnable;
import app.scan.AdManager;
import app.scan.BarcodeAnalyzer;
import app.scan.ConnectDialogListener;
import app.scan.ControlClickListener;
import app.scan.DeviceDiscoveryTask;
import app.scan.LanDiscoveryCallback;
import app.scan.PairingUiCallback;
import app.scan.PinchZoomListener;
import app.scan.PreviewTouchListener;
import app.scan.QrCodeHandler;
import app.scan.UiUpdateCallback;

import tasks.CameraProviderTask;

import android.content.SharedPreferences;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.android.gms.internal.ads.sj;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainActivity extends AppCompatActivity {
    public BillingManager billingManager;
    public ProcessCameraProvider cameraProvider;
    public Camera camera;
    public BarcodeAnalyzer barcodeAnalyzer;
    public boolean torchOn;
    /**
     * It has a single thread, so the analyzer sees frames one at a time and in order. onDestroy
     * shuts it down.
     */
    public final ExecutorService analysisExecutor;
    public NetworkClient networkClient;
    public AdManager offlineQueue;
    /**
     * Only read in this class, where updateScanCounter formats it into the counter text.
     */
    public int scanCount;
    public AdManager adManager;
    /**
     * While this is true, scheduleResumeScan posts nothing and resumeScanning does its un-pausing
     * work. This class only ever sets it back to false, in resumeScanning.
     */
    public boolean scanPaused;
    public ScaleGestureDetector scaleGestureDetector;
    public SharedPreferences prefs;
    /**
     * 45000 ms, so resumeScanTask runs 45 s after the latest scheduleResumeScan call that posted
     * it.
     */
    public final long resumeDelayMillis;
    public ScanFeedback soundHaptic;
    public sj binding;
    /**
     * Bound to the main looper, so resumeScanTask runs on the UI thread.
     */
    public final Handler mainHandler;
    /**
     * The CameraX lens value passed to requireLensFacing. The constructor starts it at 1,
     * CameraSelector.LENS_FACING_BACK.
     */
    public int lensFacing;
    public final ActivityRunnable resumeScanTask;
    public static final int DEFAULT_FLAGS = 0;
    public boolean pairOnNextScan;
    public final ActivityResultLauncher cameraPermissionLauncher;

    public MainActivity() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        NullChecks.checkResult("newSingleThreadExecutor(...)", executorService);
        this.analysisExecutor = executorService;
        this.lensFacing = 1;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.resumeScanTask = new ActivityRunnable(this, 0);
        this.resumeDelayMillis = 45000L;
        // Registered during construction because the Activity Result API requires registration
        // before the activity reaches STARTED. The permission result goes to
        // ActivityResultHandler(this, 4).
        this.cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, 4));
    }

    public final void connectToServer() {
        // Shows a connecting status in white_60, then hands the connection to networkClient with a
        // PairingUiCallback for the outcome. Both binding and networkClient must already be set.
        sj mainBinding = this.binding;
        if (mainBinding == null) {
            NullChecks.throwUninitialized("binding");
            // throw null ends the branch even if throwUninitialized returns, because it then
            // raises a NullPointerException. The same pair closes every unset-field check in this
            // class.
            throw null;
        }
        mainBinding.connectionStatus.setText("\ud83d\udd04 Connecting...");
        // binding is re-read and re-checked before each use. These repeat checks follow the same
        // rule as the first one.
        sj mainBinding2 = this.binding;
        if (mainBinding2 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        int color = getColor(R.color.white_60);
        mainBinding2.connectionStatus.setTextColor(color);
        NetworkClient client = this.networkClient;
        if (client == null) {
            NullChecks.throwUninitialized("networkClient");
            throw null;
        }
        client.connect("", "", new PairingUiCallback(this, 0));
    }

    public final void bindCamera() {
        ProcessCameraProvider provider = this.cameraProvider;
        // Until the CameraX provider is stored this returns silently, so early calls, such as the
        // one from resumeScanning, do nothing.
        if (provider == null) {
            return;
        }
        // lensFacing is read on every call, so storing a new lens value and calling again builds a
        // selector for the other camera.
        CameraSelector selector = new CameraSelector.Builder().requireLensFacing(this.lensFacing).build();
        NullChecks.checkResult("build(...)", selector);
        Preview preview = new Preview.Builder().build();
        sj mainBinding = this.binding;
        if (mainBinding != null) {
            preview.setSurfaceProvider(mainBinding.previewView.getSurfaceProvider());
            sj mainBinding2 = this.binding;
            if (mainBinding2 == null) {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            ViewfinderOverlay overlay = mainBinding2.viewfinderOverlay;
            NullChecks.checkResult("viewfinderOverlay", overlay);
            QrCodeHandler qrHandler = new QrCodeHandler(this);
            UiUpdateCallback uiCallback = new UiUpdateCallback(this, 0);
            // Every call builds a new analyzer that replaces the previous one in barcodeAnalyzer,
            // reusing the same overlay view.
            this.barcodeAnalyzer = new BarcodeAnalyzer(overlay, qrHandler, uiCallback);
            // Strategy 0 is ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST. Frames that arrive while the
            // analyzer is busy are dropped, and only the newest one waits.
            ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().setBackpressureStrategy(0).build();
            BarcodeAnalyzer current = this.barcodeAnalyzer;
            NullChecks.checkNotNull(current);
            imageAnalysis.setAnalyzer(this.analysisExecutor, current);
            try {
                // unbindAll runs first so that use cases from an earlier bind, such as another
                // lens or the old analyzer, are released. Binding to this activity ties the
                // camera's start and stop to its lifecycle.
                provider.unbindAll();
                this.camera = provider.bindToLifecycle(this, selector, preview, imageAnalysis);
            } catch (Exception e2) {
                e2.printStackTrace();
                CharSequence message = "Failed to start camera: " + e2.getMessage();
                Toast.makeText(this, message, 0).show();
            }
        } else {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
    }

    public final void discoverLanServers(boolean quiet) {
        // When quiet is true the status label is left alone. The flag is also handed to
        // LanDiscoveryCallback, so the callback can tell quiet searches apart.
        if (!quiet) {
            sj mainBinding = this.binding;
            if (mainBinding == null) {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            mainBinding.connectionStatus.setText("\ud83d\udd0d Searching LAN...");
            sj mainBinding2 = this.binding;
            if (mainBinding2 == null) {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            int color = getColor(R.color.warning_yellow);
            mainBinding2.connectionStatus.setTextColor(color);
        }
        NetworkClient client = this.networkClient;
        if (client == null) {
            NullChecks.throwUninitialized("networkClient");
            throw null;
        }
        LanDiscoveryCallback callbackFunc = new LanDiscoveryCallback(this, quiet);
        // Discovery runs on a newly started Thread, away from the main thread, and each call
        // starts another one.
        Runnable thread = new DeviceDiscoveryTask(client, callbackFunc, 1);
        new Thread(thread).start();
    }

    public final void resumeScanning() {
        // Acts only while scanPaused is true, so extra calls return at once.
        if (!this.scanPaused) {
            return;
        }
        // Cleared before scheduleResumeScan runs at the end, because that method posts nothing
        // while scanPaused is still true.
        this.scanPaused = false;
        sj mainBinding = this.binding;
        if (mainBinding != null) {
            // Restores full preview opacity, the scan label and the accent colour before the
            // camera is rebound.
            mainBinding.previewView.setAlpha(1.0f);
            sj mainBinding2 = this.binding;
            if (mainBinding2 == null) {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            String label = getString(R.string.scan_label);
            mainBinding2.scanStatus.setText(label);
            sj mainBinding3 = this.binding;
            if (mainBinding3 == null) {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            int color = getColor(R.color.cyber_accent);
            mainBinding3.scanStatus.setTextColor(color);
            // Rebinds the preview and analysis. This does nothing if the camera provider is not
            // ready yet.
            bindCamera();
            scheduleResumeScan();
        } else {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
    }

    // Re-arms the delayed task unless scanning is already paused.
    public final void scheduleResumeScan() {
        // Removing any pending post first means at most one resumeScanTask is ever queued. Each
        // call therefore restarts the full 45 s countdown instead of adding a second one.
        this.mainHandler.removeCallbacks(this.resumeScanTask);
        if (!this.scanPaused) {
            this.mainHandler.postDelayed(this.resumeScanTask, this.resumeDelayMillis);
        }
    }

    public final void setupButtons() {
        sj mainBinding = this.binding;
        if (mainBinding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        // Each control gets its own ControlClickListener with a distinct number, 1 to 4 here.
        // Number 0 belongs to the theme button, set up in setupThemeToggle.
        ControlClickListener clickListener = new ControlClickListener(this, 1);
        mainBinding.torchButton.setOnClickListener(clickListener);
        sj mainBinding2 = this.binding;
        if (mainBinding2 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        ControlClickListener clickListener2 = new ControlClickListener(this, 2);
        mainBinding2.lensButton.setOnClickListener(clickListener2);
        sj mainBinding3 = this.binding;
        if (mainBinding3 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        ControlClickListener clickListener3 = new ControlClickListener(this, 3);
        mainBinding3.connectButton.setOnClickListener(clickListener3);
        sj mainBinding4 = this.binding;
        if (mainBinding4 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        ControlClickListener clickListener4 = new ControlClickListener(this, 4);
        mainBinding4.proButton.setOnClickListener(clickListener4);
        sj mainBinding5 = this.binding;
        if (mainBinding5 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        // controlsLayer gets PreviewTouchListener(this, 1). onCreate gives previewView the 0
        // variant.
        PreviewTouchListener touchListener = new PreviewTouchListener(this, 1);
        mainBinding5.controlsLayer.setOnTouchListener(touchListener);
    }

    public final void setupThemeToggle() {
        SharedPreferences preferences = this.prefs;
        if (preferences != null) {
            // A missing is_dark_mode key reads as false, so the first launch shows the Light
            // label. prefs must be set before this call, as onCreate does.
            updateThemeLabel(preferences.getBoolean("is_dark_mode", false));
            sj mainBinding = this.binding;
            if (mainBinding == null) {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            ControlClickListener clickListener = new ControlClickListener(this, 0);
            mainBinding.themeButton.setOnClickListener(clickListener);
        } else {
            NullChecks.throwUninitialized("prefs");
            throw null;
        }
    }

    public final void showConnectionMethodDialog() {
        // Order matters here. setItems reports the tapped row to ConnectDialogListener by index,
        // so reordering or inserting entries changes which index means which method.
        String[] entries = {"\ud83d\udcf7 Scan QR Code on PC Screen", "\ud83d\udd0d 1-Tap Auto-Discover (Local Wi-Fi)", "\u2601\ufe0f Enter Cloud Room ID (e.g. GUN-1001)", "\u2328\ufe0f Enter Local IP Manually"};
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(R.string.dialog_title_connect_pc);
        CharSequence[] sequences = (CharSequence[])entries;
        ConnectDialogListener listener = new ConnectDialogListener(this, 2);
        builder.setItems(sequences, listener);
        // A null listener on Cancel only dismisses the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * When pro is true this shows the PRO label in gold and tears down the banner; when false it
     * shows Free in white_60 and calls showBanner. Both paths need binding and adManager. If
     * adManager is null, the label and colour change first and then the call throws.
     */
    public final void updateProState(boolean pro) {
        if (pro) {
            sj mainBinding = this.binding;
            if (mainBinding != null) {
                mainBinding.proButton.setText("\u2b50 PRO");
                sj mainBinding2 = this.binding;
                if (mainBinding2 != null) {
                    int color = getColor(R.color.pro_gold);
                    mainBinding2.proButton.setBackgroundColor(color);
                    AdManager ads = this.adManager;
                    if (ads != null) {
                        sj mainBinding3 = this.binding;
                        if (mainBinding3 != null) {
                            View banner = mainBinding3.adBannerContainer;
                            if (banner != null) {
                                // 8 is View.GONE, so the hidden container also stops taking layout
                                // space.
                                banner.setVisibility(8);
                            }
                            e1.f adView = (e1.f) ads.prefs;
                            if (adView != null) {
                                adView.destroy();
                            }
                            // Clearing both fields drops the references to the destroyed object.
                            // onDestroy then finds ads.prefs null and skips a second destroy.
                            ads.prefs = null;
                            ads.adSlot = null;
                        } else {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                    } else {
                        NullChecks.throwUninitialized("adManager");
                        throw null;
                    }
                } else {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
            } else {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
        } else {
            sj mainBinding = this.binding;
            if (mainBinding != null) {
                mainBinding.proButton.setText("\u2b50 Free");
                sj mainBinding2 = this.binding;
                if (mainBinding2 != null) {
                    int color = getColor(R.color.white_60);
                    mainBinding2.proButton.setBackgroundColor(color);
                    AdManager ads = this.adManager;
                    if (ads != null) {
                        sj mainBinding3 = this.binding;
                        if (mainBinding3 != null) {
                            FrameLayout banner = mainBinding3.adBannerContainer;
                            NullChecks.checkResult("adBannerContainer", banner);
                            // showBanner receives the same container that the pro path hides.
                            ads.showBanner(banner);
                        } else {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                    } else {
                        NullChecks.throwUninitialized("adManager");
                        throw null;
                    }
                } else {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
            } else {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
        }
    }

    /**
     * For example, scanCount 12 with offline 3 gives "Scans: 12 [📦 3 queued]". An offline value of
     * 0 or below gives just "Scans: 12".
     */
    public final void updateScanCounter(int offline) {
        if (offline > 0) {
            sj mainBinding = this.binding;
            if (mainBinding != null) {
                String text = "Scans: " + this.scanCount + " [\ud83d\udce6 " + offline + " queued]";
                mainBinding.scanCounter.setText(text);
            } else {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
        } else {
            sj mainBinding2 = this.binding;
            if (mainBinding2 != null) {
                String text = "Scans: " + this.scanCount;
                mainBinding2.scanCounter.setText(text);
            } else {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
        }
    }

    public final void updateThemeLabel(boolean isDark) {
        if (isDark) {
            sj mainBinding = this.binding;
            if (mainBinding != null) {
                mainBinding.themeButton.setText("\ud83c\udf19 Dark");
            } else {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
        } else {
            sj mainBinding2 = this.binding;
            if (mainBinding2 != null) {
                mainBinding2.themeButton.setText("\u2600\ufe0f Light");
            } else {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything after super.onCreate sits inside one catch of Throwable. Any failure not
        // handled by an inner catch becomes a long toast (duration 1), and the activity stays open
        // with whatever was set up before it.
        try {
            // Assigned first because every helper called below reads binding.
            sj mainBinding = this.binding = sj.inflate(getLayoutInflater());
            setContentView(mainBinding.root);
            // Mode 0 is MODE_PRIVATE.
            SharedPreferences prefs = getSharedPreferences("parcelgun_pro_prefs", 0);
            NullChecks.checkResult("getSharedPreferences(...)", prefs);
            this.prefs = prefs;
            this.soundHaptic = new ScanFeedback(this);
            this.networkClient = new NetworkClient(this);
            // This AdManager, built from networkClient and a UiUpdateCallback, is stored in
            // offlineQueue. The instance kept in adManager is built separately below from
            // billingManager.
            AdManager adManager = new AdManager(this, networkClient, new UiUpdateCallback(this, 1));
            this.offlineQueue = adManager;
            try {
                // A failing BillingManager constructor is only logged, which leaves billingManager
                // null.
                this.billingManager = new BillingManager(this, new UiUpdateCallback(this, 2));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                BillingManager manager = this.billingManager;
                // With billingManager null this branch ends in a throw. The Exception is caught
                // just below and leaves adManager null, a case that onDestroy checks for.
                if (manager == null) {
                    NullChecks.throwUninitialized("billingManager");
                    throw null;
                }
                this.adManager = new AdManager(this, manager);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // setupButtons and setupThemeToggle read binding and prefs, and both are set above.
            setupButtons();
            PinchZoomListener pinchListener = new PinchZoomListener(this);
            ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(this, pinchListener);
            this.scaleGestureDetector = scaleGestureDetector;
            sj viewBinding = this.binding;
            if (viewBinding != null) {
                PreviewTouchListener touchListener = new PreviewTouchListener(this, 0);
                viewBinding.previewView.setOnTouchListener(touchListener);
                setupThemeToggle();
                // connectToServer needs networkClient, which was created above.
                connectToServer();
                try {
                    // A null adManager here also ends in a throw. The catch only logs it, so
                    // startup continues without a banner.
                    if (this.adManager != null) {
                        sj mainBinding3 = this.binding;
                        if (mainBinding3 != null) {
                            FrameLayout banner = mainBinding3.adBannerContainer;
                            NullChecks.checkResult("adBannerContainer", banner);
                            this.adManager.showBanner(banner);
                        } else {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                    } else {
                        NullChecks.throwUninitialized("adManager");
                        throw null;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    if (this.billingManager != null) {
                        // Reads the stored is_pro_unlocked flag, false when absent, from the
                        // SharedPreferences held in billingManager.prefs. This value picks the
                        // initial pro or free UI.
                        boolean proUnlocked = ((SharedPreferences) this.billingManager.prefs).getBoolean("is_pro_unlocked", false);
                        updateProState(proUnlocked);
                    } else {
                        NullChecks.throwUninitialized("billingManager");
                        throw null;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                // A non-zero result means the permission is not PERMISSION_GRANTED. The launcher
                // then asks the user, and the answer goes to the handler registered in the
                // constructor.
                if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
                    this.cameraPermissionLauncher.launch("android.permission.CAMERA");
                } else {
                    // The provider arrives asynchronously. CameraProviderTask runs on the main
                    // executor once the future completes, and until cameraProvider is set,
                    // bindCamera stays a no-op.
                    ListenableFuture future = ProcessCameraProvider.getInstance(this);
                    NullChecks.checkResult("getInstance(...)", future);
                    future.addListener(new CameraProviderTask(this, 1, future), ContextCompat.getMainExecutor(this));
                }
                // Arms the first 45 s countdown. scanPaused starts false, so the task is posted.
                scheduleResumeScan();
            } else {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
        } catch (Throwable th) {
            Throwable throwable = th;
            throwable.printStackTrace();
            String str = throwable.getLocalizedMessage();
            Toast.makeText(this, "Startup error: " + str, 1).show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels any pending resumeScanTask so it cannot run against a destroyed activity.
        this.mainHandler.removeCallbacks(this.resumeScanTask);
        ScanFeedback soundHaptic = this.soundHaptic;
        // The tone, ad and executor cleanup below runs only when soundHaptic was set. Otherwise
        // the method throws after removing the callback.
        if (soundHaptic != null) {
            ToneGenerator tone = soundHaptic.toneGenerator;
            if (tone != null) {
                // release frees the ToneGenerator's native resources. Nulling the field afterwards
                // leaves no reference to the released generator.
                tone.release();
            }
            soundHaptic.toneGenerator = null;
            AdManager ads = this.adManager;
            if (ads != null) {
                e1.f adView = (e1.f) ads.prefs;
                if (adView != null) {
                    adView.destroy();
                }
                // ads.prefs is cleared here just as in updateProState, so a later check finds
                // nothing left to destroy.
                ads.prefs = null;
            }
            // A billing failure in onCreate leaves adManager null; the executor is shut down
            // either way. shutdown accepts no new analysis tasks; one already running may still
            // finish.
            this.analysisExecutor.shutdown();
        } else {
            NullChecks.throwUninitialized("soundHaptic");
            throw null;
        }
    }
}
