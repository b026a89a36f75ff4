/*
 * Hosts a NewAndHotFragment for one list type under a page title. The base class shows type 1, and
 * the subclass passes type 2 with its own title. Each newInstance starts its own class.
 */
package com.app.pheducation.ui.discover

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.app.pheducation.R
import com.caltezo.base.BaseActivity

/**
 * Nearby organizations (NewAndHotFragment type 1); DiscoverNearGroupActivity shows type 2.
 */
open class DiscoverNearOrganActivity(private val type: Int = 1, private val pageTitle: String = "附近的机构") : BaseActivity() {
    override fun provideContentViewId() = R.layout.layout_fragment_host

    override fun initView(savedInstanceState: Bundle?) {
        setTitleTxt(pageTitle)
        val fragment = NewAndHotFragment()
        // The type reaches the fragment through its arguments bundle, set before the fragment is
        // added. Both constructor parameters have defaults, so Android can create the activity
        // with no arguments.
        fragment.arguments = NewAndHotFragment.getBundle(type)
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commit()
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context) = context.startActivity(Intent(context, DiscoverNearOrganActivity::class.java))
    }
}

/**
 * Nearby organizations with a group chat to join.
 */
class DiscoverNearGroupActivity : DiscoverNearOrganActivity(2, "附近的群") {
    companion object {
        @JvmStatic
        fun newInstance(context: Context) = context.startActivity(Intent(context, DiscoverNearGroupActivity::class.java))
    }
}
