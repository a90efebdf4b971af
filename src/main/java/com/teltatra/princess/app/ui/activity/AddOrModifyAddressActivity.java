/*
 * Lets the user enter a delivery address, or edit an existing one, and sends it to the server. If
 * initParams finds a serialized AddressEntity under KEY_BUNDLE_ADDR, the screen is in edit mode;
 * otherwise it is in add mode. initListeners depends on initParams having set originalAddress
 * first. It fills the form and attaches watchers that copy each edit into workingAddress.
 * Province, city and district are then chosen in that order from lists fetched with
 * getApiAction().getAreas, and each choice clears the levels below it. Save checks workingAddress
 * with validateInput, calls modifyAddress or addAddress, and on success posts an EventBus event
 * and finishes.
 */
package com.teltatra.princess.app.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResArea;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.InputMethodUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.AddressEntity;
import com.teltatra.princess.model.AreaEntity;
import com.teltatra.princess.utils.DisplayUtils;
import com.teltatra.princess.widgets.PopupWheelView;

import org.greenrobot.eventbus.EventBus;

public class AddOrModifyAddressActivity extends BaseSwipeBackActivity {

    // ===========================================================
    // Fields
    // ===========================================================
    @Bind(R.id.add_or_modify_address_name_edit)
    EditText mAddOrModifyAddressNameEdit;
    @Bind(R.id.add_or_modify_address_phone_edit)
    EditText mAddOrModifyAddressPhoneEdit;
    @Bind(R.id.add_or_modify_address_idnumber_edit)
    EditText mAddOrModifyAddressIDEdit;
    @Bind(R.id.add_or_modify_address_province_select)
    TextView mAddOrModifyAddressProvinceSelect;
    @Bind(R.id.add_or_modify_address_city_select)
    TextView mAddOrModifyAddressCitySelect;
    @Bind(R.id.add_or_modify_address_area_select)
    TextView mAddOrModifyAddressAreaSelect;
    @Bind(R.id.add_or_modify_address_detail_edit)
    EditText mAddOrModifyAddressDetailEdit;
    @Bind(R.id.add_or_modify_address_save_button)
    Button mAddOrModifyAddressSaveButton;
    /**
     * The address passed in for editing, or null in add mode. Its null check decides the title,
     * whether the form is prefilled, and whether save calls modifyAddress or addAddress.
     */
    private AddressEntity originalAddress = null;
    /**
     * The entity that every watcher and picker writes into and that save sends. In edit mode it is
     * the same object as originalAddress, so each edit also changes the instance read from the
     * bundle.
     */
    private AddressEntity workingAddress = null;

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================


    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        // The title is not taken from here; initListeners writes it straight into titleText, with
        // a different text for edit and add mode.
        return null;
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    // ===========================================================
    // Methods
    // ===========================================================
    @Override
    protected void initParams(Bundle params) {
        // A null bundle, or a bundle with no KEY_BUNDLE_ADDR entry (getSerializable then returns
        // null), leaves originalAddress null, and the screen runs in add mode.
        if (null != params) {
            //编辑地址
            originalAddress = (AddressEntity) params.getSerializable("KEY_BUNDLE_ADDR");
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain all eight ids that the view binder requires, or binding fails.
        return R.layout.activity_add_or_modify_address;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initListeners(Bundle params) {
        // Add mode starts from an empty entity. Edit mode replaces it two lines below with the
        // passed-in address.
        workingAddress = new AddressEntity();
        if (originalAddress != null) {
            titleText.setText("修改收货地址");
            workingAddress = originalAddress;
            // Only non-empty values are written into the edit fields, so empty values leave those
            // fields as the layout defines them. These setText calls run before the TextWatchers
            // below are attached, so they do not trigger them.
            if (!CommonUtils.isEmpty(originalAddress.getRecvName())) {
                mAddOrModifyAddressNameEdit.setText(originalAddress.getRecvName());
            }
            if (!CommonUtils.isEmpty(originalAddress.getPhone())) {
                mAddOrModifyAddressPhoneEdit.setText(originalAddress.getPhone());
            }
            if (!CommonUtils.isEmpty(originalAddress.getIdNumber())) {
                mAddOrModifyAddressIDEdit.setText(originalAddress.getIdNumber());
            }
            if (!CommonUtils.isEmpty(originalAddress.getAddress())) {
                mAddOrModifyAddressDetailEdit.setText(originalAddress.getAddress());
            }
            // Province and city labels depend on whether their names are empty. When a name is
            // empty, the label shows the tips_select prompt instead, just as after a higher level
            // is changed.
            if (!CommonUtils.isEmpty(originalAddress.getProvinceName())) {

                DisplayUtils.setTextOrEmpty(mAddOrModifyAddressProvinceSelect, originalAddress.getProvinceName());
            } else {
                mAddOrModifyAddressProvinceSelect.setText(getResources().getString(R.string.tips_select));
            }
            if (!CommonUtils.isEmpty(originalAddress.getCityName())) {
                DisplayUtils.setTextOrEmpty(mAddOrModifyAddressCitySelect, originalAddress.getCityName());

            } else {
                mAddOrModifyAddressCitySelect.setText(getResources().getString(R.string.tips_select));
            }
            // The district label depends on the district id rather than the name: a zero id shows
            // the tips_select prompt, and any other id shows the stored district name.
            if (originalAddress.getDisctrictId() != 0) {
                DisplayUtils.setTextOrEmpty(mAddOrModifyAddressAreaSelect, originalAddress.getDisctictName());

            } else {

                mAddOrModifyAddressAreaSelect.setText(getResources().getString(R.string.tips_select));
            }
            workingAddress.setId(originalAddress.getId());
            workingAddress.setArea(originalAddress.getArea());
        } else {
            //新增地址
            titleText.setText("新增收货地址");
        }
        // Each text watcher stores the trimmed text into workingAddress after every change. For
        // example, typing "  Li  " stores "Li", so validateInput checks values without their outer
        // spaces.
        mAddOrModifyAddressNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                workingAddress.setRecvName(s.toString().trim());
            }
        });
        mAddOrModifyAddressPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                workingAddress.setPhone(s.toString().trim());
            }
        });
        mAddOrModifyAddressIDEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                workingAddress.setIdNumber(s.toString().trim());
            }
        });
        mAddOrModifyAddressDetailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                workingAddress.setAddress(s.toString().trim());
            }
        });
        //设置编辑框获取焦点时，光标的状态
        mAddOrModifyAddressNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cursor is only made visible again here. The three selector handlers hide the
                // cursor of the name, phone and detail fields, and this restores it when the user
                // taps back into one.
                if (hasFocus) {
                    mAddOrModifyAddressNameEdit.setCursorVisible(true);
                }
            }
        });
        mAddOrModifyAddressPhoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mAddOrModifyAddressPhoneEdit.setCursorVisible(true);
                }
            }
        });
        mAddOrModifyAddressDetailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mAddOrModifyAddressDetailEdit.setCursorVisible(true);
                }
            }
        });
        //选择省份
        mAddOrModifyAddressProvinceSelect.setOnClickListener(new NoneFastClickListener(1000) {
            @Override
            public void OnNoneFastClick(View v) {
                //关闭键盘和光标
                InputMethodUtils.with(AddOrModifyAddressActivity.this).hideSoftInput();
                // Clearing focus from the text fields, moving it to the selector and hiding their
                // cursors closes the keyboard and input state before the wheel popup opens over
                // the form.
                mAddOrModifyAddressNameEdit.clearFocus();
                mAddOrModifyAddressPhoneEdit.clearFocus();
                mAddOrModifyAddressDetailEdit.clearFocus();
                mAddOrModifyAddressProvinceSelect.requestFocus();
                mAddOrModifyAddressNameEdit.setCursorVisible(false);
                mAddOrModifyAddressPhoneEdit.setCursorVisible(false);
                mAddOrModifyAddressDetailEdit.setCursorVisible(false);
                // Fetches the top-level list with the constant 10000. The city and district
                // requests pass the selected province or city id in this position instead.
                getApiAction().getAreas(activityTag, 10000, new ApiCallBackListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        handleResponse((ApiResponse<ResArea>) obj);
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        // A failed request only shows the error message. No popup appears, and
                        // workingAddress stays unchanged.
                        showToast(errMsg);
                    }

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestEnd() {

                    }

                    public void handleResponse(ApiResponse<ResArea> response) {
                        // The popup opens only for a non-null, non-empty list. With an empty
                        // result the tap does nothing visible.
                        if (response.getData().getAreas() != null && !response.getData().getAreas().isEmpty()) {

                            new PopupWheelView(AddOrModifyAddressActivity.this, new PopupWheelView.onWheelButtonClickListener() {
                                @Override
                                public void onConfirm(AreaEntity area) {
                                    // Choosing a province resets city and district names and ids,
                                    // and sets area to 0, so no stale city or district from an
                                    // earlier choice can be saved. Example: with area 1203 saved,
                                    // picking another province sets area to 0, and save then stops
                                    // at validateInput's area check until a district is chosen
                                    // again.
                                    workingAddress.setProvinceName(area.getName());
                                    workingAddress.setProvinceId(area.getId());
                                    workingAddress.setCityName("");
                                    workingAddress.setCityId(0);
                                    workingAddress.setDisctictName("");
                                    workingAddress.setDisctrictId(0);
                                    workingAddress.setArea(0);
                                    // The labels follow the reset: the province shows its new
                                    // name, while city and district go back to the tips_select
                                    // prompt.
                                    mAddOrModifyAddressProvinceSelect.setText(workingAddress.getProvinceName());
                                    mAddOrModifyAddressCitySelect.setText(getResources().getString(R.string.tips_select));
                                    mAddOrModifyAddressAreaSelect.setText(getResources().getString(R.string.tips_select));
                                }

                                @Override
                                public void onDismiss() {

                                }
                            }, response.getData().getAreas()).showPopup(mAddOrModifyAddressProvinceSelect);
                        }
                    }
                });
            }
        });
        //选择城市
        mAddOrModifyAddressCitySelect.setOnClickListener(new NoneFastClickListener(1000) {
            @Override
            public void OnNoneFastClick(View v) {
                //关闭键盘和光标
                InputMethodUtils.with(AddOrModifyAddressActivity.this).hideSoftInput();
                mAddOrModifyAddressNameEdit.clearFocus();
                mAddOrModifyAddressPhoneEdit.clearFocus();
                mAddOrModifyAddressDetailEdit.clearFocus();
                mAddOrModifyAddressCitySelect.requestFocus();
                mAddOrModifyAddressNameEdit.setCursorVisible(false);
                mAddOrModifyAddressPhoneEdit.setCursorVisible(false);
                mAddOrModifyAddressDetailEdit.setCursorVisible(false);
                // Cities are requested only once a province id is set. In edit mode that id comes
                // from the passed-in address; otherwise it comes from a confirmed province pick. A
                // zero id shows a toast and sends no request.
                if (workingAddress.getProvinceId() != 0) {
                    getApiAction().getAreas(activityTag, workingAddress.getProvinceId(), new ApiCallBackListener() {
                        @Override
                        public void onSuccess(Object obj) {
                            handleResponse((ApiResponse<ResArea>) obj);
                        }

                        @Override
                        public void onFailure(int code, String errMsg) {
                            showToast(errMsg);
                        }

                        @Override
                        public void onRequestStart() {

                        }

                        @Override
                        public void onRequestEnd() {

                        }

                        public void handleResponse(ApiResponse<ResArea> response) {
                            if (response.getData().getAreas() != null && !response.getData().getAreas().isEmpty()) {
                                new PopupWheelView(AddOrModifyAddressActivity.this, new PopupWheelView.onWheelButtonClickListener() {
                                    @Override
                                    public void onConfirm(AreaEntity area) {
                                        // Choosing a city keeps the province and clears only the
                                        // district and area, so the user must pick a district
                                        // again before saving.
                                        workingAddress.setCityName(area.getName());
                                        workingAddress.setCityId(area.getId());
                                        workingAddress.setDisctictName("");
                                        workingAddress.setDisctrictId(0);
                                        workingAddress.setArea(0);
                                        mAddOrModifyAddressCitySelect.setText(workingAddress.getCityName());
                                        mAddOrModifyAddressAreaSelect.setText(getResources().getString(R.string.tips_select));
                                    }

                                    @Override
                                    public void onDismiss() {

                                    }
                                }, response.getData().getAreas()).showPopup(mAddOrModifyAddressProvinceSelect);
                            }
                        }
                    });
                } else {
                    showToast("请先选择省份");
                }
            }
        });
        //选择区县
        mAddOrModifyAddressAreaSelect.setOnClickListener(new NoneFastClickListener(1000) {
            @Override
            public void OnNoneFastClick(View v) {
                //关闭键盘和光标
                InputMethodUtils.with(AddOrModifyAddressActivity.this).hideSoftInput();
                mAddOrModifyAddressNameEdit.clearFocus();
                mAddOrModifyAddressPhoneEdit.clearFocus();
                mAddOrModifyAddressDetailEdit.clearFocus();
                mAddOrModifyAddressAreaSelect.requestFocus();
                mAddOrModifyAddressNameEdit.setCursorVisible(false);
                mAddOrModifyAddressPhoneEdit.setCursorVisible(false);
                mAddOrModifyAddressDetailEdit.setCursorVisible(false);
                // Districts need a non-zero city id, which a province change resets to 0. After
                // changing the province, this handler shows its toast until a city is picked
                // again.
                if (workingAddress.getCityId() != 0) {

                    getApiAction().getAreas(activityTag, workingAddress.getCityId(), new ApiCallBackListener() {
                        @Override
                        public void onSuccess(Object obj) {
                            handleResponse((ApiResponse<ResArea>) obj);
                        }

                        @Override
                        public void onFailure(int code, String errMsg) {
                            showToast(errMsg);
                        }

                        @Override
                        public void onRequestStart() {

                        }

                        @Override
                        public void onRequestEnd() {

                        }

                        public void handleResponse(ApiResponse<ResArea> response) {
                            if (response.getData().getAreas() != null && !response.getData().getAreas().isEmpty()) {
                                new PopupWheelView(AddOrModifyAddressActivity.this, new PopupWheelView.onWheelButtonClickListener() {
                                    @Override
                                    public void onConfirm(AreaEntity area) {
                                        workingAddress.setDisctictName(area.getName());
                                        workingAddress.setDisctrictId(area.getId());
                                        // Area takes the district's id, and this is the only place
                                        // in this class where area gets a non-zero value.
                                        // validateInput's area check is therefore passed by a
                                        // district pick, or by an area already carried on an
                                        // edited address.
                                        workingAddress.setArea(area.getId());
                                        mAddOrModifyAddressAreaSelect.setText(workingAddress.getDisctictName());
                                    }

                                    @Override
                                    public void onDismiss() {

                                    }
                                }, response.getData().getAreas()).showPopup(mAddOrModifyAddressProvinceSelect);
                            }
                        }
                    });
                } else {
                    showToast("请先选择省份和城市");
                }

            }
        });
        //保存新增或者编辑的地址
        mAddOrModifyAddressSaveButton.setOnClickListener(new NoneFastClickListener(1000) {
            @Override
            public void OnNoneFastClick(View v) {
                //编辑
                if (originalAddress != null) {
                    if (validateInput()) {
                        getApiAction().modifyAddress(activityTag, workingAddress, new ApiCallBackListener() {
                            @Override
                            public void onSuccess(Object obj) {
                                handleResponse((ApiResponse<Object>) obj);
                            }

                            @Override
                            public void onFailure(int code, String errMsg) {
                                showToast(errMsg);
                            }

                            @Override
                            public void onRequestStart() {

                            }

                            @Override
                            public void onRequestEnd() {

                            }

                            public void handleResponse(ApiResponse<Object> response) {
                                // On success it posts an EventCenter with code 100028 to the
                                // default EventBus before closing the screen. On failure the
                                // screen stays open and onFailure shows the server message.
                                EventBus.getDefault().post(new EventCenter<>(100028));
                                finish();
                            }
                        });
                    }

                } else {//新增
                    if (validateInput()) {
                        getApiAction().addAddress(activityTag, workingAddress, new ApiCallBackListener() {
                            @Override
                            public void onSuccess(Object obj) {
                                handleResponse((ApiResponse<Object>) obj);
                            }

                            @Override
                            public void onFailure(int code, String errMsg) {
                                showToast(errMsg);
                            }

                            @Override
                            public void onRequestStart() {

                            }

                            @Override
                            public void onRequestEnd() {

                            }

                            public void handleResponse(ApiResponse<Object> response) {
                                // Add mode ends the same way as edit mode: it posts the same event
                                // code, then finishes.
                                EventBus.getDefault().post(new EventCenter<>(100028));
                                finish();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onBackAction() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    // ===========================================================
    // Private methods
    // ===========================================================
    private boolean validateInput() {
        // Checks run in this order and stop at the first failure, so only one toast is shown at a
        // time. The name must be non-empty, and the phone must be non-empty and pass
        // isMobileNumber. Area must be non-zero and the detail address non-empty. The ID number is
        // not checked.
        if (workingAddress == null) {
            // workingAddress is first assigned in initListeners, so it is null here only if
            // validation ran before that method.
            showToast("参数不能为空");
            return false;
        }
        if (CommonUtils.isEmpty(workingAddress.getRecvName())) {
            showToast("请输入姓名");
            return false;
        }
        if (CommonUtils.isEmpty(workingAddress.getPhone())) {
            showToast("请输入手机号码");
            return false;
        }
        if (!CommonUtils.isMobileNumber(workingAddress.getPhone())) {
            showToast("请输入正确的手机号码");
            return false;
        }
        // Area is 0 for a new address until a district is confirmed, and it goes back to 0 after
        // any province or city change. A form with only a province and city picked stops here.
        if (workingAddress.getArea() == 0) {
            showToast("请选择城市");
            return false;
        }
        // The detail address is checked last. A form with every other value valid but an empty
        // detail field shows only this toast.
        if (CommonUtils.isEmpty(workingAddress.getAddress())) {
            showToast("请输入地址");
            return false;
        }
        return true;
    }


}
