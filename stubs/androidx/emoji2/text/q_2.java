// Stand-in for an AndroidX emoji2 internal font loader (obfuscated name): only what ArgTask uses.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public class q_2 extends j_2 {
    public final Object n = new Object();
    public Executor p;
}
