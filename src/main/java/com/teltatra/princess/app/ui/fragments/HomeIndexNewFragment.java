/*
 * Runs the home page: a grid of products with a header view on top that holds a recommendation
 * pager, a daily preference, flash sales and subject tabs. The first lazy load chains four API
 * calls, and each one is started only from the previous call's success callback. The last call
 * picks the first subject and loads its products. A main-looper handler advances the header pager
 * every 5000 ms through message 28679, and visibility and page pause/resume start and stop it. The
 * field currentPage holds the subject id requested most recently; product replies for any other
 * subject are dropped, and load-more reuses that id.
 */
package com.teltatra.princess.app.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResDaily;
import com.teltatra.princess.api.response.ResProducts;
import com.teltatra.princess.api.response.ResSecKills;
import com.teltatra.princess.api.response.ResSubjects;
import com.teltatra.princess.api.response.ResTopRecommend;
import com.teltatra.princess.app.adapter.ItemSubjectAdapter;
import com.teltatra.princess.app.adapter.ProductListAdapter;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.app.ui.activity.SearchActivity;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.app.view.FindListTopView;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.SubjectEntity;
import com.teltatra.princess.utils.ImageLoaderProxy;
import com.teltatra.princess.widgets.ObsevrableLoadMoreGridView;

import java.util.ArrayList;

/**
 * @title 首页
 */
public class HomeIndexNewFragment extends BasePageFragment {
    /**
     * Set by the generated ViewBinder and nulled on unbind, so callbacks that can run late check
     * these fields for null first.
     */
    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;

    @Bind(R.id.home_find_live_list_view)
    ObsevrableLoadMoreGridView mListView;

    // text
    @Bind(R.id.et_search)
    EditText etSearch;

    @Bind(R.id.ll_titleBar)
    LinearLayout llTitleBar;

    // adapter
    private ProductListAdapter productAdapter = null;//商品列表

    // fragment member
    private Dialog dialog = null;
    /**
     * Created in onCreate. setAutoScroll dereferences it without a check, so every auto-scroll
     * call has to come after onCreate.
     */
    private Handler messageHandler = null;

    // topview
    private FindListTopView topView;

    /**
     * Holds a subject id, not a page number. It is the subject of the latest loadProducts call,
     * the subject that load-more pages through, and the filter that drops replies for other
     * subjects.
     */
    private int currentPage;

