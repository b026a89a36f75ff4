/*
 * The TextView calls updateDrawState each time it draws the span and onClick when the span is
 * tapped. The tap goes on to the listener when one was given.
 */
package com.caltezo.utils;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.caltezo.base.BaseApp;

/** A clickable span drawn in the colour resource colorId, underlined when asked. */
public class SpanClickUtil extends ClickableSpan {
    private final int colorId;
    private final boolean underline;
    private final View.OnClickListener listener;

    public SpanClickUtil(int colorId, boolean underline, View.OnClickListener listener) {
        this.colorId = colorId;
        this.underline = underline;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) listener.onClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // colorId is a resource id, resolved through the application context, so this needs
        // BaseApp.onCreate to have run.
        ds.setColor(ContextCompat.getColor(BaseApp.getAppContext(), colorId));
        ds.setUnderlineText(underline);
    }
}
