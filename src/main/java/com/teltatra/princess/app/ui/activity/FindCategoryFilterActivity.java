/*
 * Declares a swipe-back screen with no behaviour of its own. Every hook of BaseSwipeBackActivity
 * is overridden with an empty body or a fixed value: no title, no layout id, no listeners, no
 * event bus.
 */
package com.teltatra.princess.app.ui.activity;

import android.os.Bundle;

import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.library.eventbus.EventCenter;

public class FindCategoryFilterActivity extends BaseSwipeBackActivity {

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        // Returns null where the other screens return a title string.
        return null;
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
        // 0 names no layout resource.
        return 0;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {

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
}
