/*
 * Screen for changing the account's phone number in two server calls: first it requests a
 * verification code for the entered number, then it submits the number with the code. The get-code
 * button and a 60-second countdown take turns being visible. A successful code request hides the
 * button and starts the countdown, and the end listener set in initView brings the button back.
 * Both requests show a waiting dialog and close it on success and on error. A successful change
 * posts an event-bus event with code 10 and closes the screen.
 */
package com.app.pheducation.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.http.HttpRequestUtil;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callbck.JsonCallback;
import com.caltezo.utils.ToastUtil;
import com.caltezo.utils.eventbus.EventBusEvent;
import com.caltezo.utils.eventbus.EventBusUtils;
import com.caltezo.widget.PhoneEditText;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ChangeMobileActivity extends BaseActivity {
    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.countdownView)
    CountdownView mCountView;
    @BindView(R.id.et_mobile)
    PhoneEditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    /**
     * Countdown length in milliseconds: 60000 ms gives 60 seconds before the button reappears.
     */
    private final long deyTime = 60000;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_mobile;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleTxt("修改手机号码");
        // Runs when the countdown reaches zero and undoes the swap made in getCode's success
        // branch, so the user can ask for another code.
        mCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountView.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.tv_getCode, R.id.tv_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // Only emptiness is checked before a code is requested; no format check is made
                // here.
                String phone = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(getString(R.string.please_input_cell_phone));
                    return;
                }
                getCode(phone);
                break;
            case R.id.tv_submit:
                String mPhoneText = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(mPhoneText)) {
                    ToastUtil.show(getString(R.string.please_input_cell_phone));
                    return;
                }
                // The code is trimmed, so input made only of spaces counts as empty and is
                // rejected.
                String vrifyCode = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(vrifyCode)) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                onResetPhone(mPhoneText, vrifyCode);
                break;
        }
    }

    private void getCode(String mobile) {
        showWaitLoadingDialog();
        HttpParams params = new HttpParams();
        params.put("type", "change_mobile");
        params.put("account", mobile);
        HttpRequestUtil.post(HttpUrl.UserModule.GET_CODE, mContext.hashCode(), params, new JsonCallback<ResponseBean<Void>>() {
            @Override
            public void onDataSuccess(ResponseBean<Void> BaseResponse) {
                closeLoadingDialog();
                ToastUtil.show("验证码获取成功");
                // The button is hidden only after the request succeeds, so a failed request leaves
                // it visible for a retry.
                mTvGetCode.setVisibility(View.GONE);
                mCountView.setVisibility(View.VISIBLE);
                mCountView.start(deyTime);
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                closeLoadingDialog();
                // When the error response has no body, this method shows no message, but the
                // waiting dialog is still closed.
                if (response.body() != null) {
                    ToastUtil.show(response.body().msg);
                }
            }
        });
    }

    private void onResetPhone(String mPhoneText, String vrifyCode) {
        showWaitLoadingDialog();
        HttpParams params = new HttpParams();
        params.put("code", vrifyCode);
        params.put("mobile", mPhoneText);
        HttpRequestUtil.post(HttpUrl.UserModule.CHANGE_MOBILE, mContext.hashCode(), params, new JsonCallback<ResponseBean<Void>>() {
            @Override
            public void onDataSuccess(ResponseBean<Void> BaseResponse) {
                closeLoadingDialog();
                ToastUtil.show("修改成功");
                // The event is posted before finishCurrentAty runs, so it goes out while this
                // screen still exists.
                EventBusUtils.sendEvent(new EventBusEvent<>(10));
                finishCurrentAty(ChangeMobileActivity.this);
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
