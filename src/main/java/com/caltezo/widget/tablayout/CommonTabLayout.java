/*
 * Builds one centred TextView per tab entry in a horizontal LinearLayout and draws a 2dp underline
 * below the current tab, sliding it toward the next tab by a fractional offset. The tap handler,
 * setCurrentTab, setScrollOffset and dispatchDraw all share the current index and the offset: the
 * setters update them and invalidate, and drawing reads them. setCurrentTab also recolours texts
 * and icons, while setScrollOffset only moves the underline.
 */
package com.caltezo.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltezo.R;
import com.caltezo.widget.tablayout.listener.CustomTabEntity;
import com.caltezo.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs sharing the width, the selected one coloured and underlined. setTabData fills it,
 * a tap selects and reports to the OnTabSelectListener. XML: app:ct_textColor,
 * app:ct_selectedColor.
 */
public class CommonTabLayout extends LinearLayout {
    private final Paint indicator = new Paint();
    private int textColor;
    private int selectedColor;
    private List<? extends CustomTabEntity> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    /**
     * Index of the tab the underline starts from; taps also compare against it to detect a
     * reselect.
     */
    private int current;
    /**
     * Fraction from 0 to 1 of the way toward the next tab; 0 means exactly under the current tab.
     */
    private float offset;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        applyColors(context, attrs);
    }

    /** Reads app:ct_textColor and app:ct_selectedColor from attrs (also PagerSlidingTabStrip's). */
    public void applyColors(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, the defaults below apply.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CaltezoTabs);
        textColor = a.getColor(R.styleable.CaltezoTabs_ct_textColor, getResources().getColor(R.color.caltezo_text));
        selectedColor = a.getColor(R.styleable.CaltezoTabs_ct_selectedColor, getResources().getColor(R.color.caltezo_accent));
        indicator.setColor(selectedColor);
        a.recycle();
    }

    public void setTabData(List<? extends CustomTabEntity> tabs) {
        this.tabs = tabs;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabs.get(i).getTabTitle());
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = dp(12);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(v -> {
                // Read before setCurrentTab overwrites current.
                boolean reselect = position == current;
                setCurrentTab(position);
                if (listener != null) {
                    if (reselect) listener.onTabReselect(position);
                    else listener.onTabSelect(position);
                }
            });
            // Weight 1 on a wrap-content width shares any spare width equally on top of each tab's
            // own width.
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        // Clamps the old index into the new list: index 3 with 2 tabs gives 1, and an empty list
        // gives 0.
        setCurrentTab(Math.min(current, Math.max(tabs.size() - 1, 0)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return current;
    }

    public void setCurrentTab(int position) {
        // Also resets the offset to 0, so the underline snaps fully under the chosen tab.
        setScrollOffset(position, 0);
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? selectedColor : textColor);
            // Relies on the children and the tabs list matching one to one, as setTabData builds
            // them.
            CustomTabEntity e = tabs.get(i);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, selected ? e.getTabSelectedIcon() : e.getTabUnselectedIcon(), 0, 0);
        }
    }

    /** Moves the underline part of the way (offset 0..1) from tab position to the next. */
    public void setScrollOffset(int position, float offset) {
        current = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(current);
        if (tab == null) return;
        float left = tab.getLeft(), right = tab.getRight();
        View next = getChildAt(current + 1);
        // Tab 0 at 0..120 and tab 1 at 120..300 with offset 0.5 give an underline from 60 to 210;
        // on the last tab it stays put.
        if (next != null && offset > 0) {
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        // Drawn after the children, so it sits over them.
        canvas.drawRect(left, getHeight() - dp(2), right, getHeight(), indicator);
    }

    private int dp(int dp) {
        // At density 2, 12dp is 24px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
