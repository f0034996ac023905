// Stand-in for ML Kit's BarcodeScanning: makes the ZXing-backed scanner.
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}
