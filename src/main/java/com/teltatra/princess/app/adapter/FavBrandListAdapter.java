/*
 * Binds a list of favourite brands into rows of the shared yfw_item_fav layout, showing each
 * brand's thumbnail, name and description with the right-hand text hidden. The base
 * AbsListViewAdapterBase supplies dataList and the view holder whose findView lookups bindView
 * uses. A tap on a row packs the brand's page URL, name, thumbnail and description into a bundle
 * and opens WebActivity through launchActivity.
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
import com.teltatra.princess.model.BrandEntity;
import com.teltatra.princess.utils.ImageLoaderProxy;

public class FavBrandListAdapter extends AbsListViewAdapterBase<BrandEntity>
{
    private Context context;

    public FavBrandListAdapter(Context context)
    {
        // super receives the context before the null check, so the base constructor runs even when
        // the check then throws IllegalArgumentException.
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
    public void bindView(View root, AbsListViewAdapterViewHolder viewHolder, int position) {

        // Each bind looks up the row's views through the holder, so these IDs must exist in
        // yfw_item_fav, which the product and shop adapters also inflate.
        RelativeLayout container = (RelativeLayout) viewHolder.findView(root, R.id.item_container);
        ImageView imageView = (ImageView) viewHolder.findView(root, R.id.item_img);
        TextView itemName = (TextView) viewHolder.findView(root, R.id.item_name);
        TextView itemDesc = (TextView) viewHolder.findView(root, R.id.item_desc);
        TextView itemRight = (TextView) viewHolder.findView(root, R.id.item_right);
        // A null brand at this position is skipped, and the row's views are left unbound.
        final BrandEntity brand = this.dataList.get(position);

        if(brand !=null )
        {
            String imgurl = brand.getThumbnail();

            // set brand image
            ImageLoaderProxy.getInstance().loadImage(context, imageView, imgurl);

            //set names
            itemName.setText(brand.getName());

            //set desc
            itemDesc.setText(brand.getDescription());

            // Hidden with GONE so its space collapses; the product adapter uses this same view to
            // show the price.
            itemRight.setVisibility(View.GONE);
            container.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    // The listener captures this bind's brand, so a tap sends that brand's values
                    // as WebActivity's URL, title, image and description extras.
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_BUNDLE_URL", brand.getDescUrl());
                    bundle.putString("KEY_BUNDLE_TITLE", brand.getName());
                    bundle.putString("KEY_BUNDLE_IMG", brand.getThumbnail());
                    bundle.putString("KEY_BUNDLE_DESC", brand.getDescription());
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
        // Builds an explicit intent for cls on the stored context, attaches extras only when a
        // bundle is supplied, and starts it.
        Intent intent = new Intent(context, cls);
        if(bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
