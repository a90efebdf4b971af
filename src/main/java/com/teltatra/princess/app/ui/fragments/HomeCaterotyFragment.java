/*
 * Hosts a two-tab category screen: a product page and a brand page inside a pager, with a tab
 * strip above and a search button that opens SearchActivity. The pages are created in initView and
 * handed to an inner adapter that serves them by position. Visibility changes are broadcast on the
 * default EventBus, with code 100029 when the user sees the screen and 100030 when it is hidden.
 */
package com.teltatra.princess.app.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.app.ui.activity.SearchActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.smartlayout.SmartTabLayout;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.library.widgets.XViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeCaterotyFragment extends BasePageFragment {

    @Bind(R.id.home_find_smart_tab)
    SmartTabLayout mHomeFindSmartTab;

    @Bind(R.id.home_find_pager)
    XViewPager mHomeFindPager;

    @Bind(R.id.rl_titleBar)
    RelativeLayout mTitleBar;


    @Bind(R.id.ib_search)
    ImageButton mSearchImageButton;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData(Bundle args) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_find;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Clearing first keeps a second initView call on this instance from stacking duplicate
        // pages.
        fragments.clear();
        fragments.add(new HomeCategoryProductFragment());
        fragments.add(new HomeCategoryBrandFragment());
        mHomeFindPager.setEnableScroll(true);
        mHomeFindPager.setAdapter(new FindPagerAdapter(getChildFragmentManager(), fragments));
        // The limit equals the page count, so both pages stay alive while the user switches tabs
        // instead of being rebuilt.
        mHomeFindPager.setOffscreenPageLimit(fragments.size());
        mHomeFindSmartTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        mHomeFindSmartTab.setViewPager(mHomeFindPager);

        mSearchImageButton.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                openActivity(SearchActivity.class);
            }
        });
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onHide() {
        super.onHide();
    }

    @Override
    protected void onUserVisible() {
        EventBus.getDefault().post(new EventCenter(100029));
    }

    @Override
    protected void onUserInvisible() {
        EventBus.getDefault().post(new EventCenter(100030));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The adapter holds the same list object the fragment filled, not a copy, so getCount and
     * getItem follow whatever that list contains.
     */
    private class FindPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = null;

        public FindPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to size minus one yield null instead of throwing.
            return fragments != null && (position > -1 && position < fragments.size()) ? fragments.get(position) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is titled products and every other position brand, so a third page added
            // to the list would also be labeled brand.
            String title = position == 0 ? "商品" : "品牌";
            return title;
        }
    }
}
