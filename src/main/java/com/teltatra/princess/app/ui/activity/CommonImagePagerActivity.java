/*
 * Shows image URLs as a swipeable full-screen pager, with one CommonPagerImageFragment per URL.
 * The URL list and the start position are read only from a saved instance state in initListeners,
 * and initParams reads nothing from its own bundle. initParams attaches the adapter only when that
 * list is non-null and non-empty, so a fresh start with no saved state shows an empty pager. On
 * KitKat and later, setContentView makes the status bar translucent.
 */
package com.teltatra.princess.app.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.app.base.BaseNoneStatucBarCompatActivity;
import com.teltatra.princess.app.ui.fragments.CommonPagerImageFragment;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.widgets.HackyViewPager;

import java.util.ArrayList;

public class CommonImagePagerActivity extends BaseNoneStatucBarCompatActivity {

    @Bind(R.id.common_image_pager_view)
    HackyViewPager mViewPager;

    /**
     * This starts empty, but restoring from a saved state can replace it with null when the key is
     * absent. That is why the adapter guards against null.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private int currentPosition;

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // Both values come back only when the activity is recreated. On a first start this branch
        // is skipped, and the list stays empty.
        if (savedInstanceState != null) {
            imageUrls = savedInstanceState.getStringArrayList("KEY_BUNDLE_IMAGE_URLS");
            currentPosition = savedInstanceState.getInt("KEY_BUNDLE_IMAGE_POS");
        }
    }

    @Override
    protected boolean isToolbarCustom() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_image_pager;
    }


    @Override
    public void setContentView(int layoutResID) {
        // Flags are changed only after the layout is set, because the content view's first child
        // must already exist. Turning off fitsSystemWindows on it lets the pager draw under the
        // translucent status bar.
        super.setContentView(layoutResID);
        // 开启沉浸式模式
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).setFitsSystemWindows(false);
        }
    }

    @Override
    protected void initParams(Bundle params) {
        if (imageUrls != null && !imageUrls.isEmpty()) {
            mViewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager()));
            // currentPosition is 0 unless the extras give it, so the pager opens on the first image.
            mViewPager.setCurrentItem(currentPosition);
        }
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


    /**
     * Pages are fragments held by a state pager adapter, which drops fragments that are off screen
     * and keeps only their saved state.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returning 0 for a null list keeps the pager from reading sizes it does not have.
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment that carries the URL for its position under
            // "KEY_ARG_IMAGE".
            Bundle arguments = new Bundle();

            arguments.putString("KEY_ARG_IMAGE", imageUrls.get(position));
            Fragment pagerFragment = new CommonPagerImageFragment();
            pagerFragment.setArguments(arguments);
            return pagerFragment;
        }

    }
}
