/*
 * Decodes images with a power-of-two downsample. The stored maxWidth and maxHeight are
 * package-wide limits that callers read through the getters; decode uses only the limits it is
 * passed.
 */
package com.ixlerel.dev637521.app866536;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes bitmaps sampled down to fit the largest size that the GPU draws; 0 means no limit.
 */
public final class BitmapDecoder {

    static int maxWidth = 0;
    static int maxHeight = 0;

    private BitmapDecoder() {
    }

    public static boolean hasMaxSize() {
        return maxWidth > 0 && maxHeight > 0;
    }

    public static int getMaxWidth() {
        return maxWidth;
    }

    public static int getMaxHeight() {
        return maxHeight;
    }

    /**
     * The image in the stream, halved as often as it takes to fit within each limit above 0, or
     * null when the stream holds no image.
     */
    public static Bitmap decode(InputStream stream, int maxWidth, int maxHeight) throws IOException {
        // The whole stream is buffered because the data is decoded twice, once for bounds and once
        // for pixels, and a stream cannot in general be rewound.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int read;
        while ((read = stream.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        byte[] data = buffer.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Example: a 4000x3000 image with both limits at 2048 tries 1, where 4000 is too wide,
        // then 2, where 2000x1500 fits, so it decodes at half size.
        while ((maxWidth > 0 && options.outWidth / sampleSize > maxWidth)
                || (maxHeight > 0 && options.outHeight / sampleSize > maxHeight)) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
