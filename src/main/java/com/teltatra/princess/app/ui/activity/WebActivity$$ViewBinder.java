/*
 * Looks up the web view and the loading container in the source view by id, casts them, and
 * assigns them to a WebActivity's fields. unbind sets both fields back to null.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.app.view.CommonLoadingContainer;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error Butter Knife raises when this id is not found
    // in the layout.
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    target.mCommonLoadingContainer = finder.castView(view, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mCommonLoadingContainer = null;
  }
}
