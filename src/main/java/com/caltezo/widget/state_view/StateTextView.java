/*
 * Builds a StateListDrawable from three rounded GradientDrawables using styled attributes, and
 * sets it as the background.
 */
package com.caltezo.widget.state_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.caltezo.R;

/**
 * A TextView button whose rounded background follows its state. XML: app:stv_normalColor,
 * app:stv_pressedColor, app:stv_unableColor (when disabled), app:stv_radius.
 */
public class StateTextView extends AppCompatTextView {
    public StateTextView(Context context) {
        this(context, null);
    }

    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateTextView);
        // Normal defaults to the primary colour and also serves as the pressed colour when none is
        // given; radius defaults to 0, giving square corners.
        int normal = a.getColor(R.styleable.StateTextView_stv_normalColor, getResources().getColor(R.color.colorPrimary));
        float radius = a.getDimension(R.styleable.StateTextView_stv_radius, 0);
        StateListDrawable bg = new StateListDrawable();
        // Order matters: the first matching state wins, so disabled beats pressed, and the empty
        // state set added last matches anything left.
        bg.addState(new int[]{-android.R.attr.state_enabled}, shape(a.getColor(R.styleable.StateTextView_stv_unableColor, getResources().getColor(R.color.color_cccccc)), radius));
        bg.addState(new int[]{android.R.attr.state_pressed}, shape(a.getColor(R.styleable.StateTextView_stv_pressedColor, normal), radius));
        bg.addState(new int[]{}, shape(normal, radius));
        a.recycle();
        setBackground(bg);
    }

    /**
     * Makes a new drawable on each call, so the three states never share one.
     */
    private static GradientDrawable shape(int color, float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
    }
}
