/*
 * Lets an organization submit its attestation form and follow its review. initView shows one of
 * four panels through show, and for a failed review it also loads the server's reason. The logo,
 * licence and agreement rows open the image picker with request codes 1, 2 and 3. onActivityResult
 * uploads the picked file and stores the returned URL in logo, yyzz or the hzxy list by that code.
 * commit checks those URLs and the typed fields, posts them, records check status 1 locally and
 * switches to the success panel.
 */
package com.app.pheducation.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.caltezo.data.LoginManger;
import com.caltezo.utils.GlideImageUtil;
import com.caltezo.utils.ToastUtil;
import com.caltezo.widget.ClearEditText;
import com.caltezo.widget.EditTextScrollView;
import com.caltezo.widget.PhoneEditText;
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Organization attestation (organ/commit). The stored check status chooses the state: 1 checking,
 * 3 failed (with the reason from organ/info and re-apply), otherwise the form.
 */
public class OrganAttestationActivity extends UserBaseActivity {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.ll_logo)
    LinearLayout llLogo;
    @BindView(R.id.et_service_desc)
    ClearEditText etServiceDesc;
    @BindView(R.id.parent_content_sv)
    EditTextScrollView parentContentSv;
    @BindView(R.id.parent_sv)
    NestedScrollView parentSv;
    @BindView(R.id.et_organ_name)
    ClearEditText etOrganName;
    @BindView(R.id.et_mobile)
    PhoneEditText etMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_yyzz)
    TextView tvYyzz;
    @BindView(R.id.ll_yyzz)
    LinearLayout llYyzz;
    @BindView(R.id.tv_hzxy)
    TextView tvHzxy;
    @BindView(R.id.ll_hzxy)
    LinearLayout llHzxy;
    @BindView(R.id.tv_commit)
    StateTextView tvCommit;
    @BindView(R.id.tv_hzxy_download)
    TextView tvHzxyDownload;
    @BindView(R.id.tv_comfirm)
    StateTextView tvComfirm;
    @BindView(R.id.ll_post_success)
    LinearLayout llPostSuccess;
    @BindView(R.id.ll_checking)
    LinearLayout llChecking;
    @BindView(R.id.tv_fail_reson)
    TextView tvFailReson;
    @BindView(R.id.tv_reattestation)
    StateTextView tvReattestation;
    @BindView(R.id.ll_fail)
    LinearLayout llFail;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.img_yyzz)
    ImageView img_yyzz;

    /**
     * Uploaded logo URL. It stays empty until an upload succeeds, and commit's emptiness check
     * refuses to submit while it is empty.
     */
    private String logo = "";
    private String yyzz = "";
    /**
     * Agreement page URLs, one added per upload and never removed, so picking again adds a page
     * rather than replacing one. commit joins them with commas and does not require any.
     */
    private final List<String> hzxy = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_organ_attestation;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleTxt("机构认证");
        parentContentSv.setParentScrollview(parentSv, etServiceDesc);
        int status = LoginManger.getCheckStatus();
        // Status 1 shows the checking panel and 3 the failure panel. Any other value, such as 0 or
        // 2, shows the form.
        show(status == 1 ? llChecking : status == 3 ? llFail : llContent);
        if (status == 3) {
            // Only the failure panel needs the server's reason. A missing reason key leaves just
            // the prefix text.
            getJson(HttpUrl.OrganModule.ORGAN_INFO, new HttpParams(), json ->
                    tvFailReson.setText("认证失败：" + (json.has("reason") ? json.get("reason").getAsString() : "")));
        }
    }

    /**
     * Makes the given view visible and sets the other three to GONE. A view outside this array
     * would leave all four hidden.
     */
    private void show(View state) {
        for (View view : new View[]{llContent, llPostSuccess, llChecking, llFail}) {
            view.setVisibility(view == state ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.ll_logo, R.id.ll_address, R.id.ll_yyzz, R.id.ll_hzxy, R.id.tv_commit, R.id.tv_hzxy_download,
            R.id.tv_comfirm, R.id.tv_reattestation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_logo:
                // onActivityResult uses this request code to decide which field receives the
                // uploaded URL.
                pickImage(1);
                break;
            case R.id.ll_yyzz:
                pickImage(2);
                break;
            case R.id.ll_hzxy:
                pickImage(3);
                break;
            case R.id.ll_address:
                // input passes on only non-empty trimmed text, so this row can replace the address
                // but never clear it.
                input("机构地址", tvAddress.getText(), tvAddress::setText);
                break;
            case R.id.tv_hzxy_download:
                WebViewActivity.newInstance(mContext, "合作协议", HttpUrl.SysModule.GET_AGREMENT);
                break;
            case R.id.tv_commit:
                commit();
                break;
            case R.id.tv_comfirm:
                actionBackClickEvent();
                break;
            case R.id.tv_reattestation:
                // Re-applying only reveals the form again. The typed fields and uploaded URLs are
                // not reset.
                show(llContent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Drops cancelled picks and any request code other than the three this screen issues, so
        // unrelated results never reach upload.
        if (resultCode != RESULT_OK || requestCode < 1 || requestCode > 3) {
            return;
        }
        // The callback branches on the request code after the upload answers, so each URL lands in
        // the field that was picked for.
        upload(data, url -> {
            if (requestCode == 1) {
                logo = url;
                GlideImageUtil.loadCenterCropImage(mContext, url, ivLogo);
            } else if (requestCode == 2) {
                yyzz = url;
                tvYyzz.setText("已上传");
                img_yyzz.setVisibility(View.VISIBLE);
                GlideImageUtil.loadCenterCropImage(mContext, url, img_yyzz);
            } else {
                // Only code 3 reaches here, and each upload adds one page. For example, a second
                // upload makes the row read the count 2.
                hzxy.add(url);
                tvHzxy.setText("已上传" + hzxy.size() + "张");
            }
        });
    }

    private void commit() {
        String name = etOrganName.getText().toString().trim();
        String mobile = etMobile.getPhoneText();
        String address = tvAddress.getText().toString();
        String about = etServiceDesc.getText().toString().trim();
        // The checks run in this order, and the first empty value shows its message and stops the
        // post. For example, a full form without a licence stops at the last entry. The agreement
        // list is not checked.
        String[][] checks = {{logo, "请上传机构Logo"}, {name, "请输入机构名称"}, {mobile, "请输入联系电话"},
                {address, "请输入机构地址"}, {about, "请输入服务简介"}, {yyzz, "请上传营业执照"}};
        for (String[] check : checks) {
            if (TextUtils.isEmpty(check[0])) {
                ToastUtil.show(check[1]);
                return;
            }
        }
        HttpParams params = new HttpParams();
        params.put("logo", logo);
        params.put("o_name", name);
        params.put("phone", mobile);
        params.put("address", address);
        params.put("about", about);
        params.put("yyzz", yyzz);
        // An empty list joins to an empty string, so the key is still sent.
        params.put("hzxy", TextUtils.join(",", hzxy));
        post(HttpUrl.UserModule.ORGAN_COMMIT, params, () -> {
            // Runs only after the server accepts. It re-saves the current token, id and role with
            // 1 as the last argument, which is the value initView treats as checking.
            LoginManger.saveUserInfo(LoginManger.getUserToken(), LoginManger.getUserId(), LoginManger.getUserRole(), 1);
            show(llPostSuccess);
        });
    }
}
