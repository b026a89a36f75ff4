/*
 * Drives a news page split into categories. On creation it fetches the article categories, puts
 * two fixed entries with ids -1 and 0 in front of them, and builds one DiscoverNewsFragment per
 * entry inside a ViewPager tied to a tab strip. The same list feeds a four-column grid of category
 * chips, which is shown in place of the pager content. Tapping a chip or swiping to a page marks
 * that entry as selected (bSelect 1) and clears the others, so the grid and the pager stay in
 * step. A PageLayout wraps the content area to show loading, empty and error states, and its retry
 * calls getData again. Other buttons open search and nearby screens, or open an expanded panel
 * that collapses itself on a timer.
 */
package com.app.pheducation.ui.main;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.entity.DiscoverNewsEntity;
import com.app.pheducation.http.HttpRequestUtil;
import com.app.pheducation.ui.discover.DiscoverNearGroupActivity;
import com.app.pheducation.ui.discover.DiscoverNearOrganActivity;
import com.app.pheducation.ui.discover.DiscoverNewsFragment;
import com.app.pheducation.ui.discover.DiscoverNewsSearchActivity;
import com.caltezo.base.BaseFragment;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callbck.JsonCallback;
import com.caltezo.utils.CommonViewPagerAdapter;
import com.caltezo.utils.RecyclerViewUtils;
import com.caltezo.utils.ToastUtil;
import com.caltezo.widget.DividerGridItemDecoration;
import com.caltezo.widget.PagerSlidingTabStrip;
import com.caltezo.widget.pagelayout.PageLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommunityFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.psts)
    PagerSlidingTabStrip psts;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    /**
     * Built in initView over llContent; getData calls it at once, so it must exist before the
     * first fetch.
     */
    PageLayout pageLayout;


    private List<Fragment> fragements;
    /**
     * The one list shared by the grid adapter and initPstViewpager, so grid item i and pager page
     * i are always the same entry. Only onDataSuccess clears and refills it.
     */
    private List<DiscoverNewsEntity> list = new ArrayList<>();
    private CommonAdapter<DiscoverNewsEntity> adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_community;
    }

    @Override
    protected boolean isStateBarColor() {
        return false;
    }

    @Override
    protected void initView(View view) {
        int mToolbarSizeHeight = getResources().getDimensionPixelSize(R.dimen.titlebar_statusbar_height);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        // The top bar covers the title bar plus the status bar. For example, a 150px dimension and
        // a 72px status bar give a 222px bar.
        int height = mToolbarSizeHeight + statusBarHeight;
        // The layout params are changed in place, and only on KITKAT and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
            params.height = height;
        }

        pageLayout = new PageLayout.Builder(mContext).initPage(llContent).setOnRetryListener(() -> {
            getData();
        }).create();

        initRecyclerView();
        // initRecyclerView must run first, because onDataSuccess calls notifyDataSetChanged on the
        // adapter it creates.
        getData();
    }

    @OnClick({R.id.tv_sousuo, R.id.ll_fjdq, R.id.ll_fjdq1, R.id.ll_fjjg, R.id.iv_more, R.id.tv_zhankai, R.id.tv_shouqi, R.id.ll_fjjg1})
    public void onClick(View v) {
        switch (v.getId()) {
            // Each nearby screen has two entry views, so two ids fall through to the same launch.
            case R.id.ll_fjdq:
            case R.id.ll_fjdq1:
                DiscoverNearGroupActivity.newInstance(mContext);
                break;
            case R.id.ll_fjjg:
            case R.id.ll_fjjg1:
                DiscoverNearOrganActivity.newInstance(mContext);
                break;
            // Swaps the pager content for the category grid. A chip tap or actionBackClickEvent
            // swaps it back.
            case R.id.iv_more:
                llContent.setVisibility(View.GONE);
                llClassify.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sousuo:
                startNewActivity(DiscoverNewsSearchActivity.class);
                break;
            // Opens ll_1 in place of ll_2 until the timer below or tv_shouqi reverses it.
            case R.id.tv_zhankai:
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.GONE);
                // Collapse again automatically five seconds after the latest tap
                if (mdDisposable != null) {
                    mdDisposable.dispose();
                }
                // intervalRange(0, 5, 0, 1, SECONDS) emits 0 at once and then 1 to 4 one second
                // apart. It completes right after the fifth value, at about the four-second mark.
                mdDisposable = Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(() -> {
                            ll_1.setVisibility(View.GONE);
                            ll_2.setVisibility(View.VISIBLE);
                            if (mdDisposable != null) {
                                mdDisposable.dispose();
                            }
                        })
                        .subscribe();
                break;
            case R.id.tv_shouqi:
                ll_1.setVisibility(View.GONE);
                ll_2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Holds only the most recent collapse timer. Disposing it in onDestroy keeps the callback from
     * touching views after the fragment is gone.
     */
    private Disposable mdDisposable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
    }

    /**
     * Builds the titles array and the fragment list together in list order, so tab i, page i and
     * list entry i match. It creates new fragments on every call, and they belong to the child
     * fragment manager.
     */
    private void initPstViewpager() {
        fragements = new ArrayList<>();
        String titles[] = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            titles[i] = list.get(i).getName();
            DiscoverNewsFragment f = new DiscoverNewsFragment();
            // Each page gets its entry's id, so the two fixed tabs get -1 and 0.
            f.setArt_categoryid(list.get(i).getId());
            fragements.add(f);
        }
        viewpager.setAdapter(new CommonViewPagerAdapter(getChildFragmentManager(), fragements, titles));
        psts.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (DiscoverNewsEntity entity : list) {
                    entity.setbSelect(0);
                }
                list.get(position).setbSelect(1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initRecyclerView() {
        // The grid has four columns.
        RecyclerViewUtils.setVerticalGridLayout(recycler_view, 4);
        recycler_view.addItemDecoration(new DividerGridItemDecoration(mContext, R.drawable.shape_recylerview_15dp_width_15dp_height_ffffff_divider));
        adapter = new CommonAdapter<DiscoverNewsEntity>(mContext, R.layout.layout_discover_news_classify_rv_item, list) {
            @Override
            protected void convert(ViewHolder holder, DiscoverNewsEntity entity, int position) {
                // The listener is set again on every bind and captures this bind's entity and
                // position. After the selection update it moves the pager to the same index, which
                // fires onPageSelected and reapplies the same selection.
                holder.setOnClickListener(R.id.tv_content, (view) -> {
                    for (DiscoverNewsEntity item : list) {
                        item.setbSelect(0);
                    }
                    entity.setbSelect(1);
                    notifyDataSetChanged();
                    llContent.setVisibility(View.VISIBLE);
                    llClassify.setVisibility(View.GONE);
                    viewpager.setCurrentItem(position);
                });
                holder.setText(R.id.tv_content, entity.getName());
                // Only bSelect 1 counts as selected; every other value gets the plain style.
                if (entity.getbSelect() == 1) {
                    holder.setTextColor(R.id.tv_content, Color.parseColor("#32A7E1"));
                    holder.setBackgroundRes(R.id.tv_content, R.drawable.shape_32a7e1_stroke_f1faff_bg);
                } else {
                    holder.setTextColor(R.id.tv_content, Color.parseColor("#333333"));
                    holder.setBackgroundRes(R.id.tv_content, R.drawable.shape_dddddd_stroke_f6f6f6_bg);
                }
            }
        };
        recycler_view.setAdapter(adapter);
    }

    private void getData() {
        pageLayout.showLoading();
        HttpParams params = new HttpParams();
        HttpRequestUtil.post(HttpUrl.DiscoverModule.ARTCATEGORY, mContext.hashCode(), params, new JsonCallback<ResponseBean<DiscoverNewsEntity>>() {
            @Override
            public void onDataSuccess(ResponseBean<DiscoverNewsEntity> bean) {
                // A missing or empty category list shows the empty state and returns before
                // list.clear, so the earlier list and pages stay as they were.
                if (bean.data == null || bean.data.getList() == null || bean.data.getList().size() <= 0) {
                    pageLayout.showEmpty();
                    return;
                }
                pageLayout.hide();
                // Clearing first keeps a repeat success, for example after a retry, from adding
                // the entries twice.
                list.clear();

                // For example, 3 server categories give a list of 5. The fixed entries sit at
                // indices 0 and 1, and the server entries sit at 2 to 4.
                DiscoverNewsEntity entity1 = new DiscoverNewsEntity();
                entity1.setName("推荐");
                entity1.setId(-1);
                list.add(entity1);

                DiscoverNewsEntity entity2 = new DiscoverNewsEntity();
                entity2.setName("最新");
                entity2.setId(0);
                list.add(entity2);

                list.addAll(bean.data.getList());
                // The first fixed entry starts selected, to match setCurrentItem(0) below.
                list.get(0).setbSelect(1);
                adapter.notifyDataSetChanged();
                initPstViewpager();
                viewpager.setCurrentItem(0);
            }

            @Override
            public void onError(Response<ResponseBean<DiscoverNewsEntity>> response) {
                super.onError(response);
                // The error state's retry calls getData. The server message is shown only when a
                // response body exists.
                pageLayout.showError();
                if (response.body() != null) {
                    ToastUtil.show(response.body().msg);
                }
            }
        });
    }

    /**
     * Returns from the grid to the pager content when the grid is showing; otherwise it changes
     * nothing.
     */
    public void actionBackClickEvent() {
        if (llClassify.getVisibility() == View.VISIBLE) {
            llContent.setVisibility(View.VISIBLE);
            llClassify.setVisibility(View.GONE);
        }
    }


}
