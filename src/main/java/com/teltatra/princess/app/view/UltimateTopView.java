/*
 * A header widget with two horizontal lists: a looping one-page-per-fling carousel of recommended
 * items and a strip of shops. Each list gets its layout manager and adapter lazily, on the first
 * call to its setter, and later calls only swap the data. A page-change listener records the
 * carousel position, so callers can read it back or scroll to a given position. Tapping a carousel
 * image opens WebActivity with that item's page URL and title. The inner adapter and holder use
 * this view's context and its shared lock.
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
import com.teltatra.princess.app.adapter.RecmShopAdapter;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.library.recyclerpage.LoopRecyclerViewPager;
import com.teltatra.princess.library.recyclerpage.LoopRecyclerViewPagerAdapter;
import com.teltatra.princess.library.recyclerpage.RecyclerViewPager;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.ShopEntity;
import com.teltatra.princess.model.TopRecommendEntity;
import com.teltatra.princess.utils.ImageLoaderProxy;

import java.util.List;

public class UltimateTopView extends RelativeLayout {


    @Bind(R.id.view_find_list_top_pager)
    LoopRecyclerViewPager mViewFindListTopPager;
    @Bind(R.id.category_recycler)
    RecyclerView categotyRecyler;


    private LinearLayout.LayoutParams indicatorLayoutParams = null;
    private LinearLayout.LayoutParams selectedIndicatorLayoutParams = null;
    private TopPagerAdapter topPagerAdapter = null;
    private RecmShopAdapter shopAdapter = null;
    private int currentPage = 0;

    /**
     * The only user of this monitor is bindItem, so binds of carousel items run one at a time.
     */
    private Object lock = new Object();

    private Context context;

    /**
     * Both constructors assign the context field, which setShopList passes to
     * RecmShopAdapter.
     */
    public UltimateTopView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
        // Only this constructor calls onFinishInflate by hand. The two-argument constructor is
        // used when the view is inflated from XML, and there the framework makes that call after
        // inflation.
        onFinishInflate();
    }

    public UltimateTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);

    }

    public void initViews(Context context) {
        // The layout must be inflated into this view before binding, or the required-view lookups
        // in the binder find no pager or category list and throw.
        inflate(getContext(), R.layout.view_ultimate_top, this);
        ButterKnife.bind(this, this);

        // Both parameter sets describe a 5dp square with 2dp margins on the left and right, so
        // each indicator dot takes 5 + 2 + 2 = 9dp of row width.
        indicatorLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 5f), DensityUtils.dp2px(context, 5f));
        selectedIndicatorLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 5f), DensityUtils.dp2px(context, 5f));
        indicatorLayoutParams.leftMargin = DensityUtils.dp2px(context, 2f);
        indicatorLayoutParams.rightMargin = DensityUtils.dp2px(context, 2f);
        selectedIndicatorLayoutParams.leftMargin = DensityUtils.dp2px(context, 2f);
        selectedIndicatorLayoutParams.rightMargin = DensityUtils.dp2px(context, 2f);

    }

    /**
     * 设置品牌
     *
     * @param shops
     */
    public void setShopList(List<ShopEntity> shops) {
        // On the first call the horizontal layout manager and RecmShopAdapter are created with the
        // stored context and attached to the list. Every later call only hands the new list to the
        // existing adapter.
        if (shopAdapter == null) {
            LinearLayoutManager shopLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            shopAdapter = new RecmShopAdapter(context);
            categotyRecyler.setLayoutManager(shopLayoutManager);
            categotyRecyler.setAdapter(shopAdapter);
            shopAdapter.setShops(shops);
        } else {
            shopAdapter.setShops(shops);
        }

    }

    public void setTopRecommendList(List<TopRecommendEntity> topRecommendEntityList) {

        // The first call builds the carousel. The inner TopPagerAdapter is wrapped in a
        // LoopRecyclerViewPagerAdapter, and the wrapper is what the pager displays. The inner
        // adapter is kept in a field so later calls can replace its entities.
        if (topPagerAdapter == null) {
            LinearLayoutManager topLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mViewFindListTopPager.setLayoutManager(topLayout);
            topPagerAdapter = new TopPagerAdapter();

            LoopRecyclerViewPagerAdapter loopRecyclerViewPagerAdapter = new LoopRecyclerViewPagerAdapter<>(mViewFindListTopPager, topPagerAdapter);
            mViewFindListTopPager.setAdapter(loopRecyclerViewPagerAdapter);
            mViewFindListTopPager.setHasFixedSize(true);

            // Single-page fling makes one swipe move by one page at most.
            mViewFindListTopPager.setSinglePageFling(true);
            mViewFindListTopPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
                @Override
                public void OnPageChanged(int oldPosition, int newPosition) {
                    // The listener stores the new position as the pager reports it.
                    // getCurrentPageItem returns this value, and it stays 0 until the first page
                    // change.
                    currentPage = newPosition;
                }
            });
            topPagerAdapter.setEntities(topRecommendEntityList);
        } else {
            topPagerAdapter.setEntities(topRecommendEntityList);
        }
    }


    /**
     * 设置轮播图图片位置
     *
     * @param position
     */
    public void setCurrentPageItem(int position) {
        // The pager scrolls to the position with animation instead of jumping. The null check
        // skips the call if the pager field is not set.
        if (mViewFindListTopPager != null)
            mViewFindListTopPager.smoothScrollToPosition(position);
    }

    /**
     * 获得轮播图图片位置
     */
    public int getCurrentPageItem() {
        return currentPage;
    }

    public LoopRecyclerViewPager getViewFindListTopPager() {
        return mViewFindListTopPager;
    }


    /**
     * 轮播适配器
     */
    private class TopPagerAdapter extends RecyclerView.Adapter<TopPagerViewHolder> {

        /**
         * The inflater is created once, when the adapter is built, from the outer view's context.
         */
        private LayoutInflater inflater = LayoutInflater.from(getContext());

        private List<TopRecommendEntity> entities;

        /**
         * The list is stored as given, without copying, and the whole adapter is refreshed.
         * Passing null or an empty list gives zero items.
         */
        public void setEntities(List<TopRecommendEntity> entities) {
            this.entities = entities;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Null and empty lists both give 0. A list of 3 entries gives 3.
            return (entities != null && !entities.isEmpty()) ? entities.size() : 0;
        }

        @Override
        public void onBindViewHolder(TopPagerViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public TopPagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }


        public void bindItem(TopPagerViewHolder holder, int position) {
            synchronized (lock) {
                // The position must be within the current entity list. A null entry is skipped, so
                // no image is loaded and no click handler is set for it.
                final TopRecommendEntity entity = entities.get(position);
                if (entity != null) {
                    ImageLoaderProxy.getInstance().loadImage(getContext(), holder.mHomeFindRecommendShowImage, entity.getImgUrl());
                    // The entity is captured as final, so each click uses the entity that was
                    // bound to this holder.
                    holder.mHomeFindRecommendShowImage.setOnClickListener(new NoneFastClickListener() {
                        @Override
                        public void OnNoneFastClick(View v) {
                            Bundle bundle = new Bundle();
                            // WebActivity reads these two keys from the extras. The URL and title
                            // come from the clicked entity.
                            bundle.putString("KEY_BUNDLE_URL", entity.getHtmlUrl());
                            bundle.putString("KEY_BUNDLE_TITLE", entity.getTitle());
                            UltimateTopView.this.getContext().startActivity(new Intent(UltimateTopView.this.getContext(), WebActivity.class).putExtras(bundle));
                        }
                    });
                }
            }
        }

        public TopPagerViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false keeps the parent's layout params for the
            // item and leaves attaching it to RecyclerView.
            return new TopPagerViewHolder(inflater.inflate(R.layout.fragment_home_find_live_recommend, parent, false));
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

        public TopPagerViewHolder(View itemView) {
            super(itemView);
            // Binding here fills the holder's seven view fields from the inflated item view, so
            // bindItem can use the image field right away.
            ButterKnife.bind(this, itemView);
        }
    }

}
