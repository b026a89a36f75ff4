/*
 * Wraps a CommonTabLayout in a horizontal scroller and ties it to a ViewPager both ways: a tab tap
 * moves the pager, and the pager's drag and selection move the underline and the selected tab.
 * setViewPager builds one tab per page from the adapter the pager has at the time of the call.
 */
package com.caltezo.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.caltezo.widget.tablayout.CommonTabLayout;
import com.caltezo.widget.tablayout.listener.CustomTabEntity;
import com.caltezo.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Tabs for a ViewPager, titled by its adapter's page titles: they share the width when they fit
 * and scroll sideways when not; the underline follows the pages. XML: app:ct_textColor,
 * app:ct_selectedColor.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final CommonTabLayout tabs;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to the scroller's width when it is narrower, so the
        // weighted tabs share the spare room.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabs = new CommonTabLayout(context);
        // The tab row's own constructor already applied default colours from null attrs; this call
        // lays the strip's XML colours over them.
        tabs.applyColors(context, attrs);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        // With no adapter the loop never runs and the tab row is emptied.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            String title = String.valueOf(adapter.getPageTitle(i));
            list.add(() -> title);
        }
        tabs.setTabData(list);
        tabs.setCurrentTab(pager.getCurrentItem());
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                tabs.setScrollOffset(position, offset);
            }

            @Override
            public void onPageSelected(int position) {
                tabs.setCurrentTab(position);
                View tab = tabs.getChildAt(position);
                // Centres the tab: with a 360px strip and a tab at left 400 and width 100, the
                // target is 400 - 130 = 270.
                if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }
}
