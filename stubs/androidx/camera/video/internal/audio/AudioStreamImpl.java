// Stand-in for a CameraX internal class: only what ActionRunnable uses.
package androidx.camera.video.internal.audio;

public class AudioStreamImpl {
    public static void a(AudioStream.AudioStreamCallback callback, boolean silenced) {}
}
