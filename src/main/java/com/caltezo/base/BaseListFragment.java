package com.caltezo.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * An MvpFragment showing pages of T: call getInitView from initView (or later); getData loads page
 * getPager() (1 on refresh, +1 on load-more) and hands the rows to doSucNew. A page is 10 rows.
 */
public abstract class BaseListFragment<T, P extends BasePresenter, V> extends MvpFragment<P, V> implements ListHelper.Page<T> {
    private final ListHelper<T> list = new ListHelper<>();

    protected void getInitView(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        list.init(swipeRefreshLayout, recyclerView, this);
    }

    public int getPager() {
        return list.pager;
    }

    public void refresh() {
        list.refresh();
    }

    protected void doSucNew(List<T> rows) {
        list.done(rows);
    }

    @Override
    public void closeLoadingDialog() {
        super.closeLoadingDialog();
        list.stopRefreshing();
    }
}
