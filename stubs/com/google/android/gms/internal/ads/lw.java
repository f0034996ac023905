// Stand-in for an internal class of Google Mobile Ads (obfuscated name): only what Il uses.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class lw {
    public static ListenableFuture b0(ListenableFuture input, Bh step, Executor executor) {
        return input;
    }
}
