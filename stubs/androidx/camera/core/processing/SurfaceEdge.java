// Stand-in for a CameraX internal class: only what ArgTask uses.
package androidx.camera.core.processing;

public class SurfaceEdge {
}
