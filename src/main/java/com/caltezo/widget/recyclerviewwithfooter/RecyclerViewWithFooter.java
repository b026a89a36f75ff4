/*
 * Wraps whatever adapter is set in a private Footer adapter that appends one extra row and
 * forwards all other rows to it. The loadMoreEnable flag picks which of the footer's two views
 * shows. It also gates the load-more call made when scrolling stops with no room left downward.
 */
package com.caltezo.widget.recyclerviewwithfooter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltezo.R;

/**
 * A RecyclerView whose adapter gets a footer row: "loading" while load-more is enabled, "no more"
 * when not. Scrolling to the footer while enabled calls the OnLoadMoreListener (once per scroll
 * that ends at the bottom). Rows of the given adapter keep their positions; its notify calls
 * refresh the whole list.
 */
public class RecyclerViewWithFooter extends RecyclerView {
    /**
     * View type of the footer row; the wrapped adapter's types must differ from it, or its rows
     * would be taken for the footer.
     */
    private static final int FOOTER = Integer.MIN_VALUE;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private Footer footer;

    public RecyclerViewWithFooter(Context context) {
        super(context);
    }

    public RecyclerViewWithFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        // Rebinds all rows so the footer switches between its loading and end views.
        if (footer != null) footer.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // A null adapter clears both the wrapper and the list.
        footer = adapter == null ? null : new Footer(adapter);
        super.setAdapter(footer);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Fires only when a scroll has come to rest and the list cannot move further down, so one
        // fling to the end gives one call.
        if (state == SCROLL_STATE_IDLE && loadMoreEnable && loadMoreListener != null && !canScrollVertically(1)) {
            loadMoreListener.onLoadMore();
        }
    }

    private class Footer extends Adapter<ViewHolder> {
        private final Adapter inner;

        Footer(Adapter inner) {
            this.inner = inner;
            // Any change the wrapped adapter reports, whatever its range, becomes a full refresh
            // of the wrapper.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            int n = inner.getItemCount();
            // An empty list gets no footer; 5 rows give 6, with the footer at position 5.
            return n == 0 ? 0 : n + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == inner.getItemCount() ? FOOTER : inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != FOOTER) return inner.onCreateViewHolder(parent, viewType);
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.caltezo_view_load_more, parent, false)) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (holder.getItemViewType() != FOOTER) {
                // Inner rows keep their positions, so the same index is passed on; the raw inner
                // type makes this call unchecked.
                inner.onBindViewHolder(holder, position);
                return;
            }
            holder.itemView.findViewById(R.id.caltezo_load_more_loading).setVisibility(loadMoreEnable ? View.VISIBLE : View.GONE);
            holder.itemView.findViewById(R.id.caltezo_load_more_end).setVisibility(loadMoreEnable ? View.GONE : View.VISIBLE);
        }
    }
}
