/*
 * Collects a title and a content from the form, checks that both are filled, and posts them to the
 * feedback endpoint as a JSON body together with the client key. A progress dialog is shown before
 * the request; the outcome is reported by toast, and the screen closes only when the server
 * answers with result code 0.
 */
package com.security.browser.xinj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.security.browser.xinj.R;
import com.security.browser.xinj.api.APIWrapper;
import com.security.browser.xinj.api.DialogHelper;
import com.security.browser.xinj.api.RxSubscriber;
import com.security.browser.xinj.base.BaseActivity;
import com.security.browser.xinj.databinding.ActivityFeedbackBinding;
import com.security.browser.xinj.model.HttpResult;
import com.security.browser.xinj.model.ToolbarModel;
import com.security.browser.xinj.utils.GoBrowseUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 意见反馈: sends a title and a content to the server as JSON.
 */
public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setUpView() {
        setSupportActionBar(b.toolbar.toolbar);
        b.setToolbarModel(new ToolbarModel("意见反馈"));
        b.btnFeedbackSubmit.setOnClickListener(this);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
    }

    //提交反馈
    @Override
    public void onClick(View v) {
        // Trimming means text of only spaces counts as empty and is refused by the checks below.
        String title = b.etFeedbackTitle.getText().toString().trim();
        String content = b.etFeedbackContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(mContext, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(mContext, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // Gson escapes the strings, so quotes or line breaks in the text keep the body valid JSON,
        // e.g. {"title":"a","content":"b"}.
        JsonObject json = new JsonObject();
        json.addProperty("title", title);
        json.addProperty("content", content);
        // The media type declares UTF-8, the charset in which the Chinese text is sent.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        DialogHelper.showProgressDlg(mContext, "正在提交...");
        // The request runs on an io thread; the answer comes back on the main thread.
        APIWrapper.getInstance().postUserFeedback(body, GoBrowseUtils.getClientKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult>() {
                    @Override
                    public void onResponse(HttpResult result) {
                        // 0 is the success code; any other code shows the server's message and
                        // leaves the form filled so the user can submit again.
                        if (result.resultCode == 0) {
                            Toast.makeText(mContext, "感谢您的反馈!", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(mContext, result.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On a failed request the screen stays open with the typed text kept.
                        Toast.makeText(mContext, "提交失败: " + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session start, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
