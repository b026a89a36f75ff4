/*
 * Each public method builds Glide RequestOptions for one scale mode and hands them to load. load
 * ties the request to the given context's lifecycle and puts the result into the ImageView.
 */
package com.caltezo.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.caltezo.R;

/** Glide loads with a placeholder that also stands in for a missing or failed image. */
public class GlideImageUtil {
    /**
     * Uses R.mipmap.ic_empty as both placeholder and error image.
     */
    public static void loadCenterCropImage(Context context, String url, ImageView imageView) {
        loadCenterCropImage(context, url, imageView, R.mipmap.ic_empty);
    }

    public static void loadCenterCropImage(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, new RequestOptions().centerCrop().placeholder(placeholder).error(placeholder));
    }

    /**
     * Fit-center shows the whole image inside the view, while center-crop fills the view and trims
     * the overflow.
     */
    public static void loadFitCenterImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, new RequestOptions().fitCenter().placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty));
    }

    private static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
