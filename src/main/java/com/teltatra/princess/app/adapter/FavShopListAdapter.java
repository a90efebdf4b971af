/*
 * Binds favourite shops into yfw_item_fav rows with the shop picture, name and description, and
 * hides the right-hand text. The view text and every extra passed to WebActivity go through
 * textOf, so a missing field shows up or is sent as an empty string. The picture URL goes to
 * ImageLoaderProxy unconverted. Tapping a row opens WebActivity through launchActivity.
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
import com.teltatra.princess.model.ShopEntity;
import com.teltatra.princess.utils.ImageLoaderProxy;

/**
 * 品店收藏适配器
 */
public class FavShopListAdapter extends AbsListViewAdapterBase<ShopEntity>
{
    private Context context;

    public FavShopListAdapter(Context context)
    {
        // super runs with the context before the null check, because Java requires super to come
        // first.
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

        // Shops come from the base class's dataList by position, and a null entry leaves the row
        // unbound.
        final ShopEntity shop = this.dataList.get(position);

        if(shop !=null )
        {
            // Text and extras below go through textOf. That always yields a
            // non-null String, and a null value becomes an empty string.
            String imgurl = shop.getPicUrl();

            // set shop image
            ImageLoaderProxy.getInstance().loadImage(context, imageView, imgurl);

            //set shop names
            itemName.setText(textOf(shop.getName()));

            //set shop desc
            itemDesc.setText(textOf(shop.getDescription()));

            // GONE collapses the right-hand view so it takes no space in the row.
            itemRight.setVisibility(View.GONE);
            container.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    // The listener captures this bind's shop and reads its fields only when
                    // tapped, converting each one through textOf.
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_BUNDLE_URL", textOf(shop.getDescUrl()));
                    bundle.putString("KEY_BUNDLE_TITLE", textOf(shop.getName()));
                    bundle.putString("KEY_BUNDLE_IMG", textOf(shop.getPicUrl()));
                    bundle.putString("KEY_BUNDLE_DESC", textOf(shop.getDescription()));
                    launchActivity(WebActivity.class, bundle);
                }
            });

        }
    }

    /**
     * Concatenating with an empty string turns any non-null value into its toString text, so 42
     * becomes "42". Null becomes "" rather than the text "null" that concatenation alone would
     * give.
     */
    private static String textOf(Object value)
    {
        return value == null ? "" : value + "";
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
