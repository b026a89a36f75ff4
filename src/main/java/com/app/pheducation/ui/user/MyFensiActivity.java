/*
 * Loads the user's fan list in one request and shows it sorted by initials, with sticky letter
 * headers and a tappable letter column. The list field is shared: the adapter is built around it,
 * and the callback refills it in place before notifying the adapter, so it must be changed in
 * place rather than replaced. The letter column is built in code with one evenly weighted cell per
 * letter, and each cell scrolls to the first row of its section.
 */
package com.app.pheducation.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pheducation.R;
import com.app.pheducation.adapter.MyFensiAdapter;
import com.app.pheducation.adapter.StickyRecyclerHeadersDecoration;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.entity.MyFensiEntity;
import com.app.pheducation.entity.TotalEntity;
import com.app.pheducation.http.HttpRequestUtil;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callbck.JsonCallback;
import com.caltezo.utils.PageSwitchUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's fans under letter headers, with a letter index that scrolls to its group.
 */
public class MyFensiActivity extends UserBaseActivity {
    private final List<MyFensiEntity> list = new ArrayList<>();

    public static void newInstance(Context context) {
        PageSwitchUtil.start(context, new Intent(context, MyFensiActivity.class));
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_fensi;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleTxt("我的粉丝");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        MyFensiAdapter adapter = new MyFensiAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
        // The header decoration takes the same adapter, so headers follow its data.
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        LinearLayout letters = findViewById(R.id.ll_letters);
        for (char letter : "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray()) {
            TextView tv = new TextView(mContext);
            tv.setText(String.valueOf(letter));
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(v -> {
                int position = adapter.getPositionForSection(letter);
                // A negative position means there is no row for that letter, so the tap does
                // nothing.
                if (position >= 0) {
                    // Offset 0 puts the section's first row at the very top.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            });
            // Zero height with weight 1 shares the column's height evenly among the 27 cells.
            letters.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1));
        }
        showWaitLoadingDialog();
        HttpParams params = new HttpParams();
        // A single page of up to 1000 fans is requested; later pages are never asked for.
        params.put("page", 1);
        params.put("page_size", 1000);
        HttpRequestUtil.get(HttpUrl.UserModule.SHARE_FANLIST, mContext.hashCode(), params, new JsonCallback<ResponseBean<TotalEntity<List<MyFensiEntity>>>>() {
            @Override
            public void onDataSuccess(ResponseBean<TotalEntity<List<MyFensiEntity>>> bean) {
                closeLoadingDialog();
                list.clear();
                // A null list leaves the screen empty instead of failing.
                if (bean.data.getList() != null) {
                    list.addAll(bean.data.getList());
                }
                // '#' becomes '[' only for comparing, and '[' comes right after 'Z' in char order,
                // so "#" sorts after every letter group. For example, "#" against "Z" compares "["
                // with "Z".
                Collections.sort(list, (a, b) -> a.getInitials().replace('#', '[').compareTo(b.getInitials().replace('#', '[')));
                adapter.notifyData();
            }

            @Override
            public void onError(Response<ResponseBean<TotalEntity<List<MyFensiEntity>>>> response) {
                super.onError(response);
                // The loading dialog is closed here and in the success path, so it is dismissed on
                // either outcome.
                closeLoadingDialog();
            }
        });
    }
}
