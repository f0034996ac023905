// Stand-in for ML Kit's InputImage: a frame's luminance (its Y plane), copied for ZXing; rotation is not applied.
package com.google.mlkit.vision.common;

import android.media.Image;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.nio.ByteBuffer;

public final class InputImage {
    public final LuminanceSource luminance;

    private InputImage(LuminanceSource luminance) {
        this.luminance = luminance;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer().duplicate();
        byte[] y = new byte[buffer.remaining()];
        buffer.get(y);
        return new InputImage(new PlanarYUVLuminanceSource(y, plane.getRowStride(), image.getHeight(), 0, 0,
                image.getWidth(), image.getHeight(), false));
    }
}
