/*
 * Shrinks a stored image in two steps, a power-of-two subsample while decoding and then an exact
 * scale, before writing it back, and scales bitmaps in memory to fixed sizes.
 */
package com.vellarex.gad.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Shrinks the picture at path to fit width x height (keeping its aspect) and writes it back
     * to the same path as JPEG. A file that does not decode is left as it is.
     */
    public static void saveImage(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return;
        }
        int sample = 1;
        // Doubles the sample while both halved sides still cover the target: 4000x3000 aimed at
        // 800x600 stops at 4, decoding about 1000x750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap src = BitmapFactory.decodeFile(path, options);
        if (src == null) {
            return;
        }
        // Capped at 1 so small pictures are never enlarged; for 1000x750 the scale is min(0.8,
        // 0.8) = 0.8, giving 800x600.
        float scale = Math.min(1f, Math.min((float) width / src.getWidth(), (float) height / src.getHeight()));
        // Math.max(1, ...) keeps each side at least one pixel for very thin images.
        Bitmap dst = Bitmap.createScaledBitmap(src,
                Math.max(1, Math.round(src.getWidth() * scale)),
                Math.max(1, Math.round(src.getHeight() * scale)), true);
        try {
            FileOutputStream out = new FileOutputStream(path);
            dst.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A copy of bm scaled to newWidth x newHeight; null when bm is null.
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        if (bm == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }
}
