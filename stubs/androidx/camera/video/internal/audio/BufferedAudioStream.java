// Stand-in for a CameraX internal class: only what ArgTask uses.
package androidx.camera.video.internal.audio;

import java.util.concurrent.Executor;

public class BufferedAudioStream {
    public static void e(BufferedAudioStream stream, AudioStream.AudioStreamCallback callback, Executor executor) {}
}
