/*
 * Builds image URLs from a media id. It picks an image host from the server environment in
 * ShopSettingCache, then appends the lowercased MD5Util.MD5 value of the id's decimal text and, if
 * needed, resize query parameters. The four-argument overload takes the mode from urlType, while
 * the three-argument one always uses mode 1, center cut. Both return null when MD5Util.MD5 gives
 * an empty value.
 */
package com.telvotra.app.common.utils;

import android.text.TextUtils;

import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.model.response.shop.CommonInfo;

import timber.log.Timber;

public class GetImageUrl {

    //生产环境
    public final static String IMG_URL_RELEASE = "http://rs.imgserver.example/";
    //测试环境
    public final static String IMG_URL_TEST = "http://rs158.imgserver.example/";
    //开发环境
    public final static String IMG_URL_DEV = "http://rs173.imgserver.example/";

    /**
     * 无裁剪
     **/
    public final static int URL_TYPE_NONE_CUTOUT = 0;

    /**
     * 中心裁剪
     **/
    public final static int URL_TYPE_CENTER_CUTOUT = 1;

    /**
     * 原图（不带处理参数）
     **/
    public final static int URL_TYPE_ARTWORK = 2;

    /**
     * 图片路径
     *
     * @param mediaID 图片id
     * @param width   图片宽
     * @param height  图片高
     * @param urlType 裁剪类型
     * @return 图片路径
     */
    public static String getImageUrl(long mediaID, int width, int height, int urlType) {
        // Starts at the release host. A missing settings object, an empty environment or any value
        // other than dev or test keeps release.
        String imgUrl = IMG_URL_RELEASE;
            CommonInfo systemInfo = ShopSettingCache.getInstance().getServiceInfo();

            if (systemInfo == null || TextUtils.isEmpty(systemInfo.getEnvironment())) {
                Timber.d("获取不到服务器环境，默认环境为 %1$s，图片服务器为 %2$s", "正式环境", imgUrl);
            } else {
                switch (systemInfo.getEnvironment()) {
                    case "dev":
                        imgUrl = IMG_URL_DEV;
                        break;
                    case "test":
                        imgUrl = IMG_URL_TEST;
                        break;
                    case "release":
                    default:
                        imgUrl = IMG_URL_RELEASE;
                        break;
                }

                Timber.d("当前环境为 %1$s，图片服务器为 %2$s", systemInfo.getEnvironment(), imgUrl);
            }

        String md5Url = MD5Util.MD5(String.valueOf(mediaID));
        if (TextUtils.isEmpty(md5Url)) return null;
        String urlParam = "";
        //原图不带参数，其余按类型处理
        if (urlType != URL_TYPE_ARTWORK) {
            // urlType goes into the path unchanged and is not range-checked. Example: type 1 at
            // 200x100 gives ?imageView2/1/w/200/h/100, while type 2 adds no query at all.
            urlParam = "?imageView2/" + urlType + "/w/" + width + "/h/" + height;
        }

        return imgUrl + md5Url.toLowerCase() + urlParam;
    }

    /**
     * Same host choice and digest as the overload above, but the query is fixed to mode 1.
     */
    public static String getImageUrl(long mediaID, int width, int height) {
        String imgUrl = IMG_URL_RELEASE;
            CommonInfo systemInfo = ShopSettingCache.getInstance().getServiceInfo();

            if (systemInfo == null || TextUtils.isEmpty(systemInfo.getEnvironment())) {
                Timber.d("获取不到服务器环境，默认环境为 %1$s，图片服务器为 %2$s", "正式环境", imgUrl);
            } else {
                switch (systemInfo.getEnvironment()) {
                    case "dev":
                        imgUrl = IMG_URL_DEV;
                        break;
                    case "test":
                        imgUrl = IMG_URL_TEST;
                        break;
                    case "release":
                    default:
                        imgUrl = IMG_URL_RELEASE;
                        break;
                }

                Timber.d("当前环境为 %1$s，图片服务器为 %2$s", systemInfo.getEnvironment(), imgUrl);
            }

        String md5Url = MD5Util.MD5(String.valueOf(mediaID));
        if (TextUtils.isEmpty(md5Url)) return null;

        String urlParam;
        // Always center cut; 80x80, for example, gives ?imageView2/1/w/80/h/80.
        urlParam = "?imageView2/1" + "/w/" + width + "/h/" + height;

        return imgUrl + md5Url.toLowerCase() + urlParam;
    }
}
