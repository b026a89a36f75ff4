/*
 * Shows a paged list of the user's coupons, filtered by the type set through setType, in a
 * recycler view with a footer. The first fetch runs on lazy init, and later pages come from the
 * footer's load-more callback. Each response either replaces the list (page 1) or appends to it as
 * the page counter advances. The type also chooses the item colours and stamp image, so setType
 * must be called before the fragment loads its data.
 */
package com.app.pheducation.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.entity.MyCouponEntity;
import com.app.pheducation.http.HttpRequestUtil;
import com.caltezo.base.BaseFragment;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callbck.JsonCallback;
import com.caltezo.utils.RecyclerViewUtils;
import com.caltezo.utils.ToastUtil;
import com.caltezo.utils.Util;
import com.caltezo.widget.pagelayout.PageLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyCouponFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerViewWithFooter recycler_view;

    PageLayout pageLayout;

    /**
     * The last page loaded successfully; a failed load leaves it unchanged, so the next load-more
     * asks for the same page again.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter; getData changes it and then notifies the adapter.
     */
    private List<MyCouponEntity.ListBean> list = new ArrayList<>();
    private CommonAdapter<MyCouponEntity.ListBean> adapter;
    /**
     * Drives both the status request parameter (type minus one, so type 1 sends 0) and the item
     * styling for types 1 to 3; any other value skips every styling branch.
     */
    private int type;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // The flag is set before the first fetch, so repeated lazy-init calls fetch only once.
        if (bLoaddata) {
            return;
        }
        bLoaddata = true;
        getData(1, false);
    }

    @Override
    protected void initView(View view) {
        pageLayout = new PageLayout.Builder(mContext)
                .initPage(recycler_view)
                .setOnRetryListener(() -> getData(1, false))
                .create();
        initRecyclerView();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_my_coupon;
    }

    public void setType(int type) {
        this.type = type;
    }

    private void initRecyclerView() {
        RecyclerViewUtils.setVerticalLinearLayout(recycler_view);
        adapter = new CommonAdapter<MyCouponEntity.ListBean>(mContext, R.layout.layout_my_coupon_rv_item, list) {
            @Override
            protected void convert(ViewHolder holder, MyCouponEntity.ListBean bean, int position) {
                holder.setOnClickListener(R.id.ll_content, v -> {

                });

                // Type 1 uses normal colours and hides the stamp, while types 2 and 3 grey all
                // four text views and show a stamp with their own image. Each branch sets every
                // colour and the stamp visibility, which matters because holders are reused
                // between items.
                if (type == 1) {
                    holder.setTextColor(R.id.tv_money, Color.parseColor("#fff26138"));
                    holder.setTextColor(R.id.tv_dikou, Color.parseColor("#ff999999"));
                    holder.setTextColor(R.id.tv_title, Color.parseColor("#ff333333"));
                    holder.setTextColor(R.id.tv_time, Color.parseColor("#ff999999"));

                    holder.setVisible(R.id.iv_image, false);
                } else if (type == 2) {
                    holder.setTextColor(R.id.tv_money, Color.parseColor("#CCCCCC"));
                    holder.setTextColor(R.id.tv_dikou, Color.parseColor("#CCCCCC"));
                    holder.setTextColor(R.id.tv_title, Color.parseColor("#CCCCCC"));
                    holder.setTextColor(R.id.tv_time, Color.parseColor("#CCCCCC"));

                    holder.setVisible(R.id.iv_image, true);
                    holder.setImageResource(R.id.iv_image, R.mipmap.my_coupon_yishiyong);
                } else if (type == 3) {
                    holder.setTextColor(R.id.tv_money, Color.parseColor("#CCCCCC"));
                    holder.setTextColor(R.id.tv_dikou, Color.parseColor("#CCCCCC"));
                    holder.setTextColor(R.id.tv_title, Color.parseColor("#CCCCCC"));
                    holder.setTextColor(R.id.tv_time, Color.parseColor("#CCCCCC"));

                    holder.setVisible(R.id.iv_image, true);
                    holder.setImageResource(R.id.iv_image, R.mipmap.my_coupon_yiguoqi);
                }
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_time, bean.getUse_end_time() + "到期");
                // Coupon type 2 is shown as a rate: the rate string is parsed as a double and
                // multiplied by 10 before the suffix (0.85 times 10 is 8.5), and the cap line is
                // shown. A rate that is not a number makes parseDouble throw. Every other coupon
                // type shows a formatted amount and hides the cap line.
                if (bean.getCoupon_type() == 2) {
                    holder.setText(R.id.tv_money, Util.doubleMultiply(Double.parseDouble(bean.getRate()), 10) + "折");
                    holder.setVisible(R.id.tv_dikou, true);
                    holder.setText(R.id.tv_dikou, "最多抵" + Util.formatMoneyWithUnit(bean.getMaxcoupon()));
                } else {
                    holder.setText(R.id.tv_money, Util.formatMoneyWithUnit(bean.getDiscount()));
                    holder.setVisible(R.id.tv_dikou, false);
                }
            }

        };

        recycler_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        recycler_view.setAdapter(adapter);
    }

    /**
     * 获取数据
     */
    private void getData(final int currentPage, boolean isLoadMore) {
        // Only an initial first-page load shows the full-page loading view; load-more requests
        // leave the current list on screen.
        if (currentPage == 1 && !isLoadMore) {
            pageLayout.showLoading();
        }
        HttpParams params = new HttpParams();
        params.put("page", currentPage);
        params.put("page_size", 10);
        // Reads type at request time, so a type changed after the first load affects only the
        // requests that follow.
        params.put("status", type - 1);
        HttpRequestUtil.get(HttpUrl.UserModule.COUPON_INDEX, mContext.hashCode(), params, new JsonCallback<ResponseBean<MyCouponEntity>>() {
            @Override
            public void onDataSuccess(ResponseBean<MyCouponEntity> bean) {

                // Page 1 resets the counter and clears the old items before adding, so a retry
                // never duplicates rows; later pages raise the counter only when they succeed.
                if (currentPage == 1) {
                    pageLayout.hide();
                    page = 1;
                    list.clear();
                } else {
                    page++;
                }

                if (bean.data.getList() != null && bean.data.getList().size() > 0) {
                    list.addAll(bean.data.getList());
                } else {
                    // An empty later page adds nothing and keeps the current list; only an empty
                    // first page shows the empty view.
                    if (currentPage == 1) {
                        pageLayout.showEmpty();
                    }
                }

                // With 23 coupons the pages return 10, 10 and 3 items; after the third, 3 differs
                // from the page size of 10 so load-more is turned off, and a null list turns it
                // off as well.
                adapter.notifyDataSetChanged();
                // a full page means more may follow
                recycler_view.setLoadMoreEnable(bean.data.getList() != null && bean.data.getList().size() == 10);
            }

            @Override
            public void onError(Response<ResponseBean<MyCouponEntity>> response) {
                super.onError(response);
                // A failed first page shows the error view, whose retry reloads page 1; a failed
                // later page only shows the toast and keeps the items already loaded.
                if (currentPage == 1) {
                    pageLayout.showError();
                }
                if (response.body() != null) {
                    ToastUtil.show(response.body().msg);
                }
            }
        });
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // Asks for the page after the last successful one; isLoadMore is false, but since page + 1
        // is at least 2 the loading view is still skipped.
        getData(page + 1, false);
    }

}
