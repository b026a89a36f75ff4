/*
 * getItemOffsets reserves the drawable's intrinsic size as a gap to the right of and below every
 * item. onDraw then paints the drawable into those two gaps for each child currently attached to
 * the RecyclerView.
 */
package com.caltezo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Grid gaps: the drawable's width right of and its height below every item, painted with it. */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DividerGridItemDecoration(Context context, int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the same offsets, so the last column and the last row get a gap too. For
        // example, a 2 by 2 px drawable adds 2 px to the right and 2 px below each cell.
        outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int w = divider.getIntrinsicWidth(), h = divider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            // The bottom strip reaches getRight() + w, so it also fills the corner below the right
            // strip.
            divider.setBounds(v.getLeft(), v.getBottom(), v.getRight() + w, v.getBottom() + h);
            divider.draw(c);
            // The right strip covers only the item's own height.
            divider.setBounds(v.getRight(), v.getTop(), v.getRight() + w, v.getBottom());
            divider.draw(c);
        }
    }
}
