// Stand-in for an internal class of Google Mobile Ads (obfuscated name): only what Il uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Executor;

import signals.SignalsProvider;

public class Gl {
    public Ch a;
    public Context b;
    public sm c;
    public yo d;
    public Executor e;
    public R4 f;
    public SignalsProvider g;
    public yu h;
    public Do i;
    public tt j;
}
