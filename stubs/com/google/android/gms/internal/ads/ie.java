// Stand-in for an internal class of Google Mobile Ads (obfuscated name): only what lI uses.
package com.google.android.gms.internal.ads;

public class ie {
    public static final Object m = new Object();
    public boolean i;

    public void a(A7 item, boolean seekable, boolean dynamic, Object config, long durationUs) {}
}
