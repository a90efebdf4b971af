/*
 * Shows the checkout for the cart orders chosen in HomeCartFragment, totals their price, then
 * submits the order and starts payment. initViews wires the adapter, footer and buttons, and
 * processLogic starts the server requests for addresses, points and the transport types of each
 * shop. Picker screens reply through onActivityResult with codes 100, 1001 and 1002, which update
 * the address, the coupon list or the free-transport id. Each update ends in refreshPriceView or
 * in a freight reload that calls it. calculateTotal rebuilds the total from fields filled by these
 * callbacks, so the shown total reflects whichever replies have arrived so far.
 */
package com.teltatra.princess.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.request.RequestParamsVerifyUtils;
import com.teltatra.princess.api.response.ResAddressList;
import com.teltatra.princess.api.response.ResAlipayPrePay;
import com.teltatra.princess.api.response.ResOrder;
import com.teltatra.princess.api.response.ResTrans;
import com.teltatra.princess.api.response.ResUserIntegration;
import com.teltatra.princess.api.response.ResWechatPrePay;
import com.teltatra.princess.app.adapter.ShoporderListAdapter;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.app.ui.fragments.HomeCartFragment;
import com.teltatra.princess.app.view.OrderFooterView;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.DeviceUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.library.utils.TLog;
import com.teltatra.princess.library.widgets.DrawableText;
import com.teltatra.princess.model.AddressEntity;
import com.teltatra.princess.model.ProductEntity;
import com.teltatra.princess.model.ResFreight;
import com.teltatra.princess.model.ShopOrder;
import com.teltatra.princess.model.UserEntity;
import com.teltatra.princess.model.WeChatResultEntity;
import com.teltatra.princess.pay.PayHelper;
import com.teltatra.princess.utils.HaokanDlgUtil;
import com.teltatra.princess.utils.UserDataHelper;
import com.teltatra.princess.widgets.AllowXObsevableLoadMoreListView;
import com.teltatra.princess.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付详情
 */
public class OrderDetailActivity extends BaseSwipeBackActivity {

    /**
     * These are the views of the address card. refreshAddressView fills the name, phone and
     * content views and toggles the doselect prompt, which stays visible while no address is
     * chosen.
     */
    @Bind(R.id.item_mine_address_arrow)
    ImageView itemMineAddressArrow;
    @Bind(R.id.item_mine_address_check)
    ImageView itemMineAddressCheck;
    @Bind(R.id.item_mine_address_container)
    RelativeLayout itemMineAddressContainer;
    @Bind(R.id.item_mine_address_content)
    TextView itemMineAddressContent;
    @Bind(R.id.item_mine_address_doselect)
    TextView itemMineAddressDoselect;
    @Bind(R.id.item_mine_address_name)
    TextView itemMineAddressName;
    @Bind(R.id.item_mine_address_phone)
    TextView itemMineAddressPhone;
    @Bind(R.id.item_mine_address_set_default)
    TextView itemMineAddressSetDefault;
    /**
     * Null until the address list returns a default entry or the address picker replies. Submit is
     * refused while this is null, and isIdentityValid reads its id number.
     */
    AddressEntity address;

    /**
     * Sent as-is with submitOrder and stored in the pay info. loadIntegration computes
     * integrationUsed only while this equals 1.
     */
    int useIntegration;//是否使用积分
    /**
     * Starts at 0 and is replaced by the id from the picker, or by -1 when the result carries no
     * id. The value goes to both getTransCost and submitOrder.
     */
    int transId;//免费物流Id
    /**
     * Number of points deducted from the total, converted at integrationRate points per unit. It
     * is reset to 0 whenever points are switched off.
     */
    int integrationUsed; //所用积分
    /**
     * The field is static, so a rate parsed from the server persists to later screens until
     * another parse succeeds.
     */
    public static int integrationRate = 100;// 积分比率
    /**
     * Filled from the getTransCost reply together with freight; calculateTotal adds both, and both
     * stay 0 until that reply arrives.
     */
    float totalRat;//税费
    float freight;//运费
    /**
     * Derived in loadTransCost from the server's RMB tax or RMB freight. While it is 0,
     * refreshPriceView leaves the RMB line untouched. Because it is static, it carries over to
     * later instances.
     */
    public static double priceRatio;// 与人民币的汇率

