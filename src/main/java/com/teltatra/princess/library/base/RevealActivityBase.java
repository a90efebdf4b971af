package com.teltatra.princess.library.base;

import android.os.Bundle;

/**
 * Base of the circular-reveal pages. Their initParams sets up views and toolbar buttons, so here
 * initViews runs first: initViews → initParams(intent extras) → initListeners → processLogic.
 * processOnStart() runs on every onStart.
 */
public abstract class RevealActivityBase extends AppCompatActivityBase {

    @Override
    void initHooks(Bundle extras, Bundle savedInstanceState) {
        initViews(savedInstanceState);
        initParams(extras);
        initListeners(savedInstanceState);
        processLogic();
    }

    protected void processOnStart() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        processOnStart();
    }
}
