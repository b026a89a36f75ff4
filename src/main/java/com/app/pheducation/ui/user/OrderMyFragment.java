/*
 * Loads one user's orders page by page from the order endpoint and shows them in a recycler list,
 * filtered by the status code set through setType. initView builds the page-state layout and the
 * adapter and only then marks the fragment prepared; getData refuses to run before that. The first
 * lazy init loads page 1 once, the retry button reloads page 1, and scrolling to the footer asks
 * for the page after the inherited page counter. Each success either replaces the shared list
 * (page 1) or appends to it, then refreshes the adapter and decides whether more pages may be
 * loaded.
 */
package com.app.pheducation.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.entity.OrderMyEntity;
import com.app.pheducation.http.HttpRequestUtil;
import com.caltezo.base.BaseFragment;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callbck.JsonCallback;
import com.caltezo.utils.DateUtil;
import com.caltezo.utils.GlideImageUtil;
import com.caltezo.utils.RecyclerViewUtils;
import com.caltezo.utils.ToastUtil;
import com.caltezo.utils.TypeConversionUtil;
import com.caltezo.utils.Util;
import com.caltezo.widget.pagelayout.PageLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Order list for one status tab; the host is expected to call setType before the first load, since
 * the value is read on each request.
 */
public class OrderMyFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerViewWithFooter recycler_view;

    /**
     * Sent as the "status" request parameter; stays 0 if setType is never called.
     */
    private int type;

    /**
     * The adapter is built over this same list object, so callbacks clear and fill it in place
     * instead of replacing it, or the adapter would keep showing the old rows.
     */
    private List<OrderMyEntity.ListBean> list = new ArrayList<>();
    private CommonAdapter<OrderMyEntity.ListBean> adapter;

    PageLayout pageLayout;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // The bLoaddata flag makes lazy init fetch only the first time, so showing the fragment
        // again does not reload.
        if (bLoaddata) {
            return;
        }
        bLoaddata = true;

        getData(1, false);
    }

    @Override
    protected void initView(View rootView) {
        // Retry always restarts from page 1 with the loading view shown.
        pageLayout = new PageLayout.Builder(mContext)
                .initPage(recycler_view)
                .setOnRetryListener(() -> getData(1, false))
                .create();

        initRecyclerView();

        // Set last because getData uses pageLayout and adapter, which exist only from this point
        // on.
        bPrepare = true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_order_my;
    }

    public void setType(int type) {
        this.type = type;
    }

    private void initRecyclerView() {
        RecyclerViewUtils.setVerticalLinearLayout(recycler_view);
        adapter = new CommonAdapter<OrderMyEntity.ListBean>(mContext, R.layout.layout_order_my_rv_item, list) {


            @Override
            protected void convert(ViewHolder holder, OrderMyEntity.ListBean item, int position) {

                // Opens the detail screen with the order id converted to a string.
                holder.setOnClickListener(R.id.ll_content, view -> {
                    OrderDetailActivity.newInstance(mContext, item.getId() + "");
                });
                holder.setText(R.id.tv_order_no, item.getOrder_no());

                // Only codes 1 to 7 set a label; any other code leaves whatever status text the
                // reused row already shows.
                if (item.getStatus() == 1) {
                    holder.setText(R.id.tv_status, "待付款");
                } else if (item.getStatus() == 2) {
                    holder.setText(R.id.tv_status, "已支付");
                } else if (item.getStatus() == 3) {
                    holder.setText(R.id.tv_status, "退款中");
                } else if (item.getStatus() == 4) {
                    holder.setText(R.id.tv_status, "已退款");
                } else if (item.getStatus() == 5) {
                    holder.setText(R.id.tv_status, "已完成");
                } else if (item.getStatus() == 6) {
                    holder.setText(R.id.tv_status, "已取消");
                } else if (item.getStatus() == 7) {
                    holder.setText(R.id.tv_status, "退款拒绝");
                }
                // With no course the image view is not touched, so a reused row keeps its previous
                // picture.
                if (item.getCourse() != null) {
                    GlideImageUtil.loadCenterCropImage(mContext, item.getCourse().getMain_img_url(), (ImageView) holder.getView(R.id.iv_image));
                }
                holder.setText(R.id.tv_title, item.getC_name());
                // create_time holds seconds, so it is scaled to milliseconds before formatting;
                // for example "90" becomes 90000 ms, 90 seconds after the epoch.
                holder.setText(R.id.tv_time, DateUtil.getDateToYMDString(TypeConversionUtil.stringToLong(item.getCreate_time()) * 1000L, "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.tv_money, Util.formatMoneyWithUnit(item.getReal_money()));
            }
        };

        recycler_view.setOnLoadMoreListener(() -> {
            loadMoreData();
        });
        recycler_view.setAdapter(adapter);

    }

    /**
     * currentPage 1 means a full refresh, any higher number appends; isSilence only hides the
     * loading view on a page-1 refresh, and every call in this file passes false.
     */
    public void getData(int currentPage, boolean isSilence) {

        if (!bPrepare) {
            return;
        }

        if (currentPage == 1) {
            if (isSilence == false) {
                pageLayout.showLoading();
            }
        }

        HttpParams params = new HttpParams();
        params.put("page", currentPage);
        params.put("page_size", 10);
        params.put("status", type);
        HttpRequestUtil.post(HttpUrl.UserModule.ORDER, mContext.hashCode(), params, new JsonCallback<ResponseBean<OrderMyEntity>>() {
            @Override
            public void onDataSuccess(ResponseBean<OrderMyEntity> response) {

                // The page counter changes only on success, so a failed load-more leaves it
                // unchanged and the next attempt asks for the same page again.
                if (currentPage == 1) {
                    pageLayout.hide();
                    page = 1;
                    list.clear();
                } else {
                    // This assumes currentPage was page + 1; with page at 2, load-more requests 3
                    // and success sets page to 3.
                    page++;
                }

                // An empty or null list on page 1 shows the empty view; on later pages it only
                // leaves the existing rows as they are.
                if (response.data.getList() != null && response.data.getList().size() > 0) {
                    list.addAll(response.data.getList());
                } else {
                    if (currentPage == 1) {
                        pageLayout.showEmpty();
                    }
                }


                adapter.notifyDataSetChanged();
                // a full page means more may follow
                recycler_view.setLoadMoreEnable(response.data.getList() != null && response.data.getList().size() == 10);
            }

            @Override
            public void onError(Response<ResponseBean<OrderMyEntity>> response) {
                super.onError(response);

                // Only a page-1 failure replaces the list with the error view; a failed load-more
                // keeps the rows already shown.
                if (currentPage == 1) {
                    pageLayout.showError();
                }

                // The toast shows the server message only when a response body was parsed.
                if (response.body() != null) {
                    ToastUtil.show(response.body().msg);
                }
            }
        });
    }

    /**
     * Always requests the page after the last one that loaded successfully.
     */
    private void loadMoreData() {
        getData(page + 1, false);
    }

}
