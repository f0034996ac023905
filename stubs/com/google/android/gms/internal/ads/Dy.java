// Stand-in for an internal class of Google Mobile Ads (obfuscated name): only what Il uses.
package com.google.android.gms.internal.ads;

public final class Dy extends ey {
    public static final Dy l = new Dy();
}
