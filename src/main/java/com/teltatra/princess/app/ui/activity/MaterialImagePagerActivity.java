/*
 * Shows a set of images in a full-screen swipeable pager, with a row of dot indicators under it
 * and favor, download and share buttons. The page to open on is read into imagePosition by
 * initListeners; initParams hands it to the pager after attaching the adapter, and every page
 * change writes the new index back and restyles the dots. The dots and the adapter both read
 * imageList, so the dot count, the page count and the indices the listener sees all follow that
 * one list. On KitKat and later the layout is drawn up under a translucent status bar.
 */
package com.teltatra.princess.app.ui.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.app.base.BaseNoneStatucBarCompatActivity;
import com.teltatra.princess.app.ui.fragments.CommonPagerImageFragment;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.DeviceUtils;
import com.teltatra.princess.library.widgets.HackyViewPager;
import com.teltatra.princess.model.ServerMcgEntity;

import java.util.ArrayList;

/**
 * @类描述：图文详情(放大图片查看)
 * @功能描述: 图文详情(放大图片查看)
 */
public class MaterialImagePagerActivity extends BaseNoneStatucBarCompatActivity {

    /**
     * Reads the page index and the three ids from the intent extras, which the base passes to
     * this hook. Without extras, all four keep their field defaults of 0. The keys must match the
     * ones the opener put them under.
     */
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            imagePosition = savedInstanceState.getInt("KEY_BUNDLE_IMAGE_POS");
            groupId = savedInstanceState.getInt("KEY_BUNDLE_GROUP_ID");
            projectId = savedInstanceState.getInt("KEY_BUNDLE_PROJECT_ID");
            sessionId = savedInstanceState.getInt("KEY_BUNDLE_SESSION_ID");
        }
    }

    @Override
    protected boolean isToolbarCustom() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_image_pager;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // From KitKat on, the status bar turns translucent and the first child of the content view
        // stops fitting system windows, so the layout extends under the status bar; the share
        // button is pushed down by the status bar height so it is not covered. This needs
        // mMaterialImagePagerShareBtn already bound and sitting in a RelativeLayout, since its
        // layout params are cast to that type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            viewGroup.setFitsSystemWindows(false);
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mMaterialImagePagerShareBtn.getLayoutParams();
            rlParams.topMargin = DeviceUtils.getStatusBarHeight(this);
            mMaterialImagePagerShareBtn.setLayoutParams(rlParams);
        }
    }

    @Bind(R.id.material_image_pager)
    HackyViewPager mMaterialImagePager;
    @Bind(R.id.material_image_pager_indicator)
    LinearLayout mMaterialImagePagerIndicator;
    @Bind(R.id.material_image_pager_favor_btn)
    ImageButton mMaterialImagePagerFavorBtn;
    @Bind(R.id.material_image_pager_download_btn)
    ImageButton mMaterialImagePagerDownloadBtn;
    @Bind(R.id.material_image_pager_share_btn)
    ImageButton mMaterialImagePagerShareBtn;

    /**
     * Index of the page on screen: read at start, used as the first page in initParams, and
     * overwritten by each page selection.
     */
    private int imagePosition;
    private int groupId;
    private int projectId;
    private int sessionId;

    /**
     * Backs both the dot row and the adapter; initParams sets nothing up while it is empty.
     */
    private ArrayList<ServerMcgEntity.MatIdListEntity> imageList = new ArrayList<>();
    /**
     * Both param sets are built in initParams only when there are two or more images, and until
     * then both stay null.
     */
    private LinearLayout.LayoutParams selectedIndicatorParams = null;
    private LinearLayout.LayoutParams unselectedIndicatorParams = null;
    private Dialog dialog = null;

    @Override
    protected void initParams(Bundle params) {
        // With no images, no listener, dots or adapter are set up, so the pager stays empty.
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        mMaterialImagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the new page and then walks the dots: for three images and position 2,
                // dots 0 and 1 get the unselected drawable and dot 2 gets the selected one.
                imagePosition = position;
                //索引
                for (int i = 0; i < imageList.size(); i++) {
                    // Reads the dot at the same index as the image, relying on one ImageView child
                    // per image in the indicator row.
                    ImageView indicatorImage = (ImageView) mMaterialImagePagerIndicator.getChildAt(i);
                    if (i == position) {  //选中
                        indicatorImage.setBackgroundResource(R.drawable.shape_indicator_guide_selected);
                        indicatorImage.setLayoutParams(selectedIndicatorParams);
                    } else {
                        indicatorImage.setBackgroundResource(R.drawable.shape_indicator_guide_unselected);
                        indicatorImage.setLayoutParams(unselectedIndicatorParams);
                    }
                    indicatorImage.requestLayout();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //索引
        if (imageList.size() > 1) {
            // Dots appear only for two or more images; a single image hides the row with GONE, so
            // the row takes no space.
            mMaterialImagePagerIndicator.setVisibility(View.VISIBLE);
            // Both param sets are 5dp square with 3dp margins on each side, converted to pixels by
            // DensityUtils.dip2px, so each dot takes 11dp of width; the two differ only in the
            // drawable each dot is given.
            selectedIndicatorParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 5), DensityUtils.dip2px(this, 5));
            unselectedIndicatorParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 5), DensityUtils.dip2px(this, 5));
            selectedIndicatorParams.leftMargin = DensityUtils.dip2px(this, 3);
            selectedIndicatorParams.rightMargin = DensityUtils.dip2px(this, 3);
            unselectedIndicatorParams.leftMargin = DensityUtils.dip2px(this, 3);
            unselectedIndicatorParams.rightMargin = DensityUtils.dip2px(this, 3);
            for (int i = 0; i < imageList.size(); i++) {
                ImageView indicatorImage = new ImageView(this);
                // The first dot starts out selected; onPageSelected moves the mark once the pager
                // goes to imagePosition.
                if (i == 0) {
                    indicatorImage.setBackgroundResource(R.drawable.shape_indicator_guide_selected);
                    indicatorImage.setLayoutParams(selectedIndicatorParams);
                } else {
                    indicatorImage.setBackgroundResource(R.drawable.shape_indicator_guide_unselected);
                    indicatorImage.setLayoutParams(unselectedIndicatorParams);
                }
                mMaterialImagePagerIndicator.addView(indicatorImage);
            }
        } else {
            mMaterialImagePagerIndicator.setVisibility(View.GONE);
        }

        // The adapter must be set before setCurrentItem so that imagePosition has pages to point
        // at; when the index is not 0, the move fires onPageSelected, which moves the selected
        // dot.
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        mMaterialImagePager.setAdapter(imagePagerAdapter);
        mMaterialImagePager.setCurrentItem(imagePosition);
    }

    @Override
    protected void processLogic() {
    }



    @Override
    protected void onBackAction() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter centerId) {
        // Three event codes re-run processLogic, and any other code is ignored.
        if (centerId.getCode() == 100021 ||
                centerId.getCode() == 100001 ||
                centerId.getCode() == 100002) {
            processLogic();
        }
    }

    /**
     * Serves one page per image; as a FragmentStatePagerAdapter it may destroy page fragments and
     * later ask for them again, so getItem builds a new fragment each time it is called.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A null list gives a count of 0 and so an empty pager.
            return imageList != null ? imageList.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new CommonPagerImageFragment with a new Bundle set as its
            // arguments.
            Bundle params = new Bundle();
            CommonPagerImageFragment pagerImageFragment = new CommonPagerImageFragment();
            pagerImageFragment.setArguments(params);
            return pagerImageFragment;
        }
    }
}
