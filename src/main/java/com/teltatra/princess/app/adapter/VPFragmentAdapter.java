/*
 * Feeds a ViewPager from the fragment list given to the constructor, through
 * FragmentStatePagerAdapter. A null list gives zero pages, and a position outside the list gives
 * null instead of throwing.
 */
package com.teltatra.princess.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * <p/>
 * ViewPager FragmentAdapter
 */
public class VPFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = null; // Fragment集合

    public VPFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null && -1 < position && position < fragments.size() ? fragments.get(position) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns the base class's title, so no page gets a title of its own here.
        return super.getPageTitle(position);
    }

}
