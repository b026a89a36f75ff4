/*
 * Hosts the four main tabs as fragments in fl_content. Each fragment is added the first time its
 * tab is chosen and is only hidden and shown after that. current holds the visible tab's index. A
 * red dot follows the stored "showreddot" count and is rechecked whenever EventBus delivers event
 * code 109. Back first lets the second tab close its classify panel.
 */
package com.app.pheducation.ui.main

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView

import com.app.pheducation.R
import com.caltezo.base.BaseActivity
import com.caltezo.utils.SPUtils
import com.caltezo.utils.eventbus.EventBusEvent

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The start: home, discover, messages and me as four tabs. MeFragment finishes it on logout.
 */
class MainActivity : BaseActivity() {
    private val fragments = arrayOf<Fragment>(IndexSubFragment(), CommunityFragment(), MsgFragment(), MeFragment())
    private lateinit var tabs: Array<TextView>
    /**
     * -1 until the first select, so select(0) always runs and nothing is hidden on that first
     * call.
     */
    private var current = -1

    override fun provideContentViewId() = R.layout.activity_main

    override fun getNeedEventBus() = true

    override fun initView(savedInstanceState: Bundle?) {
        showActionBar(false)
        tabs = arrayOf(tv_tab_index, tv_tab_discover, tv_tab_msg, tv_tab_me)
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { select(i) } }
        select(0)
        showRedDot()
    }

    private fun select(index: Int) {
        if (index == current) return
        val transaction = supportFragmentManager.beginTransaction()
        // Skipped on the first call, when current is still -1.
        if (current >= 0) transaction.hide(fragments[current])
        val fragment = fragments[index]
        // Each fragment is added once and later only shown, so its state is kept across tab
        // switches.
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.fl_content, fragment)
        // commitNow applies the change at once, so isAdded is already true when the next select
        // checks it.
        transaction.commitNow()
        current = index
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }

    private fun showRedDot() {
        // Any stored count above 0 shows the dot; 0 hides it.
        iv_red.visibility = if (SPUtils.getInstance().getInt(this, "showreddot") > 0) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventThread(event: EventBusEvent<*>) {
        if (event.code == 109) showRedDot()
    }

    override fun onBackPressed() {
        val community = fragments[1] as CommunityFragment
        // Goes to the tab's own back handling only while tab 1 is visible and its llClassify panel
        // is shown. Otherwise Back behaves as usual.
        if (current == 1 && community.llClassify.visibility == View.VISIBLE) {
            community.actionBackClickEvent()
        } else {
            super.onBackPressed()
        }
    }
}
