/*
 * Each text edit runs afterTextChanged, which calls onTextEdited, then the listener with the
 * current text, then updateIcon; focus changes also call updateIcon. updateIcon keeps the
 * right-hand drawable in icon, so onTouchEvent knows whether a clear icon is showing. Subclasses
 * choose the icon, when it shows and what tapping it does through iconRes, iconShown and
 * onIconClick.
 */
package com.caltezo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.caltezo.R;

/**
 * An EditText with a clear icon at the right while it has focus and text; tapping the icon empties
 * it. setOnTextChangeListener reports every change of the text.
 */
public class ClearEditText extends AppCompatEditText {
    public interface OnTextChangeListener {
        void onTextChange(CharSequence text);
    }

    private OnTextChangeListener textChangeListener;
    private Drawable icon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Uses the editTextStyle attribute as the default style, as an EditText inflated from XML
        // would.
        this(context, attrs, R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onTextEdited(s);
                // getText() is read after onTextEdited, so the listener sees any rewrite. A
                // subclass that changes the text there makes afterTextChanged run again, so it
                // must stop once the text is already in its final form.
                if (textChangeListener != null) textChangeListener.onTextChange(getText());
                updateIcon();
            }
        });
        // Sets the starting icon state, because text given in XML was applied in super before the
        // watcher was added.
        updateIcon();
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    /** Subclasses rewrite the text here. */
    protected void onTextEdited(Editable s) {
    }

    protected int iconRes() {
        return R.drawable.caltezo_ic_clear;
    }

    protected boolean iconShown() {
        return hasFocus() && length() > 0;
    }

    protected void onIconClick() {
        setText("");
    }

    protected void updateIcon() {
        icon = iconShown() ? ContextCompat.getDrawable(getContext(), iconRes()) : null;
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one; intrinsic
        // bounds give the icon its own size, or none when icon is null.
        setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], icon, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A lift counts as a tap on the icon when it lands within padding-right plus icon-width of
        // the right edge. For example, width 600, padding 20 and icon 48 give x of 532 or more.
        // That UP event is then not passed on to the EditText.
        if (icon != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - icon.getIntrinsicWidth()) {
            onIconClick();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
