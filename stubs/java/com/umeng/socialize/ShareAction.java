// Stand-in for the UMeng social SDK's share builder (com.umeng.socialize.ShareAction): share()
// opens Android's ACTION_SEND chooser with the text, the web page's title, description and url
// (one a line, empty ones left out), then calls the listener's onStart and onResult.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private String text;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        String title = web == null ? null : web.getTitle();
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{text, title, web == null ? null : web.getDescription(), web == null ? null : web.getUrl()}) {
            if (!TextUtils.isEmpty(s)) sb.append(sb.length() > 0 ? "\n" : "").append(s);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, sb.toString());
        if (!TextUtils.isEmpty(title)) send.putExtra(Intent.EXTRA_SUBJECT, title);
        if (listener != null) listener.onStart(platform);
        activity.startActivity(Intent.createChooser(send, title));
        if (listener != null) listener.onResult(platform);
    }
}
