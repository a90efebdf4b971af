/*
 * Shows a web page in a WebView under the base activity's toolbar. Launch extras set the title,
 * url, share image and description, an advertisement flag, and whether the share and cart buttons
 * appear. initParams fills the fields, initListeners wires the toolbar buttons and the WebView
 * settings and clients, and processLogic loads the url. Links stay inside the WebView and update
 * url, and page titles shaped like title|desc|image replace the share text. The share button
 * strips token parameters from url and passes the share fields to ShareHelper through a popup
 * picker.
 */
package com.teltatra.princess.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.teltatra.princess.R;
import com.teltatra.princess.app.base.BaseActivity;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.library.utils.TLog;
import com.teltatra.princess.share.ShareHelper;
import com.teltatra.princess.widgets.PopupDialogShare;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 通用的WebView Activity
 */
public class WebActivity extends BaseActivity {
    /**
     * WebActivity$$ViewBinder assigns this field directly and nulls it on unbind, so it must not
     * be private.
     */
    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;

    /**
     * Replaced on each in-page navigation by shouldOverrideUrlLoading, so the share link follows
     * the page currently shown.
     */
    private String url;  //跳转的Url
    /**
     * title, desc and imageUrl form the share text, and onReceivedTitle can overwrite all three
     * from a page title.
     */
    private String title;
    private String desc = ""; // 描述
    private String imageUrl = ""; // 图片Url
    /**
     * Recomputed from url each time the share dialog opens.
     */
    private String shareUrl;
    /**
     * Only the value Advertisement changes behaviour: it blanks the toolbar title and makes finish
     * open HomeActivity.
     */
    private String flag = null;

    private boolean shareEnabled = true;
    private boolean cartEnabled = false;

