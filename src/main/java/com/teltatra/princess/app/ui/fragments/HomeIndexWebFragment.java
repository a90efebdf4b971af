/*
 * Shows the page named by the "url" argument in a WebView with JavaScript enabled. initView
 * configures the view, installs a progress client that feeds the loading container and a client
 * that takes over every link, then loads the URL. Link clicks never navigate inside the view; one
 * member URL path opens either the login or the member activity depending on whether a user is
 * stored.
 */
package com.teltatra.princess.app.ui.fragments;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.app.ui.activity.MineMemberActivity;
import com.teltatra.princess.app.ui.activity.YFWLoginActivity;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.TLog;
import com.teltatra.princess.model.UserEntity;
import com.teltatra.princess.utils.UserDataHelper;

public class HomeIndexWebFragment extends BasePageFragment {

    @Bind(R.id.web_view)
    WebView mWebView;

    private String url;

    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;

    @Override
    protected void initData(Bundle args) {
        // Requires args to be non-null; without a "url" entry, url is null when initView loads it.
        url = args.getString("url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }


    @Override
    protected void initView(Bundle args) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件

        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                TLog.log(TAG, url);

                UserEntity user = UserDataHelper.getInstance().getUser();

                // Returning true for every URL keeps the WebView on the current page; only URLs
                // containing this path open an activity, login when no user is stored and the
                // member screen otherwise, and all other links do nothing.
                if (url.contains("user/huiyuanzunxiang.do")) {
                    if (user == null) {
                        openActivity(YFWLoginActivity.class);
                    } else {
                        openActivity(MineMemberActivity.class);
                    }
                }

                return true;
            }
        });

        // Loaded after both clients are set, so progress and link handling apply from the first
        // page.
        mWebView.loadUrl(url);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onFirstVisible() {
    }


    @Override
    protected void onUserVisible() {
        super.onUserVisible();
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Reaching 100 stops the loading indicator and any lower value is shown as progress;
            // nothing happens once the container has been unbound.
            if (mCommonLoadingContainer != null) {
                if (newProgress == 100) {
                    mCommonLoadingContainer.pauseLoading();
                } else {
                    mCommonLoadingContainer.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }
        }
    }

}
