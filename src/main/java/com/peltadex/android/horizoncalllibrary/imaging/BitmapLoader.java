/*
 * Decodes an image file in two passes and scales it so its longer side equals size.
 */
package com.peltadex.android.horizoncalllibrary.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapLoader {

    private BitmapLoader() {
    }

    /** Decodes the image file scaled so that its longer side is size pixels; null when the file
     * is no image. */
    public static Bitmap loadScaled(String path, int size) {
        // The first pass reads only the bounds; a non-positive longer side means the file could
        // not be read as an image.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (longer <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The sample size is the largest power of two not above longer/size, at least 1: longer
        // 3000 and size 500 give 6, so 4, a 750-pixel decode then scaled to 500.
        options.inSampleSize = Math.max(1, Integer.highestOneBit(longer / size));
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }
        float scale = (float) size / Math.max(decoded.getWidth(), decoded.getHeight());
        return Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(decoded.getWidth() * scale)),
                Math.max(1, Math.round(decoded.getHeight() * scale)), true);
    }
}
