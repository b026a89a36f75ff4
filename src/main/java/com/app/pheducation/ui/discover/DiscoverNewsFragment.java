/*
 * Shows one category of discover news articles as a paged list with load-more, and a tap on a row
 * opens its details screen. initView wraps the list in a page-state layout and builds the adapter.
 * The first fetch waits until lazy init, so setArt_categoryid must be called before then to put
 * the category into the request. Each request asks for 10 items of a page. A page-1 reply resets
 * the list, a later page appends to it and moves the page counter, and load-more stays on only
 * after a full page.
 */
package com.app.pheducation.ui.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.entity.DiscoverNewsEntity;
import com.app.pheducation.http.HttpRequestUtil;
import com.caltezo.base.BaseFragment;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callbck.JsonCallback;
import com.caltezo.utils.DateUtil;
import com.caltezo.utils.GlideImageUtil;
import com.caltezo.utils.RecyclerViewUtils;
import com.caltezo.utils.ToastUtil;
import com.caltezo.utils.TypeConversionUtil;
import com.caltezo.widget.pagelayout.PageLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DiscoverNewsFragment extends BaseFragment {

  @BindView(R.id.recycler_view)
  RecyclerViewWithFooter recycler_view;

  private CommonAdapter<DiscoverNewsEntity> adapter;

  /**
   * The adapter holds this list directly, so it is changed in place and then followed by
   * notifyDataSetChanged rather than being replaced.
   */
  private List<DiscoverNewsEntity> list = new ArrayList<>();

  PageLayout pageLayout;

  /**
   * Sent as art_categoryid on every request; it stays 0 until setArt_categoryid is called.
   */
  private int art_categoryid;

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    // The flag stops a repeated lazy init from fetching page 1 again, which would wipe the rows
    // already loaded.
    if (bLoaddata)
      return;

    bLoaddata = true;
    getData(1, false);
  }

  @Override
  protected void initView(View view) {
    // Retry reloads from page 1, and on success that clears the list.
    pageLayout = new PageLayout.Builder(mContext)
        .initPage(recycler_view)
        .setOnRetryListener(() -> getData(1, false))
        .create();
    initRecyclerView();
  }

  public void setArt_categoryid(int categotyId) {
    this.art_categoryid = categotyId;
  }

  /**
   * 初始化RecyclerView
   */
  private void initRecyclerView() {
    RecyclerViewUtils.setVerticalLinearLayout(recycler_view);
    adapter = new CommonAdapter<DiscoverNewsEntity>(mContext, R.layout.layout_discover_news_rv_item, list) {
      @Override
      protected void convert(ViewHolder holder, DiscoverNewsEntity entity, int position) {
        // A tap opens the details screen through ARouter, with the article id passed as a string.
        holder.setOnClickListener(R.id.ll_content, view -> ARouter.getInstance().build("/app/DiscoverNewsDetailsActivity")
            .withString("id", entity.getId() + "")
            .navigation());
        holder.setText(R.id.tv_title, entity.getArt_title());
        // create_time holds seconds. Multiplying by 1000L gives milliseconds in long arithmetic,
        // so "1500000000" becomes 1500000000000.
        holder.setText(R.id.tv_time, DateUtil.getDateToYMDString(TypeConversionUtil.stringToLong(entity.getCreate_time()) * 1000L, "yyyy-MM-dd"));
        holder.setText(R.id.tv_source, entity.getOname());
        if (!TextUtils.isEmpty(entity.getMain_img())) {
          holder.setVisible(R.id.iv_image, true);
          GlideImageUtil.loadCenterCropImage(mContext, entity.getMain_img(), holder.<ImageView>getView(R.id.iv_image));
        } else {
          holder.setVisible(R.id.iv_image, false);
        }

      }
    };
    recycler_view.setOnLoadMoreListener(() -> loadMoreData());
    recycler_view.setAdapter(adapter);

  }

  private void getData(int pager, boolean isLoadMore) {
    // Only a first-page load shows the full-screen loading state; load-more keeps the current rows
    // on screen.
    if (pager == 1 && !isLoadMore) {
      pageLayout.showLoading();
    }
    HttpParams params = new HttpParams();
    params.put("page", pager);
    // The success callback compares the reply size against this 10: a reply of 10 items keeps
    // load-more on, while 7 items or none turn it off.
    params.put("page_size", 10);
    params.put("art_categoryid", this.art_categoryid);

    HttpRequestUtil.get(HttpUrl.DiscoverModule.ARTICLE, mContext.hashCode(), params, new JsonCallback<ResponseBean<DiscoverNewsEntity>>() {
      @Override
      public void onDataSuccess(ResponseBean<DiscoverNewsEntity> data) {
        // The page counter moves only on success. Page 1 sets it to 1 and any later page adds one,
        // so a failed load-more leaves it as it was and the next scroll asks for the same page
        // again.
        if (pager == 1) {
          pageLayout.hide();
          page = 1;
          list.clear();
        } else {
          page = page + 1;
        }
        if (data.data.getList() != null && data.data.getList().size() > 0) {
          list.addAll(data.data.getList());
        } else if (pager == 1) {
          pageLayout.showEmpty();
        }
        adapter.notifyDataSetChanged();
        // a full page means more may follow
        recycler_view.setLoadMoreEnable(data.data.getList() != null && data.data.getList().size() == 10);
      }

      @Override
      public void onError(Response<ResponseBean<DiscoverNewsEntity>> response) {
        super.onError(response);
        // A failure on page 1 shows the retry screen. If a body came back, its message is also
        // shown as a toast.
        if (pager == 1)
          pageLayout.showError();
        if (response.body() != null)
          ToastUtil.show(response.body().msg);
      }
    });
  }

  /**
   * 加载更多
   */
  private void loadMoreData() {
    // Asks for the page after the last one that loaded; after pages 1 and 2 have loaded, this
    // requests page 3.
    int nextPage = page + 1;
    getData(nextPage, false);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.fragment_discover_news;
  }
}
