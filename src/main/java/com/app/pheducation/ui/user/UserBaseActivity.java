/*
 * Every server call from subclasses goes through request, which shows the loading dialog, posts
 * with OkGo params and hands the answer's data element to a callback. post, getJson, postFor,
 * sendCode and upload are thin wrappers over it. Picking and uploading happen in two steps.
 * pickImage starts the picker with a request code, and the subclass's onActivityResult passes the
 * result Intent to upload. onError closes the dialog after the base handling and does not call the
 * data callback.
 */
package com.app.pheducation.ui.user;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.http.HttpRequestUtil;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callbck.JsonCallback;
import com.caltezo.utils.CommonViewPagerAdapter;
import com.caltezo.utils.ToastUtil;
import com.caltezo.widget.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

/**
 * What the user and organ screens share: posting, verification code, text input, picked
 * image upload and tab pages.
 */
public abstract class UserBaseActivity extends BaseActivity {

    /**
     * A one-method callback used for every result here, so lambdas and method references such as
     * tvAddress::setText fit it.
     */
    public interface OnData<T> {
        void on(T data);
    }

    /**
     * Sends a code of the given type; once sent, the 60 s countdown replaces the button until it
     * ends.
     */
    protected void sendCode(String type, String mobile, TextView tvGetCode, CountdownView countdownView) {
        // An empty number is refused before the listener is set or anything is sent.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(getString(R.string.please_input_cell_phone));
            return;
        }
        // The end listener is set before the request, so it is in place once start runs. When the
        // countdown ends it brings the button back.
        countdownView.setOnCountdownEndListener(cv -> {
            tvGetCode.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.GONE);
        });
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("account", mobile);
        post(HttpUrl.UserModule.GET_CODE, params, () -> {
            ToastUtil.show("验证码获取成功");
            tvGetCode.setVisibility(View.GONE);
            countdownView.setVisibility(View.VISIBLE);
            countdownView.start(60000);
        });
    }

    /**
     * Posts with the loading dialog up; onDone runs when the server accepts.
     */
    protected void post(String url, HttpParams params, Runnable onDone) {
        // The answer's data is ignored; only acceptance matters.
        request(url, params, data -> onDone.run());
    }

    /**
     * Gets a JSON object answer (organ info) and hands it on.
     */
    protected void getJson(String url, HttpParams params, OnData<JsonObject> onJson) {
        // Fails if the data is not a JSON object, for example an array or a null value.
        request(url, params, data -> onJson.on(data.getAsJsonObject()));
    }

    /**
     * Posts and hands on the answer's data read as the given type.
     */
    protected <T> void postFor(String url, HttpParams params, Class<T> type, OnData<T> onData) {
        request(url, params, data -> onData.on(new Gson().fromJson(data, type)));
    }

    /**
     * The dialog is a single instance in BaseActivity. Overlapping requests share it, and the
     * first one to finish closes it.
     */
    private void request(String url, HttpParams params, OnData<JsonElement> onData) {
        showWaitLoadingDialog();
        // Whatever the caller's name says, every request here is an HTTP POST, getJson's included.
        HttpRequestUtil.post(url, mContext.hashCode(), params, new JsonCallback<ResponseBean<JsonElement>>() {
            @Override
            public void onDataSuccess(ResponseBean<JsonElement> bean) {
                closeLoadingDialog();
                onData.on(bean.data);
            }

            @Override
            public void onError(Response<ResponseBean<JsonElement>> response) {
                super.onError(response);
                closeLoadingDialog();
            }
        });
    }

    /**
     * Asks for one line of text; an empty answer is refused.
     */
    protected void input(String title, CharSequence value, OnData<String> onText) {
        // The field starts filled with the current value, so confirming without edits sends the
        // trimmed old text again.
        EditText editText = new EditText(mContext);
        editText.setText(value);
        new AlertDialog.Builder(mContext).setTitle(title).setView(editText).setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    String text = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtil.show("请输入" + title);
                    } else {
                        onText.on(text);
                    }
                }).show();
    }

    protected void pickImage(int requestCode) {
        // maxSelectNum(1) limits the result to one image, and upload reads only the first entry.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).forResult(requestCode);
    }

    /**
     * Uploads the image picked by pickImage and hands on its URL.
     */
    protected void upload(Intent data, OnData<String> onUrl) {
        // A cancelled or empty result returns without a request, so onUrl never runs.
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        if (list == null || list.isEmpty()) {
            return;
        }
        // Uses the compressed file when the picker made one, otherwise the original path.
        String path = TextUtils.isEmpty(list.get(0).getCompressPath()) ? list.get(0).getPath() : list.get(0).getCompressPath();
        HttpParams params = new HttpParams();
        params.put("file", new File(path));
        // The answer's data must be a JSON string, and its value becomes the URL.
        request(HttpUrl.UserModule.UPLOAD_ADD, params, url -> onUrl.on(url.getAsString()));
    }

    /**
     * Fills the psts/viewpager pages of activity_uu_tabs.
     */
    protected void tabs(List<Fragment> fragments, String[] titles) {
        ViewPager viewPager = findViewById(R.id.viewpager);
        // The limit equals the title count, so every page stays alive; for example, with three
        // titles all three fragments are kept.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((PagerSlidingTabStrip) findViewById(R.id.psts)).setViewPager(viewPager);
    }
}
