// Stand-in for CameraX's ImageProxy: one upright frame whose Image carries a picture's luminance as its Y plane.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public final class ImageProxy {
    private final Image image;
    private final Runnable onClose;

    /** onClose runs when the frame is closed, so the camera can send the next. */
    public ImageProxy(Bitmap picture, Runnable onClose) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] argb = new int[width * height];
        picture.getPixels(argb, 0, width, 0, 0, width, height);
        ByteBuffer luma = ByteBuffer.allocate(argb.length);
        for (int c : argb) {
            luma.put((byte) ((299 * (c >> 16 & 0xff) + 587 * (c >> 8 & 0xff) + 114 * (c & 0xff)) / 1000));
        }
        luma.flip();
        this.image = new LumaImage(width, height, luma);
        this.onClose = onClose;
    }

    public Image getImage() {
        return image;
    }

    public ImageInfo getImageInfo() {
        // Always 0 here; CameraX gives the clockwise turn that makes the frame upright.
        return () -> 0;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public void close() {
        image.close();
        onClose.run();
    }

    /** An 8-bit luminance image: one plane, one byte a pixel, rows width bytes apart. */
    private static final class LumaImage extends Image {
        private final int width;
        private final int height;
        private final long timestamp = System.nanoTime();
        private final Plane[] planes;

        LumaImage(int width, int height, ByteBuffer luma) {
            this.width = width;
            this.height = height;
            this.planes = new Plane[] {new Plane() {
                @Override
                public int getRowStride() {
                    return width;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return luma;
                }
            }};
        }

        @Override
        public int getFormat() {
            // One Y8 plane here; CameraX analysis frames default to YUV_420_888 with three planes.
            return ImageFormat.Y8;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        /**
         * Does nothing here; Image.close releases the image's buffers.
         */
        @Override
        public void close() {
        }
    }
}
