package com.pelnetro.netlinks.utils.image;

/**
 * How ImageLoader shows an image. Defaults: no placeholder, not circular, cross-fade on, the
 * ImageView's own scale type.
 */
public class ImageOptions {

    int placeholder;
    boolean circle;
    boolean crossFade = true;
    ScaleMode scaleMode;

    public ImageOptions setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public ImageOptions setCircle(boolean circle) {
        this.circle = circle;
        return this;
    }

    public ImageOptions setCrossFade(boolean crossFade) {
        this.crossFade = crossFade;
        return this;
    }

    public ImageOptions setScaleType(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
        return this;
    }
}
