/*
 * Runs one of several deferred actions chosen by kind, with target, arg1 and arg2 as that action's
 * captured values. Kind 0 reports an unreachable relay through a NetworkClient. Kinds 1 to 5
 * forward to static helpers of CameraX processing and audio classes. Any other kind starts an
 * emoji metadata load on a given thread pool. Each field's type depends on kind, so a mismatched
 * combination fails with a ClassCastException when run.
 */
package app.scan;

import X1.B5;
import X1.C5;

import androidx.camera.core.ImageProcessor;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.InternalImageProcessor;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.BufferedAudioStream;

import network.NetworkClient;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.functions.Function3;

public final class ArgTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public ArgTask(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NetworkClient networkClient = (NetworkClient) this.target;
                n3.f.e("this$0", networkClient);
                Function3 resultCallback = (Function3) this.arg1;
                n3.f.e("$onResult", resultCallback);
                IOException iOException = (IOException) this.arg2;
                n3.f.e("$e", iOException);
                // The client is marked disconnected before the callback runs, so the callback and
                // anything it triggers already see ConnectionMode.NONE.
                networkClient.connectionMode = ConnectionMode.NONE;
                // The callback gets false, mode NONE and a fixed prefix followed by the
                // exception's localized message.
                resultCallback.invoke(Boolean.FALSE, ConnectionMode.NONE, "Relay Server unreachable: " + iOException.getLocalizedMessage());
                break;
            case 1:
                DefaultSurfaceProcessor defaultSurfaceProcessor = (DefaultSurfaceProcessor) this.target;
                DefaultSurfaceProcessor.l(defaultSurfaceProcessor, (Runnable) this.arg1, (Runnable) this.arg2);
                break;
            case 2:
                ImageProcessor.Request request = (ImageProcessor.Request) this.arg1;
                r.h_2 completer = (r.h_2) this.arg2;
                InternalImageProcessor.b((InternalImageProcessor) this.target, request, completer);
                break;
            case 3:
                SurfaceEdge surfaceEdge = (SurfaceEdge) this.arg1;
                Map.Entry entry = (Map.Entry) this.arg2;
                SurfaceProcessorNode.a((SurfaceProcessorNode) this.target, surfaceEdge, entry);
                break;
            case 4:
                // In this kind arg2 is the callback and arg1 the executor, the reverse of kind 5.
                AudioSource.AudioSourceCallback audioSourceCallback = (AudioSource.AudioSourceCallback) this.arg2;
                Executor executor = (Executor) this.arg1;
                AudioSource.b((AudioSource) this.target, executor, audioSourceCallback);
                break;
            case 5:
                AudioStream.AudioStreamCallback audioStreamCallback = (AudioStream.AudioStreamCallback) this.arg1;
                Executor streamExecutor = (Executor) this.arg2;
                BufferedAudioStream.e((BufferedAudioStream) this.target, audioStreamCallback, streamExecutor);
                break;
            // Kind 6 and any other unlisted value take this branch.
            default:
                B0.h_2 loader = (B0.h_2) this.target;
                C5 loaderCallback = (C5) this.arg1;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.arg2;
                loader.getClass();
                try {
                    androidx.emoji2.text.g config = B5.a(loader.k);
                    // A missing configuration is turned into an exception, so the catch below
                    // reports it through the callback like any other failure.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.j_2 metadataLoader = (androidx.emoji2.text.j_2) config.b;
                    androidx.emoji2.text.q_2 fontLoader = (androidx.emoji2.text.q_2) metadataLoader;
                    // The pool is stored on the loader while holding its n lock, before the load
                    // starts.
                    synchronized (fontLoader.n) {
                        fontLoader.p = threadPoolExecutor;
                    }
                    metadataLoader.a(new androidx.emoji2.text.l_2(loaderCallback, threadPoolExecutor));
                    break;
                } catch (Throwable error) {
                    loaderCallback.a(error);
                    threadPoolExecutor.shutdown();
                    break;
                }
        }
    }
}
