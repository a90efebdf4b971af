/*
 * Second guide page, built like the first. It hands its own layout to BasePageFragment, and every
 * other hook is empty. It declines event bus registration by returning false from
 * isRegisterEventBus.
 */
package com.teltatra.princess.app.ui.fragments.guide;

import android.os.Bundle;

import com.teltatra.princess.R;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.library.eventbus.EventCenter;

public class AppGuide02Fragment extends BasePageFragment {

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_guide_02;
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
