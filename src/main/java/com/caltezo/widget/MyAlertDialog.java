/*
 * Wraps a Dialog built from a fixed layout, with chained setters that fill its title, message and
 * two buttons by view id. builder() creates the Dialog and must run before any setter or show(),
 * since each of them uses the dialog field.
 */
package com.caltezo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caltezo.R;

/**
 * Confirmation dialog: new MyAlertDialog(ctx).builder().setTitle(..).setMsg(..)
 * .setNegativeButton(text, l).setPositiveButton(text, l).show(). Only the parts set are shown;
 * either button runs its listener (may be null) and closes the dialog.
 */
public class MyAlertDialog {
    private final Context context;
    /**
     * Null until builder() runs.
     */
    private Dialog dialog;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    public MyAlertDialog builder() {
        dialog = new Dialog(context, R.style.caltezo_dialog);
        dialog.setContentView(R.layout.caltezo_dialog_alert);
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        return text(R.id.caltezo_alert_title, title);
    }

    public MyAlertDialog setMsg(String msg) {
        return text(R.id.caltezo_alert_msg, msg);
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return button(R.id.caltezo_alert_positive, text, listener);
    }

    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return button(R.id.caltezo_alert_negative, text, listener);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Finds the view by id inside the dialog's content, sets its text and makes it visible; views
     * never set keep the layout's own visibility.
     */
    private MyAlertDialog text(int id, String text) {
        TextView v = dialog.findViewById(id);
        v.setText(text);
        v.setVisibility(View.VISIBLE);
        return this;
    }

    private MyAlertDialog button(int id, String text, View.OnClickListener listener) {
        text(id, text);
        // The listener runs first and then the dialog closes, so a null listener only closes it.
        dialog.findViewById(id).setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }
}
