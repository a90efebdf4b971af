/*
 * Shows an hours, minutes and seconds countdown as six image digits, each in an ImageSwitcher that
 * slides the new digit in from the bottom. Construction inflates the layout into this view, binds
 * the switchers and primes each with the zero image. Callers then push digits through
 * setTimeNumbers, which remembers the last digit per slot and swaps an image only when that slot
 * changes.
 */
package com.teltatra.princess.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class CountDownTimeView extends LinearLayout {
    /**
     * Digit-to-drawable table indexed by the digit itself, so index 7 gives the image for 7; valid
     * indexes are 0 to 9.
     */
    private static int[] NUMBER_RESOURCES = new int[] {
            R.drawable.number_0,
            R.drawable.number_1,
            R.drawable.number_2,
            R.drawable.number_3,
            R.drawable.number_4,
            R.drawable.number_5,
            R.drawable.number_6,
            R.drawable.number_7,
            R.drawable.number_8,
            R.drawable.number_9
    };

    @Bind(R.id.hour_decade_switcher) ImageSwitcher mHourDecadeSwitcher;
    @Bind(R.id.hour_unit_switcher)   ImageSwitcher mHourUnitSwitcher;
    @Bind(R.id.min_decade_switcher)  ImageSwitcher mMinDecadeSwitcher;
    @Bind(R.id.min_unit_switcher)    ImageSwitcher mMinUnitSwitcher;
    @Bind(R.id.sec_decade_switcher)  ImageSwitcher mSecDecadeSwitcher;
    @Bind(R.id.sec_unit_switcher)    ImageSwitcher mSecUnitSwitcher;

    /**
     * Last digit shown per slot. The initial 0 matches the zero image every switcher starts with,
     * so a first update with a 0 digit animates nothing.
     */
    private int mLastHourDecade;
    private int mLastHourUnit;
    private int mLastMinDecade;
    private int mLastMinUnit;
    private int mLastSecDecade;
    private int mLastSecUnit;

    public CountDownTimeView(Context context) {
        super(context);
        init();
        onFinishInflate();
    }

    public CountDownTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The inflate must come before ButterKnife.bind, since the switchers are looked up inside the
     * freshly added layout.
     */
    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(getContext(), R.layout.view_countdowntimer, this);
        ButterKnife.bind(this, this);

        initSwitcher(mHourDecadeSwitcher);
        initSwitcher(mHourUnitSwitcher);
        initSwitcher(mMinDecadeSwitcher);
        initSwitcher(mMinUnitSwitcher);
        initSwitcher(mSecDecadeSwitcher);
        initSwitcher(mSecUnitSwitcher);
    }

    /**
     * The factory must be set before setImageResource, because the switcher builds its image views
     * through it. The animations are attached afterwards, so the initial zero image appears
     * without sliding.
     */
    private void initSwitcher(ImageSwitcher switcher) {
        switcher.setFactory(new CommonViewFactory());
        switcher.setImageResource(NUMBER_RESOURCES[0]);
        switcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_in));
        switcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_out));
    }

    public void setTimeNumbers(int hourDecade, int hourUnit, int minDecade, int minUnit, int secDecade, int secUnit) {
        // Rejects the whole call, changing no slot, if any digit is above its cap: 5 for the tens
        // places and 9 for the units. E.g. secDecade 6 leaves every digit as it was.
        if(hourDecade > 5 || hourUnit > 9 || minDecade > 5 || minUnit > 9 || secDecade > 5 || secUnit > 9) {
            return;
        }

        // Each slot compares with its own last value, so going from 12:34:59 to 12:35:00 animates
        // only the minute-unit slot and both second slots.
        if(mLastHourDecade != hourDecade) {
            mHourDecadeSwitcher.setImageResource(NUMBER_RESOURCES[hourDecade]);
            mLastHourDecade = hourDecade;
        }

        if(mLastHourUnit != hourUnit) {
            mHourUnitSwitcher.setImageResource(NUMBER_RESOURCES[hourUnit]);
            mLastHourUnit = hourUnit;
        }

        if(mLastMinDecade != minDecade) {
            mMinDecadeSwitcher.setImageResource(NUMBER_RESOURCES[minDecade]);
            mLastMinDecade = minDecade;
        }

        if(mLastMinUnit != minUnit) {
            mMinUnitSwitcher.setImageResource(NUMBER_RESOURCES[minUnit]);
            mLastMinUnit = minUnit;
        }

        if(mLastSecDecade != secDecade) {
            mSecDecadeSwitcher.setImageResource(NUMBER_RESOURCES[secDecade]);
            mLastSecDecade = secDecade;
        }

        if(mLastSecUnit != secUnit) {
            mSecUnitSwitcher.setImageResource(NUMBER_RESOURCES[secUnit]);
            mLastSecUnit = secUnit;
        }
    }

    /**
     * Builds each ImageView the switchers flip between, centered inside its slot without upscaling
     * and on a transparent background.
     */
    private class CommonViewFactory implements ViewSwitcher.ViewFactory {

        @Override
        public View makeView() {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iv.setBackgroundResource(R.drawable.transparent);
            return iv;
        }
    }
}
