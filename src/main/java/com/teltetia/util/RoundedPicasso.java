package com.teltetia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops the image to its centred square and draws it as a circle,
 * for avatars.
 */
public class RoundedPicasso implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        // The side of the centred square: a 400x300 image gives 300, cropped from x 50, y 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Picasso requires the source to be recycled when another bitmap is returned.
        if (squared != source) {
            source.recycle();
        }

        // getConfig can return null, and ARGB_8888 is used then.
        Bitmap result = Bitmap.createBitmap(size, size,
                squared.getConfig() != null ? squared.getConfig() : Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        new Canvas(result).drawCircle(radius, radius, radius, paint);
        // When no crop was needed, squared is the source itself, so this line also recycles the
        // source, as Picasso requires.
        squared.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso's cache key. The transform takes no parameters, so one fixed key serves every
        // size.
        return "rounded";
    }
}
