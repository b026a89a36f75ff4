/*
 * Signs the user in through one of three routes: SMS code, account and password, or a third-party
 * platform. All three end in a single request method that stores the returned user, broadcasts
 * event 5 and closes the page. The tab strip records the choice in tab through showTab, and
 * login() reads it to pick which fields to validate and which endpoint to call. The remembered
 * account lives in shared preferences: it is read once when the view is set up and written back on
 * every password attempt that passes validation.
 */
package com.app.pheducation.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.ui.main.MainActivity;
import com.caltezo.data.LoginManger;
import com.caltezo.data.entity.UserEntity;
import com.caltezo.utils.SPUtils;
import com.caltezo.utils.ToastUtil;
import com.caltezo.utils.TypeConversionUtil;
import com.caltezo.utils.eventbus.EventBusEvent;
import com.caltezo.utils.eventbus.EventBusUtils;
import com.caltezo.widget.PhoneEditText;
import com.caltezo.widget.TogglePasswordVisibilityEditText;
import com.caltezo.widget.tablayout.CommonTabLayout;
import com.caltezo.widget.tablayout.listener.CustomTabEntity;
import com.caltezo.widget.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.model.HttpParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Login by code (tab 0, which also registers a new mobile) or by password (tab 1).
 */
@Route(path = "/app/LoginActivity")
public class LoginActivity extends UserBaseActivity {
    /**
     * Preference key. login() writes the account or an empty string under it on each validated
     * password attempt, and initView reads it to pre-fill the account box.
     */
    private static final String REMEMBER_ACCOUNT = "remember_account";

