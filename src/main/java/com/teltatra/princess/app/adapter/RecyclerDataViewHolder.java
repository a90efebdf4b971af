/*
 * Caches a product row's views once at construction: the container, image, title, a price tip, two
 * price texts and a more button. Binders in this package then set them through these
 * package-private fields instead of repeated lookups. A field stays null if the inflated layout
 * lacks its id.
 */
package com.teltatra.princess.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatra.princess.R;

class RecyclerDataViewHolder extends RecyclerView.ViewHolder {
    LinearLayout container ;
    ImageView productImage;
    TextView titleView ;
    TextView tipView ;
    TextView rmbPriceView ;
    TextView priceView ;
    TextView moreButton;

    public RecyclerDataViewHolder(View view) {
        super(view);

        container = (LinearLayout) view.findViewById(R.id.product_container);
        productImage = (ImageView) view.findViewById(R.id.product_img);
        titleView = (TextView) view.findViewById(R.id.product_title);
        tipView = (TextView) view.findViewById(R.id.rmb_tip);
        rmbPriceView = (TextView) view.findViewById(R.id.product_rmbprice);
        priceView = (TextView) view.findViewById(R.id.product_price);
        moreButton = (TextView) view.findViewById(R.id.btn_more);
    }
}
