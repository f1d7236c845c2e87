// Stand-in for the LibRaw JNI wrapper (com.tssystems.Libraw), which is not served anywhere.
// It decodes only what the platform decoder can read (JPEG previews, DNG where supported) and returns null otherwise.
package com.tssystems;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class Libraw {

    private Libraw() {
    }

    /**
     * @param halfSize  decode at half resolution
     * @param thumbnail decode a small preview (an eighth of the size)
     * @return the bitmap, or null when the file cannot be decoded
     */
    public static Bitmap decodeToBitmap(String path, boolean halfSize, boolean thumbnail) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = thumbnail ? 8 : (halfSize ? 2 : 1);
        return BitmapFactory.decodeFile(path, options);
    }
}
