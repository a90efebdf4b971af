/*
 * Builds the home index screen: three fixed pages (market, specials, videos) followed by one web
 * page per category returned by the server. initView adds the fixed pages, requests the top
 * categories, and on success appends a web fragment carrying each category's link as its url
 * argument. The pager adapter and tab strip are attached only when the request ends, so the tab
 * count covers whatever web pages were appended by then. Titles for the web pages come from the
 * same categories list, matched by position minus three.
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
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResRecommCategoryies;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.app.ui.activity.SearchActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.smartlayout.SmartTabLayout;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.library.widgets.XViewPager;
import com.teltatra.princess.model.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeIndexFragment extends BasePageFragment {

    @Bind(R.id.home_find_smart_tab)
    SmartTabLayout mHomeFindSmartTab;

    @Bind(R.id.home_find_pager)
    XViewPager mHomeFindPager;

    @Bind(R.id.ib_message)
    ImageButton mMessageImageButton;

    @Bind(R.id.rl_titleBar)
    RelativeLayout mTitleBar;

    @Bind(R.id.ib_search)
    ImageButton mSearchImageButton;

    /**
     * Shared with FindPagerAdapter by reference; positions 0 to 2 are the fixed pages and later
     * positions follow categories in order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Set from the server reply; getPageTitle reads it for every position from 3 up, so it must
     * hold at least as many entries as there are web pages.
     */
    private List<CategoryEntity> categories;

    @Override
    protected void initData(Bundle args) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_find;
    }

    /**
     * 页面结构：
     * 0.市集
     * 1.特辑
     * 2.视频
     * 3-x.按接口返回的分类追加网页页面
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Cleared first so running initView again on this instance does not duplicate pages.
        fragments.clear();
        fragments.add(new HomeIndexMarketFragment());
        fragments.add(new HomeIndexSpecialsFragment());
        fragments.add(new HomeIndexVideosFragment());

        getApiAction().getCategoryTop(TAG, new ApiCallBackListener<ApiResponse<ResRecommCategoryies>>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {

                // Attaching the adapter here rather than directly in initView means the pager and
                // tabs show no pages until the category request ends.
                mHomeFindPager.setEnableScroll(true);
                mHomeFindPager.setAdapter(new FindPagerAdapter(getChildFragmentManager(), fragments));
                // The limit equals the full page count, three fixed pages plus one per category,
                // so no page is torn down when swiping; with four categories it is 7.
                mHomeFindPager.setOffscreenPageLimit(fragments.size());
                mHomeFindSmartTab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                });
                mHomeFindSmartTab.setViewPager(mHomeFindPager);
            }

            @Override
            public void onSuccess(ApiResponse<ResRecommCategoryies> response) {
                if (response.getData() != null && response.getData().getLocalMuseums() != null) {
                    categories = response.getData().getLocalMuseums();
                    HomeIndexWebFragment homeIndexWebFragment;
                    // Each category yields one web page in list order, which keeps fragment
                    // position 3 + i paired with categories.get(i) for the titles.
                    for (CategoryEntity categoryEntity : categories) {
                        homeIndexWebFragment = new HomeIndexWebFragment();
                        Bundle bundle = new Bundle();
                        // The web fragment gets its address only through this url argument.
                        bundle.putString("url", categoryEntity.getWebLink());
                        homeIndexWebFragment.setArguments(bundle);
                        fragments.add(homeIndexWebFragment);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });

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

    private Handler handler = null;

    @Override
    protected void onHide() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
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
            return fragments != null && (position > -1 && position < fragments.size()) ? fragments.get(position) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            if (position < 3)
                switch (position) {
                    case 0:
                        title = "市集";
                        break;
                    case 1:
                        title = "特辑";
                        break;
                    case 2:
                        title = "视频";
                        break;
                }
            else
                title = categories.get(position - 3).getName();
            return title;
        }
    }
}