    //--------------------------------------------接口------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_find_live_new;
    }

    @Override
    protected boolean isLazyLoad() {
        // Marks this page for lazy loading; its data is requested from lazyLoad, not from
        // initData.
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void lazyLoad() {
        // A fresh load (isLoadMore false), so the subject reply clears the product list before new
        // items arrive.
        loadHomeData(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initListeners has an empty body, so this call sets nothing up.
        initListeners();
        // The title bar and the search field both open SearchActivity through the same kind of
        // listener.
        llTitleBar.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                HomeIndexNewFragment.this.openActivity(SearchActivity.class);
            }
        });
        etSearch.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                HomeIndexNewFragment.this.openActivity(SearchActivity.class);
            }
        });
        // topView stays null until this runs, which is why the visibility and resume callbacks
        // check it before touching auto-scroll.
        this.topView = new FindListTopView(getActivity());
        productAdapter = new ProductListAdapter(getActivity());
        // The top view goes in as a header, so it scrolls together with the product grid.
        mListView.addHeaderView(topView);
        mListView.setAdapter(productAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Image requests are paused while the finger drags or the list flings, and resumed
                // once it is idle, so images are not fetched for rows flying past.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                        ImageLoaderProxy.getInstance().resumeRequests();
                    }
                    break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
                        ImageLoaderProxy.getInstance().pauseRequests();
                    }
                    break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                        ImageLoaderProxy.getInstance().pauseRequests();
                    }
                    break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        mListView.setOnLoadMoreListener(new ObsevrableLoadMoreGridView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pages the current subject, using the number of items already in the adapter as
                // the offset. For example, with 16 products shown this asks for offset 16, limit
                // 8, and appends the result.
                loadProducts(currentPage, productAdapter.getCount(), 8, true);
            }
        });
    }


    /**
     * Has an empty body; all loading starts from lazyLoad.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onUserVisible() {
        if (topView != null) {
            // Restarts the pager timer when the page becomes visible to the user.
            setAutoScroll(true);
        }
    }

    @Override
    protected void onUserInvisible() {
        if (topView != null) {
            setAutoScroll(false);
        }
        // Also pauses the loading container if it is showing, once the page is no longer visible.
        mCommonLoadingContainer.pauseLoadingIfVisible();
    }

    //--------------------------------------------生命周期------------------------------------


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built on the main looper so handleMessage can touch views. Each 28679 message reposts
        // itself 5000 ms later, so the loop keeps running until setAutoScroll(false) removes the
        // pending message.
        messageHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 28679) {
                    if (topView != null && topView.getViewFindListTopPager().getAdapter() != null) {
                        // Moves the pager one item forward, for example from item 2 to item 3.
                        // What happens past the last item is left to FindListTopView.
                        int currentIndex = topView.getCurrentPageItem() + 1;
                        topView.setCurrentPageItem(currentIndex);
                    }
                    // Reposted even when the pager has no adapter yet, so the tick keeps running
                    // and starts moving the pager once recommendations are set.
                    messageHandler.sendEmptyMessageDelayed(28679, 5000);
                }
            }
        };
    }

    /**
     * Restarts auto-scroll on resume, matching onUserVisible.
     */
    @Override
    protected void onPageResume() {
        if (topView != null) {
            setAutoScroll(true);
        }
    }

    @Override
    protected void onPagePause() {
        // Stops auto-scroll when the page pauses.
        if (topView != null) {
            setAutoScroll(false);
        }
    }
    //--------------------------------------------自己的方法----------------------------------------

    private void setAutoScroll(boolean isAutoScroll) {
        // Removing any pending tick before posting keeps at most one message queued. Repeated true
        // calls (from visible, resume and recommendation load) therefore restart the 5-second
        // countdown rather than adding more ticks.
        if (isAutoScroll) {
            if (messageHandler.hasMessages(28679)) {
                messageHandler.removeMessages(28679);
            }
            messageHandler.sendEmptyMessageDelayed(28679, 5000);
        } else {
            // false only removes the pending tick; a tick already being handled will post the next
            // one.
            if (messageHandler.hasMessages(28679)) {
                messageHandler.removeMessages(28679);
            }
        }
    }


    private void initListeners() {
    }

    /**
     * 主页数据加载
     *
     * @param isLoadMore
     */
    private void loadHomeData(final boolean isLoadMore) {
        // A null list means the views are already unbound, so nothing is requested.
        if (mListView == null) {
            return;
        }
        // The chain runs recommendations, then daily preference, then flash sales, then subjects,
        // then products; each request is issued only from the previous one's onSuccess.
        getApiAction().getTopRecommend(TAG, new ApiCallBackListener<ApiResponse<ResTopRecommend>>() {
            @Override
            public void onSuccess(ApiResponse<ResTopRecommend> response) {
                if (response != null && response.getData() != null) {
                    // When recommendations are missing or empty, the chain stops here: no daily
                    // preference, flash sale, subject or product request is made.
                    if (response.getData().getRecommends() != null && response.getData().getRecommends().size() > 0) {
                        topView.setTopRecommends(response.getData().getRecommends());
                        // The pager timer starts only once there are recommendations to page
                        // through.
                        setAutoScroll(true);

                        getApiAction().getDailyPreference(TAG, new ApiCallBackListener<ApiResponse<ResDaily>>() {
                            @Override
                            public void onSuccess(ApiResponse<ResDaily> response) {
                                // The daily preference is optional; the flash-sale request follows
                                // whether or not it was present.
                                if (response != null && response.getData() != null && response.getData().getDailyPreference() != null) {
                                    topView.bindDailyPerference(response.getData().getDailyPreference());
                                }
                                //秒杀
                                getApiAction().getSecKills(TAG, new ApiCallBackListener<ApiResponse<ResSecKills>>() {

                                    @Override
                                    public void onSuccess(ApiResponse<ResSecKills> response) {
                                        // An empty or missing flash-sale list is skipped, and the
                                        // subject request still follows.
                                        if (response != null && response.getData() != null && response.getData().getSecKills() != null && response.getData().getSecKills().size() > 0) {
                                            topView.setSecKills(response.getData().getSecKills());
                                        }
                                        //加载专场商品
                                        getApiAction().getSubjectsNew(TAG, new ApiCallBackListener<ApiResponse<ResSubjects>>() {

                                            @Override
                                            public void onSuccess(ApiResponse<ResSubjects> response) {
                                                // The clear happens before the reply is checked, so
                                                // a fresh load with no subjects leaves the product
                                                // list empty.
                                                if (!isLoadMore && productAdapter != null) {
                                                    productAdapter.clear();
                                                }
                                                if (response != null && response.getData() != null) {
                                                    if (response.getData().getSubjects() != null && response.getData().getSubjects().size() > 0) {
                                                        // The subjects are copied into a new ArrayList and
                                                        // the first one is marked selected. Its products are
                                                        // then loaded, so the selected tab and the grid
                                                        // start out matching.
                                                        ArrayList<SubjectEntity> subjects = new ArrayList<SubjectEntity>();
                                                        subjects.addAll(response.getData().getSubjects());
                                                        subjects.get(0).setSelcted(true);
                                                        topView.setSubjects(subjects, new ItemSubjectAdapter.SubjectClickListener() {
                                                            @Override
                                                            public void onSubjectClick(int subjectId) {
                                                                // A tap on a subject loads that subject from offset
                                                                // 0 as a fresh load, replacing the grid and making
                                                                // it the current subject.
                                                                loadProducts(subjectId, 0, 8, false);
                                                            }
                                                        });
                                                        loadProducts(subjects.get(0).getId(), 0, 8, false);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(int i, String s) {
                                                // A subject failure shows the message, and no
                                                // products are loaded.
                                                showToast(s);
                                            }

                                            @Override
                                            public void onRequestStart() {

                                            }

                                            @Override
                                            public void onRequestEnd() {

                                            }
                                        });
                                    }


                                    @Override
                                    public void onFailure(int i, String s) {
                                        // A flash-sale failure shows the message, and the chain
                                        // stops before subjects.
                                        showToast(s);
                                    }

                                    @Override
                                    public void onRequestStart() {

                                    }

                                    @Override
                                    public void onRequestEnd() {

                                    }
                                });
                            }

                            // A daily-preference failure is silent, and flash sales, subjects and
                            // products are never requested.
                            @Override
                            public void onFailure(int i, String s) {
                            }

                            @Override
                            public void onRequestStart() {

                            }

                            @Override
                            public void onRequestEnd() {

                            }
                        });
                    }
                }
            }

            // A recommendation failure ends the whole chain before any other request.
            @Override
            public void onFailure(int i, String s) {
                //nothing done here
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }

    /**
     * 加载商品列表
     *
     * @param subjectId
     * @param offSet
     * @param limit
     * @param isLoadMore
     */
    private void loadProducts(final int subjectId, int offSet, int limit, final boolean isLoadMore) {
        // Set before the request is sent, so a reply for an earlier subject is ignored. For
        // example, tapping subject 5 and then subject 7 sets currentPage to 7; when subject 5's
        // reply arrives, 5 != 7 and it is dropped.
        this.currentPage = subjectId;
        getApiAction().getSubjectsProduct(TAG, subjectId, offSet, limit, new ApiCallBackListener<ApiResponse<ResProducts>>() {
            @Override
            public void onSuccess(ApiResponse<ResProducts> response) {
                // Replies are dropped if the views are gone or if another subject was requested
                // since this one.
                if (mListView == null || subjectId != currentPage) {
                    return;
                }
                // A fresh load clears the list and then sets the new items; a load-more keeps the
                // existing items and appends.
                if (!isLoadMore && productAdapter != null) {
                    productAdapter.clear();
                }
                if (response != null && response.getData() != null) {
                    if (response.getData().getList() != null) {
                        if (isLoadMore) {
                            productAdapter.addItems(response.getData().getList());
                        } else {
                            productAdapter.setItems(response.getData().getList());
                        }
                        // Load-more is re-enabled after any non-null list, an empty one included.
                        mListView.setCanLoadMore(true);
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {
                // Unlike onSuccess, this callback has no subject check, so these steps also run
                // for a reply that onSuccess dropped.
                if (mCommonLoadingContainer != null) {
                    mCommonLoadingContainer.pauseLoading();
                }
                if (isLoadMore && mListView != null) {
                    // Only load-more requests report completion, which clears the grid's load-more
                    // state.
                    mListView.onLoadMoreComplete();
                }
            }
        });

    }
}
