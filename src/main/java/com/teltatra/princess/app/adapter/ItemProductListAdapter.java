/*
 * Shows a horizontal RecyclerView strip of products followed by one trailing "more" cell, all
 * built from yfw_item_product_tdp. getItemCount reports one more than the product count.
 * bindItemViewHolder therefore binds positions below the list size as products and the final
 * position as the more cell. The more cell shrinks and hides the container and shows the more
 * button, which links to the url and title given to the constructor. Because RecyclerView reuses
 * holders for both kinds of cell, createItemViewHolder records the inflated container size and
 * product binds restore it.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.ProductEntity;
import com.teltatra.princess.utils.DisplayUtils;
import com.teltatra.princess.utils.ImageLoaderProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Product List Adapter with a trailing "more" item
 */
public class ItemProductListAdapter extends RecyclerView.Adapter<RecyclerDataViewHolder>
{
    private LayoutInflater inflater;
    private Context context;
    private List<ProductEntity> products = new ArrayList<>();
    /**
     * url and title are used only by the more button; with a null url the button gets no click
     * listener.
     */
    private String url;
    private String title;
    /**
     * Width and height of an inflated container, restored when a "more" holder shows a product.
     */
    private int containerWidth;
    private int containerHeight;

    public ItemProductListAdapter(Context context, String title, String url)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.url = url;
        this.title = title;
    }

    /**
     * A non-null list is kept by reference, and a null one clears the held list in place. Either
     * way notifyDataSetChanged triggers a rebind, including the more cell.
     */
    public void setProducts(List<ProductEntity> products)
    {
        if(products != null)
            this.products = products;
        else
            this.products.clear();

        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerDataViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    /**
     * Create {@link RecyclerDataViewHolder}
     *
     * @param parent
     * @param viewType
     * @return
     */
    public RecyclerDataViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerDataViewHolder holder = new RecyclerDataViewHolder(inflater.inflate(R.layout.yfw_item_product_tdp, parent, false));
        // Each created holder overwrites both fields with its freshly inflated container size,
        // read before any bind can replace those layout params.
        containerWidth = holder.container.getLayoutParams().width;
        containerHeight = holder.container.getLayoutParams().height;
        return holder;
    }

    /**
     * Bind the data to {@link RecyclerDataViewHolder}
     *
     * @param holder
     * @param position
     */
    public void bindItemViewHolder(final RecyclerDataViewHolder holder, final int position)
    {
        // For three products getItemCount is 4: positions 0 to 2 are products and position 3 is
        // the more cell. Product padding follows the first, middle and last rule, so position 2
        // gets 2dp left and 5dp right even though the more cell comes after it.
        if(position < products.size())
        {
            //container size as inflated
            ViewGroup.LayoutParams params = holder.container.getLayoutParams();
            // Restores the inflated size in case this holder last showed the more cell, whose
            // binding replaced the container's params with an 80-pixel-wide
            // FrameLayout.LayoutParams.
            params.width = containerWidth;
            params.height = containerHeight;
            // Setting the params back makes the view request a new layout with the restored width
            // and height.
            holder.container.setLayoutParams(params);

            //container visible
            holder.container.setVisibility(View.VISIBLE);

            //more button hidden
            holder.moreButton.setVisibility(View.INVISIBLE);

            //get product entity
            final ProductEntity product = products.get(position);

            /**SET CONTAINER PADDING**/
            if(position == 0)
                holder.container.setPadding(DensityUtils.dp2px(context, 5.0F), 0, 0, 0);
            else if(position == products.size() - 1)
                holder.container.setPadding(DensityUtils.dp2px(context, 2.0F), 0, DensityUtils.dp2px(context, 5.0F), 0);
            else
                holder.container.setPadding(DensityUtils.dp2px(context, 2.0F), 0, 0, 0);
            /**SET CONTAINER PADDING**/

            if(product != null)
            {
                //set image
                ImageLoaderProxy.getInstance().loadImage(context, holder.productImage, product.getPic());
                //set name
                DisplayUtils.setTextOrEmpty(holder.titleView, product.getName());
                //set rmb_price
                DisplayUtils.setTextOrEmpty(holder.rmbPriceView, product.getRmbPrice()+"元");
                //set price
                DisplayUtils.setTextOrEmpty(holder.priceView, product.getPrice()+"日元");

                /**SET CLICK TO PRODUCT DETIAL**/
                holder.container.setOnClickListener(new NoneFastClickListener() {
                    @Override
                    public void OnNoneFastClick(View view)
                    {
                        // Product cells send the same extras as the other product adapters,
                        // including KEY_BUNDLE_CART set to true.
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_BUNDLE_URL", product.getDescUrl());
                        bundle.putString("KEY_BUNDLE_TITLE", product.getName());
                        bundle.putString("KEY_BUNDLE_DESC", product.getDescription());
                        bundle.putString("KEY_BUNDLE_IMG", product.getPic());
                        bundle.putBoolean("KEY_BUNDLE_CART", true);
                        launchActivity(WebActivity.class, bundle);
                    }
                });
                /**SET CLICK TO PRODUCT DETIAL**/
            }
        }
        else
        {
            // The more cell gives the container params that are 80 pixels wide and full height.
            // INVISIBLE still reserves that narrow slot, while the more button is made visible.
            holder.container.setLayoutParams(new FrameLayout.LayoutParams(80, FrameLayout.LayoutParams.MATCH_PARENT));
            holder.container.setVisibility(View.INVISIBLE);
            holder.moreButton.setVisibility(View.VISIBLE);

            if(url != null)
            {
                holder.moreButton.setOnClickListener(new NoneFastClickListener() {
                    @Override
                    public void OnNoneFastClick(View view) {
                        // The more button opens the constructor's url with its title and the cart
                        // flag, and sends no description or image extras.
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_BUNDLE_URL", url);
                        bundle.putString("KEY_BUNDLE_TITLE", title);
                        bundle.putBoolean("KEY_BUNDLE_CART", true);
                        launchActivity(WebActivity.class, bundle);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra count is the more cell. With no products there is no more cell either, so an
        // empty list shows nothing.
        if(this.products != null && !this.products.isEmpty())
            return this.products.size() + 1;

        return 0;
    }

    protected void launchActivity(Class<?> cls, Bundle bundle)
    {
        // Builds an explicit intent for cls on the stored context, adds extras when a bundle is
        // given, and starts it.
        Intent intent = new Intent(this.context, cls);
        if(bundle != null)
            intent.putExtras(bundle);
        this.context.startActivity(intent);
    }

}
