/*
 * Keeps a phone field's text as up to 11 digits split by spaces into groups of 3, 4 and 4 through
 * the edit hook, and strips the spaces again on read.
 */
package com.caltezo.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/** Phone number input shown as "138 0013 8000" (at most 11 digits); getPhoneText gives the digits. */
public class PhoneEditText extends ClearEditText {
    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 13 characters is 11 digits plus the two spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
    }

    public String getPhoneText() {
        return getText() == null ? "" : getText().toString().replaceAll("\\D", "");
    }

    @Override
    protected void onTextEdited(Editable s) {
        String digits = s.toString().replaceAll("\\D", "");
        StringBuilder b = new StringBuilder();
        // Digits beyond the eleventh are dropped; for example 12345678 becomes "123 4567 8".
        for (int i = 0; i < digits.length() && i < 11; i++) {
            if (i == 3 || i == 7) b.append(' ');
            b.append(digits.charAt(i));
        }
        if (!b.toString().equals(s.toString())) s.replace(0, s.length(), b);
    }
}
