// Stand-in for a CameraX internal class: only what ArgTask uses.
package androidx.camera.core.processing;

public class DefaultSurfaceProcessor {
    public static void l(DefaultSurfaceProcessor processor, Runnable task, Runnable onError) {}
}
