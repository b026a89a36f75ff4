/*
 * Inflates the empty-state layout into itself as a vertical stack with centred children that fills
 * its parent.
 */
package com.caltezo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.caltezo.R;

/** "No data" placeholder: the ic_empty picture over a short text, centred. */
public class EmptyView extends LinearLayout {
    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Set here so that an addView(view) call without params, as PageLayout makes, still fills
        // the parent.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.caltezo_view_empty, this);
    }
}
