// Stand-in for an internal class of Google Mobile Ads (obfuscated name): only what lI uses.
package com.google.android.gms.internal.ads;

public abstract class ue {
    public abstract int a(Object periodId);

    public abstract int b();

    public abstract int c();

    public abstract Xd d(int periodIndex, Xd period, boolean setIds);

    public abstract ie e(int windowIndex, ie window, long defaultPositionMs);

    public abstract Object f(int periodIndex);
}
