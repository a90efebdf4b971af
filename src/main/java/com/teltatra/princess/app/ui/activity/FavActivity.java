/*
 * Shows one of four favourite lists in a single screen: products, brands, shops or comments, as
 * the adapters and API calls name them. The FAV_TYPE_KEY int passed in picks the list. initParams
 * stores that type, getTitleText and initListeners switch on it to choose the title and the list
 * adapter, and processLogic starts the first load. setTranslucentStatus sends the matching API
 * request, and its callback replaces or appends the items of the shared adapter, stops the refresh
 * and load-more indicators, and sets the loading container to an empty icon or an error with
 * retry. Pull-to-refresh, load-more and retry all go back through that one method.
 */
package com.teltatra.princess.app.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResComments;
import com.teltatra.princess.api.response.ResFavouriteBiz;
import com.teltatra.princess.api.response.ResFavouriteBrand;
import com.teltatra.princess.api.response.ResFavouriteProduct;
import com.teltatra.princess.app.adapter.FavBrandListAdapter;
import com.teltatra.princess.app.adapter.FavCommentListAdapter;
import com.teltatra.princess.app.adapter.FavProductListAdapter;
import com.teltatra.princess.app.adapter.FavShopListAdapter;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.loadmore.LoadMoreListView;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;
import com.teltatra.princess.utils.ImageLoaderProxy;

public class FavActivity extends BaseSwipeBackActivity {

    /**
     * Kind of list shown, 1 to 4, set once in initParams. getTitleText, initListeners and
     * setTranslucentStatus must all keep the same numbering: 1 products, 2 brands, 3 shops, 4
     * comments.
     */
    private int favType;

    /**
     * One adapter serves every case, so the list passed to setItems or addItems must fit the
     * adapter class picked for the same favType.
     */
    private AbsListViewAdapterBase adapter;

    /**
     * These fields are filled and nulled by FavActivity$$ViewBinder, so the network callbacks
     * check them for null before using them.
     */
    @Bind(R.id.mine_comments_root_container)
    LinearLayout mRootContainer;

    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;

