/*
 * Loads a media id's image with Glide. Both methods build the URL through the center-cut overload
 * of GetImageUrl and pass the same placeholder resource for all three placeholder arguments of
 * GlideUtil.getGlide.
 */
package com.telvotra.app.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.framework.common.glide.GlideCircleTransform;
import com.framework.common.glide.GlideUtil;

public final class ImageLoader {
    /**
     * Applies a circle transform and starts loading into the view; getGlideWithMediaID returns the
     * request without a target so the caller completes it.
     */
    public static void loadCircle(Context context, long mediaId, int width, int height, int placeHolder, ImageView imageView) {
        String imageUrl = GetImageUrl.getImageUrl(mediaId, width, height);
        GlideUtil.getGlide(context, imageUrl, placeHolder, placeHolder, placeHolder)
                .bitmapTransform(new GlideCircleTransform(context))
                .into(imageView);
    }

    public static DrawableTypeRequest<String> getGlideWithMediaID(Context context, long mediaID, int width, int height, int placeHolder) {
        String path = GetImageUrl.getImageUrl(mediaID, width, height);
        return GlideUtil.getGlide(context, path, placeHolder, placeHolder, placeHolder);
    }
}
