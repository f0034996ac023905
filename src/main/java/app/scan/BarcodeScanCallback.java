/*
 * Implements Function1 in two unrelated modes, and both return Unit. Mode 0 receives the barcodes
 * detected in one camera frame, picks one and maps its format to a label. It then passes the raw
 * value and label to the BarcodeAnalyzer's listener. If the same value was accepted within the
 * last 3 seconds, the analyzer's callback gets a countdown in seconds instead. Any other mode
 * receives an optional Throwable when a job ends and completes the held r.h_2 completer from it.
 */
package app.scan;

import android.graphics.Rect;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BarcodeScanCallback extends Lambda implements Function1 {
    public final int mode;
    /**
     * The BarcodeAnalyzer in mode 0, and the completer in other modes.
     */
    public final Object manager;
    /**
     * The frame's ImageProxy in mode 0, and the finished job in other modes.
     */
    public final Object imageProxy;

    public BarcodeScanCallback(Object manager, int mode, Object imageProxy) {
        super(1);
        this.mode = mode;
        this.manager = manager;
        this.imageProxy = imageProxy;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                List list = (List) obj;
                n3.f.b(list);
                if (!((Collection) list).isEmpty()) {
                    ImageProxy imageProxy = (ImageProxy) this.imageProxy;
                    int width = imageProxy.getWidth();
                    int height = imageProxy.getHeight();
                    BarcodeAnalyzer barcodeAnalyzer = (BarcodeAnalyzer) manager;
                    barcodeAnalyzer.getClass();
                    if (!list.isEmpty()) {
                        Barcode barcode;
                        if (list.size() == 1) {
                            barcode = (Barcode) list.get(0);
                        } else {
                            // Pick the barcode whose centre is closest to the image centre
                            float centerX = width / 2.0f;
                            float centerY = height / 2.0f;
                            barcode = (Barcode) list.get(0);
                            // Barcodes without a bounding box are skipped; if none has one, the
                            // first barcode is kept. The strict comparison keeps the earlier
                            // barcode on ties. Example: a 640x480 frame has centre (320, 240), so
                            // a box centred at (300, 250) is about 22.4 away and beats one centred
                            // at (100, 100).
                            float bestDistance = Float.MAX_VALUE;
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                Barcode candidate = (Barcode) it.next();
                                Rect boundingBox = candidate.getBoundingBox();
                                if (boundingBox != null) {
                                    float distance = (float) Math.hypot(boundingBox.exactCenterX() - centerX, boundingBox.exactCenterY() - centerY);
                                    if (distance < bestDistance) {
                                        barcode = candidate;
                                        bestDistance = distance;
                                    }
                                }
                            }
                        }
                        String rawValue = barcode.getRawValue();
                        // A barcode with no raw value produces no callback at all, not even the
                        // countdown.
                        if (rawValue != null) {
                            int format = barcode.getFormat();
                            // Format values 1, 2, 8, 16, 32, 128, 256 and 512 map to Code 128,
                            // Code 39, Codabar, Data Matrix, EAN-13, ITF, QR Code and UPC-A; every
                            // other value becomes 1D/2D.
                            String str = format != 1 ? format != 2 ? format != 8 ? format != 16 ? format != 32 ? format != 128 ? format != 256 ? format != 512 ? "1D/2D" : "UPC-A" : "QR Code" : "ITF" : "EAN-13" : "Data Matrix" : "Codabar" : "Code 39" : "Code 128";
                            long now = System.currentTimeMillis();
                            HashMap map = barcodeAnalyzer.cache;
                            Number lastSeen = (Long) map.get(rawValue);
                            // A value never seen counts as last seen at time 0, so it passes the 3
                            // second check.
                            if (lastSeen == null) {
                                lastSeen = 0L;
                            }
                            long elapsed = now - lastSeen.longValue();
                            if (elapsed < 3000) {
                                // Reports the seconds left with integer division plus one, so the
                                // count never reaches 0. Elapsed 1200 ms gives 1800 / 1000 + 1 =
                                // 2, elapsed 2999 ms gives 1, and elapsed 0 gives 4.
                                barcodeAnalyzer.callback.invoke(Integer.valueOf((int) (((3000 - elapsed) / 1000) + 1)));
                            } else {
                                // The timestamp is refreshed only when a scan is accepted, so
                                // repeated sightings during the 3 seconds do not extend the block.
                                map.put(rawValue, Long.valueOf(now));
                                // Pruning runs only once the cache passes 100 entries, and it
                                // removes entries older than 10 seconds. If all entries are newer,
                                // the map stays above 100.
                                if (map.size() > 100) {
                                    Iterator it2 = map.entrySet().iterator();
                                    while (it2.hasNext()) {
                                        Object next = it2.next();
                                        n3.f.d("next(...)", next);
                                        Object value = ((Map.Entry) next).getValue();
                                        n3.f.d("<get-value>(...)", value);
                                        if (now - ((Number) value).longValue() > 10000) {
                                            it2.remove();
                                        }
                                    }
                                }
                                barcodeAnalyzer.listener.invoke(rawValue, str);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                Throwable th = (Throwable) obj;
                r.h_2 completer = (r.h_2) this.manager;
                // A CancellationException is routed to c(), and any other error to d().
                if (th != null) {
                    if (!(th instanceof CancellationException)) {
                        completer.d(th);
                    } else {
                        completer.c();
                    }
                } else {
                    u3.v_2 job = (u3.v_2) this.imageProxy;
                    u3.w_2 jobSupport = (u3.w_2) job;
                    // With no error, the job's state is read. A u3.H state throws as not
                    // completed, and a u3.j_2 state rethrows its stored throwable. A u3.I_2
                    // wrapper is unwrapped to its inner value before the state is handed to b().
                    Object state = jobSupport.m();
                    if (state instanceof u3.H) {
                        throw new IllegalStateException("This job has not completed yet".toString());
                    }
                    if (state instanceof u3.j_2) {
                        throw sneakyThrow(((u3.j_2) state).a);
                    }
                    u3.I_2 box = state instanceof u3.I_2 ? (u3.I_2) state : null;
                    if (box != null) {
                        u3.H boxed = box.a;
                        if (boxed != null) {
                            state = boxed;
                        }
                    }
                    completer.b(state);
                }
                return Unit.INSTANCE;
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
