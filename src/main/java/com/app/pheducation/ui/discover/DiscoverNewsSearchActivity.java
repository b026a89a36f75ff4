/*
 * Searches news articles by keyword and shows the results as a paged list with load-more, and a
 * tap on a row opens its details screen. A search starts from the keyboard's search action. That
 * checks the trimmed text and fetches page 1, and getData stores the keyword so load-more and
 * retry can send it again. The success callback resets the list on page 1 and appends on later
 * pages, moves the page counter and turns load-more on only after a full page of 10. The back icon
 * hands off to the base activity's back handling.
 */
package com.app.pheducation.ui.discover;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.entity.DiscoverNewsEntity;
import com.app.pheducation.http.HttpRequestUtil;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callbck.JsonCallback;
import com.caltezo.utils.DateUtil;
import com.caltezo.utils.GlideImageUtil;
import com.caltezo.utils.RecyclerViewUtils;
import com.caltezo.utils.ToastUtil;
import com.caltezo.utils.TypeConversionUtil;
import com.caltezo.widget.ClearEditText;
import com.caltezo.widget.pagelayout.PageLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻搜索
 */
public class DiscoverNewsSearchActivity extends BaseActivity {

  /**
   * Wraps llContent to switch between the loading, empty, error and content states. It is built in
   * initView, so getData must not run before then.
   */
  PageLayout pageLayout;

  @BindView(R.id.ll_content)
  LinearLayout llContent;

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.et_search)
  ClearEditText etSearch;
  @BindView(R.id.rl_titlebar_ex)
  RelativeLayout rlTitlebarEx;

  @BindView(R.id.recycler_view)
  RecyclerViewWithFooter recyclerView;

  private CommonAdapter<DiscoverNewsEntity> adapter;
  private List<DiscoverNewsEntity> list = new ArrayList<>();
  /**
   * Keyword of the latest search, sent again by load-more and by the retry listener.
   */
  private String search;


  @Override
  public void initView(Bundle savedInstanceState) {
    initTitleBar();
    pageLayout = new PageLayout.Builder(mContext)
        .initPage(llContent)
        .setOnRetryListener(new PageLayout.OnRetryClickListener() {
          @Override
          public void onRetry() {
            // Retry runs the last keyword again from page 1.
            getData(search, 1, false);
          }
        })
        .create();
    initTitleBar();
    initRecyclerView();
  }

  private void initTitleBar() {
    showActionBar(false);
    // The title bar height is the dimension resource plus the status bar height; for example, 48
    // plus 24 gives 72 pixels.
    int titleHeight = getResources().getDimensionPixelSize(R.dimen.titlebar_statusbar_height) + ImmersionBar.getStatusBarHeight(this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // Only API 19 and above get the new height. The cast requires the title bar's parent to be a
      // LinearLayout.
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlTitlebarEx.getLayoutParams();
      params.height = titleHeight;
    }
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int keyCode, KeyEvent keyEvent) {
        // The second parameter holds the IME action id. Only the search action is consumed here;
        // any other action returns false and keeps its default handling.
        if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
          startSearch();
          return true;
        }
        return false;
      }
    });
  }

  public void startSearch() {
    // Input made only of spaces counts as empty, so "  " shows the toast and sends nothing.
    // Otherwise the trimmed text becomes the keyword.
    if (etSearch.getText() == null || TextUtils.isEmpty(etSearch.getText().toString().trim())) {
      showToast("搜索内容不能为空");
    } else {
      getData(etSearch.getText().toString().trim(), 1, false);
    }
  }

  private void initRecyclerView() {
    RecyclerViewUtils.setVerticalLinearLayout(recyclerView);
    adapter = new CommonAdapter<DiscoverNewsEntity>(mContext, R.layout.layout_discover_news_rv_item, list) {
      @Override
      protected void convert(ViewHolder holder, DiscoverNewsEntity adapterBo, int position) {
        // A tap opens the details screen through ARouter, with the article id passed as a string.
        holder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            ARouter.getInstance().build("/app/DiscoverNewsDetailsActivity")
                .withString("id", adapterBo.getId()+"")
                .navigation();
          }
        });
        holder.setText(R.id.tv_title, adapterBo.getArt_title());
        // create_time holds seconds, and multiplying by 1000L gives milliseconds, so "1500000000"
        // becomes 1500000000000.
        holder.setText(R.id.tv_time, DateUtil.getDateToYMDString(TypeConversionUtil.stringToLong(adapterBo.getCreate_time()) * 1000L, "yyyy-MM-dd"));
        // Rows without a main image hide the image view, so a recycled holder does not keep the
        // previous row's picture.
        if (!TextUtils.isEmpty(adapterBo.getMain_img())){
          holder.setVisible(R.id.iv_image,true);
          GlideImageUtil.loadCenterCropImage(mContext, adapterBo.getMain_img(), holder.<ImageView>getView(R.id.iv_image));
        }else{
          holder.setVisible(R.id.iv_image,false);
        }

      }
    };
    recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        loadMoreData();
      }
    });
    recyclerView.setAdapter(adapter);
  }


  private void getData(String search, int pager, boolean isLoadMore) {
    // Storing the keyword here lets loadMoreData and retry send it again.
    this.search = search;
    // Only a first-page load shows the full-screen loading state; load-more keeps the current
    // results on screen.
    if (pager == 1 && !isLoadMore) {
      pageLayout.showLoading();
    }
    HttpParams params = new HttpParams();
    params.put("page", pager);
    params.put("page_size", 10);
    params.put("keyword", this.search);

    HttpRequestUtil.get(HttpUrl.DiscoverModule.ARTICLE,mContext.hashCode(), params, new JsonCallback<ResponseBean<DiscoverNewsEntity>>() {
      @Override
      public void onDataSuccess(ResponseBean<DiscoverNewsEntity> data) {
        // The page counter moves only on success. Page 1 sets it to 1 and any later page adds one,
        // so a failed load-more asks for the same page again.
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
        recyclerView.setLoadMoreEnable(data.data.getList() != null && data.data.getList().size() == 10);
      }

      @Override
      public void onError(Response<ResponseBean<DiscoverNewsEntity>> response) {
        super.onError(response);
        // A failure on page 1 shows the retry screen. A server message is shown as a toast only
        // when a body came back.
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
    // Asks for the page after the last one that loaded, with the same keyword; after page 1, this
    // requests page 2.
    int nextPage = page + 1;
    getData(search, nextPage, false);
  }

  @OnClick({R.id.iv_back})
  public void onClick() {
    // Back is handled by the base activity.
    actionBackClickEvent();
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_discover_news_search;
  }
}
