package com.teltatra.princess.library.base;

import android.os.Bundle;

/**
 * Base of the pages that do not tint the status bar (they draw under it themselves).
 * Hook order of these pages: initListeners gets the intent extras and runs first, then
 * initViews, then initParams (view setup, using what initListeners read), then processLogic.
 */
public abstract class NoneStatusBarCompatActivityBase extends AppCompatActivityBase {

    /**
     * 屏幕宽度（像素）
     */
    protected int screenWidth;

    @Override
    void initHooks(Bundle extras, Bundle savedInstanceState) {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        initListeners(extras);
        initViews(savedInstanceState);
        initParams(extras);
        processLogic();
    }
}
