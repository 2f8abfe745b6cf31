package com.framework.common.glide;

import android.content.Context;
import android.support.annotation.DrawableRes;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

/**
 * Image requests through Glide; the caller adds options and the target.
 */
public class GlideUtil {

    /** A request for url that shows placeHolder while loading and when loading fails. */
    public static DrawableTypeRequest<String> getGlide(Context context, String url, @DrawableRes int placeHolder) {
        return getGlide(context, url, placeHolder, placeHolder, placeHolder);
    }

    /**
     * A request for url with a placeholder while loading, an error image when loading fails and a
     * fallback image when url is null.
     */
    public static DrawableTypeRequest<String> getGlide(Context context, String url, @DrawableRes int placeHolder,
                                                       @DrawableRes int error, @DrawableRes int fallback) {
        DrawableTypeRequest<String> request = Glide.with(context).load(url);
        request.placeholder(placeHolder).error(error).fallback(fallback);
        return request;
    }
}
