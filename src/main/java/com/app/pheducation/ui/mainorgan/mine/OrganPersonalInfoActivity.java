/*
 * Loads the organization's profile, lets the user change fields one at a time, and saves all
 * pending changes in one request. getData fills the plain views from the info JSON and hides every
 * "mdy" view. Every change goes through edit: typed text from input, an uploaded image URL, or
 * event code 101. edit records the key and value in edits and shows the new value in that row's
 * mdy view. Saving posts edits only when it holds something, then resets it and reloads, which
 * hides the mdy views again.
 */
package com.app.pheducation.ui.mainorgan.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.ui.user.UserBaseActivity;
import com.caltezo.utils.GlideImageUtil;
import com.caltezo.utils.ToastUtil;
import com.caltezo.utils.eventbus.EventBusEvent;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;

/**
 * The organization's info (organ/info). Each edit shows in the row's "mdy" view until saved with
 * organ/edit; the service description comes back from OrganServiceDescActivity as event 101.
 */
public class OrganPersonalInfoActivity extends UserBaseActivity {
    /**
     * Each row pairs a view showing the saved value with an mdy view for the unsaved one. The
     * arrow and layout views are the tap targets.
     */
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_mdy_avatar)
    ImageView ivMdyAvatar;
    @BindView(R.id.iv_avatar_arrow)
    ImageView ivAvatarArrow;
    @BindView(R.id.layout_avatar)
    LinearLayout layoutAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_mdy_nick_name)
    TextView tvMdyNickName;
    @BindView(R.id.layout_nick_name)
    LinearLayout layoutNickName;
    @BindView(R.id.tv_service_desc)
    TextView tvServiceDesc;
    @BindView(R.id.iv_service_desc_arrow)
    ImageView ivServiceDescArrow;
    @BindView(R.id.tv_mdy_service_desc)
    TextView tvMdyServiceDesc;
    @BindView(R.id.layout_service_desc)
    LinearLayout layoutServiceDesc;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_mdy_mobile)
    TextView tvMdyMobile;
    @BindView(R.id.layout_mobile)
    LinearLayout layoutMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_mdy_address)
    TextView tvMdyAddress;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.tv_dianhua)
    TextView tvDianhua;
    @BindView(R.id.tv_mdy_dianhua)
    TextView tvMdyDianhua;
    @BindView(R.id.layout_dianhua)
    LinearLayout layoutDianhua;
    @BindView(R.id.iv_yyzz)
    ImageView ivYyzz;
    @BindView(R.id.iv_mdy_yyzz)
    ImageView ivMdyYyzz;
    @BindView(R.id.iv_yyzz_arrow)
    ImageView ivYyzzArrow;
    @BindView(R.id.layout_yyzz)
    LinearLayout layoutYyzz;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Holds pending changes keyed by server field names: logo, yyzz, o_name, about, mobile,
     * address and phone. OkGo's put replaces an earlier value under the same key, so only the
     * latest edit of a field is sent.
     */
    private HttpParams edits = new HttpParams();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_organ_personal_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleTxt("机构信息");
        // The first load, which also hides all mdy views.
        getData();
    }

    @Override
    protected boolean getNeedEventBus() {
        return true;
    }

    /**
     * Code 101 carries the new service description as its data; all other codes are ignored.
     */
    @Subscribe
    public void onEventThread(EventBusEvent event) {
        if (event.getCode() == 101) {
            edit("about", (String) event.getData(), tvMdyServiceDesc);
        }
    }

    private void getData() {
        getJson(HttpUrl.OrganModule.ORGAN_INFO, new HttpParams(), json -> {
            GlideImageUtil.loadCenterCropImage(mContext, str(json, "logo"), ivAvatar);
            GlideImageUtil.loadCenterCropImage(mContext, str(json, "yyzz"), ivYyzz);
            tvNickName.setText(str(json, "o_name"));
            tvServiceDesc.setText(str(json, "about"));
            tvMobile.setText(str(json, "mobile"));
            tvAddress.setText(str(json, "address"));
            tvDianhua.setText(str(json, "phone"));
            // Runs after every load, so after a save each row again shows only the server's value.
            for (View view : new View[]{ivMdyAvatar, tvMdyNickName, tvMdyServiceDesc, tvMdyMobile, tvMdyAddress, tvMdyDianhua, ivMdyYyzz}) {
                view.setVisibility(View.GONE);
            }
        });
    }

    private static String str(JsonObject json, String key) {
        // A missing key or a JSON null gives "". For example, {"logo":null} yields "" for logo.
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    /**
     * Text rows show the value as text, and image rows load it as an image URL.
     */
    private void edit(String key, String value, View mdyView) {
        edits.put(key, value);
        mdyView.setVisibility(View.VISIBLE);
        // ivMdyAvatar and ivMdyYyzz are the two non-TextView rows, so they take the image branch.
        if (mdyView instanceof TextView) {
            ((TextView) mdyView).setText(value);
        } else {
            GlideImageUtil.loadCenterCropImage(mContext, value, (ImageView) mdyView);
        }
    }

    @OnClick({R.id.iv_avatar, R.id.iv_mdy_avatar, R.id.layout_avatar, R.id.layout_nick_name, R.id.layout_service_desc,
            R.id.layout_mobile, R.id.layout_address, R.id.layout_dianhua, R.id.iv_yyzz, R.id.iv_mdy_yyzz, R.id.layout_yyzz, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            // These three views open the picker with request code 1, which onActivityResult maps
            // to "logo".
            case R.id.iv_avatar:
            case R.id.iv_mdy_avatar:
            case R.id.layout_avatar:
                pickImage(1);
                break;
            // These three views use request code 2, which onActivityResult maps to "yyzz".
            case R.id.iv_yyzz:
            case R.id.iv_mdy_yyzz:
            case R.id.layout_yyzz:
                pickImage(2);
                break;
            case R.id.layout_nick_name:
                // The dialog is prefilled with the saved value from tvNickName, not with a pending
                // edit.
                input("机构名称", tvNickName.getText(), text -> edit("o_name", text, tvMdyNickName));
                break;
            case R.id.layout_service_desc:
                // The description is edited on another screen and returns through event 101.
                OrganServiceDescActivity.newInstance(mContext, tvServiceDesc.getText().toString());
                break;
            case R.id.layout_mobile:
                input("手机号", tvMobile.getText(), text -> edit("mobile", text, tvMdyMobile));
                break;
            case R.id.layout_address:
                input("机构地址", tvAddress.getText(), text -> edit("address", text, tvMdyAddress));
                break;
            case R.id.layout_dianhua:
                input("联系电话", tvDianhua.getText(), text -> edit("phone", text, tvMdyDianhua));
                break;
            case R.id.tv_save:
                // With no pending change, it shows a toast and sends no request.
                if (edits.urlParamsMap.isEmpty()) {
                    ToastUtil.show("没有修改");
                    return;
                }
                post(HttpUrl.OrganModule.ORGAN_EDIT, edits, () -> {
                    ToastUtil.show("保存成功");
                    // Reset only in the success callback, after which getData reloads the saved
                    // values.
                    edits = new HttpParams();
                    getData();
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with request code 1 or 2 is handled; a cancelled pick changes
        // nothing.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            // The picked image is uploaded first, and the URL returned by upload is what gets
            // stored and shown.
            upload(data, url -> {
                if (requestCode == 1) {
                    edit("logo", url, ivMdyAvatar);
                } else {
                    edit("yyzz", url, ivMdyYyzz);
                }
            });
        }
    }
}
