/*
 * Loads image URLs or drawable resources into ImageViews through Glide. Each load overload builds
 * a Glide request and hands it, with its ImageOptions, to into. The overloads that take only a
 * placeholder resource wrap it in a new ImageOptions first. into turns the options into Glide
 * RequestOptions: placeholder, scale mode, circle crop and an optional cross-fade.
 */
package com.pelnetro.netlinks.utils.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into ImageViews through Glide. The placeholder also stands for a failed or missing
 * image.
 */
public class ImageLoader {

    public static void load(Context context, ImageView imageView, String url, ImageOptions options) {
        into(Glide.with(context).load(url), imageView, options);
    }

    public static void load(Context context, ImageView imageView, String url, int placeholderRes) {
        into(Glide.with(context).load(url), imageView, new ImageOptions().setPlaceholder(placeholderRes));
    }

    public static void load(Context context, ImageView imageView, int drawableRes, int placeholderRes) {
        into(Glide.with(context).load(drawableRes), imageView, new ImageOptions().setPlaceholder(placeholderRes));
    }

    private static void into(RequestBuilder<Drawable> request, ImageView imageView, ImageOptions options) {
        RequestOptions requestOptions = new RequestOptions();
        // A placeholder of 0 means none; otherwise the same resource shows while loading, on error
        // and for a null model.
        if (options.placeholder != 0) {
            requestOptions = requestOptions.placeholder(options.placeholder)
                    .error(options.placeholder)
                    .fallback(options.placeholder);
        }
        if (options.scaleMode == ScaleMode.CENTER_CROP) {
            requestOptions = requestOptions.centerCrop();
        } else if (options.scaleMode == ScaleMode.FIT_CENTER) {
            requestOptions = requestOptions.fitCenter();
        }
        if (options.circle) {
            requestOptions = requestOptions.circleCrop();
        }
        request = request.apply(requestOptions);
        // The cross-fade is added only when asked for; otherwise Glide's default transition
        // applies.
        if (options.crossFade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        // Starting the load through into replaces any request Glide already has on this ImageView.
        request.into(imageView);
    }
}
