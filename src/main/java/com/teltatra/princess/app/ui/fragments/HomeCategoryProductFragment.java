/*
 * Shows a two-column category browser: a first-level list loaded on the lazy load, and a second
 * list filled with the children of whichever first-level category is selected. The lazy load
 * fetches the top categories, marks the first one selected and requests its children; tapping a
 * row requests that row's children instead. Both child requests write shownCategoryId before
 * sending and compare it on reply, so only the newest selection reaches the second list. Scroll
 * state changes on the first list are forwarded to the shared image loader.
 */
package com.teltatra.princess.app.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResCategory;
import com.teltatra.princess.api.response.ResSubCategory;
import com.teltatra.princess.app.adapter.ChildCategoryListAdapter;
import com.teltatra.princess.app.adapter.LvlOneCategoryAdapter;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.library.utils.TLog;
import com.teltatra.princess.utils.ImageLoaderProxy;

public class HomeCategoryProductFragment extends BasePageFragment {

    @Bind(R.id.category_lvl_one)
    RecyclerView lvlOneListView;

    @Bind(R.id.category_lvl_two)
    RecyclerView lvlTwoListView;

    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;

    private LvlOneCategoryAdapter lvlOneAdapter = null;
    private ChildCategoryListAdapter lvlTwoAdapter = null;

    private Dialog loadingDialog = null;
    private Handler handler = null;
    /** The category whose children were asked for last; a late reply for another one is dropped. */
    private int shownCategoryId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle args) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.yfw_home_product;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        initViews();
        // The second list is wired first because child replies from either path write straight
        // into lvlTwoAdapter, so it must exist before any category request goes out.
        lvlTwoAdapter = new ChildCategoryListAdapter(getActivity());
        lvlTwoListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        lvlTwoListView.setAdapter(lvlTwoAdapter);

        lvlOneAdapter = new LvlOneCategoryAdapter(getActivity(), new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                // Each level-one row must carry its category id as an Integer tag; a missing tag
                // would fail on unboxing here.
                final int lvlOneCategoryId = (int) v.getTag();
                // Recorded before the request so a reply for an earlier tap can be told apart:
                // tapping id 5 then id 7 sets this to 7, and when the reply for 5 arrives its
                // check fails and it is dropped.
                shownCategoryId = lvlOneCategoryId;
                getApiAction().getChildCategory(TAG, lvlOneCategoryId, new ApiCallBackListener<ApiResponse<ResSubCategory>>() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestEnd() {

                    }

                    @Override
                    public void onSuccess(ApiResponse<ResSubCategory> response) {
                        // An absent or empty child list also returns early, so the second list
                        // keeps whatever it showed before rather than going blank.
                        if (lvlOneCategoryId != shownCategoryId || response == null || response.getData() == null
                                || response.getData().getCategorys() == null
                                || response.getData().getCategorys().size() <= 0) {
                            return;
                        }
                        int size = response.getData().getCategorys().size();
                        TLog.log(TAG, size + "");

                        lvlTwoAdapter.setSubCategories(response.getData().getCategorys());
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }
                });
            }
        });
        lvlOneListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        lvlOneListView.setAdapter(lvlOneAdapter);
        // Going idle calls onTrimMemory and starting a drag calls onLowMemory on the image loader;
        // the settling state falls through the switch and does nothing.
        lvlOneListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ImageLoaderProxy.getInstance().onTrimMemory(getActivity());
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ImageLoaderProxy.getInstance().onLowMemory(getActivity());
                        break;
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        loadLevelOneCategories(false);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }


    private void initViews() {

    }

    private void loadLevelOneCategories(boolean isRefresh) {
        // Returns early when the lists are not bound, for example after unbind set them to null,
        // so no request is sent with nothing to fill.
        if (lvlOneListView == null
                || lvlTwoListView == null) {
            return;
        }


        getApiAction().getLevelOneCategory(TAG, new ApiCallBackListener<ApiResponse<ResCategory>>() {
            @Override
            public void onRequestStart() {

            }


            @Override
            public void onRequestEnd() {
                // The container may already be unbound when the reply lands, hence the null check;
                // pausing here keeps it independent of the checks that make onSuccess return
                // early.
                if (mCommonLoadingContainer != null) {
                    mCommonLoadingContainer.pauseLoading();
                }
            }

            @Override
            public void onSuccess(ApiResponse<ResCategory> response) {
                // With no level-one categories there is nothing to preselect, so the child request
                // below is skipped as well.
                if (response == null || response.getData() == null
                        || response.getData().getCategorys() == null
                        || response.getData().getCategorys().size() <= 0) {
                    return;
                }
                lvlOneAdapter.setItems(response.getData().getCategorys());
                // The first category is preselected: its id becomes shownCategoryId and its
                // children are requested, just as a tap on that row would do.
                final int id = response.getData().getCategorys().get(0).getId();
                shownCategoryId = id;
                response.getData().getCategorys().get(0).setSelected(true);
                getApiAction().getChildCategory(TAG, id, new ApiCallBackListener<ApiResponse<ResSubCategory>>() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestEnd() {

                    }

                    @Override
                    public void onSuccess(ApiResponse<ResSubCategory> response) {
                        // Same stale-reply check as the tap handler; a tap made while this request
                        // is in flight changes shownCategoryId, so this reply is then dropped.
                        if (id != shownCategoryId || response == null || response.getData() == null
                                || response.getData().getCategorys() == null
                                || response.getData().getCategorys().size() <= 0) {
                            return;
                        }
                        int size = response.getData().getCategorys().size();
                        TLog.log(TAG, size + "");

                        lvlTwoAdapter.setSubCategories(response.getData().getCategorys());
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
        mCommonLoadingContainer.pauseLoadingIfVisible();
    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {

    }
}
