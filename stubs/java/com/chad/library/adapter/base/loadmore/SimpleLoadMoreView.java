// Replacement for the BaseRecyclerViewAdapterHelper library (not served here): the default
// load-more footer (stubs/res/layout/brvah_load_more.xml).
package com.chad.library.adapter.base.loadmore;

import com.app.pheducation.R;

public class SimpleLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.brvah_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.brvah_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.brvah_load_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.brvah_load_end;
    }
}
