/*
 * Reads the image file at srcPath through a helper set up with fixed values and returns the
 * resulting bytes as a Base64 string, or null if that helper throws IOException.
 */
package com.pelnetro.netlinks.module.park;

import android.content.Context;
import android.graphics.Bitmap;

import com.pelnetro.netlinks.utils.Base64Utils;

import java.io.File;
import java.io.IOException;

public class ImageCompressor {
    public static String compressImage(Context context, String srcPath) {
        c.a.a.a_2 compressor = new c.a.a.a_2(context);

        compressor.a(640);
        compressor.b(480);
        compressor.a(Bitmap.CompressFormat.JPEG);
        compressor.c(50);

        try {
            byte[] data = compressor.b(new File(srcPath)); //压缩
            return Base64Utils.encode(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
