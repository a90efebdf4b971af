/*
 * Child page of the home pager that lists local museums in a RecyclerView inside a SpringView with
 * pull-to-refresh and load-more. requestData calls getSecials, and its callback either replaces
 * the shared museums list for a first-page load or appends to it for a next-page load, then
 * notifies DiscoveryContentAdapter, which reads that same list. Each row shows a screenshot scaled
 * to screen width, a name and shop and product counts, and opens WebActivity with the museum's
 * details when tapped. The page number, the hasMore flag and the list are state shared between the
 * refresh listener, the request callback and the adapter.
 */
package com.teltatra.princess.app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResLocalMuseum;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.spring.SpringView;
import com.teltatra.princess.library.spring.container.DefaultFooter;
import com.teltatra.princess.library.spring.container.DefaultHeader;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.LocalMuseumEntity;
import com.teltatra.princess.utils.ImageLoaderProxy;
import com.teltatra.princess.widgets.recycleerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeUltimateLocalFragment extends BasePageFragment {

    @Bind(R.id.toolbar_primary_title)
    TextView mTitle;
    @Bind(R.id.rv_content)
    RecyclerView mContentRecyclerView;
    @Bind(R.id.spring_view)
    SpringView mSpringView;
    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;
    @Bind(R.id.toolbar_primary_container)
    LinearLayout toolBarContainer;

    /**
     * The page number starts at 1. requestData sets it back to 1 for a first-page load and adds
     * one for each next-page load.
     */
    private int page = 1;
    private int pageSize = 20; //默认每页20个
    private long expires = 0;
    private DiscoveryContentAdapter adapter = null;
    private List<LocalMuseumEntity> museums = new ArrayList<>();

    /**
     * onLoadMore reads this flag to decide whether to request another page. handleResponse resets
     * it to false on every success.
     */
    private boolean hasMore = false;

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
        // Showing the loading state when the page becomes hidden means the loading indicator is
        // what the user sees while content is reloaded.
        mCommonLoadingContainer.showLoading();
    }

    @Override
    protected void lazyLoad() {
        // With page still at 1 this keeps pageSize at 20. After two next-page loads page is 3, and
        // pageSize becomes 60, until a refresh sets it back to 20.
        pageSize = page * pageSize;
        requestData(false);
    }

    @Override
    protected void onPageDestroy() {
    }

    @Override
    protected void onPagePause() {
    }

    @Override
    protected void initData(Bundle extraData) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_discovery;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The tab strip of the parent fragment acts as the title here, so this page's own toolbar
        // is hidden.
        toolBarContainer.setVisibility(View.GONE);

        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setGive(SpringView.Give.BOTH);
        mSpringView.setHeader(new DefaultHeader(getActivity()));
        mSpringView.setFooter(new DefaultFooter(getActivity()));
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                logMessage("=====onrefresh====");
                pageSize = 20;
                // Passing false reloads from page 1, and the callback then replaces the list.
                requestData(false);
            }

            @Override
            public void onLoadMore() {
                logMessage("=====onloadmore====");
                pageSize = 20;
                if (hasMore) {
                    // Passing true requests the next page. When there is no more to load, the
                    // spinner is stopped at once so the footer does not hang.
                    requestData(true);
                } else {
                    mSpringView.finishRefreshAndLoad();
                }
            }
        });
        // The adapter is handed the fragment's own museums list, so the clear and addAll calls in
        // handleResponse show up in the list after notifyDataSetChanged.
        adapter = new DiscoveryContentAdapter(museums);

        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mContentRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                1, getResources().getDrawable(R.drawable.drawableWindowBackground), 3));
        mContentRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void onFirstVisible() {
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter event) {
    }


    private void loadImage(ImageView imageView, String imageUrl) {
        // The tag holds the last URL loaded into this recycled ImageView. The image is reloaded
        // only when there is no tag or the URL differs, ignoring case, so rebinding the same row
        // does not fetch the image again.
        String oldPath = (String) imageView.getTag();
        if (CommonUtils.isEmpty(oldPath) || !oldPath.equalsIgnoreCase(imageUrl)) {
            // Clearing the bitmap first stops a recycled row from showing the previous museum's
            // picture while the new one loads.
            imageView.setImageBitmap(null);
            ImageLoaderProxy.getInstance().loadImage(getContext(), imageView, imageUrl);
            imageView.setTag(imageUrl);
        }
    }

    private int calculateImageHeight(int screenWidth) {
        // Keeps a 500:310 width-to-height ratio. Multiplying before dividing keeps integer
        // precision, so a width of 1080 gives 334800 / 500 = 669, with the fraction dropped.
        return (screenWidth * 310 / 500);
    }


    class ReRunViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_rerun_screenshot)
        ImageView mScreenshotImageView;
        @Bind(R.id.tv_title)
        TextView mTitleTextView;
        @Bind(R.id.tv_attentions)
        TextView mAttentionTextView;

        public ReRunViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void requestData(final boolean refresh) {

        // Both views are null after unbind, so a call that arrives after the view is destroyed
        // does nothing.
        if (mSpringView == null || mContentRecyclerView == null) {
            return;
        }
        // The refresh parameter is true on the load-more path and means "append the next page".
        // False means "start over from page 1".
        if (refresh) {
            page = page + 1;
        } else {
            page = 1;
        }

        getApiAction().getSecials(TAG, new ApiCallBackListener<ApiResponse<ResLocalMuseum>>() {

            @Override
            public void onSuccess(ApiResponse<ResLocalMuseum> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                // The retry button always restarts from page 1, whichever kind of load failed.
                if (mCommonLoadingContainer != null) mCommonLoadingContainer.showErrorWithRetry(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestData(false);
                    }
                });

                // Only first-page loads stop the spinner here. onRequestEnd also stops it,
                // whatever the outcome.
                if (!refresh && mSpringView != null) mSpringView.finishRefreshAndLoad();
            }

            public void handleResponse(ApiResponse<ResLocalMuseum> response) {

                if (mCommonLoadingContainer != null) mCommonLoadingContainer.pauseLoading();

                // hasMore is set to false before the response is checked, and nothing in this
                // handler sets it back to true.
                hasMore = false;
                if (mSpringView != null) mSpringView.finishRefreshAndLoad();
                expires = response.getExpires();

                //返回空内容时
                if (response.getData() == null
                        || response.getData().getLocalMuseums() == null
                        || response.getData().getLocalMuseums().size() <= 0) {
                    // An empty first-page result shows the "暂无数据" (no data) message. An empty next
                    // page leaves the existing list untouched.
                    if (!refresh && mCommonLoadingContainer != null) {
                        mCommonLoadingContainer.showMessage("暂无数据");
                    }
                    return;
                }

                // A first-page load replaces the whole list. A next-page load keeps the earlier
                // rows and appends to them.
                if (!refresh) {
                    museums.clear();
                }

                museums.addAll(response.getData().getLocalMuseums());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {
                if (mSpringView != null) mSpringView.finishRefreshAndLoad();
            }
        });

    }

    private class DiscoveryContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater = LayoutInflater.from(getContext());
        private List<LocalMuseumEntity> items;

        public DiscoveryContentAdapter(List<LocalMuseumEntity> items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {

            // There is only one row type, so the default view type is returned for every position.
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_discovery_rerun, parent, false);
            // Every holder is a ReRunViewHolder, so the cast in onBindViewHolder always succeeds.
            return new ReRunViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final LocalMuseumEntity museum = items.get(position);

            // A null entry returns before any view is bound.
            if (museum == null) {
                return;
            }

            ReRunViewHolder reRunViewHolder = (ReRunViewHolder) holder;

            // The image height is recomputed from the current screen width on every bind, so rows
            // follow the 500:310 ratio whatever the device width.
            reRunViewHolder.mScreenshotImageView.getLayoutParams().height = calculateImageHeight(DensityUtils.getScreenWidth(getActivity()));
            reRunViewHolder.mTitleTextView.setText(museum.getName() != null ? museum.getName() : "");


            loadImage(reRunViewHolder.mScreenshotImageView, museum.getPic());

            // The attentionCnt format string receives the shop count as its first argument and the
            // product count as its second.
            final String attentionText = getString(R.string.attentionCnt, museum.getShopCount(), museum.getProductCount());
            reRunViewHolder.mAttentionTextView.setText(attentionText);

            reRunViewHolder.itemView.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View v) {

                    // WebActivity receives the museum's name, content, picture URL and page URL
                    // under these bundle keys.
                    Bundle data = new Bundle();
                    data.putString("KEY_BUNDLE_TITLE", museum.getName());
                    data.putString("KEY_BUNDLE_DESC", museum.getContent());
                    data.putString("KEY_BUNDLE_IMG", museum.getPic());
                    data.putString("KEY_BUNDLE_URL", museum.getUrl());
                    openActivity(WebActivity.class, data);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list and an empty list both give a count of 0.
            return items != null && !items.isEmpty() ? items.size() : 0;
        }
    }
}
