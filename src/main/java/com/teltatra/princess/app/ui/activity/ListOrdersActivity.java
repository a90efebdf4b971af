/*
 * Shows the user's orders filtered by one of five tabs and lets the user act on each order. The
 * chosen tab is kept in orderType. A tab click sets it and calls updateTabStyles, which highlights
 * that tab and, once the adapter exists, calls setTranslucentStatus(false) to clear and refetch
 * the list for that type. onResume does the same refetch every time the screen comes back,
 * pull-to-refresh refetches too, and load-more appends. Row buttons go through setOrderBtnListener
 * to cancel, pay by Alipay or WeChat, confirm receipt, open a logistics page or open the comment
 * screen. A successful cancel or confirm removes the row locally, and payment details are stored
 * on the application's pay info before a payment starts.
 */
package com.teltatra.princess.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiConstants;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.request.RequestParamsVerifyUtils;
import com.teltatra.princess.api.response.ResAlipayPrePay;
import com.teltatra.princess.api.response.ResOrderList;
import com.teltatra.princess.api.response.ResWechatPrePay;
import com.teltatra.princess.app.adapter.OrderListAdapter;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.loadmore.LoadMoreListView;
import com.teltatra.princess.library.utils.TLog;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;
import com.teltatra.princess.model.OrderEntity;
import com.teltatra.princess.model.WeChatResultEntity;
import com.teltatra.princess.pay.PayHelper;
import com.teltatra.princess.utils.HaokanDlgUtil;
import com.teltatra.princess.utils.ImageLoaderProxy;
import com.teltatra.princess.wxapi.WXPayEntryActivity;

import java.util.List;

/**
 * 查询订单
 */
