/*
 * Binds product entities to cells that show an image, the name, the price and a second price read
 * from getRmbPrice. Each bind looks up its views on the row and fills them only when the product
 * is non-null. It also makes the whole cell open a WebActivity product page through startActivity,
 * passing the URL, name, description, image and cart flag as extras.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.ProductEntity;
import com.teltatra.princess.utils.DisplayUtils;
import com.teltatra.princess.utils.ImageLoaderProxy;

public class ProductListAdapter extends AbsListViewAdapterBase<ProductEntity> {

    private Context context;
    public ProductListAdapter(Context context) {
        super(context);
        if (context == null)
            throw new IllegalArgumentException("Context can not be null");
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.yfw_subject_product_tdp;
    }

    @Override
    public void bindView(View view, AbsListViewAdapterViewHolder vh, int position) {
        final ProductEntity product = dataList.get(position);
        // Views are found with findViewById on every bind rather than through the holder passed
        // in.
        LinearLayout container = (LinearLayout) view.findViewById(R.id.product_container);
        ImageView img = (ImageView) view.findViewById(R.id.product_img);
        TextView titleView = (TextView) view.findViewById(R.id.product_title);
        TextView rmbPriceView = (TextView) view.findViewById(R.id.product_rmbprice);
        TextView priceView = (TextView) view.findViewById(R.id.product_price);

        if(product != null) {
            ImageLoaderProxy.getInstance().loadImage(context, img, product.getPic());
            DisplayUtils.setTextOrEmpty(titleView, product.getName());
            // Both prices pass through string concatenation, so a number prints in its default
            // toString form.
            DisplayUtils.setTextOrEmpty(rmbPriceView, "" + product.getRmbPrice());
            DisplayUtils.setTextOrEmpty(priceView, "" + product.getPrice());

            // The listener captures this bind's product, so every rebind replaces it with one for
            // the row's new position.
            container.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_BUNDLE_URL", product.getDescUrl());
                    bundle.putString("KEY_BUNDLE_TITLE", product.getName());
                    bundle.putString("KEY_BUNDLE_DESC", product.getDescription());
                    bundle.putString("KEY_BUNDLE_IMG", product.getPic());
                    bundle.putBoolean("KEY_BUNDLE_CART", true);
                    startActivity(WebActivity.class, bundle);
                }
            });
        }
    }

    /**
     * The launch uses the context given to the constructor, and extras are added only for a
     * non-null bundle.
     */
    protected void startActivity(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if(bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
