// Stand-in for an AndroidX emoji2 internal loader (obfuscated name): only what ArgTask uses.
package B0;

import android.content.Context;

public class h_2 {
    public Context k;
}
