package com.teltatra.princess.library.base;

/**
 * Base of the swipe-back pages. No swipe gesture is attached: the page behaves as
 * AppCompatActivityBase (same hooks, same order: initParams → initViews → initListeners →
 * processLogic).
 */
public abstract class AppCompatActivitySwipeBackBase extends AppCompatActivityBase {
}
