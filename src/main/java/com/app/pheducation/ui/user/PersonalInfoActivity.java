/*
 * Shows the signed-in user's profile and sends single-field edits. getData loads the user, saves
 * it through LoginManger and fills each row. It runs on start and whenever an event with code 8 or
 * 10 arrives. The editable rows collect a value through a text dialog, the sex list, a date picker
 * or the image picker, then hand one key and value to update. update posts the change, broadcasts
 * event 9 and reloads.
 */
package com.app.pheducation.ui.user;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.http.HttpRequestUtil;
import com.caltezo.data.LoginManger;
import com.caltezo.data.entity.UserEntity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callbck.JsonCallback;
import com.caltezo.utils.GlideImageUtil;
import com.caltezo.utils.PageSwitchUtil;
import com.caltezo.utils.ToastUtil;
import com.caltezo.utils.eventbus.EventBusEvent;
import com.caltezo.utils.eventbus.EventBusUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.Subscribe;

import java.util.Calendar;

/**
 * The user's info; nickname, sex, birthday, signature, email and avatar are edited here, real
 * name, mobile and password on their own screens.
 */
public class PersonalInfoActivity extends UserBaseActivity {
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.layout_avatar)
    LinearLayout layoutAvatar;
    @BindView(R.id.layout_nick_name)
    LinearLayout layoutNickName;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.layout_real_name)
    LinearLayout layoutRealName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.layout_sex)
    LinearLayout layoutSex;
    @BindView(R.id.layout_mobile)
    LinearLayout layoutMobile;
    @BindView(R.id.tv_born)
    TextView tvBorn;
    @BindView(R.id.layout_born)
    LinearLayout layoutBorn;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.layout_sign)
    LinearLayout layoutSign;
    @BindView(R.id.layout_pass)
    LinearLayout layoutPass;
    @BindView(R.id.layout_email)
    LinearLayout layoutEmail;

    /**
     * Labels for the sex list. Index 0 stands for the server value "1" and index 1 for "2", both
     * when reading and when sending.
     */
    private static final String[] SEX = {"男", "女"};

    public static void newInstance(Context context) {
        PageSwitchUtil.start(context, new Intent(context, PersonalInfoActivity.class));
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleTxt("个人信息");
        getData();
    }

    @Override
    protected boolean getNeedEventBus() {
        // Turns on the EventBus registration that BaseActivity makes in onCreate and removes in
        // onDestroy; onEventThread depends on it.
        return true;
    }

    @Subscribe
    public void onEventThread(EventBusEvent event) {
        // Only codes 8 and 10 reload. Event 9, which update sends, is ignored here, so a save
        // reloads once, from update itself.
        if (event.getCode() == 8 || event.getCode() == 10) {
            getData();
        }
    }

    private void getData() {
        // Both callbacks close the dialog, so it stays up only while the request is pending.
        showWaitLoadingDialog();
        // The request is tagged with this activity's hash code, the same tag
        // UserBaseActivity.request uses.
        HttpRequestUtil.get(HttpUrl.UserModule.GET_USER_INFO, mContext.hashCode(), new HttpParams(), new JsonCallback<ResponseBean<UserEntity>>() {
            @Override
            public void onDataSuccess(ResponseBean<UserEntity> bean) {
                closeLoadingDialog();
                UserEntity user = bean.data;
                // The fresh user is saved locally before the rows are filled.
                LoginManger.saveUserEntity(mContext, user);
                GlideImageUtil.loadCenterCropImage(mContext, user.getAvatar(), mIvAvatar, R.mipmap.head_default);
                mTvNickName.setText(user.getNickname());
                tvRealName.setText(user.getUsername());
                String sex = user.getSex();
                // "1" shows the first label and "2" the second. Any other value, null included,
                // leaves the row blank.
                tvSex.setText("1".equals(sex) ? SEX[0] : "2".equals(sex) ? SEX[1] : "");
                tvBorn.setText(user.getBirthday());
                tvSign.setText(user.getSign());
                mTvMobile.setText(user.getMobile());
                mTvEmail.setText(user.getEmail());
            }

            @Override
            public void onError(Response<ResponseBean<UserEntity>> response) {
                super.onError(response);
                closeLoadingDialog();
            }
        });
    }

    @OnClick({R.id.iv_avatar, R.id.layout_avatar, R.id.layout_nick_name, R.id.layout_real_name, R.id.layout_sex,
            R.id.layout_mobile, R.id.layout_born, R.id.layout_sign, R.id.layout_pass, R.id.layout_email})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.layout_avatar:
                pickImage(1);
                break;
            case R.id.layout_nick_name:
                // input passes on only non-empty trimmed text, so these rows never send an empty
                // nickname, signature or email.
                input("昵称", mTvNickName.getText(), text -> update("nickname", text));
                break;
            case R.id.layout_real_name:
                RealNameActivity.newInstance(mContext, tvRealName.getText().toString());
                break;
            case R.id.layout_sex:
                // Adds 1 to the picked index to get the server code. The first label sends "1" and
                // the second sends "2".
                new AlertDialog.Builder(mContext).setItems(SEX, (d, which) -> update("sex", String.valueOf(which + 1))).show();
                break;
            case R.id.layout_mobile:
                startNewActivity(ChangeMobileActivity.class);
                break;
            case R.id.layout_born:
                Calendar c = Calendar.getInstance();
                // Calendar months start at zero, hence m + 1. Picking the 5th of the third month
                // gives m = 2 and a string ending in "-03-05". The picker opens on today, not on
                // the stored birthday.
                new DatePickerDialog(mContext, (picker, y, m, d) -> update("birthday", String.format("%d-%02d-%02d", y, m + 1, d)),
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.layout_sign:
                input("个性签名", tvSign.getText(), text -> update("sign", text));
                break;
            case R.id.layout_pass:
                startNewActivity(ChangePassActivity.class);
                break;
            case R.id.layout_email:
                input("邮箱", mTvEmail.getText(), text -> update("email", text));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen issues only request code 1, for the avatar, and the uploaded URL is saved as
        // the avatar field.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            upload(data, url -> update("avatar", url));
        }
    }

    /**
     * Sends one field per request. On acceptance it shows a toast, posts event 9 and reloads, so
     * the rows show what the server stored.
     */
    private void update(String key, String value) {
        HttpParams params = new HttpParams();
        params.put(key, value);
        post(HttpUrl.UserModule.UPDATE_USER_INFO, params, () -> {
            ToastUtil.show("修改成功");
            EventBusUtils.sendEvent(new EventBusEvent<>(9));
            getData();
        });
    }
}
