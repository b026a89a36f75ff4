/*
 * Lets the user edit a service description. newInstance passes the current text in through the
 * intent, and initView prefills the ClearEditText with it. The title bar's right-hand button
 * starts disabled and is switched by a text listener. That button sends the trimmed text to other
 * screens as an EventBus event with code 101 and closes, without any request. The tv_submit button
 * instead posts the text to HttpUrl.OrganModule.ORGAN_EDIT; on success it sends event code 8 and
 * closes. Both paths reject empty or whitespace-only input with a toast.
 */
package com.app.pheducation.ui.mainorgan.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

/***
 * @Description: 修改服务简介
 */

public class OrganServiceDescActivity extends BaseActivity {

    /**
     * Intent extra key shared by newInstance and initView; both must use it for the prefill to
     * arrive.
     */
    private static final String SERVICE_DESC = "service_desc";

    @BindView(R.id.et_service_desc)
    ClearEditText mEtServiceDesc;

    /**
     * initView overwrites this with the intent extra, which is null when the caller passed none.
     * TextUtils.isEmpty below treats null like empty.
     */
    private String mServiceDesc = "";

    public static void newInstance(Context context, String serviceDesc) {
        Intent intent = new Intent(context, OrganServiceDescActivity.class);
        intent.putExtra(SERVICE_DESC, serviceDesc);
        PageSwitchUtil.start(context, intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_organ_service_desc;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        mServiceDesc = getIntent().getStringExtra(SERVICE_DESC);

        // Keeps the right-hand button in step with the field. Any non-empty text, even only spaces
        // since nothing is trimmed here, enables it in white. Null or zero-length text disables it
        // in grey.
        mEtServiceDesc.setOnTextChangeListener(text -> {
            if (text != null && text.length() > 0) {
                String content = text.toString();
                if (content.length() > 0) {
                    getBaseTitleBar().setRightEnable(true);
                    getBaseTitleBar().setRightSideTxtColor(R.color.white);
                } else {
                    getBaseTitleBar().setRightEnable(false);
                    getBaseTitleBar().setRightSideTxtColor(R.color.color_cccccc);
                }
            } else {
                getBaseTitleBar().setRightEnable(false);
                getBaseTitleBar().setRightSideTxtColor(R.color.color_cccccc);
            }
        });

        // The prefill runs after the listener is attached. The cursor goes to the end, so a
        // 12-character description leaves the selection at index 12.
        if (!TextUtils.isEmpty(mServiceDesc)) {
            mEtServiceDesc.setText(mServiceDesc);
            mEtServiceDesc.setSelection(mServiceDesc.length());
        }
    }

    /**
     * Starts the save button disabled and grey. Only the text listener in initView, attached after
     * this runs, can enable it.
     */
    private void initTitleBar() {
        setTitleTxt("修改服务简介");
        getBaseTitleBar().setActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_TXT);
        getBaseTitleBar().setRightTextString("保存");
        getBaseTitleBar().setRightSideTxtColor(R.color.color_cccccc);
        getBaseTitleBar().setRightEnable(false);
        // The text is trimmed before the check, so "   " passes the enable rule but is rejected
        // here with a toast.
        getBaseTitleBar().setOnRightClickListener(v -> {
            String serviceName = mEtServiceDesc.getText().toString().trim();
            if (TextUtils.isEmpty(serviceName)) {
                ToastUtil.show("请输入服务简介");
                return;
            }
            // This path only delivers the text locally; nothing goes to the server.
            EventBusUtils.sendEvent(new EventBusEvent<>(101, serviceName));
            actionBackClickEvent();
        });
    }

    /**
     * Handler for tv_submit, wired in the view binding. It applies the same empty check as the
     * title bar, then runs the network save.
     */
    @OnClick({R.id.tv_submit})
    public void onSubmitNickName() {
        String serviceDesc = mEtServiceDesc.getText().toString().trim();
        if (TextUtils.isEmpty(serviceDesc)) {
            ToastUtil.show("请输入服务简介");
            return;
        }
        onSubmit(serviceDesc);
    }

    /**
     * Shows a loading dialog that each callback below closes. "about" is added only for non-empty
     * text, which both callers already guarantee.
     */
    private void onSubmit(final String serviceDesc) {
        showWaitLoadingDialog();
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(serviceDesc)) {
            params.put("about", serviceDesc);
        }
        HttpRequestUtil.post(HttpUrl.OrganModule.ORGAN_EDIT, mContext.hashCode(), params,
                new JsonCallback<ResponseBean<Void>>() {
                    @Override
                    public void onDataSuccess(ResponseBean<Void> data) {
                        closeLoadingDialog();
                        ToastUtil.show("修改成功");
                        // Event code 8 carries the saved text to subscribers before the screen
                        // closes.
                        EventBusUtils.sendEvent(new EventBusEvent<>(8, serviceDesc));
                        actionBackClickEvent();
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
