package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.oblaria.pro.R;
import com.oblaria.pro.ViewfinderOverlay;

/**
 * View binding of res/layout/activity_main.xml.
 */
public final class sj {
    public final ConstraintLayout a;
    public final FrameLayout b;
    public final MaterialButton c;
    public final MaterialButton d;
    public final MaterialButton e;
    public final MaterialButton f;
    public final MaterialButton g;
    public final View h;
    public final PreviewView i;
    public final ConstraintLayout j;
    public final TextView k;
    public final TextView l;
    public final TextView m;
    public final TextView n;
    public final TextView o;
    public final ViewfinderOverlay p;

    public sj(ConstraintLayout root) {
        a = root;
        b = root.findViewById(R.id.adBannerContainer);
        c = root.findViewById(R.id.lensButton);
        d = root.findViewById(R.id.connectButton);
        e = root.findViewById(R.id.proButton);
        f = root.findViewById(R.id.themeButton);
        g = root.findViewById(R.id.torchButton);
        h = root.findViewById(R.id.flashOverlay);
        i = root.findViewById(R.id.previewView);
        j = root.findViewById(R.id.controlsLayer);
        k = root.findViewById(R.id.connectionStatus);
        l = root.findViewById(R.id.formatText);
        m = root.findViewById(R.id.lastCode);
        n = root.findViewById(R.id.scanStatus);
        o = root.findViewById(R.id.scanCounter);
        p = root.findViewById(R.id.viewfinderOverlay);
    }

    public static sj a(LayoutInflater inflater) {
        return new sj((ConstraintLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
