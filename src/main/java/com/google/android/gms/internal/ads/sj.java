/*
 * Holds direct references to every view of the main screen layout, so callers read fields instead
 * of calling findViewById. Each view is looked up once, from the inflated root. inflate builds the
 * view tree and the constructor then resolves each id against it. The returned root is not
 * attached to any parent, so the caller still has to place it on screen.
 */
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
    public final ConstraintLayout root;
    public final FrameLayout adBannerContainer;
    public final MaterialButton lensButton;
    public final MaterialButton connectButton;
    public final MaterialButton proButton;
    public final MaterialButton themeButton;
    public final MaterialButton torchButton;
    public final View flashOverlay;
    public final PreviewView previewView;
    public final ConstraintLayout controlsLayer;
    public final TextView connectionStatus;
    public final TextView formatText;
    public final TextView lastCode;
    public final TextView scanStatus;
    public final TextView scanCounter;
    public final ViewfinderOverlay viewfinderOverlay;

    /**
     * Each lookup searches only below root. An id missing from the layout leaves its field null,
     * and a view whose type differs from its field throws ClassCastException on assignment.
     */
    public sj(ConstraintLayout root) {
        this.root = root;
        adBannerContainer = root.findViewById(R.id.adBannerContainer);
        lensButton = root.findViewById(R.id.lensButton);
        connectButton = root.findViewById(R.id.connectButton);
        proButton = root.findViewById(R.id.proButton);
        themeButton = root.findViewById(R.id.themeButton);
        torchButton = root.findViewById(R.id.torchButton);
        flashOverlay = root.findViewById(R.id.flashOverlay);
        previewView = root.findViewById(R.id.previewView);
        controlsLayer = root.findViewById(R.id.controlsLayer);
        connectionStatus = root.findViewById(R.id.connectionStatus);
        formatText = root.findViewById(R.id.formatText);
        lastCode = root.findViewById(R.id.lastCode);
        scanStatus = root.findViewById(R.id.scanStatus);
        scanCounter = root.findViewById(R.id.scanCounter);
        viewfinderOverlay = root.findViewById(R.id.viewfinderOverlay);
    }

    public static sj inflate(LayoutInflater inflater) {
        // Inflating with no parent and attachToRoot false returns the layout's root view itself,
        // detached; that root must be a ConstraintLayout for the cast to succeed.
        return new sj((ConstraintLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
