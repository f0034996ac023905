// Stand-in for an internal class of Google Mobile Ads (obfuscated name): only what PriorityMapping uses.
package com.google.android.gms.internal.ads;

public final class d1_2 {
    public static String g(int value, String prefix) {
        return prefix + value;
    }
}
