/*
 * The caller wires it up with setParentScrollview and setLimitLineCount. onMeasure then caps the
 * height from the EditText's line height. dispatchTouchEvent asks the outer NestedScrollView not
 * to intercept from the first touch until the finger lifts or the gesture is cancelled. Without
 * those calls it behaves as a plain ScrollView.
 */
package com.caltezo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ScrollView;

/**
 * A ScrollView around a multi-line EditText inside a scrolling page: at most limitLineCount lines
 * tall, and while the finger is on it the page does not scroll, so the text can.
 */
public class EditTextScrollView extends ScrollView {
    private NestedScrollView parentScrollView;
    private EditText editText;
    private int limitLineCount;

    public EditTextScrollView(Context context) {
        super(context);
    }

    public EditTextScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentScrollview(NestedScrollView parentScrollView, EditText editText) {
        this.parentScrollView = parentScrollView;
        this.editText = editText;
    }

    public void setLimitLineCount(int limitLineCount) {
        this.limitLineCount = limitLineCount;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (editText != null && limitLineCount > 0) {
            // The cap is lines times line height plus the EditText's top and bottom padding, for
            // example 5 × 40 + 10 + 10 = 220 px; AT_MOST lets shorter text stay smaller.
            int max = editText.getLineHeight() * limitLineCount + editText.getPaddingTop() + editText.getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (parentScrollView != null) {
            int action = ev.getActionMasked();
            // Passes true on DOWN and MOVE and false on UP or CANCEL, so the page scrolls again
            // after the gesture. The flag is set before super handles the event so it already
            // applies to this one.
            parentScrollView.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
