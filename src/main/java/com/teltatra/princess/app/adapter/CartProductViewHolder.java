/*
 * Holds the views of one cart row, each looked up by id once when the holder is built, so
 * CartProductAdapter binds without searching again. The casts assume the cart product layout gives
 * each id that view type. quantityInput is an EditText, which the adapter disables in view mode
 * and writes on every plus or minus tap.
 */
package com.teltatra.princess.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatra.princess.R;

class CartProductViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView selectIcon;
        ImageView productImage;
        TextView nameView;
        TextView descView;
        TextView priceView;
        EditText quantityInput;
        ImageView minusButton;
        ImageView plusButton;

        public CartProductViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.cart_product_container);
            selectIcon =  (ImageView) view.findViewById(R.id.cart_select);
            productImage = (ImageView) view.findViewById(R.id.cart_product_img);
            nameView = (TextView) view.findViewById(R.id.cart_product_name);
            minusButton = (ImageView) view.findViewById(R.id.cart_minus);
            plusButton = (ImageView) view.findViewById(R.id.cart_plus);
            quantityInput = (EditText) view.findViewById(R.id.cart_product_count);
            priceView = (TextView) view.findViewById(R.id.cart_product_price);
            descView = (TextView) view.findViewById(R.id.cart_product_desc);

        }
    }
