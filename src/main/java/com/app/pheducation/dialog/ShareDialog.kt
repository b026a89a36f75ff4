/*
 * Bottom sheet with four share buttons, each mapped to a SHARE_MEDIA target: WeChat, WeChat
 * Moments, QQ or Sina Weibo. A tap passes the page data to ShareManager and closes the sheet;
 * Cancel only closes it.
 */
package com.app.pheducation.dialog

import android.app.Activity
import android.content.Context
import android.support.design.widget.BottomSheetDialog
import android.view.View
import com.app.pheducation.R
import com.app.pheducation.utils.ShareManager
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Shares a web page (title, description, thumb image URL, page URL) to the chosen platform.
 */
class ShareDialog(context: Context, title: String?, desc: String, image: String?, url: String?) : BottomSheetDialog(context) {
    init {
        val view = View.inflate(context, R.layout.dialog_share, null)
        mapOf(R.id.tv_weixin to SHARE_MEDIA.WEIXIN, R.id.tv_pengyou to SHARE_MEDIA.WEIXIN_CIRCLE,
            R.id.tv_qq to SHARE_MEDIA.QQ, R.id.tv_xinlang to SHARE_MEDIA.SINA).forEach { (id, media) ->
            view.findViewById<View>(id).setOnClickListener {
                // The context must be an Activity or this cast fails on tap. shareUrlTo takes url
                // before image, the reverse of this constructor's order.
                ShareManager.instance.shareUrlTo(context as Activity, media, title, desc, url, image, null)
                dismiss()
            }
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        setContentView(view)
    }
}
