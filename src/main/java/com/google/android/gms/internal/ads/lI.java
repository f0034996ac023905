/*
 * Exposes one period whose uid is the constant kI.e and one window built from the wrapped A7,
 * filling the caller's mutable objects in place instead of allocating new ones.
 */
package com.google.android.gms.internal.ads;

// Timeline with exactly one window and one period.
public final class lI extends ue {
    public final A7 b;

    public lI(A7 innerTimeline) {
        this.b = innerTimeline;
    }

    @Override
    public final int a(Object periodId) {
        // Uses an identity comparison, so only the exact kI.e object maps to index 0. An equal but
        // distinct object, or any other id, gives -1.
        return periodId == kI.e ? 0 : -1;
    }

    @Override
    public final int b() {
        return 1;
    }

    @Override
    public final int c() {
        return 1;
    }

    @Override
    public final Xd d(int periodIndex, Xd mutablePeriod, boolean isWindowPeriod) {
        i6 defaultState = i6.b;
        mutablePeriod.b(isWindowPeriod ? 0 : null, isWindowPeriod ? kI.e : null, 0, -9223372036854775807L, true);
        return mutablePeriod;
    }

    @Override
    public final ie e(int windowIndex, ie mutableWindow, long defaultPositionMs) {
        Object tag = ie.m;
        mutableWindow.a(this.b, false, true, null, -9223372036854775807L);
        mutableWindow.i = true;
        return mutableWindow;
    }

    @Override
    public final Object f(int periodIndex) {
        return kI.e;
    }
}
