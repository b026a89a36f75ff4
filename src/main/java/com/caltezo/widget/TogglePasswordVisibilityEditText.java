/*
 * Switches a password field between hidden and shown text by overriding icon hooks of
 * ClearEditText. The visible flag drives both the input type and which eye drawable is used.
 */
package com.caltezo.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.caltezo.R;

/** Password input with an eye icon at the right that shows or hides the password. */
public class TogglePasswordVisibilityEditText extends ClearEditText {
    /**
     * False at start, so the password begins hidden.
     */
    private boolean visible;

    public TogglePasswordVisibilityEditText(Context context) {
        this(context, null);
    }

    public TogglePasswordVisibilityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyVisibility();
    }

    @Override
    protected int iconRes() {
        return visible ? R.drawable.caltezo_ic_eye_on : R.drawable.caltezo_ic_eye_off;
    }

    @Override
    protected boolean iconShown() {
        return true;
    }

    @Override
    protected void onIconClick() {
        visible = !visible;
        applyVisibility();
    }

    private void applyVisibility() {
        setInputType(InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Puts the cursor after the last character once the input type has been swapped.
        setSelection(length());
        updateIcon();
    }
}
