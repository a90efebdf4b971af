/*
 * Last page of the app guide. The ButterKnife binder fills the @Bind button field, and initView
 * gives it a listener that opens HomeActivity and then finishes the host activity. Leaving the
 * guide this way means Back from the home screen does not return to it.
 */
package com.teltatra.princess.app.ui.fragments.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.app.ui.activity.HomeActivity;
import com.teltatra.princess.library.eventbus.EventCenter;

public class AppGuide04Fragment extends BasePageFragment {
    @Bind(R.id.fragment_app_guide_last_confirm_btn)
    Button mFragmentAppGuideLastConfirmBtn;

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_guide_last;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // initView needs the binder to have filled this field first, because the listener is set
        // on it directly.
        mFragmentAppGuideLastConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openActivity(HomeActivity.class);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

}
