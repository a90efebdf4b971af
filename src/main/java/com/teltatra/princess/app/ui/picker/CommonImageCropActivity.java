/*
 * Crops one image file at a fixed width-to-height ratio and writes the result to a second path.
 * initParams reads the source path, the output path and the ratio from the launch bundle.
 * initListeners then sets up the crop view and loads the file at a size scaled to the ratio. Only
 * after the bitmap arrives does it wire the OK and rotate buttons. OK takes the cropped bitmap,
 * saves it on a background AsyncTask and finishes with RESULT_OK; rotate turns the image.
 */
package com.teltatra.princess.app.ui.picker;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.isseiaoki.simplecropview.CropImageView;
import com.teltatra.princess.R;
import com.teltatra.princess.app.base.BaseActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.storage.StorageUtils;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.utils.ImageLoaderProxy;

public class CommonImageCropActivity extends BaseActivity {

    @Bind(R.id.common_image_crop_view)
    CropImageView mCropImageView;
    @Bind(R.id.common_image_crop_ok)
    Button mOkBtn;
    @Bind(R.id.common_image_crop_rotate)
    Button mRotateBtn;

    private String imagePath = null;
    private String savedImagePath = null;
    /**
     * Both parts default to 1, a square crop. They keep that value when no bundle is passed.
     */
    private int aspectX = 1;
    private int aspectY = 1;

    @Override
    protected boolean isToolbarCustom() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "图像裁剪";
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initParams(Bundle parms) {

        if (null != parms) {

            imagePath = parms.getString("BUNDLE_KEY_CROP_IMAGE_PATH");
            savedImagePath = parms.getString("BUNDLE_KEY_CROP_SAVED_IMAGE_PATH");

            // A missing ratio key also falls back to 1, so a bundle with neither key still crops
            // square.
            aspectX = parms.getInt("BUNDLE_KEY_CROP_ASPECT_X",1);
            aspectY = parms.getInt("BUNDLE_KEY_CROP_ASPECT_Y",1);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_image_crop;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {

        /** aspect_x : aspect_y = width : height*/

        mCropImageView.setCropMode(CropImageView.CropMode.RATIO_CUSTOM);//自定义宽高比
        mCropImageView.setCustomRatio(aspectX, aspectY);
        mCropImageView.setMinFrameSizeInDp(100);

        // With an empty or absent imagePath nothing is loaded and the buttons never get listeners,
        // so taps on OK or rotate do nothing.
        if (!CommonUtils.isEmpty(imagePath)) {

            // The requested size is two thirds of the screen width times each ratio part, in
            // integer arithmetic from left to right. On a 1080 px wide screen with 4:3: 2*1080/3 =
            // 720, so the request is 2880 by 2160.
            ImageLoaderProxy.getInstance().loadBitmapSized(this, "file://" + imagePath, 2 * DensityUtils.getScreenWidth(this) / 3 * aspectX, 2 * DensityUtils.getScreenWidth(this) / 3 * aspectY, new ImageLoaderProxy.ImageLoadedCallBack() {
                @Override
                public void onBitmapLoaded(Bitmap loadedImage) {

                    mCropImageView.setImageBitmap(loadedImage);

                    // The listeners are set inside the load callback, so OK cannot run before a
                    // bitmap is in the crop view.
                    mOkBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The cropped bitmap is taken on the UI thread at the moment OK is
                            // tapped and passed as the task's only argument. Only the file write
                            // runs in the background.
                            new AsyncTask<Bitmap, Void, Void>() {

                                @Override
                                protected void onPreExecute() {

                                }

                                @Override
                                protected Void doInBackground(Bitmap... croppedBitmap) {

                                    // When the crop is null nothing is written, but the task still
                                    // ends through onPostExecute.
                                    if (null != croppedBitmap[0]) {

                                        StorageUtils.saveBitmap(savedImagePath, croppedBitmap[0], 85);
                                    }

                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    finishWithResult(aVoid);
                                }

                                @Override
                                protected void onCancelled() {

                                }

                                protected void finishWithResult(Void aVoid) {
                                    // No intent extras are set; the file written at savedImagePath
                                    // is the only output of the crop.
                                    setResult(RESULT_OK);
                                    finish();
                                }

                            }.execute(mCropImageView.getCroppedBitmap());
                        }
                    });

                    mRotateBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Each tap adds another 90 degrees, so four taps bring the image back
                            // to where it started.
                            mCropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);//旋转90°
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onBackAction() {

    }

}
