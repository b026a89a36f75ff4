package com.app.pheducation.ui.user;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.app.pheducation.R;
import com.caltezo.base.BaseActivity;

/**
 * Chooses the account kind: a personal user stays as is, an organization goes on to attestation.
 */
public class BindSelectActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bind_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleTxt("选择身份");
    }

    @OnClick({R.id.ll_personal, R.id.ll_org})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_org) {
            startNewActivity(OrganAttestationActivity.class);
        }
        actionBackClickEvent();
    }
}
