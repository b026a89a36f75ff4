/*
 * Shows the user profile page. On creation it registers for EventBus events. When logged in, it
 * loads the user info from the server, shows the avatar, nickname, VIP level and phone, and saves
 * the entity through LoginManger; when logged out, it shows placeholder data. onResume switches
 * between two panels by login state. Most menu entries must pass LoginManger.checkOnLogin before
 * their screen opens, but about, scan and tv_jinru skip it. A scan result is read as JSON: a group
 * invitation goes to the invitation route, and any other text, including text that isn't JSON,
 * opens in a web view.
 */
package com.app.pheducation.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.http.HttpRequestUtil;
import com.app.pheducation.ui.sys.AboutActivity;
import com.app.pheducation.ui.user.LoginActivity;
import com.app.pheducation.ui.user.MyAccountActivity;
import com.app.pheducation.ui.user.MyFensiActivity;
import com.app.pheducation.ui.user.OrderActivity;
import com.app.pheducation.ui.user.PersonalInfoActivity;
import com.app.pheducation.ui.user.SettingActivity;
import com.app.pheducation.ui.user.SpreadMakeMoneyActivity;
import com.app.pheducation.ui.user.VipUpActivity;
import com.app.pheducation.ui.user.WebViewActivity;
import com.caltezo.base.BaseFragment;
import com.caltezo.data.LoginManger;
import com.caltezo.data.entity.UserEntity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callbck.JsonCallback;
import com.caltezo.utils.GlideImageUtil;
import com.caltezo.utils.PageSwitchUtil;
import com.caltezo.utils.ToastUtil;
import com.caltezo.utils.eventbus.EventBusEvent;
import com.caltezo.utils.eventbus.EventBusUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends BaseFragment {
    @BindView(R.id.layout_user)
    LinearLayout layoutUser;
    @BindView(R.id.layout_about)
    LinearLayout layoutAbout;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.ll_tuiguang)
    LinearLayout llTuiguang;
    @BindView(R.id.ll_huiyuan)
    LinearLayout llHuiyuan;
    @BindView(R.id.ll_fensi)
    LinearLayout llFensi;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvNickName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.tv_vip)
    TextView tvVip;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_me;
    }

    @Override
    protected boolean isStateBarColor() {
        return false;
    }

    @Override
    protected void initView(View view) {
        // Paired with the unregister in onDestroy; onEventThread receives events only between
        // these two calls.
        EventBusUtils.register(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
            // viewTop takes exactly the status bar height, so the content below it starts under
            // the status bar.
            layoutParams.height = ImmersionBar.getStatusBarHeight(getActivity());
        }

        // The login state at creation decides between fetching real data and showing the
        // placeholder.
        if (LoginManger.checkOnLine()) {
            showWaitLoadingDialog();
            getUserInfo();
        } else {
            setNologinData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LoginManger.checkOnLine()) {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.GONE);
        } else {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.layout_user, R.id.tv_order, R.id.tv_account, R.id.ll_tuiguang, R.id.ll_huiyuan, R.id.ll_fensi,
            R.id.ll_setting, R.id.layout_about, R.id.ll_sao, R.id.tv_jinru})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_account://我的账户
                // The screen opens only when checkOnLogin returns true. Every branch marked with
                // the same check follows this rule.
                if (LoginManger.checkOnLogin(mContext)) {
                    MyAccountActivity.newInstance(mContext);
                }
                break;
            case R.id.tv_order://定单管理
                if (LoginManger.checkOnLogin(mContext)) {
                    OrderActivity.newInstance(mContext);
                }
                break;
            case R.id.ll_tuiguang://推广赚钱
                if (LoginManger.checkOnLogin(mContext)) {
                    SpreadMakeMoneyActivity.newInstance(mContext);
                }
                break;
            case R.id.ll_huiyuan://充值会员
                if (LoginManger.checkOnLogin(mContext)) {
                    VipUpActivity.newInstance(mContext, 1);
                }
                break;
            case R.id.ll_fensi://我的粉丝
                if (LoginManger.checkOnLogin(mContext)) {
                    MyFensiActivity.newInstance(mContext);
                }
                break;
            case R.id.ll_setting://设置
                if (LoginManger.checkOnLogin(mContext)) {
                    startNewActivity(SettingActivity.class);
                }
                break;
            case R.id.layout_about://关于
                startNewActivity(AboutActivity.class);
                break;
            case R.id.ll_sao:
                // The scan screen is started for a result, and onActivityResult matches its
                // request code 626.
                Intent intent = new Intent(mContext, CaptureActivity.class);
                startActivityForResult(intent, 626);
                break;
            case R.id.layout_user:
                //个人中心
                if (LoginManger.checkOnLogin(mContext)) {
                    PersonalInfoActivity.newInstance(mContext);
                }
                break;
            case R.id.tv_jinru:
                // Opens login by route path through ARouter rather than by class.
                ARouter.getInstance().build("/app/LoginActivity").navigation();
                break;

        }
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEventThread(EventBusEvent event) {
        switch (event.getCode()) {
            // These four codes all refetch and redraw the user info.
            case 5:
            case 8:
            case 9:
            case 10:
                getUserInfo();
                break;
            case 6:
                startNewActivity(LoginActivity.class);
                // The cast requires mContext to be the host Activity, which is then finished after
                // login is opened.
                PageSwitchUtil.finish((Activity) mContext);
                break;
        }
    }

    private void getUserInfo() {
        // Every call shows the loading dialog, and both the success and the error callback close
        // it.
        showWaitLoadingDialog();
        HttpParams params = new HttpParams();
        HttpRequestUtil.get(HttpUrl.UserModule.GET_USER_INFO, mContext.hashCode(), params, new JsonCallback<ResponseBean<UserEntity>>() {
            @Override
            public void onDataSuccess(ResponseBean<UserEntity> bean) {
                closeLoadingDialog();
                // Without data, the dialog is closed, but the view and the saved user stay
                // unchanged.
                if (bean.data == null) {
                    return;
                }
                setData(bean.data);
                LoginManger.saveUserEntity(mContext, bean.data);
            }

            @Override
            public void onError(Response<ResponseBean<UserEntity>> response) {
                super.onError(response);
                closeLoadingDialog();
                if (response.body() != null) {
                    ToastUtil.show(response.body().msg);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setData(UserEntity entity) {
        GlideImageUtil.loadCenterCropImage(mContext, entity.getAvatar(), mIvAvatar, R.mipmap.head_default);
        mTvNickName.setText(entity.getNickname());
        // A VIP value of 0 hides the badge and leaves the name white. Any other value shows the
        // number, for example vip 2 shows "2", and turns the name gold.
        if (entity.getVip() == 0) {
            tvVip.setVisibility(View.GONE);
            mTvNickName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tvVip.setVisibility(View.VISIBLE);
            tvVip.setText("" + entity.getVip());
            mTvNickName.setTextColor(Color.parseColor("#FFDF6F"));
        }
        // TextUtils.isEmpty treats null and "" alike, so the phone row shows only with a non-empty
        // mobile.
        if (!TextUtils.isEmpty(entity.getMobile())) {
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(entity.getMobile());
        } else {
            tvPhone.setVisibility(View.GONE);
        }
    }

    private void setNologinData() {
        // Resets the avatar with the default head resource and hides the phone row for the
        // logged-out state.
        GlideImageUtil.loadCenterCropImage(mContext, "", mIvAvatar, R.mipmap.head_default);
        mTvNickName.setText("登录/注册");
        tvPhone.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or any other request code is ignored.
        if (requestCode == 626 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The scan screen returns the decoded text under the codedContent extra.
                String result = data.getStringExtra("codedContent");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // A group invitation QR code carries the group id and the inviter's nickname
                    if (jsonObject.has("talk_group_id") && jsonObject.has("nickname")) {
                        // The group id and the nickname travel as the extras "id" and "id1".
                        ARouter.getInstance()
                                .build("/app/GroupInvitationActivity")
                                .withString("id", jsonObject.optString("talk_group_id"))
                                .withString("id1", jsonObject.optString("nickname"))
                                .navigation();
                    }else {
                        WebViewActivity.newInstance(mContext, "", result);
                    }
                } catch (JSONException e) {
                    // Text that isn't JSON, such as a plain URL, makes the JSONObject constructor
                    // throw, so it is opened as-is in the web view.
                    WebViewActivity.newInstance(mContext, "", result);
                }
            }
        }
    }
}
