/*
 * Base for page fragments that logs page visibility to Umeng analytics and hands subclasses the
 * app-wide ApiAction. Each visibility change goes to the superclass first and is then logged under
 * the concrete subclass's simple class name.
 */
package com.teltatra.princess.app.base.fragment;

import com.umeng.analytics.MobclickAgent;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.api.action.ApiAction;
import com.teltatra.princess.library.base.fragment.lazy.PageLazyFragmentBase;

public abstract class BasePageFragment extends PageLazyFragmentBase {

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    protected ApiAction getApiAction() {
        return NiceLookApplication.getInstance().getApiAction();
    }
}
