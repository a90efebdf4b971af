/*
 * Followed-users list page. initView builds an inline adapter that renders each UserEntity as an
 * avatar and a nickname, and wires pull-to-refresh and load-more. Refresh, lazy load and event
 * code 100022 all go through lazyLoad, which resets the page counter to 1; load-more increments
 * it.
 */
package com.teltatra.princess.app.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.loadmore.LoadMoreListView;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;
import com.teltatra.princess.model.UserEntity;
import com.teltatra.princess.utils.DisplayUtils;
import com.teltatra.princess.utils.ImageLoaderProxy;

public class MineFollowsUsersFragment extends BasePageFragment {

    @Bind(R.id.mine_follows_users_swipe_refresh_layout)
    XSwipeRefreshLayout mMineFollowsUsersSwipeRefreshLayout;
    @Bind(R.id.mine_follows_users_list_view)
    LoadMoreListView mMineFollowsUsersListView;
    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;
    /**
     * Built in initView; its rows use the item_mine_follow_user_list layout.
     */
    private AbsListViewAdapterBase<UserEntity> adapter = null;
    /**
     * One-based page counter, reset by lazyLoad.
     */
    private int page = 1;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_follows_users;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new AbsListViewAdapterBase<UserEntity>(getActivity()) {

            @Override
            public int getItemLayoutId() {
                return R.layout.item_mine_follow_user_list;
            }

            @Override
            public void bindView(View view, AbsListViewAdapterViewHolder holder, int position) {
                ImageView mine_follow_user_item_avatar = holder.findView(view, R.id.item_mine_follow_user_avatar);
                TextView mine_follow_user_item_name = holder.findView(view, R.id.item_mine_follow_user_name);
                TextView mine_follow_user_item_delete = holder.findView(view, R.id.item_mine_follow_user_delete);

                // Rows are read from the adapter's data list by position. A null entry skips
                // binding and leaves the row's views as they were.
                UserEntity item = getDataList().get(position);
                if( item != null){
                    // If the icon is empty, the bundled default avatar is shown; otherwise the
                    // icon is loaded as an avatar through ImageLoaderProxy.
                    if(!CommonUtils.isEmpty(item.getIcon()))
                        ImageLoaderProxy.getInstance().loadAvatar(getActivity(),mine_follow_user_item_avatar,item.getIcon());
                    else
                        mine_follow_user_item_avatar.setImageResource(R.drawable.ic_mine_top_avatar);
                    DisplayUtils.setTextOrEmpty(mine_follow_user_item_name, item.getNickName());
                }

            }
        };
        mMineFollowsUsersListView.setAdapter(adapter);
        mMineFollowsUsersSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes through lazyLoad, so it resets the page to 1.
                lazyLoad();
            }
        });
        mMineFollowsUsersListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more only advances the counter, for example from 1 to 2.
                page++;
            }
        });
    }
    @Override
    protected void lazyLoad(){
        // Every reload path ends here and starts again from the first page.
        page = 1;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Only this event code triggers a reload; other events are ignored.
        if (eventCenter.getCode() == 100022)
            lazyLoad();
    }
}
