package com.teltatra.princess.library.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatra.princess.R;
import com.teltatra.princess.library.progress.CircularProgressBar;

/**
 * Plain ListView with the behaviour of ObsevrableLoadMoreGridView: a list that asks
 * OnLoadMoreListener for more items once a user scroll reaches the end. A progress footer shows
 * until onLoadMoreComplete; after setCanLoadMore(false), a label shows instead.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener{
    private RelativeLayout mFooterView;
    private LayoutInflater mInflater;
    private TextView       mLabLoadMore;
    private CircularProgressBar mProgressBarLoadMore;

    /**
     * Blocks repeated requests while one is pending. Only onLoadMoreComplete clears it.
     */
    private boolean   mIsLoadingMore;
    private int       mCurrentScrollState;
    private boolean   mCanLoadMore = true;

    private OnScrollListener      mOnScrollListener;
    private OnLoadMoreListener    mOnLoadMoreListener;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mIsLoadingMore = false;
        this.mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFooterView = (RelativeLayout)mInflater.inflate(R.layout.common_load_more_footer, this, false);
        mLabLoadMore = (TextView) mFooterView.findViewById(R.id.common_load_more_footer_msg);
        mProgressBarLoadMore = (CircularProgressBar) mFooterView.findViewById(R.id.common_load_more_footer_progress);
        addFooterView(mFooterView);
        // The list registers itself through super so the override below cannot replace it. Outside
        // listeners are stored and forwarded instead.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (mOnLoadMoreListener != null) {
            // When every item fits on screen, the footer contents are hidden and nothing loads.
            if (visibleItemCount == totalItemCount) {
                mProgressBarLoadMore.setVisibility(View.GONE);
                mLabLoadMore.setVisibility(View.GONE);
                return;
            }

            // For example, first 20 plus 10 visible against 30 total counts as the end.
            boolean isEnd = firstVisibleItem + visibleItemCount >= totalItemCount;
            // Needs a non-idle scroll state, and the state starts at SCROLL_STATE_IDLE. Reaching
            // the end without the user scrolling does not trigger a load.
            if (!mIsLoadingMore && isEnd && (mCurrentScrollState != SCROLL_STATE_IDLE)) {
                if(!mCanLoadMore) {
                    mLabLoadMore.setVisibility(View.VISIBLE);
                }else {
                    mProgressBarLoadMore.setVisibility(View.VISIBLE);
                    mLabLoadMore.setVisibility(View.GONE);
                    mIsLoadingMore = true;
                    onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.mCurrentScrollState = scrollState;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Hides the label at once. It reappears only on a later end-of-list scroll while loading is
     * disabled.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.mCanLoadMore = canLoadMore;
        mLabLoadMore.setVisibility(View.GONE);
    }

    /**
     * Calling this directly skips the mIsLoadingMore guard and the footer update.
     */
    public void onLoadMore() {
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Must be called after every load, whether it worked or failed, or no further loads fire.
     */
    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
        mProgressBarLoadMore.setVisibility(View.GONE);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
