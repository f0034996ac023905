// Stand-in for CameraX's UseCase: what ProcessCameraProvider.bindToLifecycle takes.
package androidx.camera.core;

public abstract class UseCase {
}
