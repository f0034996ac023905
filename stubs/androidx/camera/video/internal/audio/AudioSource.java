// Stand-in for a CameraX internal class: only what ArgTask uses.
package androidx.camera.video.internal.audio;

import java.util.concurrent.Executor;

public class AudioSource {
    public static void b(AudioSource source, Executor executor, AudioSourceCallback callback) {}

    public interface AudioSourceCallback {
    }
}
