/*
 * Shows the products of an order as a horizontal RecyclerView strip of yfw_item_product_tdp cells.
 * Each cell is reduced to a 250 by 250 picture and its yen price, with the tip, title and RMB
 * price hidden. setProducts replaces or empties the list and notifies the adapter. Binding unwraps
 * each ProductItem to its ProductEntity, and tapping a cell opens the product page in WebActivity
 * with a cart flag.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.ProductEntity;
import com.teltatra.princess.model.ProductItem;
import com.teltatra.princess.utils.ImageLoaderProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Product List Adapter for order items
 */
public class ItemOrderProductAdapter extends RecyclerView.Adapter<RecyclerDataViewHolder>
{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts as an empty list, so it is not null before setProducts is first called.
     */
    private List<ProductItem> products = new ArrayList<>();

    public ItemOrderProductAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setProducts(List<ProductItem> products)
    {
        // A non-null list is kept by reference. Null clears the held list in place, which also
        // empties a list the caller passed earlier.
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
        return new RecyclerDataViewHolder(inflater.inflate(R.layout.yfw_item_product_tdp, parent, false));
    }

    /**
     * Bind the data to {@link RecyclerDataViewHolder}
     *
     * @param holder
     * @param position
     */
    public void bindItemViewHolder(final RecyclerDataViewHolder holder, final int position)
    {
        // getProduct is called on the item at this position, so the ProductItem itself must not be
        // null. A null product inside it gets only the padding and the hidden tip. Padding follows
        // the same rule as the category strip: 5dp left for position 0, 2dp left plus 5dp right
        // for the last position, and 2dp left otherwise.
        final ProductEntity product = this.products.get(position).getProduct();

        /**SET CONTAINER PADDING**/
        if(position == 0)
            holder.container.setPadding(DensityUtils.dp2px(context, 5.0F), 0, 0, 0);
        else if(position == products.size() - 1)
            holder.container.setPadding(DensityUtils.dp2px(context, 2.0F), 0, DensityUtils.dp2px(context, 5.0F), 0);
        else
            holder.container.setPadding(DensityUtils.dp2px(context, 2.0F), 0, 0, 0);
        /**SET CONTAINER PADDING**/

        //hide tips
        holder.tipView.setVisibility(View.GONE);

        if(product != null)
        {
            //set image size
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(250,250);
            // The new LayoutParams size the image at 250 by 250 raw pixels, unlike the padding,
            // which goes through dp2px. They also replace the layout's own parameters for the
            // image.
            holder.productImage.setLayoutParams(lp);
            //set image
            ImageLoaderProxy.getInstance().loadImage(context, holder.productImage, product.getPic());
            //hide name
            holder.titleView.setVisibility(View.GONE);
            //hide rmb_price
            holder.rmbPriceView.setVisibility(View.GONE);
            //set price
            holder.priceView.setText(product.getPrice()+"日元");

            /**SET CLICK TO PRODUCT DETIAL**/
            holder.container.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view)
                {
                    // The extras match the product favourites adapter: page URL, name,
                    // description, picture and KEY_BUNDLE_CART set to true.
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

    @Override
    public int getItemCount() {
        if(this.products != null && !this.products.isEmpty())
            return this.products.size();

        return 0;
    }

    protected void launchActivity(Class<?> cls, Bundle bundle)
    {
        // Uses the constructor's context to build an explicit intent for cls and starts it, with
        // extras only when a bundle is given.
        Intent intent = new Intent(this.context, cls);
        if(bundle != null)
            intent.putExtras(bundle);
        this.context.startActivity(intent);
    }
}
