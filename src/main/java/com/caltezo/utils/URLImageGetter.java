/*
 * Supplies images for Html.fromHtml text in a TextView: getDrawable returns a URLDrawable
 * placeholder at once and starts one AsyncTask per image source. The task downloads and decodes
 * the image off the main thread and sizes it to the display width minus 70 pixels, then on the
 * main thread swaps it into the placeholder and sets the TextView's text again so the layout grows
 * to the image. The context must be an Activity, since both the placeholder and the sizing read
 * its window's display.
 */
package com.caltezo.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class URLImageGetter implements Html.ImageGetter{

    Context context;
    TextView textView;

    private int mHeight = 0;
    private int mWidth = 0;

    public URLImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    public URLImageGetter(Context context, TextView textview,int height,int width) { //设置图片宽高
        this.context = context;
        this.textView = textview;
        this.mHeight = height;
        this.mWidth = width;
    }

    @Override
    public Drawable getDrawable(String source) {
        URLDrawable urlDrawable;
        // A positive height selects the sized placeholder; mWidth is only used then, and a
        // downloaded image later resizes the placeholder either way.
        if(mHeight > 0){
            urlDrawable = new URLDrawable(context,mHeight, mWidth);
        }else{
            urlDrawable = new URLDrawable(context);
        }

        ImageGetterAsyncTask getterTask = new ImageGetterAsyncTask(urlDrawable);
        // Tasks use AsyncTask's default executor, which runs them one after another, so several
        // images in one text load in sequence.
        getterTask.execute(source);

        return urlDrawable;
    }

    //图片加载下来完成后，会呼叫这个入法重绘TextView的高度。避免图片的显示范围是只有TextView的高度
    @SuppressLint("StaticFieldLeak")
    public class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {
        URLDrawable urlDrawable;
        public ImageGetterAsyncTask(URLDrawable d) {
            this.urlDrawable = d;
        }
        @Override
        protected void onPostExecute(Drawable result) {
            if (result != null) {
                // On failure the placeholder stays. The outer drawable takes the image's bounds,
                // and setting the text again lays it out anew for the new image height.
                urlDrawable.drawable = result;
                urlDrawable.setBounds(result.getBounds());
                URLImageGetter.this.textView.setText(URLImageGetter.this.textView.getText());
            }
        }
        @Override
        protected Drawable doInBackground(String... params) {
            String source = params[0];
            return fetchDrawable(source);
        }

        public Drawable fetchDrawable(String urlString) {
            Drawable drawable;
            try (InputStream in = new URL(urlString).openStream()) {
                drawable = Drawable.createFromStream(in, "");
            } catch (Exception e) {
                return null;
            }
            // the stream could not be decoded as an image
            if (drawable == null) {
                return null;
            }

            //初始化图片
            Rect rect = getDefaultImageBounds(URLImageGetter.this.context, drawable.getIntrinsicHeight());
            int picturewidth = rect.width();

            Log.i("我是屏幕宽度", "" + picturewidth);
            Log.i("我是屏幕高度",""+rect.height());
            // Scales the image to the reduced width while keeping its ratio: a 2020x1010 image on
            // a 1080 display gets width 1010, scale 2.0 and height 505.
            double scale = (double) drawable.getIntrinsicWidth()
                    / picturewidth;
            drawable.setBounds(0, 0, picturewidth,
                    (int) (drawable.getIntrinsicHeight() / scale));
            return drawable;
        }
    }

    // 设置图片默认大小。
    public Rect getDefaultImageBounds(Context context, int drawableheigth) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // The height argument is passed straight through; fetchDrawable only uses the width, which
        // is the display width minus 70.
        int picturewidth = display.getWidth() - 70;
        return new Rect(0, 0, picturewidth, drawableheigth);
    }
}
