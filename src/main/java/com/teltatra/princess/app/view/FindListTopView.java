/*
 * Builds the header of the discover list from one layout holding a looping recommendation pager, a
 * banner image, a horizontal category strip, a vertical seckill list and a subject grid section,
 * with one setter per data set. Every setter except setSubjects creates its adapter and layout
 * manager on the first call and later only swaps the data, so the header can be refilled on each
 * refresh. A page-change listener copies the pager position into currentPage, which callers read
 * back with getCurrentPageItem and restore with setCurrentPageItem.
 */
package com.teltatra.princess.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiConstants;
import com.teltatra.princess.app.adapter.ItemSecKillAdapter;
import com.teltatra.princess.app.adapter.ItemSubjectAdapter;
import com.teltatra.princess.app.adapter.RecomCategoriesAdapter;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.library.recyclerpage.LoopRecyclerViewPager;
import com.teltatra.princess.library.recyclerpage.LoopRecyclerViewPagerAdapter;
import com.teltatra.princess.library.recyclerpage.RecyclerViewPager;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.CategoryEntity;
import com.teltatra.princess.model.DailyPerference;
import com.teltatra.princess.model.SecKillEntity;
import com.teltatra.princess.model.SubjectEntity;
import com.teltatra.princess.model.TopRecommendEntity;
import com.teltatra.princess.utils.ImageLoaderProxy;

import java.util.List;

/**
 * Description: 发现频道顶部的view
 */
public class FindListTopView extends RelativeLayout {

    /**
     * setTopRecommends wraps TopPagerAdapter in a LoopRecyclerViewPagerAdapter before attaching it
     * to this pager.
     */
    @Bind(R.id.view_find_list_top_pager)
    LoopRecyclerViewPager mViewFindListTopPager;
    @Bind(R.id.view_find_list_top_category_container)
    LinearLayout mViewFindListTopCategoryContainer;
    @Bind(R.id.view_hot_buy)
    ImageView viewHotBuy;
    @Bind(R.id.view_top_rec)
    ImageView viewTopRec;
    @Bind(R.id.view_hot_view)
    ImageView viewHotView;
    @Bind(R.id.category_recycler)
    RecyclerView categotyRecyler;
    @Bind(R.id.seckill_recycler)
    RecyclerView seckillRecyler;
    @Bind(R.id.home_find_live_section_view)
    IndexListSectionView indexListSectionView;

    /**
     * Context from the constructor, used for pixel conversion, image loading and the category and
     * seckill adapters; the pager and the click handlers use getContext() instead.
     */
    private Context context;
    private LinearLayout.LayoutParams firstDotParams = null;
    private LinearLayout.LayoutParams secondDotParams = null;
    /**
     * Stays null until the first setTopRecommends call, and being non-null marks the pager as set
     * up; the two adapters below follow the same rule with their own setters.
     */
    private TopPagerAdapter topPagerAdapter = null;
    private RecomCategoriesAdapter categoriesAdapter = null;
    private ItemSecKillAdapter secKillAdapter = null;
    /**
     * Last position reported by the pager's page-change listener, 0 before any change.
     */
    private int currentPage = 0;
    /**
     * Monitor that TopPagerAdapter.bindItem holds while it reads the recommendation list.
     */
    private Object lock = new Object();

    /**
     * For views created in code: after initView it calls onFinishInflate directly, which Android
     * otherwise calls only after inflating a view from XML.
     */
    public FindListTopView(Context context) {
        super(context);
        this.context = context;
        initView(context);
        onFinishInflate();
    }

