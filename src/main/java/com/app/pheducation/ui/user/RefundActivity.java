/*
 * Lets the user request a refund for an order passed in as a parcelable OrderDetailEntity.
 * initView reads the order, wires the refund text field's scrolling, and fills the header with
 * order number, course image, titles and formatted amount. Tapping the reason row fetches the
 * refund-reason list once and shows it in a CommonTypeDialog; choosing an entry sets both the
 * shown reason text and resonId. Posting requires a chosen reason, sends the refund request, and
 * on success broadcasts an event and backs out of the screen.
 */
package com.app.pheducation.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.dialog.CommonTypeDialog;
import com.app.pheducation.entity.CommonTypeEntity;
import com.app.pheducation.entity.OrderDetailEntity;
import com.app.pheducation.http.HttpRequestUtil;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callbck.JsonCallback;
import com.caltezo.utils.GlideImageUtil;
import com.caltezo.utils.PageSwitchUtil;
import com.caltezo.utils.ToastUtil;
import com.caltezo.utils.Util;
import com.caltezo.utils.eventbus.EventBusEvent;
import com.caltezo.utils.eventbus.EventBusUtils;
import com.caltezo.widget.ClearEditText;
import com.caltezo.widget.EditTextScrollView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 申请退款
 */

public class RefundActivity extends BaseActivity {


    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_organ_name)
    TextView tvOrganName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_reson)
    LinearLayout llReson;
    @BindView(R.id.tv_reson)
    TextView tvReson;
    @BindView(R.id.et_refund)
    ClearEditText etRefund;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.nsv_content)
    NestedScrollView nsvContent;
    @BindView(R.id.parent_content_sv)
    EditTextScrollView parentContentSv;

    /**
     * Null when the extra is missing; both initData and the post branch check for that and then do
     * nothing.
     */
    private OrderDetailEntity orderDetailEntity;
    /**
     * Set only by a reason pick in the dialog; its emptiness gates submission, while the request
     * itself sends the displayed reason text.
     */
    private String resonId;
    /**
     * Created on the first successful reason fetch and reused afterwards.
     */
    private CommonTypeDialog resonDialog;


    public static void newInstance(Context context, OrderDetailEntity orderDetailEntity) {
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra("orderDetailEntity", orderDetailEntity);
        PageSwitchUtil.start(context, intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_refund;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        orderDetailEntity = getIntent().getParcelableExtra("orderDetailEntity");
        setTitleTxt("申请退款");
        // Hands the outer NestedScrollView and the refund text field to the EditTextScrollView,
        // with a limit of four lines.
        parentContentSv.setParentScrollview(nsvContent,etRefund);
        parentContentSv.setLimitLineCount(4);
        initData();

    }

    /**
     * @功能描述 初始化数据
     */
    private void initData() {
        if(orderDetailEntity!=null){
            tvOrderNo.setText(orderDetailEntity.getOrder_no());
            if (orderDetailEntity.getCourse() != null) {
                // The course image is loaded only when the order has a course object; the other
                // header fields are set either way.
                GlideImageUtil.loadCenterCropImage(mContext, orderDetailEntity.getCourse().getMain_img_url(), ivImage);
            }
            tvTitle.setText(orderDetailEntity.getC_name());
            tvOrganName.setText(orderDetailEntity.getO_name());
            tvMoney.setText(Util.formatMoneyWithUnit(orderDetailEntity.getReal_money()));
        }
    }


    @OnClick({R.id.ll_reson, R.id.tv_post})
    public void onClick(View view) {
        switch (view.getId()) {
            // The first tap fetches reasons and opens the dialog from the callback; later taps
            // reopen the cached dialog. If a fetch yields no data the dialog stays null, so the
            // next tap fetches again.
            case R.id.ll_reson: {
                if(resonDialog==null){
                    getReson();
                }else {
                    resonDialog.show();
                }


            }
            break;
            case R.id.tv_post: {
                if(orderDetailEntity!=null){
                    // Without a chosen reason the request is not sent and a toast asks for one.
                    if(TextUtils.isEmpty(resonId)){
                        showToast("请选择退款原因");
                        return;
                    }
                    refund();
                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * 获取退款原因
     */

    private void getReson() {
        showWaitLoadingDialog();
        HttpParams httpParams=new HttpParams();
        // Request parameter type is fixed at 2 for this reason list.
        httpParams.put("type", 2);
        HttpRequestUtil.post(HttpUrl.UserModule.ORDERREFUND_REASON, mContext.hashCode(), httpParams, new JsonCallback<ResponseBean<CommonTypeEntity>>() {
            @Override
            public void onDataSuccess(ResponseBean<CommonTypeEntity> data) {
                closeLoadingDialog();

                if (null != data.data) {
                    // The dialog and the pick listener share data.data's list, so a position from
                    // the dialog indexes the same entries it displays.
                    resonDialog = new CommonTypeDialog(mContext, data.data.getList());

                    resonDialog.setListener(position -> {
                        tvReson.setText(data.data.getList().get(position).getReason());
                        // The id is stored as a string so that TextUtils.isEmpty can test whether
                        // a reason has been chosen.
                        resonId=""+data.data.getList().get(position).getId();
                    });
                    resonDialog.show();
                } else {
                    showToast("操作失败");
                }
            }

            @Override
            public void onError(Response<ResponseBean<CommonTypeEntity>> response) {
                super.onError(response);
                closeLoadingDialog();
                if (response.body() != null) {
                    ToastUtil.show(response.body().msg);
                }
            }
        });


    }

    /**
     * 退款
     */

    private void refund() {
        showWaitLoadingDialog();
        HttpParams httpParams=new HttpParams();
        httpParams.put("order_id",orderDetailEntity.getId());
        // Requests the order's full real_money; the amount is not user-editable here.
        httpParams.put("refund_money",orderDetailEntity.getReal_money());
        // The remark is the trimmed free text and may be empty; only the reason is required.
        httpParams.put("return_remark",etRefund.getText().toString().trim());
        httpParams.put("refund_reason",tvReson.getText().toString().trim());


        HttpRequestUtil.post(HttpUrl.UserModule.ORDERREFUND_ADD, mContext.hashCode(), httpParams, new JsonCallback<ResponseBean<OrderDetailEntity>>() {
            @Override
            public void onDataSuccess(ResponseBean<OrderDetailEntity> data) {
                closeLoadingDialog();
                showToast("申请退款成功，请等待退款");
                // Posts event code 105 before leaving the screen.
                EventBusUtils.sendEvent(new EventBusEvent<>(105));
                actionBackClickEvent();
            }

            @Override
            public void onError(Response<ResponseBean<OrderDetailEntity>> response) {
                // The loading dialog is closed on both success and error; the server message is
                // shown only when the response carries a body.
                super.onError(response);
                closeLoadingDialog();
                if (response.body() != null) {
                    ToastUtil.show(response.body().msg);
                }
            }
        });

    }




}