    @Override
    protected boolean isToolbarCustom() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_web);
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void onBackAction() {
    }

    @Override
    protected void initParams(Bundle params) {
        // With no extras every field keeps its initializer. With extras, a missing string key
        // gives null, so desc and imageUrl can become null instead of empty.
        if (params != null) {
            title = params.getString("KEY_BUNDLE_TITLE");
            url = params.getString("KEY_BUNDLE_URL");
            imageUrl = params.getString("KEY_BUNDLE_IMG");
            desc = params.getString("KEY_BUNDLE_DESC");
            flag = params.getString("KEY_BUNDLE_FLG");
            shareEnabled = params.getBoolean("KEY_BUNDLE_SHARE", true);
            cartEnabled = params.getBoolean("KEY_BUNDLE_CART", false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // Steps back through the WebView history first, and closes the activity only when there is
        // no history left; finish then applies the advertisement redirect.
        libButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        TLog.log(activityTag, url);

        if (!CommonUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        // Runs after the title is set, so an advertisement page always shows an empty title even
        // when KEY_BUNDLE_TITLE was given.
        if (!CommonUtils.isEmpty(flag) && TextUtils.equals(flag, "Advertisement")) {
            titleText.setText("");
        }

        // With sharing off, the button is INVISIBLE rather than GONE, so it still keeps its place
        // in the toolbar.
        if (shareEnabled) {
            ribButton.setVisibility(View.VISIBLE);
            ribButton.setImageResource(R.drawable.ic_video_play_share_pressed);
            ribButton.setEnabled(true);
            ribButton.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View v) {
                    showShareDialog();
                }
            });
        } else {
            ribButton.setVisibility(View.INVISIBLE);
        }

        if (cartEnabled) {
            lribButton.setVisibility(View.VISIBLE);
            lribButton.setImageResource(R.drawable.ic_tab_home_cart_normal);
            lribButton.setEnabled(true);
            lribButton.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View v) {
                    // Sets HomeActivity's static startIndex to 3 before starting it, and
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity in the task forward
                    // and closes the activities above it.
                    Intent toLaunchHome = new Intent();
                    //            设置Intent的Flage标识，让他成为根的
                    toLaunchHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    HomeActivity.startIndex = 3;
                    toLaunchHome.setClass(WebActivity.this, HomeActivity.class);
                    startActivity(toLaunchHome);
                }
            });
        } else {
            // GONE here, unlike the share button, so the cart button takes no space at all.
            lribButton.setVisibility(View.GONE);
        }

        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);/* 设置支持Javascript */
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(false);/* 不允许访问文件 */
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setDefaultTextEncodingName("UTF-8");

        // Together with the wide viewport, pages are laid out at their declared width and zoomed
        // out to fit the screen.
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        // The chrome client drives the loading container and reads share data from page titles.
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                mWebView.loadUrl(url);
                WebActivity.this.url = url;
                // A product page shows the cart button even when KEY_BUNDLE_CART was false, and
                // nothing here hides it again on later pages.
                if (url.contains("Product.do?")) {
                    lribButton.setVisibility(View.VISIBLE);
                    lribButton.setImageResource(R.drawable.ic_tab_home_cart_normal);
                    lribButton.setEnabled(true);
                    lribButton.setOnClickListener(new NoneFastClickListener() {
                        @Override
                        public void OnNoneFastClick(View v) {
                            Intent toLaunchHome = new Intent();
                            //            设置Intent的Flage标识，让他成为根的
                            toLaunchHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            HomeActivity.startIndex = 3;
                            toLaunchHome.setClass(WebActivity.this, HomeActivity.class);
                            startActivity(toLaunchHome);
                        }
                    });
                }
                return true;
            }
        });
    }

    @Override
    protected void processLogic() {
        // Loads the url read from the launch extras in initParams.
        mWebView.loadUrl(url);  // 加载需要显示的网页
    }

    /**
     * 自定义WebChromeClient类处理web界面各种事件与动作
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // A value of 100 pauses the container's loading display, and any other value is shown
            // as progress. With no container bound nothing happens, including the super call.
            if (mCommonLoadingContainer != null) {
                if (newProgress == 100) {
                    mCommonLoadingContainer.pauseLoading();
                } else {
                    mCommonLoadingContainer.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String newTitle) {	 //获取网页标签的内容
            if (!CommonUtils.isEmpty(newTitle)) {
                String[] submitTitles = newTitle.split("\\|");
                if (submitTitles.length >= 3) {
                    title = submitTitles[0];
                    desc = submitTitles[1];
                    imageUrl = submitTitles[2];
                }
            }
            super.onReceivedTitle(view, newTitle);
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the WebView's public onResume by reflection; a lookup or invocation failure is
        // only printed, so the activity still resumes.
        try {
            Method m = mWebView.getClass().getMethod("onResume");
            m.invoke(mWebView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same reflective call for the WebView's onPause, and failures are again only printed.
        try {
            Method m = mWebView.getClass().getMethod("onPause");
            m.invoke(mWebView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // An advertisement page opens HomeActivity before closing, so leaving it lands on home
        // instead of the previous screen.
        if (!TextUtils.isEmpty(flag) && TextUtils.equals(flag, "Advertisement")) {
            openActivity(HomeActivity.class);
        }
        super.finish();
    }

    private void showShareDialog() {
        // 分享链接去掉 token 参数
        if (url.contains("?")) {
            String urlRoot = url.split("\\?")[0];
            String[] urlPara = url.split("\\?", -1)[1].split("&");
            String extraUrl = "?";
            for (int i = 0; i < urlPara.length; i++) {
                if (!urlPara[i].contains("token=")) {
                    extraUrl += urlPara[i] + "&";
                }
            }
            // Dropping the last character removes the trailing '&', or the lone '?' when every
            // part was a token, leaving just the root.
            shareUrl = urlRoot + extraUrl.substring(0, extraUrl.length() - 1);
        } else {
            shareUrl = url;
        }

        // QQ and QZONE share without a listener, the two WeChat targets pass a listener that only
        // reports errors, and other choices do nothing.
        PopupDialogShare mPopupDialogShare = new PopupDialogShare(this, new PopupDialogShare.onShareModelSelectedListener() {
            @Override
            public void onSelected(ShareHelper.ShareTo way) {
                switch (way) {
                    case QQ:
                        ShareHelper.share(ShareHelper.ShareTo.QQ, title, desc, imageUrl, shareUrl);
                        break;
                    case QZONE:
                        ShareHelper.share(ShareHelper.ShareTo.QZONE, title, desc, imageUrl, shareUrl);
                        break;
                    case WECHAT:
                        ShareHelper.shareWithListener(ShareHelper.ShareTo.WECHAT, title, desc, imageUrl, shareUrl, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
                            }

                            @Override
                            public void onError(Platform platform, final int i, final Throwable throwable) {
                                // Posted with runOnUiThread so the error display runs on the main
                                // thread whichever thread reports it.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShareHelper.showShareError(WebActivity.this, throwable, i);
                                    }
                                });
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                            }
                        });
                        break;
                    case WECHAT_CIRCLE:
                        ShareHelper.shareWithListener(ShareHelper.ShareTo.WECHAT_CIRCLE, title, desc, imageUrl, shareUrl, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
                            }

                            @Override
                            public void onError(Platform platform, final int i, final Throwable throwable) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShareHelper.showShareError(WebActivity.this, throwable, i);
                                    }
                                });
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        // The popup is anchored to the share button.
        mPopupDialogShare.showPopup(ribButton);
    }
}
