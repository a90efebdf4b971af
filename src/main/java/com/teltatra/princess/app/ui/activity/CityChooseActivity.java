/*
 * City picker that opens with a circular reveal. It offers a grid of hot cities and a text view
 * for the located city. On start the permission dispatcher checks fine location. Once it is
 * granted, location results arrive in onLocationChanged, which passes a parsed CityEntity to
 * locationHandler. The handler updates the text on the thread that created it. Choosing a city
 * posts event 100033 with the entity and plays the reveal in reverse; the activity finishes when
 * that ends. Location is stopped in onStop and requested again in each onStart.
 */
package com.teltatra.princess.app.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.teltatra.princess.R;
import com.teltatra.princess.app.base.BaseRevealActivity;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.reveal.animation.SupportAnimator;
import com.teltatra.princess.library.reveal.animation.ViewAnimationUtils;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.model.CityEntity;
import com.teltatra.princess.utils.AnimatorUtils;
import com.teltatra.princess.utils.GaodeUtils;
import com.teltatra.princess.utils.HaokanDlgUtil;
import com.teltatra.princess.utils.LocationGetUtil;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class CityChooseActivity extends BaseRevealActivity implements ViewTreeObserver.OnPreDrawListener,
        AMapLocationListener
{
    @Bind(R.id.reveal_container) LinearLayout mRevealContainer;
    @Bind(R.id.located_city) TextView mLocatedCity;
    @Bind(R.id.hot_cities) GridView mHotCities;

    private AbsListViewAdapterBase<CityEntity> cityAdapter = null;
    private CityEntity locatedEntity = null;
    private SupportAnimator revealAnimator = null;

    /**
     * Overrides dispatchMessage itself, so messages skip handleMessage. Only what 1, a located
     * result, is acted on.
     */
    @SuppressLint("HandlerLeak")
    Handler locationHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String currCity = handleLocated(msg);
                    // A result can arrive after the views were unbound, when this field is null.
                    if(mLocatedCity != null) {
                        mLocatedCity.setText(currCity);
                    }
                    break;
                default:
                    break;
            }
        }

        // Stores the entity, even null, as locatedEntity, so tapping the located text picks it. It
        // returns the city name, or the failure text when the entity or its city is null. For
        // example, an entity with city "Hangzhou" yields "Hangzhou".
        private String handleLocated(Message msg) {
            CityEntity cityEntity = (CityEntity) msg.obj;
            locatedEntity = cityEntity;
            String locatedCity = mLocatedCity.getText().toString();
            if (cityEntity == null) {
                Log.e("hello", "is null");
                locatedCity = getString(R.string.fail_to_located);
            } else {
                if (cityEntity.getCity() != null) {
                    locatedCity = cityEntity.getCity();
                    Log.e("hello", "city: " + locatedCity);
                } else {
                    locatedCity = getString(R.string.fail_to_located);
                }
            }
            return locatedCity;
        }
    };

    /**
     * Runs once from onPreDraw, when the container has its laid-out size. The reveal grows from
     * the container's left/top corner, with radius 0 up to the length AnimatorUtils.vectorLength
     * gives for its height and width, over 600 ms.
     */
    protected void initToolbar() {
        revealAnimator = ViewAnimationUtils.createCircularReveal(mRevealContainer, mRevealContainer.getLeft(),
                mRevealContainer.getTop(), 0.0F, AnimatorUtils.vectorLength(mRevealContainer.getHeight(),
                        mRevealContainer.getWidth()), 1);
        revealAnimator.setDuration(600L);
        revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        revealAnimator.start();
    }

    @Override
    protected boolean isToolbarCustom() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_select_city);
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_choose;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        // Defers the reveal until layout has given the container its size; getHeight and getWidth
        // would be 0 before that.
        mRevealContainer.getViewTreeObserver().addOnPreDrawListener(this);
        cityAdapter = new AbsListViewAdapterBase<CityEntity>(this) {
            @Override
            public int getItemLayoutId() {
                return R.layout.item_city_choose_city;
            }

            @Override
            public void bindView(View convertView, AbsListViewAdapterViewHolder holder, int position) {
                TextView cityText = (TextView) holder.findView(convertView, R.id.tv_city_choose_city);
                CityEntity entity = getItem(position);
                if (entity != null) {
                    cityText.setText(entity.getCity());
                }
            }
        };
        mHotCities.setAdapter(cityAdapter);
        mHotCities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The event is posted before the closing animation starts, so listeners get the
                // city even while the reveal runs.
                postCityChosen(cityAdapter.getItem(position));
                onBackAction();
            }
        });
        mLocatedCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a location result, or after a failed one, do nothing.
                if (locatedEntity != null) {
                    postCityChosen(locatedEntity);
                    onBackAction();
                }
            }
        });

        CityEntity currCity = LocationGetUtil.getLocatedCity(activityContext);
        if (currCity != null) {
            String currCityName = currCity.getCity();
            // A name equal to the fixed string checked here is not shown; the text keeps its
            // layout value.
            if (currCityName != null && !currCityName.equals("\u5168\u56fd")) {
                mLocatedCity.setText(currCityName);
            }
        }

        adjustLocatedCityWidth();
    }

    /**
     * Sets the located-city text to one third of the row left after both side margins and two 10
     * dp gaps. Example: screen 1080 px, margin 30 px, 10 dp = 30 px gives (1080 - 60 - 60) / 3 =
     * 320 px.
     */
    private void adjustLocatedCityWidth(){
        float paddingLR = getResources().getDimension(R.dimen.city_choose_left_margin);
        float hPadding = DensityUtils.dp2px(activityContext, 10.0F);
        float minWidth = (DensityUtils.getScreenWidth(activityContext) - paddingLR*2 - hPadding*2) / 3;
        mLocatedCity.setWidth((int) minWidth);
    }

    private void postCityChosen(CityEntity entity) {
        // Event code 100033 carries the chosen CityEntity to subscribers of the default EventBus.
        EventBus.getDefault().post(new EventCenter<>(100033, entity));
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void onBackAction() {
        // No animator exists before the first pre-draw, so back presses that early are ignored.
        if (mRevealContainer == null || revealAnimator == null) {
            return;
        }

        // Ignores back while a reveal is still playing, so the animation is never reversed twice
        // and the activity is never finished twice.
        if (revealAnimator.isRunning()) {
            return;
        }

        // reverse returns a new animator; storing it lets the isRunning check above see the
        // closing run.
        revealAnimator = revealAnimator.reverse();
        revealAnimator.setDuration(600L);
        revealAnimator.addListener(new SupportAnimator.AnimatorListener()
        {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // Hides the container before finish so it does not flash back after the reverse
                // reveal.
                if (mRevealContainer != null) {
                    mRevealContainer.setVisibility(View.GONE);
                }
                finish();
            }

            @Override
            public void onAnimationCancel() {

            }

            @Override
            public void onAnimationRepeat() {

            }
        });
        revealAnimator.start();
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself makes the reveal start only once; returning true lets this frame draw.
        mRevealContainer.getViewTreeObserver().removeOnPreDrawListener(this);
        initToolbar();
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // This screen does not register, so onEventComing is never reached.
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the permission check in onStart, so locating runs only while the activity is
        // visible.
        GaodeUtils.stopLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-runs on every start, which can show the rationale or system prompt again.
        CityChooseActivityPermissionsDispatcher.locateWithPermissionCheck(this);
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void startLocation() {
        // Reached only through the dispatcher once fine location is granted.
        GaodeUtils.startLocation(this, locationHandler);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CityChooseActivityPermissionsDispatcher.handleRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    void showLocationRationale(PermissionRequest request) {
        showRationaleDialog(R.string.permission_location_rationale, request);
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    void onLocationPermissionDenied() {
        showToast(getString(R.string.permission_location_denied));
        // The failure text replaces any name set earlier from the stored city.
        mLocatedCity.setText(R.string.fail_to_located);
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void onLocationPermissionNeverAskAgain() {
        showToast(getString(R.string.permission_location_never_askagain));
        mLocatedCity.setText(R.string.fail_to_located);
    }

    /**
     * Confirm calls request.proceed, which asks the system for the permission. Cancel calls
     * request.cancel, which ends in onLocationPermissionDenied. The dialog flag is passed as
     * false.
     */
    private void showRationaleDialog(@StringRes int messageResId, final PermissionRequest request) {
        HaokanDlgUtil.showOperationDialog(this, this.getResources().getString(R.string.permission_title), this.getResources()
                .getString(messageResId), this.getResources().getString(R.string.button_allow), this.getResources()
                .getString(R.string.button_deny), false, new HaokanDlgUtil.onDialogButtonClickListener() {
            @Override
            public void onConfirm() {
                request.proceed();
            }
            @Override
            public void onCancel2() {
                request.cancel();
            }
        }).show();
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Null updates are dropped. The "what" value 1 must match the case in locationHandler, which
        // reads a parsed CityEntity.
        if (aMapLocation != null) {
            Message msg = locationHandler.obtainMessage();
            msg.obj = GaodeUtils.parseLocation(this, aMapLocation);
            msg.what = 1;
            locationHandler.sendMessage(msg);
        }
    }


}
