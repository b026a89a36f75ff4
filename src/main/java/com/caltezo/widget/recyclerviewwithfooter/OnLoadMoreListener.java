/*
 * Called when a scroll stops at the list's end while load-more is enabled.
 */
package com.caltezo.widget.recyclerviewwithfooter;

public interface OnLoadMoreListener {
    void onLoadMore();
}
