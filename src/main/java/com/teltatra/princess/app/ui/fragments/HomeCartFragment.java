/*
 * Shows the user's cart as shop orders in a list, keeps running totals of the ticked products and
 * starts checkout. loadCart empties the adapter, fetches the shop orders and then calls
 * updateTotals. Ticking items reaches onCartChanged, and deleting a product edits the adapter's
 * list in place before telling the server. Both total paths rebuild the static selectedOrders and
 * may write OrderDetailActivity.priceRatio, so one of them must run after any change to the
 * adapter's data. The checkout button opens OrderDetailActivity only when isCheckoutReady accepts
 * selectedOrders.
 */
package com.teltatra.princess.app.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResShopOrders;
import com.teltatra.princess.app.adapter.ShoporderListAdapter;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.app.ui.activity.OrderDetailActivity;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.loadmore.LoadMoreListView;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;
import com.teltatra.princess.model.ProductEntity;
import com.teltatra.princess.model.ShopOrder;
import com.teltatra.princess.utils.UserDataHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeCartFragment extends BasePageFragment {

    @Bind(R.id.totoal_num)
    TextView totalPrice;

    @Bind(R.id.totoal_benefit)
    TextView rmbPriceText;

    @Bind(R.id.totoal_check)
    TextView totoalNum;

    @Bind(R.id.toolbar_primary_title)
    TextView toolbarPrimaryTitle;

    ShoporderListAdapter cartAdapter;

    @Bind(R.id.mine_points_list_view)
    LoadMoreListView mListView;

    @Bind(R.id.mine_message_swipe_refresh_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;

    /**
     * Sum of price times quantity over the ticked products, held as a double and shown with the
     * fraction cut off.
     */
    private double totalAmount;
    /**
     * Sum of ticked product quantities, shown on the checkout button as 结算(n).
     */
    private int totalQuantity = 0;

    /**
     * Static, so every instance shares it and it outlives the fragment. It holds clones of the
     * ticked shop orders, each given a new list of only its ticked products (the product objects
     * are the adapter's own). Both total paths clear and rebuild it.
     */
    public static ArrayList<ShopOrder> selectedOrders = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        toolbarPrimaryTitle.setText("购物车");

        cartAdapter = new ShoporderListAdapter(getActivity(), false, new ShoporderListAdapter.CartListener() {
            @Override
            public void onCartChanged() {
                // Totals are recomputed from scratch on every change rather than adjusted by a
                // delta, so the shared list and counters are reset first.
                selectedOrders.clear();
                totalQuantity = 0;
                totalAmount = 0;
                // The yuan total is summed as an int and kept only in this local; it feeds the
                // label and priceRatio.
                int rmbTotal = 0;
                for (ShopOrder order : cartAdapter.getDataList()) {
                    if (order.isSelected()) {
                        // The shop is copied so the ticked subset can be set on the copy through
                        // setProducts.
                        ShopOrder s = (ShopOrder) order.clone();
                        List<ProductEntity> products = new ArrayList<>();
                        for (ProductEntity product : order.getProducts()) {
                            if (product.isSelected()) {
                                product.setQuality(product.getQuality());
                                products.add(product);
                                totalQuantity += product.getQuality();
                                // Example: two of an item at 1500 plus one at 800 give
                                // totalQuantity 3 and totalAmount 3800.
                                totalAmount += product.getPrice() * product.getQuality();

                                int rmbPrice = product.getRmbPrice();

                                rmbTotal += product.getQuality() * rmbPrice;
                            }
                        }
                        s.setProducts(products);
                        selectedOrders.add(s);
                    }
                }
                // The cast drops any fraction, so 3800.6 is shown as 3800日元.
                totalPrice.setText((int) totalAmount + "日元");

                rmbPriceText.setText("人民币约" + rmbTotal + "元");
                totoalNum.setText("结算(" + totalQuantity + ")");
                // The guard keeps an empty selection from dividing by zero, and priceRatio then
                // keeps its last value. Example: rmbTotal 190 over totalAmount 3800 gives 0.05.
                if(totalAmount != 0) {
                    OrderDetailActivity.priceRatio = rmbTotal / totalAmount;
                }
            }
        });
        mListView.setAdapter(cartAdapter);
        cartAdapter.setProductDeleteListener(new ShoporderListAdapter.ProductDeleteListener() {
            @Override
            public void onProductDelete(int shopId, int productId) {
                // Walks every shop with the given id, removes the matching product and works out
                // the shop's tick again from the products left.
                List<ShopOrder> orders = cartAdapter.getDataList();
                ShopOrder shopOrder = null;
                ProductEntity product = null;
                for (ShopOrder order : orders) {
                    if(order.getShopId() == shopId) {
                        for (ProductEntity productEntity : order.getProducts()) {
                            if(productEntity.getId() == productId) {
                                product = productEntity;
                                break;
                            }
                        }
                        // A shop with this id that lacks the product is skipped.
                        if(product == null) {
                            continue;
                        }
                        order.getProducts().remove(product);
                        // As when a product is unticked, the shop stays selected only while one of
                        // its remaining products is.
                        boolean isShopChecked = false;
                        for (ProductEntity productEntity : order.getProducts()) {
                            isShopChecked |= productEntity.isSelected();
                        }
                        order.setSelected(isShopChecked);
                        // a shop order left without products is removed from the list
                        if(order.getProducts().size() == 0) {
                            // Removal waits until after the loop, because removing from orders
                            // while a for-each walks it throws ConcurrentModificationException.
                            shopOrder = order;
                        }
                    }
                }
                if(shopOrder != null) {
                    orders.remove(shopOrder);
                }
                // The adapter is refreshed and the totals are recomputed before the server call,
                // so the deletion shows at once. The callbacks below do nothing, so the local
                // change stands whatever the server replies.
                cartAdapter.notifyDataSetChanged();
                updateTotals();
                // The server delete uses the cart id of the product found above, not the productId
                // passed in.
                getApiAction().deleteCart(TAG, product.getCartId(), new ApiCallBackListener() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse) o);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }

                    public void handleResponse(ApiResponse<Object> response) {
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

        // Pull-to-refresh reloads the whole cart rather than appending to it.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCart(false);
            }
        });

        // When isCheckoutReady fails, a toast asks the user to choose products first. Otherwise
        // OrderDetailActivity opens with deliverChangeable set to true.
        totoalNum.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (isCheckoutReady()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("deliverChangeable", true);
                    openActivity(OrderDetailActivity.class, bundle);
                } else {
                    showToast("请先选择商品");
                }
            }
        });

    }

    /**
     * Computes the same totals as onCartChanged and runs after loading or deleting. First it sets
     * priceRatio from the first shop's first product's yuan price divided by that shop's price.
     * The labels are skipped once the views are unbound, but the counters and the static list are
     * still rebuilt.
     */
    private void updateTotals() {
        selectedOrders.clear();
        totalQuantity = 0;
        totalAmount = 0;
        if(cartAdapter.getDataList().size() > 0 && cartAdapter.getDataList().get(0).getProducts().size() > 0) {
            OrderDetailActivity.priceRatio = cartAdapter.getDataList().get(0).getProducts().get(0).getRmbPrice() / cartAdapter.getDataList().get(0).getPrice();

        }
        int rmbTotal = 0;
        for(ShopOrder order : cartAdapter.getDataList()) {
            if(order.isSelected()) {
                ShopOrder s = (ShopOrder)order.clone();
                List<ProductEntity> products = new ArrayList<>();
                for(ProductEntity product : order.getProducts()) {
                    if(product.isSelected()) {
                        product.setQuality(product.getQuality());
                        products.add(product);
                        totalQuantity += product.getQuality();
                        totalAmount += product.getPrice() * product.getQuality();

                        int rmbPrice = product.getRmbPrice();

                        rmbTotal += product.getQuality() * rmbPrice;
                    }
                }
                s.setProducts(products);
                selectedOrders.add(s);
            }
        }
        // totalPrice is nulled on unbind, so a response that arrives after the view is gone stops
        // here.
        if(totalPrice == null) {
            return;
        }
        totalPrice.setText((int)totalAmount + "日元");

        rmbPriceText.setText("人民币约" + rmbTotal + "元");
        totoalNum.setText("结算(" + totalQuantity + ")");
    }

    @Override
    protected void lazyLoad() {
        loadCart(false);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * The list and totals are rebuilt from the server each time this hook runs.
     */
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        loadCart(false);
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
    }

    @Override
    protected void onRetry() {

    }

    /**
     * Unlike onRequestEnd in loadCart, these calls have no null checks, so the views must still be
     * bound.
     */
    @Override
    protected void onLoadFinished() {
        mCommonLoadingContainer.pauseLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        mListView.onLoadMoreComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every caller in this file passes false, so a response always replaces the list through
     * setItems.
     */
    private void loadCart(final boolean isLoadMore) {
        if(UserDataHelper.getInstance().getUser() != null) {
            // The list is cleared before the request. While the request is pending, and after an
            // empty or failed one, the list stays empty and updateTotals brings the totals down to
            // zero.
            cartAdapter.clear();
            getApiAction().getShoporders(TAG, new ApiCallBackListener() {
                @Override
                public void onSuccess(Object o) {
                    handleResponse((ApiResponse) o);
                }

                @Override
                public void onFailure(int code, String message) {
                    updateTotals();
                }

                public void handleResponse(ApiResponse<ResShopOrders> response) {
                    // An empty or missing product list leaves the cleared adapter as it is.
                    if(response != null && response.getData() != null &&
                            response.getData().getProducts() != null && response.getData().getProducts().size() > 0) {
                        if(!isLoadMore) {
                            cartAdapter.setItems(response.getData().getProducts());
                        } else {
                            cartAdapter.addItems(response.getData().getProducts());
                        }

                    }
                    // This also runs for empty responses, so the totals always match what the
                    // adapter now holds.
                    updateTotals();
                }

                @Override
                public void onRequestStart() {
                }

                @Override
                public void onRequestEnd(){
                    // Each indicator is null-checked because the request can end after unbind.
                    if(mSwipeRefreshLayout != null){
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    if(mCommonLoadingContainer != null){
                        mCommonLoadingContainer.pauseLoading();
                    }

                    if(mListView != null){
                        mListView.onLoadMoreComplete();
                    }
                }
            });
        } else {
            // With no logged-in user no request is made and the list is left as it is; only the
            // indicators are stopped.
            if(mSwipeRefreshLayout != null){
                mSwipeRefreshLayout.setRefreshing(false);
            }

            if(mCommonLoadingContainer != null){
                mCommonLoadingContainer.pauseLoading();
            }

            if(mListView != null){
                mListView.onLoadMoreComplete();
            }
        }
    }

    /**
     * Ready only when at least one shop is selected, each selected shop has a product list, and no
     * product in those lists has quantity 0. Example: one shop holding items of quantity 2 and 0
     * blocks checkout.
     */
    private boolean isCheckoutReady() {
        if(selectedOrders == null || selectedOrders.size() ==0) {
            return false;
        }

        for(ShopOrder shopOrder : selectedOrders) {
            List<ProductEntity>  products = shopOrder.getProducts();
            if(products == null) {
                return false;
            }
            for(ProductEntity product : products) {
                if(product.getQuality() == 0) {
                    return false;
                }
            }
        }
        return true;
    }
}
