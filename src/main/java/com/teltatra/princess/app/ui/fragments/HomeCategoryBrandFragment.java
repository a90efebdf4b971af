/*
 * Shows brands in a vertical RecyclerView. initListeners sets up the adapter and a scroll
 * listener, and lazyLoad sends one getBrands request. A non-empty result replaces the adapter's
 * brands, and the loading container is paused when the request ends. While the list is dragged the
 * image loader gets onLowMemory, and when scrolling stops it gets onTrimMemory.
 */
package com.teltatra.princess.app.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResCatBrand;
import com.teltatra.princess.app.adapter.BrandListAdapter;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.utils.ImageLoaderProxy;

/**
 * Brand list tab, loaded once through lazyLoad. onUserVisible is empty, so it does not reload
 * when shown again.
 */
public class HomeCategoryBrandFragment extends BasePageFragment {

    @Bind(R.id.category_brand_list)
    RecyclerView brandListView;

    /**
     * Created in initListeners; the response handler in loadBrands uses it without a null check.
     */
    private BrandListAdapter brandAdapter = null;
    private Dialog loadingDialog = null;
    private Handler handler = null;

    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yfw_home_brand;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        setupViews();

        brandAdapter = new BrandListAdapter(getActivity());
        brandListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        brandListView.setAdapter(brandAdapter);

        // Only the idle and dragging states call ImageLoaderProxy; settling falls to default and
        // does nothing.
        brandListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // 滑动停止
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ImageLoaderProxy.getInstance().onTrimMemory(getActivity());
                        break;
                    // 滑动中
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ImageLoaderProxy.getInstance().onLowMemory(getActivity());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        loadBrands(false);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    private void setupViews(){
    }

    /**
     * 加载品牌
     */
    private void loadBrands(boolean isLoadMore) {
        // isLoadMore is never read. The request goes out only once the list view is bound, so an
        // earlier call does nothing.
        if (brandListView != null) {
            getApiAction().getBrands(TAG, new ApiCallBackListener() {
                @Override
                public void onSuccess(Object o) {
                    handleResponse((ApiResponse) o);
                }

                // A failed request leaves the list as it was, and onRequestEnd still pauses the
                // container.
                @Override
                public void onFailure(int code, String message) {
                }

                public void handleResponse(ApiResponse<ResCatBrand> response) {
                    // Empty or missing brand lists are ignored, so the adapter keeps whatever it
                    // already shows.
                    if(response != null && response.getData() != null && response.getData().getBrands() != null && response.getData().getBrands().size() > 0){
                        brandAdapter.setCategories(response.getData().getBrands());
                    }
                }

                @Override
                public void onRequestStart() {
                }

                @Override
                public void onRequestEnd() {
                    // Null-checked because the request can end after the views are unbound.
                    if(mCommonLoadingContainer != null){
                        mCommonLoadingContainer.pauseLoading();
                    }
                }
            });
        }
    }

    @Override
    protected void onRetry(){
    }

    @Override
    protected void onLoadFinished(){
        // Uses pauseLoadingIfVisible, while the request's end calls pauseLoading directly.
        mCommonLoadingContainer.pauseLoadingIfVisible();
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }
}
