/*
 * Binds album rows for a list adapter base class, which inflates the layout named by
 * getItemLayoutId. Each bind takes the album at the position from the base's dataList, loads its
 * first picture, shows its content text and attaches a fresh horizontal product list fed with the
 * album's products. Tapping the picture opens WebActivity through the stored context. The bundle
 * carries the first picture's HTML URL, the album name, the content and the image URL.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.AlbumEntity;
import com.teltatra.princess.model.PicEntity;
import com.teltatra.princess.utils.ImageLoaderProxy;

public class AlbumListAdapter extends AbsListViewAdapterBase<AlbumEntity> {

    private Context context;
    private NoneFastClickListener itemClickListener;
    private NoneFastClickListener subjectClickListener;

    /**
     * The null check runs after super(context), so the base constructor has already received the
     * context; a null context then ends in IllegalArgumentException here.
     */
    public AlbumListAdapter(Context context,NoneFastClickListener itemClickListener,NoneFastClickListener subjectClickListener) {
        super(context);
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }
        this.context = context;
        this.itemClickListener =itemClickListener;
        this.subjectClickListener = subjectClickListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.yfw_item_subject_list;
    }

    @Override
    public void bindView(View convertView, AbsListViewAdapterViewHolder holder, int position) {

        // The album may be null: the nested adapter is still attached, with a null name and URL,
        // and every step inside the album check below is skipped.
        final AlbumEntity album = dataList.get(position);
        LinearLayout contaienr = (LinearLayout) holder.findView(convertView, R.id.item_subject_container);
        ImageView image = (ImageView) holder.findView(convertView, R.id.item_subject_img);
        TextView contentView = (TextView) holder.findView(convertView, R.id.item_content);
        RecyclerView recyclerView = (RecyclerView) holder.findView(convertView, R.id.item_subject_recycler);
        // A new products adapter is built on every bind, so recycled rows never share one. It gets
        // the album name and the first picture's HTML URL, or null when there is none.
        String htmlUrl = (album != null && album.getPics() != null && album.getPics().size() > 0) ? ((PicEntity) album.getPics().get(0)).getHtmlUrl() : null;
        ItemProductListAdapter productesAdapter = new ItemProductListAdapter(context,album != null ? album.getName() : null,htmlUrl);
        // A new horizontal, non-reversed LinearLayoutManager is also set on every bind, alongside
        // the new adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        recyclerView.setAdapter(productesAdapter);

        if (album != null) {
           // Only the first picture is shown. With an empty list the placeholder is shown.
           if( album.getPics()!=null && album.getPics().size()>0) {
               String url = ((PicEntity) album.getPics().get(0)).getImgUrl();
               ImageLoaderProxy.getInstance().loadImage(context, image, url);
           } else {
               ImageLoaderProxy.getInstance().loadImage(context, image, null);
           }

            // The products list is passed as the album returns it, null included, after the
            // adapter is already attached to the RecyclerView.
            productesAdapter.setProducts(album.getProducts());

            // Visibility is set explicitly on every bind rather than left to the layout's default.
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(album.getContent());

            image.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    // The picture list is read again at tap time, not captured at bind, and with
                    // no pictures the tap does nothing. The bundle keys are the same ones the
                    // brand and cart adapters pass to WebActivity.
                    if(album.getPics()!=null && album.getPics().size()>0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_BUNDLE_URL", ((PicEntity) album.getPics().get(0)).getHtmlUrl());
                        bundle.putString("KEY_BUNDLE_TITLE", album.getName());
                        bundle.putString("KEY_BUNDLE_DESC", album.getContent());
                        bundle.putString("KEY_BUNDLE_IMG", ((PicEntity) album.getPics().get(0)).getImgUrl());
                        startActivity(WebActivity.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * Builds an explicit Intent for the target class from the stored context and copies the
     * bundle's extras only when a bundle is given; with a null bundle the activity starts with no
     * extras.
     */
    protected void startActivity(Class<?> tarActivity, Bundle bundle) {
        Intent intent = new Intent(context, tarActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
