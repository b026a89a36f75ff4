/*
 * Lets the user edit a real name and post it to the user-info update endpoint. newInstance passes
 * the current name as an intent extra, and initView installs an input filter and a text listener
 * that enables the title bar's save action only while the field holds text, then pre-fills the
 * field. The save action and the tv_submit button both trim the text, reject an empty value with a
 * toast, and call onSubmit. On success onSubmit broadcasts the new name on the event bus and
 * closes the screen.
 */
package com.app.pheducation.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.http.HttpRequestUtil;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callbck.JsonCallback;
import com.caltezo.utils.PageSwitchUtil;
import com.caltezo.utils.ToastUtil;
import com.caltezo.utils.eventbus.EventBusEvent;
import com.caltezo.utils.eventbus.EventBusUtils;
import com.caltezo.widget.ClearEditText;
import com.caltezo.widget.TitleBarLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述：修改姓名类
 */
public class RealNameActivity extends BaseActivity {
    /**
     * Intent extra key; written by newInstance and read back in initView.
     */
    private static final String REAL_NAME = "real_name";
    @BindView(R.id.et_real_name)
    ClearEditText mEtRealName;
    /**
     * Replaced by the intent extra in initView, which can be null when the extra is absent; the
     * isEmpty check below treats null and "" alike.
     */
    private String mRealName = "";


    public static void newInstance(Context context, String realName) {
        Intent intent = new Intent(context, RealNameActivity.class);
        intent.putExtra(REAL_NAME, realName);
        PageSwitchUtil.start(context, intent);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_real_name;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        // setFilters replaces any filters the field already had with this one alone.
        mEtRealName.setFilters(new InputFilter[]{typeFilter});
        mRealName = getIntent().getStringExtra(REAL_NAME);
        // Keeps the save action in step with the field: enabled and white when text is present,
        // disabled and grey when it is empty.
        mEtRealName.setOnTextChangeListener(charSequence -> {
            if (charSequence != null && charSequence.length() > 0 && charSequence.toString().length() > 0) {
                getBaseTitleBar().setRightEnable(true);
                getBaseTitleBar().setRightSideTxtColor(R.color.white);
            } else {
                getBaseTitleBar().setRightEnable(false);
                getBaseTitleBar().setRightSideTxtColor(R.color.color_cccccc);
            }
        });
        // setText runs through the filter installed above, so a stored name containing a character
        // outside the allowed set is dropped entirely and the field stays empty.
        if (!TextUtils.isEmpty(mRealName)) {
            mEtRealName.setText(mRealName);
        }
    }

    private void initTitleBar() {
        // Save starts disabled and grey, matching the empty field, until the text listener sees
        // input.
        setTitleTxt("修改姓名");
        getBaseTitleBar().setActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_TXT);
        getBaseTitleBar().setRightTextString("保存");
        getBaseTitleBar().setRightSideTxtColor(R.color.color_cccccc);
        getBaseTitleBar().setRightEnable(false);
        getBaseTitleBar().setOnRightClickListener(v -> {
            String realName = mEtRealName.getText().toString().trim();
            if (TextUtils.isEmpty(realName)) {
                ToastUtil.show("请输入姓名");
                return;
            }
            onSubmit(realName);
        });
    }

    InputFilter typeFilter = (source, start, end, dest, dstart, dend) -> {
        Pattern p = Pattern.compile("[a-zA-Z\u4e00-\u9fa5]+");
        Matcher m = p.matcher(source.toString());
        if (!m.matches()) {
            return "";
        }
        return null;
    };


    @OnClick(R.id.tv_submit)
    public void onSubmitNickName() {
        String realName = mEtRealName.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.show("请输入姓名");
            return;
        }
        onSubmit(realName);
    }

    /**
     * Sends the trimmed name as "username"; the loading dialog is closed in both callbacks, and on
     * error a toast shows the server message only when a response body exists.
     */
    private void onSubmit(String username) {
        showWaitLoadingDialog();
        HttpParams httpParams = new HttpParams();
        httpParams.put("username", username);
        HttpRequestUtil.post(HttpUrl.UserModule.UPDATE_USER_INFO, mContext.hashCode(), httpParams, new JsonCallback<ResponseBean<Void>>() {
            @Override
            public void onDataSuccess(ResponseBean<Void> data) {
                closeLoadingDialog();
                ToastUtil.show("修改成功");
                // Posts event code 8 carrying the new name so other listeners can refresh, and
                // only then finishes this screen.
                EventBusUtils.sendEvent(new EventBusEvent<>(8, username));
                finishCurrentAty(RealNameActivity.this);
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                closeLoadingDialog();
                if (response.body() != null) {
                    ToastUtil.show(response.body().msg);
                }
            }
        });
    }


}
