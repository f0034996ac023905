// Stand-in for an internal class of Google Mobile Ads (obfuscated name): only what lI uses.
package com.google.android.gms.internal.ads;

public class Xd {
    public void b(Object id, Object uid, int windowIndex, long durationUs, boolean placeholder) {}
}
