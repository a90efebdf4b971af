/*
 * Home screen fragment that hosts two child pages, HomeUltimateShopFragment and
 * HomeUltimateLocalFragment, in a swipeable pager driven by a tab strip. initView builds the child
 * list, hands it to the private FindPagerAdapter, and links the tab strip to the pager. A
 * debounced search button opens SearchActivity. Visibility changes are broadcast on the default
 * EventBus as EventCenter events with codes 100029 and 100030, so other code can react when this
 * page is shown or hidden.
 */
package com.teltatra.princess.app.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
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

/**
* @ClassName: HomeUltimateFragment
* @Description: 首页-旗舰店/主题馆
*
*/
public class HomeUltimateFragment extends BasePageFragment {
    /**
     * The tab strip and the pager are bound as a pair. initView attaches the tabs to this pager,
     * so both ids must exist in the layout.
     */
    @Bind(R.id.home_find_smart_tab)
    SmartTabLayout mHomeFindSmartTab;
    @Bind(R.id.home_find_pager)
    XViewPager mHomeFindPager;
    @Bind(R.id.rl_titleBar)
    RelativeLayout mTitleBar;
    @Bind(R.id.ib_search)
    ImageButton mSearchImageButton;

    /**
     * The adapter keeps this same list instance, so its contents decide the page count and order,
     * which is index 0 for the shop page and index 1 for the local page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Handler handler;

    @Override
    protected void initData(Bundle extraData) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_find;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Clearing first keeps the list at exactly two pages when initView runs again on a
        // recreated view, instead of adding two more each time.
        fragments.clear();
        fragments.add(new HomeUltimateShopFragment());
        fragments.add(new HomeUltimateLocalFragment());

        mHomeFindPager.setEnableScroll(true);
        mHomeFindPager.setAdapter(new FindPagerAdapter(getChildFragmentManager(),fragments));
        // The offscreen limit equals the page count, so with two pages the pager keeps both
        // children alive and does not tear down the other tab when the user swipes.
        mHomeFindPager.setOffscreenPageLimit(fragments.size());

        // This listener only forwards to the default behaviour, which does nothing extra on
        // selection.
        mHomeFindSmartTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });


        // The pager must already have its adapter at this point, because the tab strip builds its
        // tabs from the adapter's count and page titles.
        mHomeFindSmartTab.setViewPager(mHomeFindPager);


        // NoneFastClickListener calls OnNoneFastClick instead of onClick, so that rapid repeated
        // taps do not open the search screen more than once.
        mSearchImageButton.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                openActivity(SearchActivity.class);
            }
        });

    }

    @Override
    protected void onFirstVisible() {
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter event) {
    }

    @Override
    protected void onPageDestroy() {
        // Removing all callbacks and messages with a null token drops anything still queued on the
        // handler, so nothing runs after the page is destroyed.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onPageDestroy();
    }

    @Override
    protected void onUserVisible() {
        // The event code is the only payload; the event is posted to the default bus when the page
        // becomes visible to the user, and 100030 is posted when it becomes hidden.
        EventBus.getDefault().post(new EventCenter<>(100029));
    }

    @Override
    protected void onUserInvisible() {
        EventBus.getDefault().post(new EventCenter<>(100030));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 首页标签页的Pager
     */
    private class FindPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * This field shadows the outer fragment's list, but the constructor receives that same
         * list.
         */
        private List<Fragment> fragments = null;

        public FindPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // An out-of-range position or a missing list returns null instead of throwing.
            return (fragments != null && position > -1 && position < fragments.size()) ?
                    fragments.get(position) : null;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The title is chosen only by whether the position is 0, so every position other than
            // 0, including any later page, is labelled 主题馆.
            return position == 0 ? "旗舰店" : "主题馆";
        }
    }

}
