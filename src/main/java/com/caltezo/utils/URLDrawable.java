/*
 * Placeholder drawable for HTML images: it paints an inner drawable, first an empty-image resource
 * and later the downloaded image, which URLImageGetter swaps into the protected field. Its own
 * bounds and the inner bounds start out equal, sized either to three quarters of the display width
 * or to a given image size scaled to that width. Both sizing paths cast the context to Activity to
 * reach the display.
 */
package com.caltezo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;

import com.caltezo.R;

/**
 * 图片加载存储的类
 *
 */
public class URLDrawable extends BitmapDrawable {
    protected Drawable drawable;
    public URLDrawable(Context context) {
        this.setBounds(getDefaultImageBounds(context));
        drawable = context.getResources().getDrawable(R.mipmap.ic_empty);//默认图片
        drawable.setBounds(getDefaultImageBounds(context));
    }
    public URLDrawable(Context context,int height,int width) {
        this.setBounds(getDefaultImageBounds(context,height,width));
        drawable = context.getResources().getDrawable(R.mipmap.ic_empty);//默认图片
        drawable.setBounds(getDefaultImageBounds(context,height,width));
    }
    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
    //设置默认图片大小。
    public Rect getDefaultImageBounds(Context context) {
        Display display = ((Activity) context).getWindowManager().
                getDefaultDisplay();
        int picturewidth = display.getWidth();
        // A 4:3 box at display width, so a 1080 wide display gives 810 high.
        int pictureheight = picturewidth * 3 / 4;
        return new Rect(0, 0, picturewidth, pictureheight);
    }
    public Rect getDefaultImageBounds(Context context,int height,int width) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int picturewidth;
        int pictureheight;
        // If either the display width or the given width is not positive, the height ends as 0 and
        // the placeholder takes no vertical space.
        if(display.getWidth()>0){
            picturewidth = display.getWidth();
        }else {
            picturewidth = 0;
        }
        // The height keeps the image's aspect ratio at the display width. For example, width
        // 2160, height 1000 and display 1080 give a scale of 2.0 and a height of 500.
        if(width>0 && picturewidth>0){
            double scale = (double) width/picturewidth;
            pictureheight = (int) (height/scale);
        }else {
            pictureheight=0;
        }
        return new Rect(0, 0, picturewidth, pictureheight);
    }
}
