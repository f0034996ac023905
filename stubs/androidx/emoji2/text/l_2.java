// Stand-in for an AndroidX emoji2 internal callback (obfuscated name): only what ArgTask uses.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

import X1.C5;

public class l_2 {
    public l_2(C5 callback, ThreadPoolExecutor executor) {}
}
