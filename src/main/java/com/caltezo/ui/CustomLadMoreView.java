package com.caltezo.ui;

import com.caltezo.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/** Load-more footer of BRVAH lists: "loading", "failed, tap to retry", "no more". */
public class CustomLadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.caltezo_view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.caltezo_load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.caltezo_load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.caltezo_load_more_end;
    }
}
