// Stand-in for a CameraX internal class: only what ArgTask uses.
package androidx.camera.core.processing;

import androidx.camera.core.ImageProcessor;

public class InternalImageProcessor {
    public static void b(InternalImageProcessor processor, ImageProcessor.Request request, r.h_2 completer) {}
}
