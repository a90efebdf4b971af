/*
 * Lists the user's shipping addresses in one of two modes chosen by addressType. In mode 4097 the
 * user manages the addresses, with swipe-to-delete, a tappable default marker on each row and no
 * toolbar button; in mode 4098 the user picks one, with a check on each row and a toolbar button
 * that returns the pick. initParams fills addressType and addressId, initListeners builds the
 * toolbar, adapter, swipe menu and click handlers from them, and onResume reloads the list from
 * the server each time the screen shows.
 */
package com.teltatra.princess.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResAddressList;
import com.teltatra.princess.app.base.BaseActivity;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.swipe.SwipeMenu;
import com.teltatra.princess.library.swipe.SwipeMenuCreator;
import com.teltatra.princess.library.swipe.SwipeMenuItem;
import com.teltatra.princess.library.swipe.SwipeMenuListView;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.AddressEntity;
import com.teltatra.princess.utils.DisplayUtils;

/**
 * @类描述：地址列表
 * @功能描述: 地址列表
 */
public class MineAddressActivity extends BaseActivity {

    /**
     * Uses the standard toolbar, whose title view and right button this screen fills in itself in
     * initListeners.
     */
    @Override
    protected boolean isToolbarCustom() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    /**
     * Screen mode: 4097 manages the addresses and 4098 picks one; the default of 4097 holds only
     * when no bundle arrives.
     */
    private int addressType = 4097;
    private AbsListViewAdapterBase<AddressEntity> addressAdapter = null;
    /**
     * Set only while a row whose item is selected is being bound, and never cleared;
     * returnSelectedAddress sends it back to the caller.
     */
    private AddressEntity selectedAddress = null;

    /**
     * Id of the address to pre-check in pick mode, where 0 means none was given.
     */
    private int addressId = 0;

