/*
 * Runs the forgotten-password form. One button requests an SMS code for the "forgetpwd" scene
 * through the shared sendCode helper. The submit button validates the fields in order, then posts
 * mobile, code and new password to the reset endpoint. Success shows a toast, broadcasts event 106
 * and closes the page.
 */
package com.app.pheducation.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.caltezo.utils.ToastUtil;
import com.caltezo.utils.eventbus.EventBusEvent;
import com.caltezo.utils.eventbus.EventBusUtils;
import com.caltezo.widget.PhoneEditText;
import com.lzy.okgo.model.HttpParams;

/**
 * Resets the password with mobile and code (forgetpwd), then posts 106.
 */
public class ForgetPassOneActivity extends UserBaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forget_pass_one;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleTxt("忘记密码");
        PhoneEditText etMobile = findViewById(R.id.et_mobile);
        EditText etCode = findViewById(R.id.et_code);
        EditText etPass = findViewById(R.id.et_pass);
        findViewById(R.id.tv_getCode).setOnClickListener(v ->
                sendCode("forgetpwd", etMobile.getPhoneText(), findViewById(R.id.tv_getCode), findViewById(R.id.countdownView)));
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String mobile = etMobile.getPhoneText();
            // Only the code is trimmed; the password goes as typed, spaces included.
            String code = etCode.getText().toString().trim();
            String pass = etPass.getText().toString();
            // Checks stop at the first failure, so only one prompt shows per tap.
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.show(getString(R.string.please_input_cell_phone));
            } else if (TextUtils.isEmpty(code)) {
                ToastUtil.show("请输入验证码");
            } else if (pass.length() < 6 || pass.length() > 16) {
                ToastUtil.show("密码需由6-16位数字、字母组成");
            } else {
                HttpParams params = new HttpParams();
                params.put("mobile", mobile);
                params.put("code", code);
                params.put("password", pass);
                // Only a success action is passed, so on failure nothing here runs and the form
                // stays filled for another try.
                post(HttpUrl.UserModule.FORGET_PASS, params, () -> {
                    ToastUtil.show("密码重置成功");
                    EventBusUtils.sendEvent(new EventBusEvent<>(106));
                    actionBackClickEvent();
                });
            }
        });
    }
}
