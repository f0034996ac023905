/*
 * Queues work behind a pending value held in m. a() passes m and a Bh task to lw.b0, and b(), c()
 * and d() each wrap their arguments and register a By listener on m, with every task handed to
 * executor e. While m is null, a() returns the constant Dy.l and the other three drop their input.
 * All four entry points are synchronized on the instance, so their reads of m are serialized
 * against each other.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import signals.SignalsProvider;

import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class Il {
    public iy m;
    public final Context c;
    public final Executor e;
    public final Do k;
    public final Dl a;
    public final tt l;
    public final t9 h;
    public final Ch b;
    public final sm d;
    public final R4 f;
    public final yu j;
    public final yo i;
    public final SignalsProvider g;

    /**
     * Most dependencies are copied from the builder. a and h are created fresh for each instance,
     * and m is left null by construction.
     */
    public Il(Gl builder) {
        this.c = builder.b;
        this.e = builder.e;
        this.f = builder.f;
        this.g = builder.g;
        this.b = builder.a;
        this.a = new Dl();
        this.h = new t9();
        this.i = builder.d;
        this.j = builder.h;
        this.d = builder.c;
        this.k = builder.i;
        this.l = builder.j;
    }

    public final synchronized ListenableFuture a(String fetchKey, JSONObject configuration) {
        iy pending = this.m;
        if (pending == null) {
            Dy dy = Dy.l;
            return dy;
        }
        // The Bh task receives this instance together with fetchKey and configuration, so the
        // chained work can read the fields set in the constructor.
        return lw.b0(pending, new Bh(this, fetchKey, configuration, 1), this.e);
    }

    public final synchronized void b(Map configurationMap) {
        ey abstractFuture = this.m;
        if (abstractFuture == null) {
            return;
        }
        aq wrapper = new aq(configurationMap, 27);
        Executor executor = this.e;
        // Registers the By wrapper on m with executor e. A call made while m is null is not kept
        // for later, so its map is lost.
        abstractFuture.addListener(new By(abstractFuture, 0, wrapper), executor);
    }

    public final synchronized void c(String key, x9 spec) {
        ey abstractFuture = this.m;
        if (abstractFuture == null) {
            return;
        }
        Ch wrapper = new Ch(key, spec, 4, false);
        Executor executor = this.e;
        abstractFuture.addListener(new By(abstractFuture, 0, wrapper), executor);
    }

    public final synchronized void d(String key, x9 data) {
        ey abstractFuture = this.m;
        if (abstractFuture == null) {
            return;
        }
        lh wrapper = new lh(key, 6, data);
        Executor executor = this.e;
        abstractFuture.addListener(new By(abstractFuture, 0, wrapper), executor);
    }
}
