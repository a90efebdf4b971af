package com.teltatra.princess.library.base;

/**
 * Swipe-back variant of NoneStatusBarCompatActivityBase (no swipe gesture is attached; same
 * hooks and order).
 */
public abstract class NoneStatusBarCompatSwipeBackActivityBase extends NoneStatusBarCompatActivityBase {
}
