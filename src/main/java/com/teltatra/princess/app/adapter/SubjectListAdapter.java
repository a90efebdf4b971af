/*
 * Binds each subject entry to a row with a main picture and a horizontal strip of products.
 * bindView builds a fresh ItemProductListAdapter per row from the subject name and its first
 * picture's HTML URL. It then loads that picture's image and passes the subject's products to the
 * strip. Clicking the picture opens WebActivity with the first picture's page URL and image, the
 * subject's name and content, and a cart flag set to true. Only the first entry of getPics() is
 * used anywhere in this adapter.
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

import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.PicEntity;
import com.teltatra.princess.model.SubjectEntity;
import com.teltatra.princess.utils.ImageLoaderProxy;

/**
 *
 * <p/>
 * 项目列表适配器
 *
 */
public class SubjectListAdapter extends AbsListViewAdapterBase<SubjectEntity> {

    /**
     * Used for nested adapters, image loading and starting activities; never null after
     * construction.
     */
    private Context context;

    // 绑定到items的事件
    private NoneFastClickListener headerClickListener;
    private NoneFastClickListener itemClickListener;

    /**
     * Throws IllegalArgumentException on a null context; both listeners may be null.
     */
    public SubjectListAdapter(Context context, NoneFastClickListener headerClickListener, NoneFastClickListener itemClickListener) {
        super(context);
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }
        this.context = context;
        this.headerClickListener = headerClickListener;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.yfw_item_subject_list;
    }

    @Override
    public void bindView(View convertView, AbsListViewAdapterViewHolder adapterViewHolder, int position) {

        final SubjectEntity subject = dataList.get(position);

        LinearLayout searchLayout = (LinearLayout) adapterViewHolder.findView(convertView, R.id.item_subject_container);
        ImageView pic = (ImageView) adapterViewHolder.findView(convertView, R.id.item_subject_img);
        RecyclerView productList = (RecyclerView) adapterViewHolder.findView(convertView, R.id.item_subject_recycler);
        // With an empty picture list the URL is null, so the subject still gets a product strip,
        // but with no page link.
        String htmlUrl = subject.getPics().size() > 0 ? ((PicEntity) subject.getPics().get(0)).getHtmlUrl() : null;
        // A new nested adapter per bind keeps recycled rows from showing an earlier subject's
        // products.
        final ItemProductListAdapter productListAdapter = new ItemProductListAdapter(context, subject.getName(), htmlUrl);
        productList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        productList.setAdapter(productListAdapter);

        if (subject != null) {
            // 主题的主要图片
            if (subject.getPics().size() > 0) {
                // The first picture's image URL becomes the row's main image.
                String url = ((PicEntity) subject.getPics().get(0)).getImgUrl();
                ImageLoaderProxy.getInstance().loadImage(context, pic, url);
            } else {
                // With no pictures, the loader is still given this row's image view, with a null
                // URL.
                ImageLoaderProxy.getInstance().loadImage(context, pic, null);
            }
            // 项目列表
            productListAdapter.setProducts(subject.getProducts());

            // The picture list is checked again when the picture is clicked, so a subject without
            // pictures ignores clicks.
            pic.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View v) {

                    if (subject.getPics() != null && subject.getPics().size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_BUNDLE_URL", ((PicEntity) subject.getPics().get(0)).getHtmlUrl());
                        bundle.putString("KEY_BUNDLE_TITLE", subject.getName());
                        bundle.putString("KEY_BUNDLE_DESC", subject.getContent());
                        bundle.putString("KEY_BUNDLE_IMG", ((PicEntity) subject.getPics().get(0)).getImgUrl());
                        // The cart flag is set to true here, while the default handler in
                        // ShopListAdapter sends no such key.
                        bundle.putBoolean("KEY_BUNDLE_CART", true);

                        openActivity(WebActivity.class, bundle);
                    }
                }
            });
        }

    }

    /**
     * Starts the given activity from the adapter's context and attaches the bundle as extras only
     * when one is given.
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(context, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        context.startActivity(intent);
    }
}
