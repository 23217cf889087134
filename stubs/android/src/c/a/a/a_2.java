// Stand-in for the image compressor library the app calls under its obfuscated name; lets the app's code run; not the vendor's code.
package c.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Image compressor: a(int) sets the maximum width, b(int) the maximum height, a(CompressFormat)
 * the output format and c(int) the quality; b(File) decodes the image, scales it down to fit
 * within the maximum size keeping its aspect ratio, and returns the compressed bytes.
 */
public class a_2 {

    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private int quality = 80;

    public a_2(Context context) {
    }

    public a_2 a(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public a_2 b(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public a_2 a(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    public a_2 c(int quality) {
        this.quality = quality;
        return this;
    }

    public byte[] b(File imageFile) throws IOException {
        String path = imageFile.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Cannot decode image " + path);
        }

        float scale = Math.min(1f, Math.min((float) maxWidth / options.outWidth, (float) maxHeight / options.outHeight));
        int targetWidth = Math.max(1, Math.round(options.outWidth * scale));
        int targetHeight = Math.max(1, Math.round(options.outHeight * scale));

        // Decode at the largest power-of-two reduction that still covers the target size.
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= targetWidth && options.outHeight / (sampleSize * 2) >= targetHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + path);
        }

        if (bitmap.getWidth() != targetWidth || bitmap.getHeight() != targetHeight) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            bitmap.recycle();
            bitmap = scaled;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
