/*
 * Binds favourite products into yfw_item_fav rows showing the picture, a two-line name, a one-line
 * description and the yen price on the right. bindView pulls each ProductEntity from the base
 * class's dataList. Tapping the row passes the product's page URL, name, description and picture,
 * plus a cart flag, to WebActivity through launchActivity.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.ProductEntity;
import com.teltatra.princess.utils.ImageLoaderProxy;

public class FavProductListAdapter extends AbsListViewAdapterBase<ProductEntity>
{
    private Context context;

    public FavProductListAdapter(Context context)
    {
        // The base constructor receives the context before this null check can throw.
        super(context);
        if(context == null)
        {
            throw new IllegalArgumentException("Context can not be null");
        }

        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.yfw_item_fav;
    }

    @Override
    public void bindView(View root, AbsListViewAdapterViewHolder viewHolder, int position)
    {
        RelativeLayout container = (RelativeLayout) viewHolder.findView(root, R.id.item_container);
        ImageView imageView = (ImageView) viewHolder.findView(root, R.id.item_img);
        TextView itemName = (TextView) viewHolder.findView(root, R.id.item_name);
        TextView itemDesc = (TextView) viewHolder.findView(root, R.id.item_desc);
        TextView itemRight = (TextView) viewHolder.findView(root, R.id.item_right);

        // A null product at this position is skipped, and the row's views are left unbound.
        final ProductEntity product = this.dataList.get(position);

        if(product !=null )
        {
            String imgurl = product.getPic();

            // set product image
            ImageLoaderProxy.getInstance().loadImage(context, imageView, imgurl);

            //set names
            itemName.setText(product.getName());
            // setLines fixes the name at exactly two lines and the description at one. This
            // happens on every bind of a layout that the brand and shop adapters inflate without
            // setting line counts.
            itemName.setLines(2);

            //set desc
            itemDesc.setLines(1);
            // The right-hand view then shows the price followed by 日元, so a price of 1200 reads
            // 1200日元.
            itemDesc.setText(product.getDescription());

            //set price
            itemRight.setText(product.getPrice() + "日元");


            // Unlike the brand and shop adapters, this bundle also sets KEY_BUNDLE_CART to true.
            container.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_BUNDLE_URL", product.getDescUrl());
                    bundle.putString("KEY_BUNDLE_TITLE", product.getName());
                    bundle.putString("KEY_BUNDLE_DESC", product.getDescription());
                    bundle.putString("KEY_BUNDLE_IMG", product.getPic());
                    bundle.putBoolean("KEY_BUNDLE_CART", true);
                    launchActivity(WebActivity.class, bundle);
                }
            });

        }
    }

    /**
     * LAUNCH ACTIVITY WITH BUNDLE EXTRAS
     * @param cls
     * @param bundle
     */
    protected void launchActivity(Class<?> cls, Bundle bundle)
    {
        // Starts cls on the stored context, with the bundle's entries as extras when a bundle is
        // given.
        Intent intent = new Intent(context, cls);
        if(bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
