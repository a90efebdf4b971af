package com.teltatra.princess.app.ui.fragments.guide;

import android.os.Bundle;

import com.teltatra.princess.R;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.library.eventbus.EventCenter;

/**
 * Third guide page: inflates its layout and nothing more. With isRegisterEventBus false, onEventComing is
 * never reached by an event.
 */
public class AppGuide03Fragment extends BasePageFragment {

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_guide_03;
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
