/*
 * A single shared instance shares a web page through the Umeng share SDK. shareUrlTo builds a
 * UMWeb with an optional thumbnail, sends it to one platform and maps the SDK's four callbacks
 * onto IOAuthShareListener. The listener may be null, in which case every callback is dropped.
 */
package com.app.pheducation.utils

import android.app.Activity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class ShareManager private constructor() {

    interface IOAuthShareListener {
        fun onOAuthShareSuccess(share_media: SHARE_MEDIA?)
        fun onOAuthShareCancel()
        fun onShareFailure()
        fun onShareStart()
    }

    /** Shares the web page url with its title, description and thumb (an image URL, may be empty). */
    fun shareUrlTo(activity: Activity, media: SHARE_MEDIA, title: String?, desc: String?, url: String?, thumb: String?,
                   listener: IOAuthShareListener?) {
        val web = UMWeb(url)
        web.setTitle(title)
        web.setDescription(desc)
        // A null or empty thumb skips the thumbnail entirely; no empty image is built.
        if (!thumb.isNullOrEmpty()) web.setThumb(UMImage(activity, thumb))
        ShareAction(activity).setPlatform(media).withMedia(web).setCallback(object : UMShareListener {
            override fun onStart(m: SHARE_MEDIA?) {
                listener?.onShareStart()
            }

            override fun onResult(m: SHARE_MEDIA?) {
                listener?.onOAuthShareSuccess(m)
            }

            override fun onError(m: SHARE_MEDIA?, t: Throwable?) {
                // The Throwable is dropped, so listeners learn only that sharing failed.
                listener?.onShareFailure()
            }

            override fun onCancel(m: SHARE_MEDIA?) {
                listener?.onOAuthShareCancel()
            }
        }).share()
    }

    companion object {
        /**
         * With the constructor private, this is the only instance.
         */
        val instance = ShareManager()
    }
}
