/*
 * Dispatches taps on MainActivity control buttons by kind: theme toggle, torch toggle, camera
 * flip, connection dialog, and, for any other kind, the PRO upgrade offer. Every branch except the
 * upgrade first calls scheduleResumeScan, the same call PreviewTouchListener makes on touches. The
 * upgrade dialog's buttons are ConnectDialogListener kinds 0 and 1, which start the purchases.
 */
package app.scan;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.camera.core.Camera;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.oblaria.pro.MainActivity;
import com.oblaria.pro.R;

public final class ControlClickListener implements View.OnClickListener {

    public final int kind;
    public final MainActivity activity;

    public ControlClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    mainActivity.scheduleResumeScan();
                    // Reads the stored choice, which defaults to light, and inverts it, so the
                    // first tap on a fresh install switches to dark.
                    boolean darkMode = !mainActivity.prefs.getBoolean("is_dark_mode", false);
                    mainActivity.prefs.edit().putBoolean("is_dark_mode", darkMode).apply();
                    if (darkMode) {
                        // 2 is MODE_NIGHT_YES and 1 is MODE_NIGHT_NO; changing the default night
                        // mode recreates running activities so the new theme applies.
                        AppCompatDelegate.setDefaultNightMode(2);
                    } else {
                        AppCompatDelegate.setDefaultNightMode(1);
                    }
                    mainActivity.updateThemeLabel(darkMode);
                    return;
                }
            case 1:
                {
                    mainActivity.scheduleResumeScan();
                    Camera camera = mainActivity.camera;
                    // Without a bound camera or a flash unit, the tap is ignored and torchOn stays
                    // unchanged.
                    if (camera != null && camera.getCameraInfo().hasFlashUnit()) {
                        // The field is flipped before enableTorch so that the button colour and
                        // the next toggle both follow the requested state.
                        mainActivity.torchOn = !mainActivity.torchOn;
                        camera.getCameraControl().enableTorch(mainActivity.torchOn);
                        mainActivity.binding.torchButton.setBackgroundColor(mainActivity.getColor(mainActivity.torchOn ? R.color.torch_on : R.color.torch_off));
                    }
                    return;
                }
            case 2:
                {
                    mainActivity.scheduleResumeScan();
                    // Swaps between CameraX LENS_FACING_BACK (1) and LENS_FACING_FRONT (0).
                    mainActivity.lensFacing = mainActivity.lensFacing == 1 ? 0 : 1;
                    // Reset so that the next torch tap on the newly bound camera requests on.
                    mainActivity.torchOn = false;
                    mainActivity.bindCamera();
                    return;
                }
            case 3:
                {
                    mainActivity.scheduleResumeScan();
                    mainActivity.showConnectionMethodDialog();
                    return;
                }
            default:
                {
                    // The PRO state is read from BillingManager's preferences and counts as locked
                    // when the key is absent.
                    if (((SharedPreferences) mainActivity.billingManager.prefs).getBoolean("is_pro_unlocked", false)) {
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(mainActivity, "⭐ You are already a PRO user! Enjoy 100% ad-free scanning.", 0).show();
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mainActivity);
                        builder.setTitle("⭐ Upgrade to ParcelGun Pro");
                        builder.setMessage("Eliminate banner ads and batch milestone pauses forever!\n\n• 100% Ad-Free Scanning\n• Unlimited Continuous Daily Scans\n• Instant Multi-PC Local Pairing\n• Priority Warehouse Throughput");
                        builder.setPositiveButton("Lifetime Access (₹499 / $9.99)", new ConnectDialogListener(mainActivity, 0));
                        builder.setNeutralButton("Monthly (₹99 / $1.00)", new ConnectDialogListener(mainActivity, 1));
                        builder.setNegativeButton("Cancel", null);
                        builder.create().show();
                    }
                    return;
                }
        }
    }
}
