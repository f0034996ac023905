// Stand-in for ML Kit's BarcodeScanner (its detector is native): ZXing finds every code of the asked formats in a frame.
package com.google.mlkit.vision.barcode;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeScanner {
    /** ZXing's format for each ML Kit format bit, lowest first: FORMATS[i] is ML Kit's 1 << i. */
    private static final List<BarcodeFormat> FORMATS = Arrays.asList(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.PDF_417, BarcodeFormat.AZTEC);
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    BarcodeScanner(BarcodeScannerOptions options) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int i = 0; i < FORMATS.size(); i++) {
            if (options.formats == 0 || (options.formats & 1 << i) != 0) {
                formats.add(FORMATS.get(i));
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
    }

    /** Decodes on the calling thread; the task is complete when returned (an error fails it). */
    public Task<List<Barcode>> process(InputImage image) {
        return Tasks.call(Runnable::run, () -> decode(image));
    }

    private List<Barcode> decode(InputImage image) {
        List<Barcode> barcodes = new ArrayList<>();
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(image.luminance)), hints);
        } catch (NotFoundException e) {
            return barcodes;
        }
        for (Result result : results) {
            // The box spans only ZXing's result points (for a QR code, its finder pattern
            // centres), so it is smaller than ML Kit's box around the whole code, and it stays
            // null when there are no points.
            Rect box = null;
            for (ResultPoint point : result.getResultPoints()) {
                if (point == null) {
                    continue;
                }
                int x = Math.round(point.getX());
                int y = Math.round(point.getY());
                if (box == null) {
                    box = new Rect(x, y, x, y);
                } else {
                    box.union(x, y);
                }
            }
            barcodes.add(new Barcode(result.getText(), 1 << FORMATS.indexOf(result.getBarcodeFormat()), box));
        }
        return barcodes;
    }
}
