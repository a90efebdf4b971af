/*
 * Takes a feedback text and submits it through the API, with a side path for switching the server
 * environment. A click on the commit button calls initToolbar. initToolbar rejects empty text with
 * a toast. It checks the text for three exact command strings, each of which stores an environment
 * name in shared preferences, applies it through Env and clears the stored authorization. It then
 * submits the text. Success shows a toast and closes the screen; failure shows the server message
 * and keeps the screen open.
 */
package com.teltatra.princess.app.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.utils.Env;
import com.teltatra.princess.utils.TokenHelper;

public class FeedbackActivity extends BaseSwipeBackActivity {

    @Bind(R.id.comment_edit_btn)
    EditText commentEdit;

    @Bind(R.id.comment_commit_btn)
    Button commentCommitBtn;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_feedback);
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initParams(Bundle params) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {

        commentCommitBtn.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View view) {

                initToolbar();
            }
        });
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void onBackAction() {
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returns false, so this screen is not registered on the event bus and onEventComing has
        // nothing to handle.
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * Reads the text at click time. CommonUtils.isEmpty decides what counts as empty, so whether
     * whitespace-only text passes depends on that helper.
     */
    private void initToolbar() {

        final String msg = commentEdit.getText().toString();

        if (CommonUtils.isEmpty(msg)) {
            showToast("请填写反馈内容");
        } else {

            // Mode 0 is Context.MODE_PRIVATE. Each branch below uses commit(), so the stored
            // environment is written before its toast is shown.
            SharedPreferences sp = getSharedPreferences("SHARED_PREFS_NAME", 0);

            // Special feedback texts switch the server environment
            if (msg.equalsIgnoreCase("##开启测试环境##")) {

                // The match is equalsIgnoreCase on the whole text, so surrounding spaces or extra
                // words make it plain feedback. The stored value and the live Env setting come
                // from the same string resource.
                sp.edit().putString("ENV_CONFIG_KEY", getResources().getString(R.string.env_inner_dev)).commit();
                Env.setEnvironment(this, getResources().getString(R.string.env_inner_dev));

                // Every environment switch also clears the authorization held by TokenHelper.
                TokenHelper.getInstance().clearAuthorizeEntity();

                showToast("开启测试环境成功,请杀掉应用重新进入");

            } else if (msg.equalsIgnoreCase("##开启准生产环境##")) {

                sp.edit().putString("ENV_CONFIG_KEY", getResources().getString(R.string.env_outer_dev)).commit();
                Env.setEnvironment(this, getResources().getString(R.string.env_outer_dev));

                TokenHelper.getInstance().clearAuthorizeEntity();

                showToast("开启准生产环境成功,请杀掉应用重新进入");

            } else if (msg.equalsIgnoreCase("##开启生产环境##")) {

                sp.edit().putString("ENV_CONFIG_KEY", getResources().getString(R.string.env_product)).commit();
                Env.setEnvironment(this, getResources().getString(R.string.env_product));

                TokenHelper.getInstance().clearAuthorizeEntity();

                showToast("开启生产环境成功,请杀掉应用重新进入");

            }

            // Also runs after an environment command, since the if-chain does not return, so the
            // command text is sent as feedback too.
            getApiAction().submitFeedback(activityTag, msg, new ApiCallBackListener() {
                @Override
                public void onRequestStart() {

                }

                @Override
                public void onRequestEnd() {

                }

                @Override
                public void onSuccess(Object responseObj) {
                    handleResponse((ApiResponse<Object>) responseObj);
                }

                @Override
                public void onFailure(int errorEvent, String message) {

                    // The text stays in the field, so the user can press commit again.
                    showToast(getString(R.string.tips_commit_failed) + " " + message);
                }

                // Any successful reply counts as accepted; its body is not read.
                public void handleResponse(ApiResponse<Object> result) {

                    showToast(getString(R.string.tips_feedback_success));

                    finish();
                }
            });
        }
    }
}
