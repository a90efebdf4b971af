/*
 * Looks up a seckill product row's views once, when the holder is built: the container, image,
 * title, two price texts and a content text. Binders in this package read the package-private
 * fields directly, and any id missing from the layout leaves its field null.
 */
package com.teltatra.princess.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatra.princess.R;

class SeckillViewHolder extends RecyclerView.ViewHolder {
    LinearLayout container ;
    ImageView productImage;
    TextView titleView ;
    TextView priceView ;
    TextView rmbPriceView ;
    TextView contentView ;

    public SeckillViewHolder(View view) {
        super(view);

        container = (LinearLayout) view.findViewById(R.id.product_container);
        productImage = (ImageView) view.findViewById(R.id.product_img);
        titleView = (TextView) view.findViewById(R.id.product_title);
        priceView = (TextView) view.findViewById(R.id.product_price);
        rmbPriceView = (TextView) view.findViewById(R.id.product_rmbprice);
        contentView = (TextView) view.findViewById(R.id.product_content);
    }
}