    public FindListTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }
    
    public void initView(Context context) {
        // Inflation has to come first, because ButterKnife.bind looks the children up inside this
        // view and throws if any bound id is missing.
        inflate(getContext(), R.layout.view_find_list_top, this);
        ButterKnife.bind(this, this);
        // Both param sets are 5 dp by 5 dp in pixels, with 2 dp left and right margins set below.
        this.firstDotParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 5.0F),
                DensityUtils.dip2px(context, 5.0F));
        this.secondDotParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 5.0F),
                DensityUtils.dip2px(context, 5.0F));
        this.firstDotParams.leftMargin = DensityUtils.dip2px(context, 2.0F);
        this.firstDotParams.rightMargin = DensityUtils.dip2px(context, 2.0F);
        this.secondDotParams.leftMargin = DensityUtils.dip2px(context, 2.0F);
        this.secondDotParams.rightMargin = DensityUtils.dip2px(context, 2.0F);
    }

    /**
     * Reads dailyPerference right away, so it must not be null.
     */
    public void bindDailyPerference(final DailyPerference dailyPerference) {
        int screenWith = DensityUtils.getScreenWidth(context);
        // The height is the screen width times 0.29897959183673467, cut down by the int cast; a
        // 1080 px wide screen gives 322.9, so 322 px.
        ImageLoaderProxy.getInstance()
                .loadImageSized(context, viewTopRec, dailyPerference.getImgUrl(), screenWith, (int) (0.29897959183673467 * screenWith));
        if (!CommonUtils.isEmpty(dailyPerference.getHtmlUrl())) {
            /** 排除为null的URL **/
            viewTopRec.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View v) {
                    Bundle bundle = new Bundle();
                    // WebActivity gets the ApiConstants H5 prefix followed by the stored html URL,
                    // while pager items pass their URL unchanged; both use the same two bundle
                    // keys.
                    bundle.putString("KEY_BUNDLE_URL", ApiConstants.getAPIH5Prefix()
                            + dailyPerference.getHtmlUrl());
                    bundle.putString("KEY_BUNDLE_TITLE", dailyPerference.getTitle());
                    getContext().startActivity(
                            new Intent(getContext(), WebActivity.class).putExtras(bundle));
                }
            });
        }
    }

    /**
     * The first call attaches a horizontal LinearLayoutManager and a RecomCategoriesAdapter, and
     * every call gives items to that one adapter.
     */
    public void setCategories(List<CategoryEntity> items) {
        if (categoriesAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            categoriesAdapter = new RecomCategoriesAdapter(context);
            categotyRecyler.setLayoutManager(layoutManager);
            categotyRecyler.setAdapter(categoriesAdapter);
            categoriesAdapter.setCategories(items);
        } else {
            categoriesAdapter.setCategories(items);
        }
    }

    /**
     * Same lazy setup as setCategories, but with a vertical layout manager and an
     * ItemSecKillAdapter.
     */
    public void setSecKills(List<SecKillEntity> items) {
        if (secKillAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.VERTICAL, false);
            secKillAdapter = new ItemSecKillAdapter(context);
            seckillRecyler.setLayoutManager(layoutManager);
            seckillRecyler.setAdapter(secKillAdapter);
            secKillAdapter.setItems(items);
        } else {
            secKillAdapter.setItems(items);
        }
    }

    /**
     * Passes straight through; IndexListSectionView builds a new adapter on every call.
     */
    public void setSubjects(List<SubjectEntity> items, ItemSubjectAdapter.SubjectClickListener listener) {
        indexListSectionView.setSubjects(items, listener);
    }

    /**
     * Only the first call sets the layout manager, the looping wrapper, single-page fling and the
     * page listener, so refreshes never add a second listener; later calls only replace the list
     * in the existing TopPagerAdapter.
     */
    public void setTopRecommends(final List<TopRecommendEntity> items) {
        if (topPagerAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            mViewFindListTopPager.setLayoutManager(layoutManager);
            topPagerAdapter = new TopPagerAdapter();
            mViewFindListTopPager.setAdapter(new LoopRecyclerViewPagerAdapter<>(mViewFindListTopPager, topPagerAdapter));
            mViewFindListTopPager.setHasFixedSize(true);
            mViewFindListTopPager.setSinglePageFling(true);
            mViewFindListTopPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
                @Override public void OnPageChanged(int oldPosition, int newPosition) {
                    currentPage = newPosition;
                }
            });
            topPagerAdapter.setRecommends(items);
        } else {
            topPagerAdapter.setRecommends(items);
        }
    }

    /**
     * Smooth-scrolls to position, such as one saved earlier from getCurrentPageItem; it does
     * nothing once unbind has nulled the pager.
     */
    public void setCurrentPageItem(int position) {
        if (null != mViewFindListTopPager) {
            mViewFindListTopPager.smoothScrollToPosition(position);
        }
    }

    public int getCurrentPageItem() {
        return currentPage;
    }

    public LoopRecyclerViewPager getViewFindListTopPager() {
        return mViewFindListTopPager;
    }

    /**
     * Supplies pager items from the list given to setRecommends and is reached only through the
     * LoopRecyclerViewPagerAdapter wrapper.
     */
    private class TopPagerAdapter extends RecyclerView.Adapter {

        private List<TopRecommendEntity> recommends;
        private LayoutInflater inflater = LayoutInflater.from(getContext());

        /**
         * Keeps the caller's list reference, not a copy, so later edits to that list show up on
         * the next rebind.
         */
        public void setRecommends(List<TopRecommendEntity> items) {
            this.recommends = items;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Null is treated like an empty list, so setTopRecommends(null) leaves the pager with
            // no pages instead of throwing here.
            return (recommends != null && !recommends.isEmpty()) ? recommends.size() : 0;
        }

        /**
         * Every view type gets the same holder type, which is why onBindViewHolder can cast any
         * holder to TopPagerViewHolder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((TopPagerViewHolder) holder, position);
        }

        /**
         * A null entry is skipped; otherwise the item's image is loaded and a tap opens
         * WebActivity with the item's html URL and title.
         */
        public void bindItem(TopPagerViewHolder holder, int position) {
            synchronized (lock) {
                // position must be below recommends.size(), or get throws.
                final TopRecommendEntity recommend = recommends.get(position);
                if (recommend != null) {
                    ImageLoaderProxy.getInstance().loadImage(getContext(), holder.mHomeFindRecommendShowImage, recommend.getImgUrl());
                    // The listener captures this entity, so rebinding a recycled holder replaces
                    // the link with the new item's link.
                    holder.mHomeFindRecommendShowImage
                            .setOnClickListener(new NoneFastClickListener() {
                                @Override
                                public void OnNoneFastClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("KEY_BUNDLE_URL", recommend.getHtmlUrl());
                                    bundle.putString("KEY_BUNDLE_TITLE", recommend.getTitle());
                                    getContext().startActivity(new Intent(getContext(), WebActivity.class).putExtras(bundle));
                                }
                            });
                }
            }
        }

        /**
         * attachToRoot is false because the RecyclerView adds item views itself.
         */
        public TopPagerViewHolder inflateViewHolder(ViewGroup root, int viewType) {
            return new TopPagerViewHolder(inflater.inflate(R.layout.fragment_home_find_live_recommend, root, false));
        }
    }

    class TopPagerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.home_find_live_recommend_show_image)
        ImageView mHomeFindRecommendShowImage;
        @Bind(R.id.home_find_live_recommend_show_type_logo)
        ImageView mHomeFindRecommendShowTypeLogo;
        @Bind(R.id.home_find_live_recommend_show_type_content)
        TextView mHomeFindRecommendShowTypeContent;
        @Bind(R.id.home_find_live_recommend_show_praise_count)
        TextView mHomeFindRecommendShowPraiseCount;
        @Bind(R.id.home_find_live_recommend_show_play_count)
        TextView mHomeFindRecommendShowPlayCount;
        @Bind(R.id.home_find_live_recommend_show_desc)
        TextView mHomeFindRecommendShowDesc;
        @Bind(R.id.home_find_live_recommend_show_name)
        TextView mHomeFindRecommendShowName;

        public TopPagerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
