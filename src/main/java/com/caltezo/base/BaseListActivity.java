package com.caltezo.base;

/**
 * An MvpActivity showing pages of T: call getInitView from initView; getData loads page
 * getPager() (1 on refresh, +1 on load-more) and hands the rows to doSucNew. A page is 10 rows.
 */
public abstract class BaseListActivity<T, P extends BasePresenter, V> extends MvpActivity<P, V> implements ListHelper.Page<T> {
    private final ListHelper<T> list = new ListHelper<>();

    @Override
    public ListHelper<T> list() {
        return list;
    }

    @Override
    public void closeLoadingDialog() {
        super.closeLoadingDialog();
        list.stopRefreshing();
    }
}
