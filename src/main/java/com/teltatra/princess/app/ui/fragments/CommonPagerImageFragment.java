/*
 * Shows one image as a pager page. The image url comes from the KEY_ARG_IMAGE argument,
 * ImageLoaderProxy loads the bitmap, and when it arrives the circular progress is hidden and the
 * bitmap goes into a zoomable PhotoView. Taps on the photo or on the surrounding container both go
 * to onPageClick. When the page is no longer visible to the user, its zoom is reset.
 */
package com.teltatra.princess.app.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.progress.CircularProgressBar;
import com.teltatra.princess.utils.ImageLoaderProxy;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class CommonPagerImageFragment extends BasePageFragment {
    private String imageUrl = null;

    @Bind(R.id.common_pager_image_photo_view)
    PhotoView mPhotoView;
    @Bind(R.id.common_pager_image_progress)
    CircularProgressBar mProgressView;
    @Bind(R.id.common_pager_image_container)
    FrameLayout mContainer;

    @Override
    protected void initData(Bundle bundle) {
        // getString gives null when the key is absent, and then initView starts no load.
        imageUrl = bundle.getString("KEY_ARG_IMAGE");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_pager_image;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A tap on the image and a tap on the empty area around it lead to the same onPageClick.
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                onPageClick();
            }

            public void onOutsidePhotoTap() {

            }
        });
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPageClick();
            }
        });
        // With no url the progress bar stays visible, because only the load callback hides it.
        if (null != imageUrl) {
            ImageLoaderProxy.getInstance().loadBitmap(getActivity(), imageUrl,new ImageLoaderProxy.ImageLoadedCallBack(){

                @Override
                public void onBitmapLoaded(Bitmap loadedImage) {
                    // The load can finish after the views are unbound and nulled, so both are
                    // checked before use.
                    if (mProgressView !=null && mPhotoView != null){
                        mProgressView.setVisibility(View.GONE);
                        mPhotoView.setImageBitmap(loadedImage);
                    }
                }
            });
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter event) {
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (mPhotoView != null){
            // Resets the zoom to 1 so a page shows at normal size when the user returns to it.
            mPhotoView.setScale(1.0F);
        }
    }
}
