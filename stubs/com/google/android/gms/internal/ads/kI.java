// Stand-in for an internal class of Google Mobile Ads (obfuscated name): only what lI uses.
package com.google.android.gms.internal.ads;

public final class kI {
    public static final Object e = new Object();
}
