/*
 * Renders the HTML stored under the "about" argument (built by getBundle) into tv_content, with
 * images loaded through URLImageGetter. A missing argument renders as an empty string.
 */
package com.app.pheducation.ui.index

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import com.app.pheducation.R
import com.caltezo.base.BaseFragment
import com.caltezo.utils.URLImageGetter

/**
 * The organization's "about" HTML (getBundle).
 */
class OrganizationAboutFragment : BaseFragment() {
    override fun getLayoutRes() = R.layout.layout_text_page

    override fun initView(v: View) {
        val content = v.findViewById<TextView>(R.id.tv_content)
        content.text = Html.fromHtml(arguments?.getString("about").orEmpty(), URLImageGetter(mContext, content), null)
    }

    companion object {
        fun getBundle(about: String) = Bundle().also { it.putString("about", about) }
    }
}
