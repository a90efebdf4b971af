/*
 * First page of the app guide: BasePageFragment gets only the layout resource from getLayoutId,
 * while lazyLoad, initData, initView and onEventComing do nothing. isRegisterEventBus returns
 * false, so the page asks not to be registered for events.
 */
package com.teltatra.princess.app.ui.fragments.guide;

import android.os.Bundle;

import com.teltatra.princess.R;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.library.eventbus.EventCenter;

public class AppGuide01Fragment extends BasePageFragment {

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_guide_01;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }
}