    @Override
    protected void initParams(Bundle params) {
        // getInt gives 0 for a missing key, so a bundle without KEY_BUNDLE_TYPE sets addressType
        // to 0, which matches neither mode.
        if (params != null){
            addressType = params.getInt("KEY_BUNDLE_TYPE");
            addressId = params.getInt("KEY_BUNDLE_ADDRESS_ID");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_address;
    }


    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // Branches on the addressType set by initParams, so initParams has to run first; for any
        // other value, the title and the right button keep what the layout defines and swipe is
        // left as it is.
        if (addressType == 4097) {
            mToolbarPrimaryTitle.setText("我的收货地址");
            mMineAddressSwipeList.setEnableSwipe(true);
            mToolbarPrimaryRightBtn.setVisibility(View.GONE);
        } else if (addressType == 4098) {
            mToolbarPrimaryTitle.setText("选择收货地址");
            mMineAddressSwipeList.setEnableSwipe(false);
            mToolbarPrimaryRightBtn.setText("完成");
            mToolbarPrimaryRightBtn.setVisibility(View.VISIBLE);
            mToolbarPrimaryRightBtn.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View v) {
                    returnSelectedAddress();
                }
            });
        }
        // The add button opens the edit screen with no address, while a row tap further down
        // passes the tapped one.
        mMineAddressAddButton.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                openActivity(AddOrModifyAddressActivity.class);
            }
        });

        // Each row is inflated from item_mine_address; each bind looks up its views through the
        // holder and then applies the current mode.
        addressAdapter = new AbsListViewAdapterBase<AddressEntity>(this) {
            @Override
            public int getItemLayoutId() {
                return R.layout.item_mine_address;
            }

            @Override
            public void bindView(final View convertView, AbsListViewAdapterViewHolder holder, final int position) {
                ImageView check = (ImageView) holder.findView(convertView, R.id.item_mine_address_check);
                ImageView arrow = (ImageView) holder.findView(convertView, R.id.item_mine_address_arrow);
                TextView name = (TextView) holder.findView(convertView, R.id.item_mine_address_name);
                TextView phone = (TextView) holder.findView(convertView, R.id.item_mine_address_phone);
                TextView content = (TextView) holder.findView(convertView, R.id.item_mine_address_content);
                TextView setDefault = (TextView) holder.findView(convertView, R.id.item_mine_address_set_default);
                // When the item is null nothing is set, so a recycled row keeps its previous
                // content.
                final AddressEntity item = getItem(position);
                if (item != null) {
                    //姓名
                    DisplayUtils.setTextOrEmpty(name, item.getRecvName());
                    //电话号码
                    DisplayUtils.setTextOrEmpty(phone, item.getPhone());
                    //显示用户地址内容
                    DisplayUtils.setTextOrEmpty(content, new StringBuffer().append(item.getProvinceName())
                            .append(item.getCityName()).append(item.getDisctictName())
                            .append(item.getAddress()).toString().trim());
                    // Pick mode shows only the check icon. Binding a selected row is also what
                    // records it in selectedAddress, so the address returned later is the last
                    // selected row that was drawn.
                    if (addressType == 4098) {
                        check.setVisibility(View.VISIBLE);
                        arrow.setVisibility(View.GONE);
                        setDefault.setVisibility(View.GONE);
                        if (item.isSelected()) {
                            selectedAddress = item;
                            check.setImageResource(R.drawable.ic_item_checked);
                        } else {
                            check.setImageResource(R.drawable.ic_item_unchecked);
                        }
                        check.setOnClickListener(new NoneFastClickListener() {
                            @Override
                            public void OnNoneFastClick(View v) {
                                if (addressType == 4098) {
                                    // Makes this row the only selected one: with four rows and a
                                    // tap on row 1, rows 0, 2 and 3 are cleared and row 1 is set;
                                    // the redraw then rebinds the visible rows, and binding the
                                    // selected one updates selectedAddress.
                                    for (int i = 0; i < getCount(); i++) {
                                        if (i == position) {
                                            addressAdapter.getItem(i).setSelected(true);
                                        } else {
                                            addressAdapter.getItem(i).setSelected(false);
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    } else if (addressType == 4097) {
                        // Manage mode shows the arrow and the default marker, whose left icon is
                        // the checked one when isDefault is 1.
                        check.setVisibility(View.GONE);
                        arrow.setVisibility(View.VISIBLE);
                        setDefault.setVisibility(View.VISIBLE);
                        if (item.getIsDefault() == 1) {
                            setDefault.setCompoundDrawablesWithIntrinsicBounds(
                                    getResources().getDrawable(R.drawable.ic_item_checked), null, null, null);
                        } else {
                            setDefault.setCompoundDrawablesWithIntrinsicBounds(
                                    getResources().getDrawable(R.drawable.ic_item_unchecked), null, null, null);
                        }
                        setDefault.setOnClickListener(new NoneFastClickListener() {
                            @Override
                            public void OnNoneFastClick(View v) {
                                // Only a row that is not yet the default sends a request, so
                                // tapping the current default does nothing.
                                if (item.getIsDefault() != 1) {
                                    getApiAction().setDefaultAddress(activityTag, item.getId(), new ApiCallBackListener() {
                                        @Override
                                        public void onSuccess(Object response) {
                                            handleSuccess((ApiResponse<Object>) response);
                                        }

                                        @Override
                                        public void onFailure(int stateCode, String errorMsg) {
                                            // A failed request shows the server's message and
                                            // leaves the default flags untouched.
                                            showToast(errorMsg);
                                        }

                                        @Override
                                        public void onRequestStart() {

                                        }

                                        @Override
                                        public void onRequestEnd() {

                                        }

                                        public void handleSuccess(ApiResponse<Object> response) {
                                            // After the server accepts, the default flag is
                                            // mirrored locally: the tapped position gets 1 and
                                            // every other row gets 0, so exactly one row shows as
                                            // default without reloading the list.
                                            for (int i = 0; i < getCount(); i++) {
                                                if (i == position) {
                                                    addressAdapter.getItem(i).setIsDefault(1);
                                                } else {
                                                    addressAdapter.getItem(i).setIsDefault(0);
                                                }
                                            }
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });
                    }
                }

            }
        };
        mMineAddressSwipeList.setAdapter(addressAdapter);
        // Every row's swipe menu holds a single delete item, 90dp wide and filled with a fixed
        // color.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                deleteItem.setWidth(DensityUtils.dip2px(MineAddressActivity.this, 90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        mMineAddressSwipeList.setMenuCreator(creator);
        mMineAddressSwipeList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, the delete action; any other index falls through
                // with no effect.
                switch (index) {
                    case 0:
                        // The entity is captured before the request, so the success handler
                        // removes that object and not whatever sits at position when the response
                        // arrives.
                        if (addressAdapter != null && !addressAdapter.isEmpty()) {
                            final AddressEntity deletedAddress = addressAdapter.getItem(position);
                            // The server deletes first; the row leaves the local list only in the
                            // success callback, and a failure just shows the message.
                            getApiAction().deleteAddres(activityTag, deletedAddress.getId(), new ApiCallBackListener() {
                                @Override
                                public void onSuccess(Object response) {
                                    handleSuccess((ApiResponse<Object>) response);
                                }

                                @Override
                                public void onFailure(int stateCode, String errorMsg) {
                                    showToast(errorMsg);
                                }

                                @Override
                                public void onRequestStart() {

                                }

                                @Override
                                public void onRequestEnd() {

                                }

                                public void handleSuccess(ApiResponse<Object> response) {
                                    addressAdapter.getDataList().remove(deletedAddress);
                                    addressAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                        break;
                }
                return false;
            }
        });

        mMineAddressSwipeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions at or past the adapter count are ignored, so only real address rows
                // open the edit screen.
                if (addressAdapter != null && !addressAdapter.isEmpty() && position < addressAdapter.getCount()) {
                    Bundle params = new Bundle();
                    params.putSerializable("KEY_BUNDLE_ADDR", addressAdapter.getItem(position));
                    openActivity(AddOrModifyAddressActivity.class, params);
                }
            }
        });
    }

    @Bind(R.id.toolbar_primary_right_btn)
    TextView mToolbarPrimaryRightBtn;
    @Bind(R.id.mine_address_swipe_list)
    SwipeMenuListView mMineAddressSwipeList;
    @Bind(R.id.mine_address_add_button)
    Button mMineAddressAddButton;
    @Bind(R.id.toolbar_primary_title)
    TextView mToolbarPrimaryTitle;

    @Override
    protected void processLogic() {

    }



    /**
     * 加载数据
     */

    private void loadAddressList() {
        // Fetches the whole list again on each call; failures are ignored and the current rows
        // stay.
        getApiAction().getAddressList(activityTag, new ApiCallBackListener() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((ApiResponse<ResAddressList>) response);
            }

            @Override
            public void onFailure(int stateCode, String errorMsg) {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

            public void handleSuccess(ApiResponse<ResAddressList> response) {
                // A null or empty address list leaves the adapter's current rows in place.
                if (response.getData().getAddresses() != null && !response.getData().getAddresses().isEmpty()) {
                    addressAdapter.setItems(response.getData().getAddresses());
                    // In pick mode, a given addressId selects the matching row and clears the
                    // rest, and addressId 0 selects the first row. For rows with ids 7 and 9 and
                    // addressId 9, only the second row ends up selected; if no id matches, none
                    // is.
                    if (addressType == 4098) {
                        if(addressId != 0){
                            for (int i = 0; i < addressAdapter.getCount(); i++) {
                                if (addressAdapter.getItem(i).getId() == addressId) {
                                    addressAdapter.getItem(i).setSelected(true);
                                } else {
                                    addressAdapter.getItem(i).setSelected(false);
                                }
                            }
                            addressAdapter.notifyDataSetChanged();
                        }else {
                            addressAdapter.getItem(0).setSelected(true);
                        }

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
    protected void onEventComing(EventCenter centerId) {
        if (centerId.getCode() == 100028) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume rather than once during setup picks up addresses added or
        // edited on the screens opened from this one.
        loadAddressList();
    }

    private void returnSelectedAddress() {
        // Returns the recorded address under the extra key address with result code 100 and closes
        // the screen; with no rows, or nothing recorded yet, it only shows a toast asking the user
        // to choose an address.
        if (addressAdapter != null && !addressAdapter.isEmpty() && selectedAddress != null) {
            Intent intent = new Intent();
            intent.putExtra("address", selectedAddress);
            setResult(100, intent);
            finish();
            finish();
        } else {
            showToast("请选择一个收货地址");
        }
    }

}