    @Bind(R.id.mine_comments_swipe_refresh_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.mine_comments_list_view)
    LoadMoreListView mListView;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {

        String title = "";

        // Any favType outside 1 to 4 falls through to the empty title. For example, a missing
        // FAV_TYPE_KEY reads as 0 and gives "".
        switch (favType) {
            case 1:
                title = "收藏的商品";
                break;
            case 2:
                title = "喜欢的品牌";
                break;
            case 3:
                title = "关注的店铺";
                break;
            case 4:
                title = "我的点评";
                break;
        }

        return title;
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initParams(Bundle params) {

        // Bundle.getInt returns 0 when the key is absent, which matches none of the cases, so
        // callers must pass 1 to 4.
        favType = params.getInt("FAV_TYPE_KEY");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_comments;
    }

    /**
     * Needs the bound views, since it calls mListView and mSwipeRefreshLayout directly. The
     * adapter picked here is the one setTranslucentStatus later fills: for favType 3, a
     * FavShopListAdapter receives the getFocus() list of the getFavBiz reply.
     */
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        //ListView
        switch (favType) {
            case 1:
                adapter = new FavProductListAdapter(this);
                break;
            case 2:
                adapter = new FavBrandListAdapter(this);
                break;
            case 3:
                adapter = new FavShopListAdapter(this);
                break;
            case 4:
                adapter = new FavCommentListAdapter(this);
                break;
        }

        // favType must be 1 to 4 for adapter to be non-null both here and when
        // setTranslucentStatus clears or fills it.
        mListView.setAdapter(adapter);
        mListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // true keeps the current items, so the next reply is appended to them.
                setTranslucentStatus(true);
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops, ImageLoaderProxy gets onTrimMemory; while the list is
                // flung or dragged, it gets onLowMemory. Other states do nothing.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        ImageLoaderProxy.getInstance().onTrimMemory(FavActivity.this);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        ImageLoaderProxy.getInstance().onLowMemory(FavActivity.this);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        //SwipeRefreshLayout
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // false clears the adapter before the request, so the reply replaces the whole
                // list.
                setTranslucentStatus(false);
            }
        });
    }

    @Override
    protected void processLogic() {

        // The first load takes the same path as a pull-to-refresh.
        setTranslucentStatus(false);
    }

    @Override
    protected void onBackAction() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

        // isRegisterEventBus returns true, so posted events arrive here. Only code 100002 is acted
        // on, and it closes this screen; other codes are ignored.
        if (eventCenter.getCode() == 100002) {
            finish();
        }
    }

    /**
     * Fetches the list for favType. loadMore false means a fresh load: the adapter is cleared now,
     * items are replaced on success, and the empty icon is shown if nothing came back. loadMore
     * true means the reply is appended. Each branch sends its own request tagged with activityTag
     * and handles the reply in an identical anonymous listener; only the API call, the response
     * type and the list getter differ.
     */
    private void setTranslucentStatus(final boolean loadMore) {

        // Because the clear happens before the request is sent, the list stays empty until the
        // reply arrives, and on failure it stays empty behind the error view.
        if (!loadMore) {
            //首次清除原有的数据
            adapter.clear();
        }

        switch (favType) {
            case 1:

                // favType 1 calls getFavProduct; the reply is ResFavouriteProduct and its items
                // come from getData().getFavourite().
                getApiAction().getFavProduct(activityTag, new ApiCallBackListener() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestEnd() {

                    }

                    @Override
                    public void onSuccess(Object responseObj) {
                        // The listener hands over an Object; this unchecked cast relies on
                        // getFavProduct replying with ApiResponse<ResFavouriteProduct>.
                        handleResponse((ApiResponse<ResFavouriteProduct>) responseObj);
                    }

                    @Override
                    public void onFailure(int errorEvent, String message) {

                        // Both indicators are stopped, whether a refresh or a load-more started
                        // this request.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        if (mListView != null) {
                            mListView.onLoadMoreComplete();
                        }

                        if (mCommonLoadingContainer != null) {
                            // Retry always reloads from scratch with false, even when the failed
                            // request was a load-more.
                            mCommonLoadingContainer.showErrorWithRetry(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setTranslucentStatus(false);
                                }
                            });
                        }
                    }

                    public void handleResponse(ApiResponse<ResFavouriteProduct> result) {

                        // Null views mean the binder has unbound them, and the reply is dropped
                        // without touching the adapter.
                        if (null == mSwipeRefreshLayout || null == mListView)
                            return;

                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        if (mListView != null) {
                            mListView.onLoadMoreComplete();
                        }

                        if (mCommonLoadingContainer != null) {
                            // pauseLoading runs on every successful reply before the content
                            // check, and showIcon may follow it.
                            mCommonLoadingContainer.pauseLoading();
                        }

                        // A null result, null data, null list or empty list all count as empty.
                        // For example, getFavourite() returning [] on a refresh shows
                        // ic_none_comments and turns load-more off, while the same reply on a
                        // load-more leaves the list as it was.
                        if (result == null || result.getData() == null || result.getData().getFavourite() == null
                                || result.getData().getFavourite().isEmpty()) {

                            if (!loadMore) {
                                if (mCommonLoadingContainer != null) {
                                    mCommonLoadingContainer.showIcon(R.drawable.ic_none_comments);
                                }

                                if (mListView != null) {
                                    mListView.setCanLoadMore(false);
                                }
                            }
                        } else {
                            // Load-more appends the page after the existing items. A fresh load
                            // replaces them, and the adapter was already cleared before the
                            // request.
                            if (loadMore) {
                                adapter.addItems(result.getData().getFavourite());
                            } else {
                                adapter.setItems(result.getData().getFavourite());
                            }

                            mListView.setCanLoadMore(false);

                            if (result.getData().getFavourite().size() == 0) {
                                if (mCommonLoadingContainer != null) {
                                    mCommonLoadingContainer.showIcon(R.drawable.ic_none_comments);
                                }
                            }
                        }
                    }
                });

                break;
            case 2:

                // favType 2 calls getFavBrand, with ResFavouriteBrand and items from
                // getData().getLike(); the handling is the same as for products.
                getApiAction().getFavBrand(activityTag, new ApiCallBackListener() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestEnd() {

                    }

                    @Override
                    public void onSuccess(Object responseObj) {
                        handleResponse((ApiResponse<ResFavouriteBrand>) responseObj);
                    }

                    @Override
                    public void onFailure(int errorEvent, String message) {

                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        if (mListView != null) {
                            mListView.onLoadMoreComplete();
                        }

                        if (mCommonLoadingContainer != null) {
                            // As with products, a brand retry starts a fresh load, which clears
                            // the adapter again.
                            mCommonLoadingContainer.showErrorWithRetry(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setTranslucentStatus(false);
                                }
                            });
                        }
                    }

                    public void handleResponse(ApiResponse<ResFavouriteBrand> result) {

                        if (null == mSwipeRefreshLayout || null == mListView)
                            return;

                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        if (mListView != null) {
                            mListView.onLoadMoreComplete();
                        }

                        if (mCommonLoadingContainer != null) {
                            mCommonLoadingContainer.pauseLoading();
                        }

                        // Brands use the same empty rule and the same ic_none_comments icon as
                        // every other type.
                        if (result == null || result.getData() == null || result.getData().getLike() == null
                                || result.getData().getLike().isEmpty()) {

                            if (!loadMore) {
                                if (mCommonLoadingContainer != null) {
                                    mCommonLoadingContainer.showIcon(R.drawable.ic_none_comments);
                                }

                                if (mListView != null) {
                                    mListView.setCanLoadMore(false);
                                }
                            }
                        } else {
                            if (loadMore) {
                                adapter.addItems(result.getData().getLike());
                            } else {
                                adapter.setItems(result.getData().getLike());
                            }

                            mListView.setCanLoadMore(false);

                            if (result.getData().getLike().size() == 0) {
                                if (mCommonLoadingContainer != null) {
                                    mCommonLoadingContainer.showIcon(R.drawable.ic_none_comments);
                                }
                            }
                        }
                    }
                });
                break;
            case 3:

                // favType 3 calls getFavBiz; its ResFavouriteBiz items come from
                // getData().getFocus() and feed the FavShopListAdapter.
                getApiAction().getFavBiz(activityTag, new ApiCallBackListener() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestEnd() {

                    }

                    @Override
                    public void onSuccess(Object responseObj) {
                        handleResponse((ApiResponse<ResFavouriteBiz>) responseObj);
                    }

                    @Override
                    public void onFailure(int errorEvent, String message) {

                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        if (mListView != null) {
                            mListView.onLoadMoreComplete();
                        }

                        if (mCommonLoadingContainer != null) {
                            mCommonLoadingContainer.showErrorWithRetry(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setTranslucentStatus(false);
                                }
                            });
                        }
                    }

                    public void handleResponse(ApiResponse<ResFavouriteBiz> result) {

                        if (null == mSwipeRefreshLayout || null == mListView)
                            return;

                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        if (mListView != null) {
                            mListView.onLoadMoreComplete();
                        }

                        if (mCommonLoadingContainer != null) {
                            mCommonLoadingContainer.pauseLoading();
                        }

                        if (result == null || result.getData() == null || result.getData().getFocus() == null
                                || result.getData().getFocus().isEmpty()) {

                            // For shops, too, the empty icon and disabling load-more apply only to
                            // a fresh load; an empty load-more page only stops the indicators.
                            if (!loadMore) {
                                if (mCommonLoadingContainer != null) {
                                    mCommonLoadingContainer.showIcon(R.drawable.ic_none_comments);
                                }

                                if (mListView != null) {
                                    mListView.setCanLoadMore(false);
                                }
                            }
                        } else {
                            if (loadMore) {
                                adapter.addItems(result.getData().getFocus());
                            } else {
                                adapter.setItems(result.getData().getFocus());
                            }

                            mListView.setCanLoadMore(false);

                            if (result.getData().getFocus().size() == 0) {
                                if (mCommonLoadingContainer != null) {
                                    mCommonLoadingContainer.showIcon(R.drawable.ic_none_comments);
                                }
                            }
                        }
                    }
                });

                break;
            case 4:
                // favType 4 calls getComments; the ResComments items come from
                // getData().getComments() and feed the FavCommentListAdapter.
                getApiAction().getComments(activityTag, new ApiCallBackListener() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestEnd() {

                    }

                    @Override
                    public void onSuccess(Object responseObj) {
                        handleResponse((ApiResponse<ResComments>) responseObj);
                    }

                    @Override
                    public void onFailure(int errorEvent, String message) {

                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        if (mListView != null) {
                            mListView.onLoadMoreComplete();
                        }

                        if (mCommonLoadingContainer != null) {
                            mCommonLoadingContainer.showErrorWithRetry(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setTranslucentStatus(false);
                                }
                            });
                        }
                    }

                    public void handleResponse(ApiResponse<ResComments> result) {

                        if (null == mSwipeRefreshLayout || null == mListView)
                            return;

                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        if (mListView != null) {
                            mListView.onLoadMoreComplete();
                        }

                        if (mCommonLoadingContainer != null) {
                            mCommonLoadingContainer.pauseLoading();
                        }

                        if (result == null || result.getData() == null || result.getData().getComments() == null
                                || result.getData().getComments().isEmpty()) {

                            if (!loadMore) {
                                if (mCommonLoadingContainer != null) {
                                    mCommonLoadingContainer.showIcon(R.drawable.ic_none_comments);
                                }

                                if (mListView != null) {
                                    mListView.setCanLoadMore(false);
                                }
                            }
                        } else {
                            if (loadMore) {
                                // Comment pages from a load-more are appended to the end of the
                                // existing list.
                                adapter.addItems(result.getData().getComments());
                            } else {
                                adapter.setItems(result.getData().getComments());
                            }

                            mListView.setCanLoadMore(false);

                            if (result.getData().getComments().size() == 0) {
                                if (mCommonLoadingContainer != null) {
                                    mCommonLoadingContainer.showIcon(R.drawable.ic_none_comments);
                                }
                            }
                        }
                    }
                });
                break;
        }
    }
}
