/*
 * Screen for changing the login password. It checks the old, new and repeated passwords locally,
 * then posts the old and new ones to the server and closes itself on success. A link opens the
 * first forgot-password screen. The activity stays registered on the event bus from initView until
 * onDestroy, and an event with code 106 closes it; other codes are ignored.
 */
package com.app.pheducation.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.http.HttpRequestUtil;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callbck.JsonCallback;
import com.caltezo.utils.ToastUtil;
import com.caltezo.utils.eventbus.EventBusEvent;
import com.caltezo.utils.eventbus.EventBusUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;

public class ChangePassActivity extends BaseActivity {

    @BindView(R.id.et_pass_orgin)
    EditText mEtOrginPass;
    @BindView(R.id.et_pass)
    EditText mEtNewPass;
    @BindView(R.id.et_pass_agagin)
    EditText mEtPassAgain;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_pass;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This registration is paired with the unregister call in onDestroy; without that call the
        // bus would keep holding a destroyed screen.
        EventBusUtils.register(this);
        setTitleTxt("修改登录密码");
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(EventBusEvent event) {
        switch (event.getCode()) {
            case 106:
                finishCurrentAty(mContext);
                break;
        }
    }

    @OnClick({R.id.tv_submit, R.id.tv_forget})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                startNewActivity(ForgetPassOneActivity.class);
                break;
            case R.id.tv_submit:
                // Passwords are not trimmed, so leading or trailing spaces count toward the length
                // and must match exactly.
                String orginPass = mEtOrginPass.getText().toString();
                if (TextUtils.isEmpty(orginPass)) {
                    ToastUtil.show("请输入旧密码");
                    return;
                }
                String newPass = mEtNewPass.getText().toString();
                if (TextUtils.isEmpty(newPass)) {
                    ToastUtil.show("请输入新密码");
                    return;
                } else if (newPass.length() < 6 || newPass.length() > 16) {
                    ToastUtil.show("密码需由6-16位数字、字母组成");
                    return;
                } else if (!newPass.equals(mEtPassAgain.getText().toString())) {
                    ToastUtil.show("两次输入的密码不一致");
                    return;
                }
                onChangePass(orginPass, newPass);
                break;
        }
    }

    private void onChangePass(String orginPass, String newPass) {
        showWaitLoadingDialog();
        HttpParams params = new HttpParams();
        params.put("old_password", orginPass);
        params.put("new_password", newPass);
        HttpRequestUtil.post(HttpUrl.UserModule.CHANGE_PASS, mContext.hashCode(), params, new JsonCallback<ResponseBean<Void>>() {
            @Override
            public void onDataSuccess(ResponseBean<Void> BaseResponse) {
                closeLoadingDialog();
                ToastUtil.show("修改成功");
                finishCurrentAty(ChangePassActivity.this);
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                closeLoadingDialog();
                // An error without a body shows no message, though the waiting dialog is still
                // closed.
                if (response.body() != null) {
                    ToastUtil.show(response.body().msg);
                }
            }
        });
    }
}
