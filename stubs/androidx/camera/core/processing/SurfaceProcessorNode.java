// Stand-in for a CameraX internal class: only what ArgTask uses.
package androidx.camera.core.processing;

import java.util.Map;

public class SurfaceProcessorNode {
    public static void a(SurfaceProcessorNode node, SurfaceEdge edge, Map.Entry entry) {}
}
