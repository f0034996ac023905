// Stand-in for a CameraX internal interface: only what ArgTask and ActionRunnable use.
package androidx.camera.video.internal.audio;

public interface AudioStream {
    interface AudioStreamCallback {
    }
}
