package com.teltatra.princess.library.wheel;

/**
 * Told whenever the current item of a wheel changes.
 */
public interface OnWheelChangedListener {

    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
