/*
 * Feeds a swipe-menu RecyclerView with the products of one order, shown as read-only cart rows.
 * The list arrives through setProducts and getItemCount reports its size. The swipe adapter asks
 * onCreateContentView for a row view and onCompatCreateViewHolder to wrap it, then
 * onBindViewHolder casts the holder back and hands it to bindCartProduct. Binding hides the cart
 * editing controls, shows the ordered quantity and the product details, and makes taps on the
 * image and the name open a WebActivity page through startActivity with the stored context.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.ProductEntity;
import com.teltatra.princess.model.ProductItem;
import com.teltatra.princess.utils.DisplayUtils;
import com.teltatra.princess.utils.ImageLoaderProxy;

import java.util.List;

public class OrderItemProductListAdapter extends SwipeMenuAdapter{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, not a copy. It is null until setProducts first receives a
     * non-null list, and getItemCount counts that as zero rows.
     */
    private List<ProductItem> products;

    public OrderItemProductListAdapter(Context context) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Inflates the cart product row without attaching it to parent. The holder for it is built in
     * onCompatCreateViewHolder(View, int).
     */
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View itemView = this.inflater.inflate(R.layout.yfw_item_cart_product, parent, false);
        return itemView;
    }

    /**
     * Only builds the holder; the cast in onBindViewHolder works because every holder of this
     * adapter comes from here.
     */
    public CartProductViewHolder createCartProductViewHolder(View view, int viewType) {
        return new CartProductViewHolder(view);
    }

    public void bindCartProduct(CartProductViewHolder viewHolder, int position) {
        final ProductEntity product = this.products.get(position).getProduct();
        // Edge rows get a 5dp outer padding and inner rows get 2dp on the left only. For three
        // items the left paddings are 5, 2 and 2, and the last row also gets 5 on the right. A
        // one-item list matches position 0 first, so it gets no right padding.
        if(position == 0) viewHolder.container.setPadding(DensityUtils.dip2px(context, 5), 0,0, 0);
        else if(position == this.products.size() - 1) viewHolder.container.setPadding(DensityUtils.dip2px(context, 2), 0, DensityUtils.dip2px(context, 5), 0);
        else viewHolder.container.setPadding(DensityUtils.dip2px(context, 2), 0,0, 0);

        if(product != null) {
            // INVISIBLE keeps the select icon's space while GONE removes the stepper buttons, so
            // the row keeps its cart alignment but offers no editing; disabling the input below
            // also blocks typing.
            viewHolder.selectIcon.setVisibility(View.INVISIBLE);
            viewHolder.minusButton.setVisibility(View.GONE);
            viewHolder.plusButton.setVisibility(View.GONE);
            // The count comes from the item wrapper, not from the product, and is shown as "x"
            // plus the number, e.g. "x3".
            DisplayUtils.setTextOrEmpty(viewHolder.quantityInput, "x" + this.products.get(position).getQuality());
            viewHolder.quantityInput.setEnabled(false);

            ImageLoaderProxy.getInstance().loadImage(context, viewHolder.productImage, product.getPic());
            DisplayUtils.setTextOrEmpty(viewHolder.nameView, product.getName());
            DisplayUtils.setTextOrEmpty(viewHolder.descView, product.getSkudesc());
            DisplayUtils.setTextOrEmpty(viewHolder.priceView, "￥" + product.getPrice());

            // The image and the name build the same extras, with the cart flag set to true for the
            // web page.
            viewHolder.productImage.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_BUNDLE_URL", product.getDescUrl());
                    bundle.putString("KEY_BUNDLE_TITLE", product.getName());
                    bundle.putString("KEY_BUNDLE_IMG", product.getPic());
                    bundle.putString("KEY_BUNDLE_DESC", product.getDescription());
                    bundle.putBoolean("KEY_BUNDLE_CART", true);
                    startActivity(WebActivity.class, bundle);
                }
            });

            viewHolder.nameView.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_BUNDLE_URL", product.getDescUrl());
                    bundle.putString("KEY_BUNDLE_TITLE", product.getName());
                    bundle.putString("KEY_BUNDLE_IMG", product.getPic());
                    bundle.putString("KEY_BUNDLE_DESC", product.getDescription());
                    bundle.putBoolean("KEY_BUNDLE_CART", true);
                    startActivity(WebActivity.class, bundle);
                }
            });
        }
    }

    /**
     * A non-null list replaces the reference. Null empties the current list in place, which also
     * empties the list object the previous caller passed in. Either way every row is redrawn.
     */
    public void setProducts(List<ProductItem> products) {
        if(products != null) this.products = products;
        else if(this.products != null) this.products.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.products != null && !this.products.isEmpty() ? this.products.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View view, int viewType) {
        return createCartProductViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindCartProduct((CartProductViewHolder) viewHolder, position);
    }

    /**
     * The intent targets the given class from the adapter's context, and extras are copied in only
     * when a bundle is given.
     */
    protected void startActivity(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if(bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
