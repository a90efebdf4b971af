/*
 * Shows the signed-in user's invite code and lets them share an invite message to WeChat Moments,
 * WeChat or QQ, or open a web page with the invite rules. initListeners tags each share button
 * with its ShareTo target and routes all three to the activity's own onClick, which reads the tag
 * back to choose the platform. The share text is built from the code currently shown in
 * inviteCodeText, so initListeners must have filled that view before a share button is pressed.
 */
package com.teltatra.princess.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiConstants;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.share.ShareHelper;
import com.teltatra.princess.share.ShareHelper.ShareTo;
import com.teltatra.princess.utils.UrlHelper;
import com.teltatra.princess.utils.UserDataHelper;

import java.util.HashMap;

public class MineInviteActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    @Bind(R.id.invite_code_text)
    TextView inviteCodeText;
    @Bind(R.id.invite_content_text)
    TextView inviteContentText;
    @Bind(R.id.invite_more_text)
    TextView inviteMoreText;
    @Bind(R.id.share_wechat_circle)
    TextView shareWechatCircle;
    @Bind(R.id.share_wechat)
    TextView shareWechat;
    @Bind(R.id.share_qq)
    TextView shareQq;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "邀请好友";
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initParams(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // onClick switches on this tag, so every view given this listener must carry a ShareTo
        // tag; an untagged view would reach the switch with null.
        shareWechatCircle.setTag(ShareTo.WECHAT_CIRCLE);
        shareWechatCircle.setOnClickListener(this);

        shareWechat.setTag(ShareTo.WECHAT);
        shareWechat.setOnClickListener(this);

        shareQq.setTag(ShareTo.QQ);
        shareQq.setOnClickListener(this);

        // The code comes from the cached user through UserDataHelper; onClick later reads it back
        // from this view rather than from the user object.
        inviteCodeText.setText(UserDataHelper.getInstance().getUser().getInterduceCode());

        inviteMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_BUNDLE_TITLE", "邀请好友规则");
                // The rules page URL is looked up with the same key string used as the page title,
                // and sharing is turned off for that web page.
                bundle.putString("KEY_BUNDLE_URL", UrlHelper.getInstance().getUrl("邀请好友规则"));
                bundle.putBoolean("KEY_BUNDLE_SHARE", false);
                openActivity(WebActivity.class, bundle);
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
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void onClick(View v) {
        ShareTo shareTo = (ShareTo) v.getTag();

        // Example: with invite code ABC123 the message carries ABC123 between the two fixed
        // phrases, and the same title, icon URL and download URL go to whichever platform is
        // chosen.
        String shareText = "现在加入亿翅膀，可以我和一起淘日本好货哦！我的邀请码是：" + inviteCodeText.getText().toString() + "，注册时填写我的邀请码有惊喜哦！";
        String imgUrl = ApiConstants.getIconUrl();
        String targetUrl = ApiConstants.getDownloadUrl();
        switch (shareTo) {
            case WECHAT_CIRCLE:
                // The WeChat targets use shareWithListener so a failure can be reported;
                // completion and cancellation are ignored.
                ShareHelper.shareWithListener(ShareTo.WECHAT_CIRCLE, "赶快加入亿翅膀吧", shareText, imgUrl, targetUrl, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, final Throwable throwable) {
                        // Copied into a final local so the anonymous Runnable can capture it;
                        // runOnUiThread puts the error display on the main thread whatever thread
                        // the listener is called on.
                        final int errorCode = i;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShareHelper.showShareError(MineInviteActivity.this, throwable, errorCode);
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                break;
            case WECHAT:
                ShareHelper.shareWithListener(ShareTo.WECHAT, "赶快加入亿翅膀吧", shareText, imgUrl, targetUrl, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, final Throwable throwable) {
                        final int errorCode = i;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShareHelper.showShareError(MineInviteActivity.this, throwable, errorCode);
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                break;
            // QZone and QQ go through share without a listener, so their errors are not reported
            // on this screen.
            case QZONE:
                ShareHelper.share(ShareTo.QZONE, "赶快加入亿翅膀吧", shareText, imgUrl, targetUrl);
                break;
            case QQ:
                ShareHelper.share(ShareTo.QQ, "赶快加入亿翅膀吧", shareText, imgUrl, targetUrl);
                break;
        }
    }
}
