// Stand-in for an internal class of Google Mobile Ads (obfuscated name): only what DelayedTask uses.
package com.google.android.gms.internal.ads;

public class Xo {
    public Object m;
}