    @Bind(R.id.mine_points_list_view)
    AllowXObsevableLoadMoreListView mListView;
    @Bind(R.id.root_container)
    RelativeLayout mRootContainer;
    /**
     * Renders one row per ShopOrder and reports coupon and delivery choices back through the
     * listeners set in initViews.
     */
    ShoporderListAdapter shopAdapter;
    /**
     * Added as the list footer. It reports points, free-transport and pay-mode events, and it
     * receives points and freight updates.
     */
    OrderFooterView footerView;
    /**
     * Read from the start bundle and passed to the ShoporderListAdapter constructor.
     */
    boolean deliverChangeable = false; // 是否可以修改物流方式
    @Bind(R.id.place_order_result_price)
    TextView placeOrderResultPrice;
    @Bind(R.id.place_order_result_price_rmb)
    TextView placeOrderResultPriceRmb;
    @Bind(R.id.place_order_result_submit_btn)
    DrawableText placeOrderResultSubmitBtn;

    /**
     * Created in initViews and shown again just before WeChat payment. onResume and onDestroy
     * dismiss it whenever it is showing.
     */
    private Dialog loadingDialog = null;
    /**
     * This is the same list object as HomeCartFragment.selectedOrders, not a copy. Logistic and
     * coupon changes, and the clear after submit, therefore affect both.
     */
    ArrayList<ShopOrder> shopOrders = null;
    /**
     * Records which shop opened the coupon picker, so that the 1001 result can be written onto
     * that shop's orders.
     */
    int couponShopId; //选中优惠券的店铺Id
    /**
     * Replaced by the footer's pay-mode choice and read by the switch in payOrder. Values other
     * than 1 or 2 start no payment.
     */
    int payChannel = 1; //支付类型,1为支付宝，2为微信
    /**
     * Every coupon here is counted into the total. updateCoupons removes conflicting entries
     * before each new coupon is appended.
     */
    List<Coupon> coupons = new ArrayList<>(); //已有优惠券列表


    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    /**
     * savedInstanceState must be non-null here. The delivery flag is read as false when its key is
     * absent.
     */
    @Override
    protected void initParams(Bundle savedInstanceState) {
        this.shopOrders = HomeCartFragment.selectedOrders;
        this.deliverChangeable = savedInstanceState.getBoolean("deliverChangeable");
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * Only wires views and listeners. Data loading begins in processLogic, and the listeners set
     * here trigger later reloads.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // From API 21, bottom padding equal to the navigation bar height keeps the content clear
        // of that bar.
        if (Build.VERSION.SDK_INT >= 21) {
            int h = DeviceUtils.getNavigationBarHeight(this);
            mRootContainer.setPadding(0, 0, 0, h);
        }
        // The reference is kept so that onResume, onDestroy and the WeChat path can dismiss or
        // reshow the dialog.
        loadingDialog = HaokanDlgUtil.showProgressDialog(OrderDetailActivity.this, getString(R.string.dialog_login_jumping), null);
        shopAdapter = new ShoporderListAdapter(OrderDetailActivity.this, deliverChangeable, null);
        // Opening the coupon picker records the shop, and the choice comes back as request 1001.
        shopAdapter.setCouponChangeListener(new ShoporderListAdapter.CouponChangeListener() {
            @Override
            public void onCouponChange(int shopId) {
                couponShopId = shopId;
                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_DO_CHECK", true);
                bundle.putInt("KEY_SHOP_ID", shopId);
                // KEY_SHOP_COST is the integer cart sum from getShopCost, and KEY_SHOP_IDS lists
                // the shop's product ids, both taken from the current cart.
                bundle.putInt("KEY_SHOP_COST", getShopCost(shopId));
                bundle.putIntegerArrayList("KEY_SHOP_IDS", getShopProductIds(shopId));
                OrderDetailActivity.this.openActivityForResult(MineCouponsActivity.class, 1001, bundle);
            }
        });

        mListView.setAdapter(shopAdapter);

        footerView = new OrderFooterView(OrderDetailActivity.this);
        footerView.setListener(new OrderFooterView.OrderListener() {
            @Override
            public void onPointsSwitched(int state) {
                // Any positive state turns points on, but the amount is fixed only when the points
                // record returns. Switching off clears the amount and repaints the total at once.
                if (state > 0) {
                    useIntegration = 1;
                    loadIntegration();
                } else {
                    useIntegration = 0;
                    integrationUsed = 0;
                    refreshPriceView();
                }
            }

            @Override
            public void onFreeTransClicked(int transportWeight) {
                // A weight of -1 means a non-member and only shows a notice. Otherwise the
                // free-transport picker replies as request 1002.
                if (transportWeight == -1) {
                    showToast("您不是会员，无法使用此功能");

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("doCheck", true);
                    openActivityForResult(MineFreeTransActivity.class, 1002, bundle);

                }
            }

            @Override
            public void onPayModeSelected(int modeIndex) {
                payChannel = modeIndex;
            }
        });
        mListView.addFooterView(footerView);
        // The adapter receives the shared list itself, so its rows reflect later changes to each
        // ShopOrder after notifyDataSetChanged.
        shopAdapter.setItems(shopOrders);

        // The new transport type is stored on every order of that shop. Freight and tax are then
        // requested again for all selected orders.
        shopAdapter.setDeliverChangeListener(new ShoporderListAdapter.DeliverChangeListener() {
            @Override
            public void onDeliverChange(int shopId, int transportType) {
                //遍历所有的店铺
                for (ShopOrder order : shopOrders) {
                    if (order.getShopId() == shopId) {
                        order.setLogistic(transportType);
                    }
                }
                //计算运费
                loadTransCost();
            }
        });
        mListView.setCanLoadMore(false);

        itemMineAddressContainer.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                Bundle bundle = new Bundle();
                // Request code 100 routes the picked address back to onActivityResult.
                bundle.putInt("KEY_BUNDLE_TYPE", 4098);
                OrderDetailActivity.this.openActivityForResult(MineAddressActivity.class, 100, bundle);
            }
        });

        // The first paint uses product prices alone, because tax, freight and points are still 0
        // and the coupon list is empty.
        refreshPriceView();

        placeOrderResultSubmitBtn.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                // The checks run in this order: an address is required first, then an id number if
                // any chosen transport needs one. isIdentityValid relies on address being
                // non-null.
                if (address == null) {
                    showToast("请先选择收货地址");
                    return;
                }
                if (!isIdentityValid()) {
                    showToast("该物流方式须要身份证号，请填写");
                    return;
                }

                // Sends the shared orders with the address id, points flag, free-transport id and
                // pay channel.
                getApiAction().submitOrder(activityTag, shopOrders, address.getId(), useIntegration, transId, payChannel, new ApiCallBackListener() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((ApiResponse<ResOrder>) response);

                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {

                    }

                    // Stores the address, points flag, channel, order number and price in the
                    // application-wide pay info. Payment starts only when the returned price is
                    // above 0; a price of 0 or less opens the order list. Clearing selectedOrders
                    // afterwards also empties shopOrders, since both refer to one list.
                    public void handleResponse(ApiResponse<ResOrder> response) {
                        NiceLookApplication.getInstance().getPayInfo().setAddressId(address.getId());
                        NiceLookApplication.getInstance().getPayInfo().setIsUseIntegration(useIntegration);
                        NiceLookApplication.getInstance().getPayInfo().setPayChannel(payChannel);
                        NiceLookApplication.getInstance().getPayInfo().setOrderNo(response.getData().getPayOrder());
                        NiceLookApplication.getInstance().getPayInfo().setTotalPrice(response.getData().getPrice());
                        //钱等于0直接跳转到订单列表
                        if (response.getData().getPrice() > 0) {
                            //调用支付
                            payOrder(response.getData());
                        } else {
                            OrderDetailActivity.this.openActivity(ListOrdersActivity.class);
                        }
                        //清空选中的订单
                        HomeCartFragment.selectedOrders.clear();
                    }

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestEnd() {

                    }
                });


            }
        });
    }

    @Override
    protected void processLogic() {
        // Starts the initial server requests through setTranslucentStatus.
        setTranslucentStatus(false);
    }

    @Override
    protected void onBackAction() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When this screen returns, for example from the WeChat client after payment, the dialog
        // shown for that step is closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Requests the address list and the points record, then one transport-type list for each shop
     * order.
     */
    private void setTranslucentStatus(boolean on) {
        loadAddressList();
        loadIntegration();

        for (final ShopOrder shopOrder : shopOrders) {
            //获取物流方式
            getApiAction().getTransTypes(activityTag, shopOrder.getShopId(), new ApiCallBackListener() {
                @Override
                public void onSuccess(Object response) {
                    handleResponse((ApiResponse<ResTrans>) response);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {

                }

                public void handleResponse(ApiResponse<ResTrans> response) {
                    // A missing response, data or comments list leaves that shop's transport types
                    // unchanged.
                    if (response == null || response.getData() == null || response.getData().getComments() == null) {
                        return;
                    }
                    // Stored per shop; isIdentityValid later reads this list to see whether the
                    // chosen type needs an id card.
                    shopOrder.setTransTypes(response.getData().getComments());
                    shopAdapter.notifyDataSetChanged();

                }

                @Override
                public void onRequestStart() {

                }

                @Override
                public void onRequestEnd() {

                }
            });
        }
    }

    /*
    * 地址、优惠券和免费物流选择回调
    * */
    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are told apart by request code: 100 for an address, 1001 for a coupon and 1002
        // for free transport. Each branch acts only when data is present.
        if (requestCode == 100) {
            if (data != null) {
                address = (AddressEntity) data.getSerializableExtra("address");
                refreshAddressView();
            }
        } else if (requestCode == 1001) {
            //选择优惠券回调
            if (data != null) {
                float price = data.getFloatExtra("price", 0);
                String code = data.getStringExtra("code");
                // Missing extras fall back to price 0, type -1 and id -1. updateCoupons treats any
                // type other than 1 as a product coupon.
                int type = data.getIntExtra("type", -1); // 1为商店优惠券，2为商品优惠券
                int id = data.getIntExtra("id", -1);
                Coupon coupon = new Coupon();
                coupon.setCode(code);
                coupon.setPrice(price);
                coupon.setType(type);
                coupon.setId(id);

                // Conflicting coupons are removed before this one is appended, so a shop coupon
                // and the product coupons of that same shop replace each other.
                updateCoupons(coupon);
                coupons.add(coupon);

                // The coupon's code and price are written onto every order of the shop that opened
                // the picker, whatever the coupon type.
                for (ShopOrder order : shopOrders) {
                    if (order.getShopId() == couponShopId) {
                        order.setCouponNo(code);
                        order.setCouponPrice(price); // 运用优惠券
                    }
                }
                shopAdapter.notifyDataSetChanged();
                refreshPriceView(); // 刷新界面
            }
        } else if (requestCode == 1002) {
            if (data != null) {
                // A missing weight reads as 0 and a missing id as -1. Freight is then reloaded
                // with the new transId.
                int weight = data.getIntExtra("weight", 0); //获取已用免费物流重量
                transId = data.getIntExtra("id", -1); //免费物流id
                footerView.setFreeTrans(weight);

                loadTransCost();
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取地址列表
     */
    private void loadAddressList() {
        // Picks the default address from the returned list. If several are flagged as default, the
        // last one wins; if none is, the current address is kept.
        getApiAction().getAddressList(activityTag, new ApiCallBackListener() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((ApiResponse<ResAddressList>) response);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }

            public void handleResponse(ApiResponse<ResAddressList> response) {
                for (AddressEntity add : response.getData().getAddresses()) {
                    if (add.getIsDefault() == 1) {
                        address = add;
                    }
                }
                refreshAddressView();
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }

    /**
     * With no address, only the select prompt is shown, and the previous name, phone and content
     * texts stay as they were.
     */
    private void refreshAddressView() {
        if (address != null) {
            itemMineAddressDoselect.setVisibility(View.GONE);
            itemMineAddressName.setText(address.getRecvName());
            itemMineAddressContent.setText(address.getCityName() + address.getAddress());
            itemMineAddressPhone.setText(address.getPhone());
        } else {
            itemMineAddressDoselect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 总计金额 <br/>
     * 总计 = 总商品价格 + 运费 - 优惠券 - 已用积分
     */
    private int calculateTotal() {
        // Sums price × quality over the selected orders in the shared static list. For example,
        // two units at 50 give 100. With tax 5, freight 10, coupons 8 and 250 points at rate 100
        // (2.5, rounded half up to 3), the total is 100 + 5 + 10 − 8 − 3 = 104.
        double productPrice = 0.0;
        for (ShopOrder order : HomeCartFragment.selectedOrders) {
            if (order.isSelected()) {
                ShopOrder newOrder = (ShopOrder) order.clone();
                List<ProductEntity> products = new ArrayList<>();
                for (ProductEntity product : order.getProducts()) {
                    products.add(product);
                    productPrice += ((double) product.getPrice() * product.getQuality());

                }
            }
        }
        // Coupon prices are summed over the whole coupon list. Both the points amount and the
        // final total round half up to whole units, which is why an int is returned.
        float couponPrice = 0;
        for (Coupon coupon : coupons) {
            couponPrice += coupon.getPrice2();
        }
        //所用积分可抵扣的金额
        int pointsInRs = new BigDecimal((float) integrationUsed / integrationRate).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        double total = totalRat + freight - pointsInRs - couponPrice + productPrice;
        return new BigDecimal(total).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 加载积分
     */
    private void loadIntegration() {
        // Fetches the points record and saves the balance onto the stored user. integrationRate is
        // updated when the server's rate parses as an integer; a failed parse keeps the previous
        // rate.
        getApiAction().getUserIntegrationRecord(activityTag, new ApiCallBackListener() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((ApiResponse<ResUserIntegration>) response);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }

            public void handleResponse(ApiResponse<ResUserIntegration> response) {
                UserEntity user = UserDataHelper.getInstance().getUser();
                if (user != null) {
                    user.setIntegration(response.getData().getIntegration());
                    UserDataHelper.getInstance().saveUser(user);
                }
                try {
                    integrationRate = Integer.parseInt(response.getData().getIntegrationMoneyRat());

                } catch (NumberFormatException e) {
                    e.printStackTrace();

                }
                int points = response.getData().getIntegration();
                //积分可抵扣的金额
                int pointsInRs = new BigDecimal((float) points / integrationRate).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                // The switch is enabled only when the balance is worth at least one unit after
                // rounding. At rate 100, 49 points give 0.49 → 0 and disable it, while 50 points
                // give 0.5 → 1.
                if (pointsInRs < 1) {
                    footerView.setPointsEnabled(false);
                } else {
                    footerView.setPointsEnabled(true);
                }
                // Points apply only while the switch is on. At rate 100 with a total of 10, a
                // balance of 1500 (worth 15) uses 1000 points, and a balance of 950 (9.5, which
                // rounds to 10) uses all 950. With a total of 20, the whole 1500 is used.
                if (useIntegration == 1) {
                    //积分可抵扣的金额 >= 总价格
                    if (pointsInRs >= calculateTotal()) {
                        //按照所需总数来计算
                        int maxPoints = calculateTotal() * integrationRate;
                        //如果自带积分没有那么多
                        if (points < maxPoints)
                            maxPoints = points;
                        //使用的积分=所需要的
                        integrationUsed = maxPoints;
                    } else {
                        //否则使用全部积分
                        integrationUsed = points;
                    }
                    // The footer shows the points actually used, and the total is repainted with
                    // them deducted.
                    footerView.showPointsUsed(integrationUsed);
                    refreshPriceView();
                }
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }

    /**
     * 加载运费
     */
    private void loadTransCost() {
        // Asks for tax and freight on the selected orders using the current free-transport id. A
        // reply without data leaves both values unchanged.
        getApiAction().getTransCost(activityTag, HomeCartFragment.selectedOrders, transId, new ApiCallBackListener() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((ApiResponse<ResFreight>) response);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }

            public void handleResponse(ApiResponse<ResFreight> response) {
                if (footerView != null && response.getData() != null) {
                    OrderDetailActivity.this.totalRat = response.getData().getTotalRat(); //税费
                    OrderDetailActivity.this.freight = response.getData().getFreight();   //运费
                    //下面两个计算货币之间的汇率
                    if (totalRat != 0) {
                        // The ratio is the server's RMB amount divided by the local amount; for
                        // example, freight 20 with an RMB freight of 18 gives 0.9. When tax and
                        // freight are both non-zero, the freight-based ratio is kept because it is
                        // assigned second.
                        priceRatio = response.getData().getTotalRatR() / totalRat;
                    }
                    if (freight != 0) {
                        priceRatio = response.getData().getFreightR() / freight;
                    }

                    // The footer receives the whole freight reply before the total is repainted
                    // with the new tax and freight.
                    footerView.setFreight(response.getData());
                    refreshPriceView();
                }
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }

    /**
     * 优惠券
     */
    class Coupon {
        /**
         * Type 1 is a shop coupon whose id is a shop id, and type 2 is a product coupon whose id
         * is a product id, matching the comparisons in updateCoupons. price is the amount
         * calculateTotal deducts.
         */
        int type;
        int id; //店铺id、商品id或者其他
        float price;
        String code;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId2() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public float getPrice2() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * 刷新价格
     */
    private void refreshPriceView() {
        // The total is shown in both branches, but the RMB line is set only when a ratio is known.
        // A total of 104 with ratio 0.9 gives 93.6 after rounding to one decimal.
        int price = calculateTotal();
        if (OrderDetailActivity.priceRatio != 0) {
            double priceRs = price * priceRatio;
            double priceRmb = new BigDecimal(priceRs).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            // 同时显示总价和人民币的价格
            placeOrderResultPrice.setText("总计：" + calculateTotal());
            placeOrderResultPriceRmb.setText("(人民币约" + priceRmb + "元)");
        } else {
            placeOrderResultPrice.setText("总计：" + calculateTotal());
        }

    }

    /**
     * 调用支付功能
     */
    private void payOrder(final ResOrder order) {
        // Channel 1 pays through Alipay and channel 2 through WeChat, and each first fetches
        // pre-pay data for the order number. Any other channel does nothing.
        switch (payChannel) {
            case 1:
                /*支付宝*/
                getApiAction().queryAlipayPrePay(activityTag, order.getPayOrder(), new ApiCallBackListener() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((ApiResponse<ResAlipayPrePay>) response);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        OrderDetailActivity.this.showToast(errMsg);
                    }

                    public void handleResponse(ApiResponse<ResAlipayPrePay> response) {
                        // Both the notify URL and the signature must be non-blank. Only then are
                        // they stored in the pay info and passed to PayHelper, along with the
                        // order number (given twice) and the order price.
                        if (!RequestParamsVerifyUtils.anyBlank(response.getData().getAlipayNotifyUrl(), response.getData().getAlipaySign())) {
                            NiceLookApplication.getInstance().getPayInfo().setPayChannel(1);
                            NiceLookApplication.getInstance().getPayInfo().setAlipayNotifyUrl(response.getData().getAlipayNotifyUrl());
                            NiceLookApplication.getInstance().getPayInfo().setAlipaySign(response.getData().getAlipaySign());

                            PayHelper.payWithAlipay(OrderDetailActivity.this,
                                    order.getPayOrder(),
                                    order.getPayOrder(),
                                    "示例商城",
                                    order.getPrice(),
                                    response.getData().getAlipayNotifyUrl(),
                                    response.getData().getAlipaySign(), new PayHelper.AlipayCallBack() {
                                        @Override
                                        public void onSuccess(String resultInfo, String resultStatus) {
                                            Bundle params = new Bundle();
                                            // Success opens WXPayEntryActivity with one result
                                            // code, while failure and error open it with another.
                                            // Failure also logs the result info and status.
                                            params.putInt("KEY_BUNDLE_PAY_RESULT", 3145985);
                                            OrderDetailActivity.this.openActivity(WXPayEntryActivity.class, params);
                                        }

                                        @Override
                                        public void onFailure(String resultInfo, String resultStatus) {
                                            TLog.error(activityTag, resultInfo);
                                            TLog.error(activityTag, resultStatus);
                                            Bundle params = new Bundle();
                                            params.putInt("KEY_BUNDLE_PAY_RESULT", 3145986);
                                            OrderDetailActivity.this.openActivity(WXPayEntryActivity.class, params);
                                        }

                                        @Override
                                        public void onError() {
                                            Bundle params = new Bundle();
                                            params.putInt("KEY_BUNDLE_PAY_RESULT", 3145986);
                                            OrderDetailActivity.this.openActivity(WXPayEntryActivity.class, params);
                                        }

                                        @Override
                                        public void onPending() {
                                            // A pending result stays on this screen and only shows
                                            // a notice.
                                            OrderDetailActivity.this.showToast("支付结果确认中");
                                        }

                                    });

                        } else {
                            OrderDetailActivity.this.showToast("获取支付信息失败,请稍后重试!");
                        }
                    }

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestEnd() {

                    }
                });
                break;
            // The WeChat client must be installed and must support WeChat pay before any request
            // is sent. Either failure returns with a notice.
            case 2:
                /*微信*/
                if (!PayHelper.isWeChatInstalled(this)) {
                    showToast("微信客户端未安装");
                    return;
                }
                if (!PayHelper.isWeChatPaySupported(this)) {
                    showToast("当前安装的微信版本过低");
                    return;
                }

                getApiAction().queryWechatPrePay(activityTag, order.getPayOrder(), new ApiCallBackListener() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((ApiResponse<ResWechatPrePay>) response);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        OrderDetailActivity.this.showToast(errMsg);
                    }

                    public void handleResponse(ApiResponse<ResWechatPrePay> response) {
                        // The WeChat result is stored and the channel set to 2 before the partner
                        // and prepay ids are checked. The pay info therefore records WeChat even
                        // when the order is then reported as expired.
                        WeChatResultEntity wxResult = response.getData().getWxresult();
                        if (wxResult != null) {
                            NiceLookApplication.getInstance().getPayInfo().setWxresult(response.getData().getWxresult());
                            //顺道修正当前支付方式为“微信支付”
                            NiceLookApplication.getInstance().getPayInfo().setPayChannel(2);

                            if (!RequestParamsVerifyUtils.anyBlank(wxResult.getPartnerid(), wxResult.getPrepayid())) {
                                // The dialog covers the switch to WeChat and is dismissed in
                                // onResume when this screen returns.
                                if (loadingDialog != null && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }
                                PayHelper.payWithWeChat(OrderDetailActivity.this, wxResult.getPartnerid(), wxResult.getPrepayid(),
                                        wxResult.getNoncestr(), wxResult.getTimestamp(), wxResult.getPackageValue(), wxResult.getSign());

                            } else {
                                OrderDetailActivity.this.showToast("当前订单已过期");
                            }
                        } else {
                            OrderDetailActivity.this.showToast("微信预付单获取失败,请稍后重试!");
                        }
                    }

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestEnd() {

                    }
                });

                break;
        }
    }

    /**
     * 更新优惠券
     */
    private void updateCoupons(Coupon coupon) {
        // Removes coupons that conflict with the new one, and the caller appends the new coupon
        // afterwards. A shop coupon replaces an earlier one for the same shop and drops product
        // coupons on that shop's products. A product coupon replaces an earlier one for that
        // product and drops the coupon of its shop.
        Coupon couponShop = null;
        if (coupon.getType() == 1) { // 店铺优惠券
            for (Coupon item : coupons) {
                // If several coupons match, only the last one found is removed.
                if (item.getType() == 1 && item.getId2() == coupon.getId2()) {
                    couponShop = item;
                }
            }
            if (couponShop != null) {
                coupons.remove(couponShop);
            }

            // 删除商品优惠券
            List<Coupon> couponTmp = new ArrayList<>();
            ArrayList<Integer> productIds = getShopProductIds(coupon.getId2());
            for (int productId : productIds) {
                for (Coupon item : coupons) {
                    if (item.getType() == 2 && item.getId2() == productId) {
                        couponTmp.add(item);
                    }
                }
            }
            // Matches are collected first and removed together, because removing inside the loop
            // over coupons would break that iteration.
            coupons.removeAll(couponTmp);
        } else { // 商品优惠券
            for (Coupon item : coupons) {
                if (item.getType() == 2 && item.getId2() == coupon.getId2()) {
                    couponShop = item;
                }
            }
            if (couponShop != null) {
                coupons.remove(couponShop);
            }

            // 删除店铺优惠券
            Coupon couponTmp = null;
            int shopId = findShopIdByProduct(coupon.getId2());
            for (Coupon item : coupons) {
                if (item.getType() == 1 && item.getId2() == shopId) {
                    couponTmp = item;
                }
            }
            if (couponTmp != null) {
                coupons.remove(couponTmp);
            }
        }


    }

    /**
     * 获取购物车中店铺的总计
     */
    private int getShopCost(int shopId) {
        // Integer sum of price × quality over the shop's products. For example, 2 × 30 + 1 × 15 =
        // 75, and an unknown shop id gives 0.
        int shopCost = 0;
        for (ShopOrder shopOrder : shopOrders) {
            if (shopId == shopOrder.getShopId()) {
                for (ProductEntity product : shopOrder.getProducts()) {
                    int price = product.getPrice();
                    int quality = product.getQuality();
                    shopCost += price * quality;
                }
            }
        }
        return shopCost;
    }

    /**
     * 获取店铺中商品ID
     */
    private ArrayList<Integer> getShopProductIds(int shopId) {
        // Collects the product ids of every order with this shop id, in cart order. Duplicates
        // stay, and an unknown shop yields an empty list.
        ArrayList<Integer> productIds = new ArrayList<>();
        for (ShopOrder shopOrder : shopOrders) {
            if (shopId == shopOrder.getShopId()) {
                for (ProductEntity product : shopOrder.getProducts()) {
                    productIds.add(product.getId());
                }
            }
        }
        return productIds;
    }

    /**
     * 根据商品ID获取该商品的店铺ID
     */
    private int findShopIdByProduct(int productId) {
        // Returns the shop of the first order that contains the product, or -1 when none does. The
        // flag lets the outer loop stop once the inner loop has found a match.
        int shopId = -1;
        for (ShopOrder shopOrder : shopOrders) {
            boolean flag = false;
            for (ProductEntity product : shopOrder.getProducts()) {
                if (product.getId() == productId) {
                    shopId = shopOrder.getShopId();
                    flag = true;
                    break;
                }
            }
            if (flag == true) {
                break;
            }
        }
        return shopId;
    }

    /**
     * 判断订单中的身份信息是否完整
     */
    private boolean isIdentityValid() {
        // Returns false only when the address has no id number and some order's chosen logistic
        // matches a transport type whose needCard is 1. The break leaves only the inner loop, so
        // later orders are still scanned. The method needs a non-null address and a transport list
        // on each order.
        boolean incompleted = true;
        if (!CommonUtils.isEmpty(address.getIdNumber())) {
            incompleted = false;
        }
        boolean needIdentity = false;
        for (ShopOrder order : shopOrders) {
            int transType = order.getLogistic();
            for (ResTrans.TransportType transportType : order.getTransTypes()) {
                if (transportType != null && transportType.getTransportType() != null && transType == transportType.getTransportType().getId() && transportType.getTransportType().getNeedCard() == 1) {
                    needIdentity = true;
                    break;
                }
            }
        }
        if (needIdentity && incompleted) {
            return false;
        }
        return true;
    }

}
