// Stand-in for the UMeng social SDK's image (com.umeng.socialize.media.UMImage): only a share
// thumbnail here, which the stand-in's text share does not send, so nothing is kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
