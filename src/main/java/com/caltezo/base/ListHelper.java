/*
 * A screen implementing Page hands its SwipeRefreshLayout and RecyclerView to getInitView, which
 * wires up the adapter, item clicks, pull-to-refresh and load-more, then loads page 1. The pager
 * field counts pages. refresh resets it to 1 and onLoadMoreRequested adds one, and both then run
 * the screen's getData. getData reads getPager and should hand its rows to doSucNew. done then
 * replaces or extends the adapter's rows and either ends load-more or lets it continue.
 */
package com.caltezo.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caltezo.ui.CustomLadMoreView;
import com.caltezo.widget.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/** Paging of BaseListActivity and BaseListFragment: pull-to-refresh, load-more, pages of PAGE_SIZE. */
class ListHelper<T> implements BaseQuickAdapter.RequestLoadMoreListener {
    /** The list screen: its adapter, its loader of page getPager(), its clicks. */
    public interface Page<T> {
        BaseQuickAdapter<T, ?> getAdapter();

        void getData();

        void itemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

        void itemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

        ListHelper<T> list();

        default void getInitView(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
            list().init(swipeRefreshLayout, recyclerView, this);
        }

        default int getPager() {
            return list().pager;
        }

        default void refresh() {
            list().refresh();
        }

        default void doSucNew(List<T> rows) {
            list().done(rows);
        }
    }

    static final int PAGE_SIZE = 10;
    int pager = 1;
    private BaseQuickAdapter<T, ?> adapter;
    private SwipeRefreshLayout swipe;
    private RecyclerView rv;
    private Runnable load;

    void init(SwipeRefreshLayout swipe, RecyclerView rv, Page<T> page) {
        this.swipe = swipe;
        this.rv = rv;
        adapter = page.getAdapter();
        load = page::getData;
        // A layout manager the screen already set, such as a grid, is kept; only a missing one
        // becomes a vertical list.
        if (rv.getLayoutManager() == null) rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        adapter.setLoadMoreView(new CustomLadMoreView());
        adapter.setOnLoadMoreListener(this, rv);
        adapter.setOnItemClickListener(page::itemClick);
        adapter.setOnItemChildClickListener(page::itemChildClick);
        rv.setAdapter(adapter);
        if (swipe != null) swipe.setOnRefreshListener(this::refresh);
        // The first load starts here, so getData must already work when getInitView is called.
        refresh();
    }

    void refresh() {
        pager = 1;
        // Before init, load is null and refresh only resets the counter.
        if (load != null) load.run();
    }

    @Override
    public void onLoadMoreRequested() {
        pager++;
        load.run();
    }

    void stopRefreshing() {
        if (swipe != null) swipe.setRefreshing(false);
    }

    /** Page 1 replaces the rows (an empty page 1 shows EmptyView), later pages append; a short page ends load-more. */
    void done(List<T> list) {
        // Rows arriving before init have no adapter to go to and are dropped.
        if (adapter == null) return;
        stopRefreshing();
        int n = list == null ? 0 : list.size();
        if (pager == 1) {
            if (n == 0) adapter.setEmptyView(new EmptyView(rv.getContext()));
            adapter.setNewData(list == null ? new ArrayList<>() : list);
        } else if (n > 0) {
            adapter.addData(list);
        }
        // A page of fewer than 10 rows is taken as the last one: for example, 7 rows on page 3
        // call loadMoreEnd, while 10 rows call loadMoreComplete and allow another request. The
        // flag passed to loadMoreEnd is true only on page 1.
        if (n < PAGE_SIZE) {
            adapter.loadMoreEnd(pager == 1);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
