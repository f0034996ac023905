/*
 * Handles the Connect button of the two text dialogs opened by ConnectDialogListener. Kind 0 sends
 * a desktop address to NetworkClient.connect, and any other kind sends a cloud room ID, each with
 * its own status text and callback. Blank entries are dropped without feedback.
 */
package app.scan;

import android.content.DialogInterface;
import android.widget.EditText;

import com.oblaria.pro.MainActivity;
import com.oblaria.pro.R;

import java.util.Locale;

import kotlin.text.StringsKt;

public final class InputDialogListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final EditText input;
    public final MainActivity activity;

    public InputDialogListener(EditText input, MainActivity activity, int kind) {
        this.kind = kind;
        this.input = input;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        MainActivity mainActivity = this.activity;
        EditText input = this.input;
        switch (this.kind) {
            case 0:
                {
                    // Trimming first means an entry of only spaces counts as blank and never
                    // reaches connect.
                    String query = StringsKt.trim((CharSequence) input.getText().toString()).toString();
                    if (!StringsKt.isBlank(query)) {
                        mainActivity.binding.connectionStatus.setText(mainActivity.getString(R.string.status_connecting));
                        mainActivity.binding.connectionStatus.setTextColor(mainActivity.getColor(R.color.muted_grey));
                        // The status is set before connect so it shows while the attempt runs, and
                        // PairingUiCallback kind 2 receives the outcome.
                        mainActivity.networkClient.connect(query, new PairingUiCallback(mainActivity, 2));
                    }
                    return;
                }
            default:
                {
                    // Uppercasing with Locale.ROOT turns gun-1001 into GUN-1001 the same way on
                    // every device locale.
                    String query = StringsKt.trim((CharSequence) input.getText().toString()).toString().toUpperCase(Locale.ROOT);
                    if (!StringsKt.isBlank(query)) {
                        mainActivity.binding.connectionStatus.setText("☁️ Connecting...");
                        mainActivity.binding.connectionStatus.setTextColor(mainActivity.getColor(R.color.info_blue));
                        mainActivity.networkClient.connect(query, new CloudPairCallback(mainActivity, query));
                    }
                    return;
                }
        }
    }
}
