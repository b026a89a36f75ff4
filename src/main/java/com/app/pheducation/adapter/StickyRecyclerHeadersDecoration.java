/*
 * Draws section headers over a RecyclerView. getItemOffsets leaves space above each row that
 * starts a group, meaning position 0 or a header id that differs from the previous row's.
 * onDrawOver paints the header in that space and keeps the topmost visible group's header pinned
 * at the top padding until the next group's first row pushes it up. header() creates, binds,
 * measures and lays out one view per header id and caches it; the view is drawn straight onto the
 * canvas and is never added to the list.
 */
package com.app.pheducation.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws the headers of a StickyRecyclerHeadersAdapter above the first row of each group; the
 * header of the topmost group stays at the top until the next group's header pushes it out.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    /**
     * Cache keyed by header id. A cached view is bound only once, when it is created, so later
     * changes to what an id shows do not reach the view.
     */
    private final LongSparseArray<View> headers = new LongSparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            // The offset equals the cached header's measured height, so the row moves down to
            // leave room for the header that onDrawOver draws.
            outRect.top = header(parent, position).getMeasuredHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Child 0 always gets a header, which is the sticky one, even in the middle of a
            // group; other children get one only when they start a group. Rows that report
            // NO_POSITION are skipped.
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsGroup(position))) continue;
            View header = header(parent, position);
            int top = child.getTop() - header.getMeasuredHeight();
            if (i == 0) {
                // Keeps the header at or below the top padding. If the next row starts a new
                // group, the header is capped at this row's bottom minus its height, so it slides
                // up as the row leaves. Example: padding 0, height 40, child top -50 and bottom 30
                // give max(0, -90) = 0, then min(0, -10) = -10.
                top = Math.max(parent.getPaddingTop(), top);
                if (position + 1 < adapter.getItemCount() && startsGroup(position + 1)) {
                    top = Math.min(top, child.getBottom() - header.getMeasuredHeight());
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean startsGroup(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        View view = headers.get(id);
        if (view == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            view = holder.itemView;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // When lp.width is MATCH_PARENT, the width is the parent's width minus its horizontal
            // padding. The height is unconstrained, so WRAP_CONTENT takes the height of the
            // content.
            view.measure(ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                            parent.getPaddingLeft() + parent.getPaddingRight(), lp.width),
                    ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0, lp.height));
            // Laid out at the origin; onDrawOver places it on screen with canvas.translate.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(id, view);
        }
        return view;
    }
}
