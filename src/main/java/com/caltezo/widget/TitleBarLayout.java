/*
 * Inflates a title bar layout into itself, looks up its back, title, right-hand text and
 * right-hand image views, and exposes setters for them. The right-hand text and image share enable
 * state and click listener, so whichever one setActionType shows behaves the same.
 */
package com.caltezo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltezo.R;

/**
 * Title bar: back arrow on the left (finishes the activity unless setOnLeftClickListener is
 * given), centred title, and on the right a text or an image as the ActionType says.
 * XML: app:tbl_title.
 */
public class TitleBarLayout extends RelativeLayout {
    /**
     * LEFT_IMG shows neither right-hand view; the other two show only the text or only the image.
     */
    public enum ActionType {LEFT_IMG, LEFT_IMG_RIGHT_TXT, LEFT_IMG_RIGHT_IMG}

    private final ImageView back;
    private final ImageView rightImg;
    private final TextView title;
    private final TextView rightText;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.caltezo_layout_title_bar, this);
        // The primary colour applies only when no background came from XML or a style.
        if (getBackground() == null) setBackgroundResource(R.color.colorPrimary);
        back = findViewById(R.id.caltezo_tb_back);
        title = findViewById(R.id.caltezo_tb_title);
        rightText = findViewById(R.id.caltezo_tb_right_text);
        rightImg = findViewById(R.id.caltezo_tb_right_img);
        // When tbl_title is absent the string is null, which leaves the title blank.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout);
        title.setText(a.getString(R.styleable.TitleBarLayout_tbl_title));
        a.recycle();
        back.setOnClickListener(v -> {
            // Only a context that is itself an Activity is finished; otherwise the tap does
            // nothing.
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setActionType(ActionType type) {
        rightText.setVisibility(type == ActionType.LEFT_IMG_RIGHT_TXT ? VISIBLE : GONE);
        rightImg.setVisibility(type == ActionType.LEFT_IMG_RIGHT_IMG ? VISIBLE : GONE);
    }

    public void setRightTextString(String text) {
        rightText.setText(text);
    }

    /**
     * Takes a colour resource id, not a colour value; it is resolved through the view's context.
     */
    public void setRightSideTxtColor(int colorRes) {
        rightText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRightDrawable(int drawableRes) {
        rightImg.setImageResource(drawableRes);
    }

    public void setRightEnable(boolean enable) {
        rightText.setEnabled(enable);
        rightImg.setEnabled(enable);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
        rightImg.setOnClickListener(listener);
    }

    /**
     * Replaces the finishing listener set in the constructor.
     */
    public void setOnLeftClickListener(View.OnClickListener listener) {
        back.setOnClickListener(listener);
    }
}
