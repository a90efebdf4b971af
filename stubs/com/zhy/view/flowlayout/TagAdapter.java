/*
 * Stand-in for com.zhy.view.flowlayout.TagAdapter (the FlowLayout library is not served; own code,
 * written from SearchActivity's use): the tags' data, the view of each tag (getView), and the set of
 * positions shown selected. Changing the selection redraws the TagFlowLayout it is attached to.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<Integer>();
    private TagFlowLayout mLayout;

    public TagAdapter(T[] datas) {
        mTagDatas = Arrays.asList(datas);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        if (mLayout != null) {
            mLayout.changeAdapter();
        }
    }

    int getCount() {
        return mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    boolean isSelected(int position) {
        return mCheckedPosList.contains(position);
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