    @BindView(R.id.tabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.countdownView)
    CountdownView mCountView;
    @BindView(R.id.et_mobile)
    PhoneEditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_account)
    PhoneEditText mEtAccount;
    @BindView(R.id.et_pass)
    TogglePasswordVisibilityEditText mEtPass;
    @BindView(R.id.layout_code_login)
    LinearLayout mLayoutCodeLogin;
    @BindView(R.id.layout_pass_login)
    LinearLayout mLayoutPassLogin;
    @BindView(R.id.ll_remember_forget)
    LinearLayout llRememberForget;
    /**
     * Selected means the account is kept for next time.
     */
    @BindView(R.id.iv_remember)
    ImageView ivRemember;
    /**
     * Selected means the user terms are accepted; login() stops with a toast while it is not
     * selected.
     */
    @BindView(R.id.iv_agress)
    ImageView ivAgress;

    /**
     * Starts at 0, so login() validates the code fields until another tab is picked.
     */
    private int tab;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleTxt("登录/注册");
        List<CustomTabEntity> tabs = new ArrayList<>();
        // Array order fixes the tab indexes: 0 is code login and 1 is password login, matching
        // showTab and login().
        for (String title : new String[]{"验证码登录", "密码登录"}) {
            // Each entry is a lambda returning the captured title, standing in for
            // CustomTabEntity's single abstract method.
            tabs.add(() -> title);
        }
        mCommonTabLayout.setTabData(tabs);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTab(position);
            }

            // Tapping the current tab again changes nothing.
            @Override
            public void onTabReselect(int position) {
            }
        });
        String account = SPUtils.getInstance().getString(mContext, REMEMBER_ACCOUNT);
        // A remembered account also preselects remember, so the next password login keeps saving
        // it unless the user unticks it.
        if (!TextUtils.isEmpty(account)) {
            mEtAccount.setText(account);
            ivRemember.setSelected(true);
        }
    }

    /**
     * Position 0 shows the code group; 1 shows the password group and the remember/forget row. Any
     * other value hides all three but is still stored in tab.
     */
    private void showTab(int position) {
        tab = position;
        mLayoutCodeLogin.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        mLayoutPassLogin.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        llRememberForget.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_getCode, R.id.iv_agress, R.id.tv_login, R.id.tv_forget, R.id.tv_regist, R.id.ll_remember,
            R.id.tv_rule, R.id.tv_qq, R.id.tv_wechat, R.id.tv_sina})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // Reads the phone from the code tab's field and sends it with the "login" scene,
                // handing the button and countdown view to the shared helper.
                sendCode("login", mEtMobile.getPhoneText(), mTvGetCode, mCountView);
                break;
            case R.id.iv_agress:
            case R.id.ll_remember:
                // Agreement and remember share this branch, which flips the selected state of
                // whichever checkbox was tapped.
                View check = view.getId() == R.id.iv_agress ? ivAgress : ivRemember;
                check.setSelected(!check.isSelected());
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_forget:
                startNewActivity(ForgetPassOneActivity.class);
                break;
            case R.id.tv_regist:
                // Register only switches to the code tab, since code login also registers a new
                // mobile. tab and the visible group are set directly here as well.
                mCommonTabLayout.setCurrentTab(0);
                showTab(0);
                break;
            case R.id.tv_rule:
                WebViewActivity.newInstance(mContext, "用户协议", HttpUrl.SysModule.GET_AGREMENT);
                break;
            case R.id.tv_qq:
                thirdLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_wechat:
                thirdLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_sina:
                thirdLogin(SHARE_MEDIA.SINA);
                break;
        }
    }

    private void login() {
        // The agreement is checked first, so it is reported before any empty field.
        if (!ivAgress.isSelected()) {
            ToastUtil.show("请先阅读并同意用户协议");
            return;
        }
        HttpParams params = new HttpParams();
        String url;
        if (tab == 0) {
            String mobile = mEtMobile.getPhoneText();
            String code = mEtCode.getText().toString().trim();
            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
                // With both fields empty, only the phone prompt shows; the code prompt appears
                // once a phone is entered.
                ToastUtil.show(TextUtils.isEmpty(mobile) ? getString(R.string.please_input_cell_phone) : "请输入验证码");
                return;
            }
            params.put("mobile", mobile);
            params.put("code", code);
            url = HttpUrl.UserModule.LOGIN_BY_MOBILE;
        } else {
            String account = mEtAccount.getPhoneText();
            String pass = mEtPass.getText().toString();
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pass)) {
                ToastUtil.show(TextUtils.isEmpty(account) ? "请输入账号" : "请输入密码");
                return;
            }
            // Runs before the request, so the choice is saved even when the login then fails. An
            // unselected remember stores an empty string, which leaves the account box empty next
            // time.
            SPUtils.getInstance().setString(mContext, REMEMBER_ACCOUNT, ivRemember.isSelected() ? account : "");
            params.put("account", account);
            params.put("password", pass);
            url = HttpUrl.UserModule.LOGIN_BY_ACCOUNT;
        }
        login(url, params);
    }

    private void login(String url, HttpParams params) {
        // The lambda receives the parsed user. Every login route ends here, whichever endpoint it
        // used.
        postFor(url, params, UserEntity.class, user -> {
            // The uid string goes to a long and is then cast to int, so a uid above 2147483647
            // wraps to a negative value.
            LoginManger.saveUserInfo(user.getToken(), (int) TypeConversionUtil.stringToLong(user.getUid()), user.getRole(), user.getCheck_status());
            LoginManger.saveUserEntity(mContext, user);
            // Event 5 goes out only after both saves, so subscribers can read the stored user.
            EventBusUtils.sendEvent(new EventBusEvent<>(5));
            // Nothing beneath (the main screen was closed on logout): the main screen again.
            if (isTaskRoot()) startNewActivity(MainActivity.class);
            actionBackClickEvent();
        });
    }

    private void thirdLogin(SHARE_MEDIA platform) {
        // Umeng authorizes with the platform and passes its user fields as data. The agreement
        // checkbox is not consulted on this route.
        UMShareAPI.get(mContext).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                HttpParams params = new HttpParams();
                // The platform's "uid" entry becomes openid, and SHARE_MEDIA's string form of the
                // platform becomes type.
                params.put("openid", data.get("uid"));
                params.put("type", media.toString());
                login(HttpUrl.UserModule.OAUTH_USET_LOGIN, params);
            }

            // Errors and cancels only show a toast, leaving the page open for another try.
            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                ToastUtil.show("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                ToastUtil.show("授权取消");
            }
        });
    }
}
