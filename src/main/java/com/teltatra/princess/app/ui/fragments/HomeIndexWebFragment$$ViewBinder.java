/*
 * Binds the WebView and the loading container of a HomeIndexWebFragment by id, failing with the
 * quoted field name when either is missing, and unbind sets both fields back to null.
 */
package com.teltatra.princess.app.ui.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.teltatra.princess.R;
import com.teltatra.princess.app.view.CommonLoadingContainer;

public class HomeIndexWebFragment$$ViewBinder<T extends HomeIndexWebFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.<WebView>castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    target.mCommonLoadingContainer = finder.<CommonLoadingContainer>castView(view, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
  }

  /**
   * Afterwards the progress callback's null check on the loading container skips its updates.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mCommonLoadingContainer = null;
  }
}
