// Stand-in for an internal class of Google Mobile Ads (obfuscated name): only what AdListenerAdapter uses.
package com.google.android.gms.internal.ads;

public class Ta {
    public void k() {}

    public void zzf() {}
}
