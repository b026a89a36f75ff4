/*
 * Stacks a content view under a progress bar, an EmptyView and an error text in one FrameLayout,
 * and shows one of them at a time. Builder is the only way to make one: it swaps the layout in for
 * the content view and wires the error tap.
 */
package com.caltezo.widget.pagelayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltezo.R;
import com.caltezo.widget.EmptyView;

/**
 * Loading / empty / error states over a content view. new PageLayout.Builder(ctx).initPage(view)
 * .setOnRetryListener(l).create() puts the PageLayout in the view's place (the view must have a
 * parent in its layout, so not be a fragment's root) and holds the view inside. A tap on the
 * error state calls onRetry.
 */
public class PageLayout extends FrameLayout {
    public interface OnRetryClickListener {
        void onRetry();
    }

    private View content;
    private final View loading;
    private final View empty;
    private final TextView error;

    /**
     * Until initPage sets content, hide() finds no child equal to null, so all three state views
     * start gone.
     */
    private PageLayout(Context context) {
        super(context);
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        empty = new EmptyView(context);
        addView(empty);
        error = new TextView(context);
        error.setGravity(Gravity.CENTER);
        error.setText(R.string.caltezo_load_fail);
        addView(error, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hide();
    }

    public void showLoading() {
        show(loading);
    }

    public void showEmpty() {
        show(empty);
    }

    public void showError() {
        show(error);
    }

    /** Shows the content. */
    public void hide() {
        show(content);
    }

    /**
     * Makes only the given child visible and all others gone; null hides every child.
     */
    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == shown ? VISIBLE : GONE);
        }
    }

    public static class Builder {
        private final PageLayout page;

        public Builder(Context context) {
            page = new PageLayout(context);
        }

        public Builder initPage(View content) {
            ViewGroup parent = (ViewGroup) content.getParent();
            int index = parent.indexOfChild(content);
            parent.removeView(content);
            // The page takes the content's index and layout params, so it sits where the content
            // sat with the same size rules.
            parent.addView(page, index, content.getLayoutParams());
            page.content = content;
            // Index 0 puts the content first, so the state views, added earlier and now after it,
            // draw on top of it.
            page.addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return this;
        }

        public Builder setOnRetryListener(OnRetryClickListener listener) {
            // Only taps on the error text reach the listener.
            page.error.setOnClickListener(v -> listener.onRetry());
            return this;
        }

        public PageLayout create() {
            page.hide();
            return page;
        }
    }
}