public class ListOrdersActivity extends BaseSwipeBackActivity {
    // -1 全部, 0 待付款, 1 待发货, 2 待收货, 3 待评价
    private int orderType;
    /**
     * updateTabStyles restyles these five tab views together, so exactly one of them carries the
     * pink text and the underline drawable that match orderType.
     */
    @Bind(R.id.view_mine_menu_waitforpay) TextView viewTopay;
    @Bind(R.id.view_mine_menu_waitfordeliver) TextView viewTodeliver;
    @Bind(R.id.view_mine_menu_waitforrecv) TextView viewTorecv;
    @Bind(R.id.view_mine_menu_waitforcomment) TextView viewTocomment;
    @Bind(R.id.view_mine_menu_all) TextView viewToAll;
    @Bind(R.id.mine_comments_root_container) LinearLayout mRootContainer;
    @Bind(R.id.common_loading_container) CommonLoadingContainer mCommonLoadingContainer;
    @Bind(R.id.mine_comments_swipe_refresh_layout) XSwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mine_comments_list_view) LoadMoreListView mListView;
    /**
     * Created in initListeners after the first updateTabStyles call. updateTabStyles only fetches
     * once this is non-null, so painting the tabs at startup does not send a request.
     */
    private OrderListAdapter orderAdapter;
    /**
     * Built in initListeners and dismissed in onResume and onDestroy when it is showing. It is
     * shown again just before a WeChat payment starts, so it stays up until the screen next
     * resumes.
     */
    private Dialog loadingDialog = null;

    @Override protected boolean wrapWithSlidingPane() {
        return false;
    }

    /**
     * Maps orderType to a tab title and reads the field at call time. Any value outside -1..3
     * matches no case, so the title is the empty string.
     */
    @Override protected String getTitleText() {
        String title = "";
        switch (orderType) {
            case 0:
                title = "待付款订单";
                break;
            case 1:
                title = "待发货订单";
                break;
            case 2:
                title = "待收货订单";
                break;
            case 3:
                title = "待评价订单";
                break;
            case -1:
                title = "全部订单";
                break;
        }
        return title;
    }

    @Override protected boolean isBackHidden() {
        return false;
    }

    /**
     * With no saved state the screen opens on all orders (-1). With saved state the type is read
     * from ORDER_TYPE_KEY. Bundle.getInt returns 0 for a missing key, so a saved bundle without
     * that key opens the pending-payment tab (0).
     */
    @Override protected void initParams(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            orderType = savedInstanceState.getInt("ORDER_TYPE_KEY");
        } else {
            orderType = -1;
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_mine_orders;
    }

    @Override protected void initListeners(Bundle savedInstanceState) {
        // The dialog is created here. onResume dismisses it if it is showing, so it covers at most
        // the time until the screen first resumes.
        loadingDialog = HaokanDlgUtil.showProgressDialog(this, getString(R.string.dialog_login_jumping), null);
        // Runs while orderAdapter is still null, so this only paints the starting tab. The first
        // fetch comes from onResume.
        updateTabStyles();
        // 待付款
        viewTopay.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Every tab handler only sets orderType and calls updateTabStyles. That call
                // restyles the five tabs and clears and refetches the list for the new type.
                orderType = 0;
                updateTabStyles();
            }
        });
        // 待发货
        viewTodeliver.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                orderType = 1;
                updateTabStyles();
            }
        });
        // 待收货
        viewTorecv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                orderType = 2;
                updateTabStyles();
            }
        });
        // 待评论
        viewTocomment.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                orderType = 3;
                updateTabStyles();
            }
        });
        // 全部
        viewToAll.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                orderType = -1;
                updateTabStyles();
            }
        });
        // 初始化订单列表
        orderAdapter = new OrderListAdapter(this);
        // From here on orderAdapter is non-null, so any later updateTabStyles call reloads the
        // list.
        mListView.setAdapter(orderAdapter);
        // 设置加载监听器
        mListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override public void onLoadMore() {
                // Load-more passes true, so the reply is appended after the current rows instead
                // of replacing them. The request carries only the current orderType.
                setTranslucentStatus(true);
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops (idle), calls onTrimMemory on the image loader proxy. Touch
                // scrolling and flinging call onLowMemory. Any other state does nothing.
                switch (scrollState) {
                // 滚动结束
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        ImageLoaderProxy.getInstance()
                            .onTrimMemory(ListOrdersActivity.this);
                        break;
                    // 正在滚动
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        ImageLoaderProxy.getInstance()
                            .onLowMemory(ListOrdersActivity.this);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Swipe刷新加载
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // Pull-to-refresh empties the adapter and fetches the current type from scratch.
                setTranslucentStatus(false);
            }
        });
    }

    /**
     * Left empty; the list is first loaded from onResume, not here.
     */
    @Override protected void processLogic() {
    }

    @Override protected void onResume() {
        super.onResume();
        // Dismisses the startup dialog, or the one shown before a WeChat payment, then clears and
        // refetches the list. This way, coming back from the payment, comment or web screens shows
        // current order states.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        setTranslucentStatus(false);
    }

    @Override protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it does not outlive the window it was
        // shown in.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override protected void onBackAction() {
    }

    @Override protected boolean isRegisterEventBus() {
        return true;
    }

    @Override protected void onEventComing(EventCenter eventCenter) {
        // Event code 100002 closes this screen; every other code is ignored.
        if (eventCenter.getCode() == 100002) {
            finish();
        }
    }

    /**
     * Fetches the orders for the current orderType. With isLoadMore false the adapter is emptied
     * first and the reply replaces its items; with true the reply is appended. onResume, tab
     * changes, pull-to-refresh and the error retry all pass false, and only the load-more listener
     * passes true.
     */
    private void setTranslucentStatus(final boolean isLoadMore) {
        if (!isLoadMore) {
            orderAdapter.clear();
        }
        // orderType is read when the request is sent, and activityTag goes with every request. The
        // reply is therefore for the tab that was selected at send time.
        getApiAction().getOrderByState(activityTag, orderType, new ApiCallBackListener() {
            @Override public void onSuccess(Object object) {
                handleOrderListResponse((ApiResponse<ResOrderList>) object);
            }

            @Override public void onFailure(int code, String msg) {
                // On failure, stops both progress indicators and shows an error view whose retry
                // does a full clear-and-reload. The null checks cover a failure that arrives after
                // unbind has cleared the views.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (mListView != null) {
                    mListView.onLoadMoreComplete();
                }
                if (mCommonLoadingContainer != null) {
                    mCommonLoadingContainer.showErrorWithRetry(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            setTranslucentStatus(false);
                        }
                    });
                }
            }

            @Override public void onRequestStart() {
            }

            @Override public void onRequestEnd() {
            }

            public void handleOrderListResponse(ApiResponse<ResOrderList> orderListResponseApiResponse) {
                // Runs only while both the swipe layout and the list view are still bound. After
                // unbind the reply is dropped and the adapter is left untouched.
                if (mSwipeRefreshLayout != null && mListView != null) {
                    // 自定义刷新
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    // 自定义加载
                    if (mListView != null) {
                        mListView.onLoadMoreComplete();
                    }
                    // 停止自定义进度条
                    if (mCommonLoadingContainer != null) {
                        mCommonLoadingContainer.pauseLoading();
                    }
                    // 装载数据
                    if (orderListResponseApiResponse != null && orderListResponseApiResponse.getData() != null &&
                        orderListResponseApiResponse.getData().getOrders() != null &&
                        !orderListResponseApiResponse.getData().getOrders().isEmpty()) {
                        // For example, switching tabs passes false, so the old tab's rows are
                        // replaced by the new ones. Load-more passes true, so the new orders
                        // follow the rows already shown.
                        if (isLoadMore) {
                            orderAdapter.addItems(orderListResponseApiResponse.getData().getOrders());
                        } else {
                            orderAdapter.setItems(orderListResponseApiResponse.getData().getOrders());
                        }
                        // The row button listener is set again after every non-empty reply.
                        setOrderBtnListener();
                        // Load-more is switched off after each non-empty reply.
                        mListView.setCanLoadMore(false);
                        if (orderListResponseApiResponse.getData().getOrders().size() == 0) {
                            if (mCommonLoadingContainer != null) {
                                mCommonLoadingContainer.showIcon(R.drawable.ic_none_comments);
                            }
                        }
                    } else {
                        // A null or empty reply on a fresh load shows the empty icon and switches
                        // load-more off. On a load-more, the rows already shown stay as they are.
                        if (!isLoadMore) {
                            // 显示为空状态
                            if (mCommonLoadingContainer != null) {
                                mCommonLoadingContainer.showIcon(R.drawable.ic_none_comments);
                            }
                            if (mListView != null) {
                                mListView.setCanLoadMore(false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 处理UI显示
     */
    private void updateTabStyles() {
        // Each case turns the chosen tab pink, puts the red-line drawable under it with 20px
        // padding, and sets the other four back to gray with no drawable. An orderType outside
        // -1..3 changes no styles but still triggers the reload below.
        switch (orderType) {
            case 0:
                viewTopay.setTextColor(getResources().getColor(R.color.light_pink));
                viewTopay.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    getResources().getDrawable(R.drawable.shape_red_line));
                viewTopay.setCompoundDrawablePadding(20);
                viewToAll.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewToAll.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewTodeliver.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewTodeliver.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewTorecv.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewTorecv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewTocomment.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewTocomment.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case 1:
                viewTodeliver.setTextColor(getResources().getColor(R.color.light_pink));
                viewTodeliver.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    getResources().getDrawable(R.drawable.shape_red_line));
                viewTodeliver.setCompoundDrawablePadding(20);
                viewToAll.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewToAll.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewTopay.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewTopay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewTorecv.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewTorecv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewTocomment.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewTocomment.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case 2:
                viewTorecv.setTextColor(getResources().getColor(R.color.light_pink));
                viewTorecv.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    getResources().getDrawable(R.drawable.shape_red_line));
                viewTorecv.setCompoundDrawablePadding(20);
                viewToAll.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewToAll.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewTopay.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewTopay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewTodeliver.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewTodeliver.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewTocomment.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewTocomment.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case 3:
                viewTocomment.setTextColor(getResources().getColor(R.color.light_pink));
                viewTocomment.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    getResources().getDrawable(R.drawable.shape_red_line));
                viewTocomment.setCompoundDrawablePadding(20);
                viewToAll.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewToAll.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewTopay.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewTopay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewTodeliver.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewTodeliver.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewTorecv.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewTorecv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case -1:
                viewToAll.setTextColor(getResources().getColor(R.color.light_pink));
                viewToAll.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    getResources().getDrawable(R.drawable.shape_red_line));
                viewToAll.setCompoundDrawablePadding(20);
                viewTopay.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewTopay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewTodeliver.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewTodeliver.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewTorecv.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewTorecv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewTocomment.setTextColor(getResources().getColor(R.color.app_gray_primary));
                viewTocomment.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
        }
        // 列表已初始化时重新加载当前分类
        if (orderAdapter != null) {
            setTranslucentStatus(false);
        }
    }

    /**
     * Chooses the payment path from the order's pay channel: 1 starts Alipay, 2 starts WeChat Pay
     * after checking the client, and any other channel does nothing. Both paths first ask the
     * server for a prepay payload, keyed by the order id turned into a string.
     */
    private void payOrder(final OrderEntity orderEntity) {
        switch (orderEntity.getPayChannel()) {
            case 1: // alipay
                // 进行支付请求
                getApiAction().queryAlipayPrePay(activityTag, orderEntity.getId() + "",
                    new ApiCallBackListener() {
                        @Override public void onSuccess(Object object) {
                            handleAlipayPrePay((ApiResponse<ResAlipayPrePay>) object);
                        }

                        @Override public void onFailure(int code, String msg) {
                            // A failed prepay request only shows the server's message, and nothing
                            // is written to pay info.
                            showToast(msg);
                        }

                        @Override public void onRequestStart() {
                        }

                        @Override public void onRequestEnd() {
                        }

                        public void handleAlipayPrePay(ApiResponse<ResAlipayPrePay> resAlipayPrePayApiResponse) {
                            // Payment starts only when both the notify URL and the sign are
                            // non-blank. The order number, amount, channel, URL and sign are stored
                            // on the application's pay info before the payment is launched.
                            if (!RequestParamsVerifyUtils.anyBlank(
                                resAlipayPrePayApiResponse.getData().getAlipayNotifyUrl(),
                                resAlipayPrePayApiResponse.getData().getAlipaySign())) {
                                NiceLookApplication.getInstance().getPayInfo().setOrderNo(orderEntity.getId() + "");
                                NiceLookApplication.getInstance().getPayInfo().setTotalPrice(orderEntity.getPayAccount());
                                NiceLookApplication.getInstance()
                                    .getPayInfo()
                                    .setPayChannel(1);
                                NiceLookApplication.getInstance()
                                    .getPayInfo()
                                    .setAlipayNotifyUrl(resAlipayPrePayApiResponse.getData().getAlipayNotifyUrl());
                                NiceLookApplication.getInstance()
                                    .getPayInfo()
                                    .setAlipaySign(resAlipayPrePayApiResponse.getData().getAlipaySign());
                                // The order id is passed both as the order id and as the trade
                                // number, together with a fixed subject string and the order's pay
                                // amount.
                                PayHelper.payWithAlipay(ListOrdersActivity.this, orderEntity.getId() + "",
                                    orderEntity.getId() + "",
                                    "示例商城", orderEntity.getPayAccount(),
                                    resAlipayPrePayApiResponse.getData().getAlipayNotifyUrl(),
                                    resAlipayPrePayApiResponse.getData().getAlipaySign(),
                                    new PayHelper.AlipayCallBack() {
                                        @Override public void onSuccess(String orderId, String outTradeNo) {
                                            // 支付成功
                                            Bundle bundle = new Bundle();
                                            // The result screen gets the outcome under
                                            // KEY_BUNDLE_PAY_RESULT. Success sends one value, and
                                            // the failure and error callbacks below both send the
                                            // other.
                                            bundle.putInt("KEY_BUNDLE_PAY_RESULT", 3145985);
                                            openActivity(WXPayEntryActivity.class, bundle);
                                        }

                                        @Override public void onFailure(String orderId, String outTradeNo) {
                                            // 支付失败
                                            TLog.log(activityTag, orderId);
                                            TLog.log(activityTag, outTradeNo);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("KEY_BUNDLE_PAY_RESULT", 3145986);
                                            openActivity(WXPayEntryActivity.class, bundle);
                                        }

                                        // A pending result opens no screen; it only shows a toast.
                                        @Override public void onPending() {
                                            showToast("支付结果确认中");
                                        }

                                        @Override public void onError() {
                                            // 支付出错
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("KEY_BUNDLE_PAY_RESULT", 3145986);
                                            openActivity(WXPayEntryActivity.class, bundle);
                                        }
                                    });
                            } else {
                                showToast("获取支付信息失败,请稍后重试!");
                            }
                        }
                    });
                break;
            case 2: // wxpay
                // The installed check runs before the version check. When either fails, only a
                // toast is shown and no request is sent.
                if (!PayHelper.isWeChatInstalled(this)) {
                    showToast("微信客户端未安装");
                } else if (!PayHelper.isWeChatPaySupported(this)) {
                    showToast("当前安装的微信版本过低");
                } else {
                    getApiAction().queryWechatPrePay(activityTag, orderEntity.getId() + "",
                        new ApiCallBackListener() {
                            @Override public void onSuccess(Object object) {
                                handleWechatPrePay((ApiResponse<ResWechatPrePay>) object);
                            }

                            @Override public void onFailure(int code, String msg) {
                                showToast(msg);
                            }

                            @Override public void onRequestStart() {
                            }

                            @Override public void onRequestEnd() {
                            }

                            public void handleWechatPrePay(ApiResponse<ResWechatPrePay> resWechatPrePayApiResponse) {
                                // If wxresult is missing, the code stops with a toast and pay info
                                // is left untouched.
                                WeChatResultEntity r = resWechatPrePayApiResponse.getData().getWxresult();
                                if (r != null) {
                                    // The order, the prepay result and the channel are stored even
                                    // when the ids checked below are blank.
                                    NiceLookApplication.getInstance().getPayInfo().setOrderNo(orderEntity.getId() + "");
                                    NiceLookApplication.getInstance().getPayInfo().setTotalPrice(orderEntity.getPayAccount());
                                    NiceLookApplication.getInstance()
                                        .getPayInfo()
                                        .setWxresult(resWechatPrePayApiResponse.getData()
                                            .getWxresult());
                                    NiceLookApplication.getInstance()
                                        .getPayInfo()
                                        .setPayChannel(2);
                                    if (!RequestParamsVerifyUtils.anyBlank(r.getPartnerid(), r.getPrepayid())) {
                                        // Shows the dialog only if it exists and is not already
                                        // showing. onResume dismisses it when the screen comes
                                        // back.
                                        if (null != loadingDialog && loadingDialog.isShowing() == false) {
                                            loadingDialog.show();
                                        }
                                        // Partner id and prepay id have been checked for non-blank
                                        // values. Nonce, timestamp, package and sign are passed on
                                        // exactly as received.
                                        PayHelper.payWithWeChat(ListOrdersActivity.this, r.getPartnerid(),
                                            r.getPrepayid(), r.getNoncestr(), r.getTimestamp(), r.getPackageValue(),
                                            r.getSign());
                                    } else {
                                        showToast("当前订单已过期");
                                    }
                                } else {
                                    showToast("微信预付单获取失败,请稍后重试!");
                                }
                            }
                        });
                }
                break;
            default:
                break;
        }
    }

    private void cancelOrder(final OrderEntity orderEntity) {
        // Sends the order id to the cancel endpoint. A failure is ignored: the row stays and no
        // message is shown.
        getApiAction().cancleOrder(activityTag, orderEntity.getId(), new ApiCallBackListener() {
            @Override public void onSuccess(Object object) {
                handleCancelResponse((ApiResponse<Object>) object);
            }

            @Override public void onFailure(int code, String msg) {
            }

            @Override public void onRequestStart() {
            }

            @Override public void onRequestEnd() {
            }

            public void handleCancelResponse(ApiResponse<Object> aVoidApiResponse) {
                // update order item list
                List<OrderEntity> currentList = orderAdapter.getDataList();
                // List.remove(Object) matches by equals. The same list is then given back to
                // setItems, so the adapter redraws without the cancelled order and no refetch
                // happens.
                currentList.remove(orderEntity);
                orderAdapter.setItems(currentList);
                showToast("取消成功");
            }
        });
    }

    private void confirmReceipt(final OrderEntity orderEntity) {
        // Sends the order id to the receive endpoint. As with cancel, a failure leaves the row in
        // place and shows nothing.
        getApiAction().receiveOrder(activityTag, orderEntity.getId(), new ApiCallBackListener() {
            @Override public void onSuccess(Object object) {
                handleConfirmResponse((ApiResponse<Object>) object);
            }

            @Override public void onFailure(int code, String msg) {
            }

            @Override public void onRequestStart() {
            }

            @Override public void onRequestEnd() {
            }

            public void handleConfirmResponse(ApiResponse<Object> aVoidApiResponse) {
                // update order item list
                List<OrderEntity> currentList = orderAdapter.getDataList();
                // As in cancelOrder, the confirmed order is removed from the adapter's own list
                // and set back, with no refetch.
                currentList.remove(orderEntity);
                orderAdapter.setItems(currentList);
                showToast("确认收货成功");
            }
        });
    }

    private void setOrderBtnListener() {
        // Routes each row button by the order's state and the button's tag. State 0: tag 1 cancels
        // and tag 2 pays. State 2: tag 1 confirms receipt and tag 2 opens the logistics page.
        // State 3: opens the comment screen whatever the tag. Every other state or tag does
        // nothing.
        orderAdapter.setBtnListener(new OrderListAdapter.OrderBtnListener() {
            @Override public void onButtonClick(int modelTag, final OrderEntity orderEntity) {
                switch (orderEntity.getState()) {
                    case 0:
                        if (modelTag == 1) {
                            cancelOrder(orderEntity);
                        } else if (modelTag == 2) {
                            payOrder(orderEntity);
                        }
                        break;
                    case 2:
                        if (modelTag == 1) {
                            confirmReceipt(orderEntity);
                        } else if (modelTag == 2) {
                            // 查看物流
                            String loadUrl = ApiConstants.getSearchLogisticUrl(orderEntity.getId());
                            // The web screen gets the logistics URL built from the order id, a
                            // title showing the order number, and sharing turned off.
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_BUNDLE_TITLE", "订单编号:" + orderEntity.getId());
                            bundle.putString("KEY_BUNDLE_URL", loadUrl);
                            bundle.putBoolean("KEY_BUNDLE_SHARE", false);
                            openActivity(WebActivity.class, bundle);
                        }
                        break;
                    case 3:
                        Bundle bundle = new Bundle();
                        // The whole order entity goes to the comment screen as a Serializable
                        // under the key "order".
                        bundle.putSerializable("order", orderEntity);
                        openActivity(CommentOrderActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
