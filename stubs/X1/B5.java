// Stand-in for an AndroidX emoji2 internal (obfuscated name): only what ArgTask uses.
package X1;

import android.content.Context;

public final class B5 {
    public static androidx.emoji2.text.g a(Context context) {
        return null;
    }
}
