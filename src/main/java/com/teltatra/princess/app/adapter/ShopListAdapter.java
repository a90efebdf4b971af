/*
 * Binds each shop entry to a row with a banner image and a horizontal strip of products. For every
 * row, bindView builds a fresh ItemProductListAdapter from the business name and description URL,
 * loads the banner through ImageLoaderProxy and gives the item's products to that strip. A row
 * click goes to the listener passed to the constructor, which can read the item back from the
 * tag_item_data tag. With no such listener, a built-in handler opens WebActivity with the
 * business's URL, name and description through openActivity.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltatra.princess.R;
import com.teltatra.princess.api.response.ResShopItem;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.utils.ImageLoaderProxy;

/**
 *
 * <p/>
 * 项目列表适配器(goods列表)
 *
 */
public class ShopListAdapter extends AbsListViewAdapterBase<ResShopItem> {

    /**
     * Used to build nested adapters, load images and start activities; the constructor rejects
     * null, so later uses need no check.
     */
    private Context context;

    // 绑定到items的事件
    private NoneFastClickListener headerClickListener;
    /**
     * When non-null, this replaces the default web-page click on every row, and the clicked row
     * container carries its item under tag_item_data.
     */
    private NoneFastClickListener itemClickListener;

    /**
     * Throws IllegalArgumentException on a null context; both listeners may be null.
     */
    public ShopListAdapter(Context context, NoneFastClickListener headerClickListener, NoneFastClickListener itemClickListener) {
        super(context);
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }
        this.context = context;
        this.headerClickListener = headerClickListener;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.yfw_item_subject_list;
    }

    @Override
    public void bindView(View convertView, AbsListViewAdapterViewHolder adapterViewHolder, int position) {

        final ResShopItem item = dataList.get(position);

        LinearLayout searchLayout = (LinearLayout) adapterViewHolder.findView(convertView, R.id.item_subject_container);
        ImageView pic = (ImageView) adapterViewHolder.findView(convertView, R.id.item_subject_img);
        RecyclerView productList = (RecyclerView) adapterViewHolder.findView(convertView, R.id.item_subject_recycler);
        // A new nested adapter is made on every bind, so a recycled row never keeps the previous
        // item's products; name and URL fall back to null when the item or its business is
        // missing.
        final ItemProductListAdapter productListAdapter = new ItemProductListAdapter(context,
                item != null && item.getBusiness() != null ? item.getBusiness().getName() : null,
                item != null && item.getBusiness() != null ? item.getBusiness().getDescUrl() : null);
        productList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        productList.setAdapter(productListAdapter);

        if (item != null) {
            // 主题的主要图片
            if (item.getBusiness() != null && item.getBusiness().getBannerPic() != null) {
                String url = item.getBusiness().getBannerPic();
                ImageLoaderProxy.getInstance().loadImage(context, pic, url);
            } else {
                // A missing business or banner reaches this branch, and the loader still gets this
                // row's image view, with a null URL.
                ImageLoaderProxy.getInstance().loadImage(context, pic, null);
            }
            // 项目列表
            productListAdapter.setProducts(item.getProducts());

            if (itemClickListener != null) {
                // One listener instance serves all rows, so the tag is how it tells which item was
                // clicked.
                searchLayout.setTag(R.id.tag_item_data, item);
                searchLayout.setOnClickListener(itemClickListener);
            } else {
                // The business is read when the row is clicked, not when it is bound, and these
                // three bundle keys are what WebActivity receives.
                searchLayout.setOnClickListener(new NoneFastClickListener() {
                    @Override
                    public void OnNoneFastClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_BUNDLE_URL",item.getBusiness().getDescUrl());
                        bundle.putString("KEY_BUNDLE_TITLE",item.getBusiness().getName());
                        bundle.putString("KEY_BUNDLE_DESC",item.getBusiness().getDescription());

                        openActivity(WebActivity.class, bundle);

                    }
                });
            }
        }

    }

    /**
     * Starts the given activity from the adapter's context and attaches the bundle as extras only
     * when one is given.
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(context, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        context.startActivity(intent);
    }
}
