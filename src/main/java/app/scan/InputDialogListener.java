package app.scan;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.oblaria.pro.MainActivity;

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
                    String query = StringsKt.trim((CharSequence) input.getText().toString()).toString();
                    if (!StringsKt.isBlank(query)) {
                        ((TextView) mainActivity.binding.k).setText(mainActivity.getString(2131755235));
                        ((TextView) mainActivity.binding.k).setTextColor(mainActivity.getColor(2131034140));
                        mainActivity.networkClient.connect(query, new PairingUiCallback(mainActivity, 2));
                    }
                    return;
                }
            default:
                {
                    String query = StringsKt.trim((CharSequence) input.getText().toString()).toString().toUpperCase(Locale.ROOT);
                    if (!StringsKt.isBlank(query)) {
                        ((TextView) mainActivity.binding.k).setText("☁️ Connecting...");
                        ((TextView) mainActivity.binding.k).setTextColor(mainActivity.getColor(2131034179));
                        mainActivity.networkClient.connect(query, new CloudPairCallback(mainActivity, query));
                    }
                    return;
                }
        }
    }
}
