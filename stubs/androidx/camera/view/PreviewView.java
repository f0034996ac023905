// Stand-in for CameraX's PreviewView: a dark preview area that gives tap-to-focus its metering points.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;

public final class PreviewView extends View {
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shows only black; nothing draws camera frames into this view.
        setBackgroundColor(Color.BLACK);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return new Preview.SurfaceProvider() {};
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory(getWidth(), getHeight());
    }
}
