/*
 * Shows cart lines inside a swipe-menu RecyclerView: the library asks onCreateContentView for each
 * row's content view, and onCompatCreateViewHolder wraps it in a CartProductViewHolder. editMode,
 * fixed at construction, decides whether rows show a check icon and plus/minus buttons or only a
 * read-only quantity. Selection and quantity changes are written straight into the shared
 * ProductEntity objects and reported through ProductListener. Image and name taps open WebActivity
 * with the product's page.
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
import com.teltatra.princess.utils.DisplayUtils;
import com.teltatra.princess.utils.ImageLoaderProxy;

import java.util.List;

public class CartProductAdapter extends SwipeMenuAdapter {
    private Context context;
    private List<ProductEntity> products;
    private ProductListener productListener;
    private LayoutInflater inflater;
    /**
     * Set only in the constructor, so switching mode means building a new adapter.
     */
    private boolean editMode;

    // Creates the view holder for the swipe item's content view
    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View itemView, int viewType) {
        return createProductViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProductViewHolder((CartProductViewHolder) holder, position);
    }

    public CartProductAdapter(Context context,boolean editMode,ProductListener productListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.productListener = productListener;
        this.editMode = editMode;
    }

    public void setProducts(List<ProductEntity> products) {
        if(products != null ) {
            this.products = products;
        } else if (this.products != null) {
            this.products.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Marks the first product whose cartId matches, then refreshes every row. With no match
     * nothing changes, but the refresh still runs. Needs setProducts to have supplied a list
     * first.
     */
    public void setProductSelected(int cartId,boolean isSelected) {
        for(ProductEntity product : products) {
            if(product.getCartId() ==cartId ) {
                product.setSelected(isSelected);
                break;
            }
        }
        notifyDataSetChanged();
    }

    // Inflates the swipe item's content view
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.yfw_item_cart_product, parent, false);
    }

    public CartProductViewHolder createProductViewHolder(View itemView,int viewType) {
        return new CartProductViewHolder(itemView);
    }

    public void bindProductViewHolder(CartProductViewHolder holder,int position) {
        // Final copy, so the anonymous listeners below reach the holder this row was bound with.
        final  CartProductViewHolder realHolder = holder;
        final ProductEntity product = this.products.get(position);
        // Same dp edge padding as the other lists: 5 left on the first row, 2 left and 5 right on
        // the last, 2 left elsewhere.
        if (position == 0) {
            holder.container.setPadding(DensityUtils.dip2px(context, 5), 0, 0, 0);
        } else if (position == products.size() - 1) {
            holder.container.setPadding(DensityUtils.dip2px(context, 2), 0, DensityUtils.dip2px(context, 5), 0);
        } else {
            holder.container.setPadding(DensityUtils.dip2px(context, 2), 0, 0, 0);
        }

        if(product != null ) {

            // Edit mode shows the check icon for the selection and the bare quantity, e.g. 3. View
            // mode hides the icon and both buttons and shows a disabled field reading x3.
            if(this.editMode) {
                if(product.isSelected()) {
                    holder.selectIcon.setImageResource(R.drawable.ic_item_checked);
                } else {
                    holder.selectIcon.setImageResource(R.drawable.ic_item_unchecked);
                }
                DisplayUtils.setTextOrEmpty(holder.quantityInput,""+product.getQuality());
            } else {
                holder.selectIcon.setVisibility(View.INVISIBLE);
                holder.minusButton.setVisibility(View.GONE);
                holder.plusButton.setVisibility(View.GONE);
                DisplayUtils.setTextOrEmpty(holder.quantityInput,"x"+product.getQuality());
                holder.quantityInput.setEnabled(false);
            }

            // The toggle is attached in both modes. It flips the product's flag, reports the
            // product id with the new state and swaps the icon directly without a data refresh, so
            // only this row changes.
            holder.selectIcon.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    product.setSelected(!product.isSelected());
                    productListener.onCheckedChanged(product.getId(),product.isSelected());
                    if(product.isSelected()) {
                        realHolder.selectIcon.setImageResource(R.drawable.ic_item_checked);
                    } else {
                        realHolder.selectIcon.setImageResource(R.drawable.ic_item_unchecked);
                    }
                }
            });

            ImageLoaderProxy.getInstance().loadImage(context, holder.productImage, product.getPic());
            DisplayUtils.setTextOrEmpty(holder.nameView, product.getName());
            DisplayUtils.setTextOrEmpty(holder.descView, product.getSkudesc());
            // The price is concatenated as getPrice returns it, followed by a fixed currency
            // suffix.
            DisplayUtils.setTextOrEmpty(holder.priceView,product.getPrice()+"日元");

            // Image and name taps build the same bundle; KEY_BUNDLE_CART set to true is the one
            // key the album and brand adapters don't send.
            holder.productImage.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_BUNDLE_URL", product.getDescUrl());
                    bundle.putString("KEY_BUNDLE_TITLE", product.getName());
                    bundle.putString("KEY_BUNDLE_IMG", product.getPic());
                    bundle.putString("KEY_BUNDLE_DESC", product.getDescription());
                    bundle.putBoolean("KEY_BUNDLE_CART",true);
                    startActivity(WebActivity.class, bundle);
                }
            });

            holder.nameView.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_BUNDLE_URL", product.getDescUrl());
                    bundle.putString("KEY_BUNDLE_TITLE", product.getName());
                    bundle.putString("KEY_BUNDLE_IMG", product.getPic());
                    bundle.putString("KEY_BUNDLE_DESC", product.getDescription());
                    bundle.putBoolean("KEY_BUNDLE_CART",true);
                    startActivity(WebActivity.class, bundle);
                }
            });

            // This is a plain OnClickListener, so unlike the taps above every quick tap counts.
            // The quantity clamps at zero: 2 becomes 1, and 0 stays 0. The listener gets the cart
            // id and new value on every tap, even when the value stays 0. The text is updated
            // before the model.
            holder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    realHolder.quantityInput.setText(product.getQuality()-1<0 ? "0" : ""+(product.getQuality()-1));
                    product.setQuality(product.getQuality()-1<0 ? 0 : product.getQuality()-1);
                    productListener.onQuantityChanged(product.getCartId(), product.getQuality());

                }
            });

            // No upper bound here: 3 becomes 4, and the new quantity is reported by cart id.
            holder.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    realHolder.quantityInput.setText(""+(product.getQuality()+1));
                    product.setQuality(product.getQuality()+1);
                    productListener.onQuantityChanged(product.getCartId(), product.getQuality());

                }
            });

        }
    }





    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows, so no bind runs without products.
        return (products != null && !products.isEmpty()) ? products.size() : 0;
    }

    /**
     * Same launch helper as the other adapters: an explicit intent from the stored context, with
     * extras only when a bundle is given.
     */
    protected void startActivity(Class<?> tarActivity, Bundle bundle) {
        Intent intent = new Intent(context, tarActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        context.startActivity(intent);
    }
}
