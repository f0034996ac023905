/*
 * Handles clicks in MainActivity dialogs, chosen by kind. Kinds 0 and 1 are the lifetime and
 * monthly buttons of the upgrade dialog built in ControlClickListener, and each starts a purchase
 * of its product ID. Any other kind reads which as the chosen connection method. It then arms QR
 * pairing, starts a LAN search, or opens a second text dialog whose Connect button passes the
 * entry to InputDialogListener.
 */
package app.scan;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.oblaria.pro.MainActivity;
import com.oblaria.pro.R;

import network.NetworkClient;

public final class ConnectDialogListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final MainActivity activity;

    public ConnectDialogListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                mainActivity.billingManager.launchPurchase("oblaria_pro_lifetime");
                return;
            case 1:
                mainActivity.billingManager.launchPurchase("oblaria_pro_monthly");
                return;
            default:
                {
                    // Connection method: 0 QR code, 1 LAN search, 2 cloud room, 3 desktop IP
                    if (which != 0) {
                        // Any value of which outside 0 to 3 falls through and does nothing.
                        if (which != 1) {
                            if (which == 2) {
                                NetworkClient networkClient = mainActivity.networkClient;
                                // The last room ID is pre-filled, so reconnecting needs only a tap
                                // on Connect.
                                String roomId = (String) networkClient.roomId;
                                EditText input = new EditText(mainActivity);
                                input.setHint("e.g. GUN-1001");
                                input.setText(roomId);
                                // Moves the cursor after the pre-filled text, so typing appends to
                                // it instead of inserting at the start.
                                input.setSelection(input.getText().length());
                                // Padding values are raw pixels, not dp, so the spacing looks
                                // smaller on denser screens.
                                input.setPadding(48, 32, 48, 32);
                                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mainActivity);
                                builder.setTitle("Enter Cloud Room ID");
                                builder.setMessage("Enter the 6-character Room ID displayed on your computer (e.g. GUN-1001):");
                                builder.setView(input);
                                // Kind 1 uppercases the entry and connects through
                                // CloudPairCallback.
                                InputDialogListener positiveListener = new InputDialogListener(input, mainActivity, 1);
                                builder.setPositiveButton(R.string.connect, positiveListener);
                                // A null listener makes Cancel simply dismiss the dialog.
                                builder.setNegativeButton(R.string.cancel, null);
                                builder.create().show();
                            } else if (which == 3) {
                                NetworkClient networkClient2 = mainActivity.networkClient;
                                // The last desktop address pre-fills the field, in the host:port
                                // form the hint shows.
                                String desktopAddress = (String) networkClient2.localIp;
                                EditText input2 = new EditText(mainActivity);
                                input2.setHint("192.168.1.4:8095");
                                input2.setText(desktopAddress);
                                input2.setSelection(input2.getText().length());
                                input2.setPadding(48, 32, 48, 32);
                                MaterialAlertDialogBuilder builder2 = new MaterialAlertDialogBuilder(mainActivity);
                                builder2.setTitle("Enter Desktop IP");
                                builder2.setMessage("Enter the local Wi-Fi address shown on your desktop screen:");
                                builder2.setView(input2);
                                // Kind 0 sends the trimmed address unchanged, with a
                                // PairingUiCallback.
                                InputDialogListener positiveListener2 = new InputDialogListener(input2, mainActivity, 0);
                                builder2.setPositiveButton(R.string.connect, positiveListener2);
                                builder2.setNegativeButton(R.string.cancel, null);
                                builder2.create().show();
                            }
                        } else {
                            mainActivity.discoverLanServers(false);
                        }
                    } else {
                        // Nothing connects at this point: the flag is only set, and the status
                        // text and a long toast (duration 1) tell the user to aim at the QR code.
                        mainActivity.pairOnNextScan = true;
                        mainActivity.binding.scanStatus.setText("📷 Point camera at the QR code on your PC screen");
                        mainActivity.binding.scanStatus.setTextColor(mainActivity.getColor(R.color.info_blue));
                        Toast.makeText(mainActivity, "Point camera at the QR code on your PC screen to pair!", 1).show();
                    }
                    return;
                }
        }
    }
}
