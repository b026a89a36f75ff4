/*
 * Shows article categories as swipeable tabs, each a DiscoverNewsFragment, with a 4-column grid
 * overlay to jump to one. getData fills the shared list, which both the tab pager and the grid
 * adapter read. The grid highlights the pager's current page, so every page change redraws it.
 * Back closes the overlay before leaving the screen.
 */
package com.app.pheducation.ui.discover;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.entity.DiscoverNewsEntity;
import com.app.pheducation.http.HttpRequestUtil;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callbck.JsonCallback;
import com.caltezo.utils.CommonViewPagerAdapter;
import com.caltezo.utils.RecyclerViewUtils;
import com.caltezo.widget.DividerGridItemDecoration;
import com.caltezo.widget.PagerSlidingTabStrip;
import com.caltezo.widget.pagelayout.PageLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The article categories as tabs of DiscoverNewsFragment, with the classify grid to pick one.
 */
public class DiscoverNewsActivity extends BaseActivity {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.psts)
    PagerSlidingTabStrip psts;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Wraps llContent with loading, empty and error states.
     */
    private PageLayout pageLayout;
    /**
     * Backs both the grid adapter and the pager titles. Its first two entries are the fixed tabs
     * added in getData.
     */
    private final List<DiscoverNewsEntity> list = new ArrayList<>();
    private CommonAdapter<DiscoverNewsEntity> adapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_discover_news;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleTxt("资讯");
        // Retry runs the whole load again.
        pageLayout = new PageLayout.Builder(mContext).initPage(llContent).setOnRetryListener(this::getData).create();
        RecyclerViewUtils.setVerticalGridLayout(recycler_view, 4);
        recycler_view.addItemDecoration(new DividerGridItemDecoration(mContext, R.drawable.shape_recylerview_15dp_width_15dp_height_ffffff_divider));
        adapter = new CommonAdapter<DiscoverNewsEntity>(mContext, R.layout.layout_discover_news_classify_rv_item, list) {
            @Override
            protected void convert(ViewHolder holder, DiscoverNewsEntity entity, int position) {
                // An item is highlighted when its position equals the pager page. This holds
                // because the grid and the tabs come from the same list in the same order.
                boolean selected = position == viewpager.getCurrentItem();
                holder.setText(R.id.tv_content, entity.getName());
                holder.setTextColor(R.id.tv_content, Color.parseColor(selected ? "#32A7E1" : "#333333"));
                holder.setBackgroundRes(R.id.tv_content, selected ? R.drawable.shape_32a7e1_stroke_f1faff_bg : R.drawable.shape_dddddd_stroke_f6f6f6_bg);
                // Closes the overlay before switching, so the picked tab is visible at once.
                holder.setOnClickListener(R.id.tv_content, v -> {
                    showClassify(false);
                    viewpager.setCurrentItem(position);
                });
            }
        };
        recycler_view.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Re-renders the grid so the highlight follows swipes as well as grid taps.
                adapter.notifyDataSetChanged();
            }
        });
        getData();
    }

    private void getData() {
        pageLayout.showLoading();
        // The context's hash code serves as the request tag.
        HttpRequestUtil.post(HttpUrl.DiscoverModule.ARTCATEGORY, mContext.hashCode(), new HttpParams(), new JsonCallback<ResponseBean<DiscoverNewsEntity>>() {
            @Override
            public void onDataSuccess(ResponseBean<DiscoverNewsEntity> bean) {
                // With no server categories the empty state shows, and the two fixed tabs are not
                // added either.
                if (bean.data == null || bean.data.getList() == null || bean.data.getList().isEmpty()) {
                    pageLayout.showEmpty();
                    return;
                }
                pageLayout.hide();
                // Cleared first so a retry does not repeat entries.
                list.clear();
                // The fixed tabs use ids -1 and 0 ahead of the server categories. For example, 5
                // server categories give 7 tabs, and the fragment at index i gets the id of list
                // entry i.
                list.add(category(-1, "推荐"));
                list.add(category(0, "最新"));
                list.addAll(bean.data.getList());
                List<Fragment> fragments = new ArrayList<>();
                String[] titles = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    titles[i] = list.get(i).getName();
                    DiscoverNewsFragment f = new DiscoverNewsFragment();
                    f.setArt_categoryid(list.get(i).getId());
                    fragments.add(f);
                }
                // Built after the list is complete, so fragments and titles line up by index.
                viewpager.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
                psts.setViewPager(viewpager);
                // The grid reads the same list, so it is refreshed here as well.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<ResponseBean<DiscoverNewsEntity>> response) {
                super.onError(response);
                // Any request error leaves the error page, from which retry reloads.
                pageLayout.showError();
            }
        });
    }

    private static DiscoverNewsEntity category(int id, String name) {
        DiscoverNewsEntity entity = new DiscoverNewsEntity();
        entity.setId(id);
        entity.setName(name);
        return entity;
    }

    /**
     * Exactly one of content and grid is visible after each call.
     */
    private void showClassify(boolean show) {
        llContent.setVisibility(show ? View.GONE : View.VISIBLE);
        llClassify.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_more)
    public void onClick() {
        showClassify(true);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open grid first and leaves the screen only when the grid is hidden.
        if (llClassify.getVisibility() == View.VISIBLE) {
            showClassify(false);
        } else {
            super.onBackPressed();
        }
    }
}
