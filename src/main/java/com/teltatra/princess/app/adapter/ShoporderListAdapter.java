/*
 * Shows one row per shop order, with a shop header, a nested CartProductAdapter list of products,
 * a coupon line and a delivery spinner. The CartListener given to the constructor sets the mode.
 * When it is non-null, rows act as a cart with shop-level check boxes, and the spinner and order
 * container are hidden. When it is null, rows become an order view: the spinner and container are
 * shown and the shop check box is removed. Selection lives on ShopOrder and its ProductEntity
 * items: product check changes update the shop flag, and a shop click pushes its flag down to
 * every product. The delete, coupon and delivery listeners must be set before rows are bound,
 * because bindView wires only what is present then.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltatra.princess.R;
import com.teltatra.princess.api.response.ResTrans;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.model.ProductEntity;
import com.teltatra.princess.model.ShopOrder;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * <p>
 * 订单列表适配器
 *
 */
public class ShoporderListAdapter extends AbsListViewAdapterBase<ShopOrder> {

    private Context context;
    /**
     * Only read when cartListener is null. True gives a spinner that lists every shown transport
     * type behind a placeholder; false gives a disabled spinner with just the current choice.
     */
    private boolean showDeliverType;
    /**
     * When set before binding, each product row gets a right-side swipe delete item that reports
     * the shop id and product id.
     */
    private ProductDeleteListener productDeleteListener;
    /**
     * When set, the coupon line shows the discount or a prompt and reports clicks with the shop
     * id; when null, the coupon line is left as the layout defines it.
     */
    private CouponChangeListener couponChangeListener;
    /**
     * Gets the shop id and the transport id picked in the spinner.
     */
    private DeliverChangeListener deliverChangeListener;
    /**
     * Whether this is null alone decides cart mode or order mode for every row, and it is fixed at
     * construction.
     */
    private CartListener cartListener;


    /**
     * Throws IllegalArgumentException on a null context; the mode flag and cart listener are fixed
     * here, while the other listeners come from setters.
     */
    public ShoporderListAdapter(Context context, boolean showDeliverType, CartListener cartListener) {
        super(context);
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }

        this.context = context;
        this.cartListener = cartListener;
        this.showDeliverType = showDeliverType;
    }

    public interface ProductDeleteListener {
        void onProductDelete(int shopId, int productId);
    }

    public interface DeliverChangeListener {
        void onDeliverChange(int shopId, int deliverId);
    }

    public interface CouponChangeListener {
        void onCouponChange(int shopId);
    }

    /**
     * Notified after selection or quantity changes made in a row.
     */
    public interface CartListener {
        void onCartChanged();
    }

    /**
     * Whether swipe menus exist is decided when a row is bound, so set this before the list binds
     * its rows.
     */
    public void setProductDeleteListener(ProductDeleteListener productDeleteListener) {
        this.productDeleteListener = productDeleteListener;
    }

    public void setDeliverChangeListener(DeliverChangeListener deliverChangeListener) {
        this.deliverChangeListener = deliverChangeListener;
    }

    public void setCouponChangeListener(CouponChangeListener couponChangeListener) {
        this.couponChangeListener = couponChangeListener;
    }

    @Override
    public int getItemLayoutId()
    {
        return R.layout.yfw_item_shoporder_list;
    }

    @Override
    public void bindView(View convertView, AbsListViewAdapterViewHolder adapterViewHolder, int position)
    {
        final ShopOrder order = dataList.get(position);
        final TextView shopName = (TextView) adapterViewHolder.findView(convertView, R.id.shop_name);
        final Spinner shopDeliverSelect = (Spinner) adapterViewHolder.findView(convertView, R.id.shop_deliver_type);
        LinearLayout orderContainer = (LinearLayout) adapterViewHolder.findView(convertView, R.id.order_container);
        TextView couponContent = (TextView) adapterViewHolder.findView(convertView, R.id.coupon_content);
        SwipeMenuRecyclerView productList = (SwipeMenuRecyclerView) adapterViewHolder.findView(convertView, R.id.item_subject_recycler);

        if (couponChangeListener != null) {
            // A positive coupon price is shown as a negative amount in pink, e.g. 5 becomes "-5";
            // zero or below shows the prompt in gray.
            if (order.getCouponPrice() > 0) {
                couponContent.setText("-" + order.getCouponPrice());
                couponContent.setTextColor(context.getResources().getColor(R.color.light_pink));
            } else {
                couponContent.setText("选择优惠券");
                couponContent.setTextColor(context.getResources().getColor(R.color.app_gray_primary));
            }
            couponContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponChangeListener.onCouponChange(order.getShopId());
                }
            });
        }

        boolean isCartPage = cartListener == null ? false : true;
        // A fresh nested adapter per bind; its callbacks close over this row's order and its shop
        // header view.
        final CartProductAdapter cartProductAdapter = new CartProductAdapter(context, isCartPage, new ProductListener() {

            @Override
            public void onCheckedChanged(int pos, boolean isChecked) {
                // Checking one product is enough to select the shop. Unchecking scans the order's
                // products and keeps the shop selected only if any is still selected: with two
                // selected products, unchecking one leaves the shop selected, and unchecking the
                // second clears it.
                if (isChecked) {
                    if (!order.isSelected()) {
                        order.setSelected(true);
                    }
                } else {
                    boolean isShopChecked = false;
                    for (ProductEntity product : order.getProducts()) {
                        if (product.isSelected()) {
                            isShopChecked = true;
                            break;
                        }
                    }
                    order.setSelected(isShopChecked);
                }

                if (order.isSelected()) {
                    shopName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_item_checked), null, null, null);
                } else {
                    shopName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_item_unchecked), null, null, null);
                }

                // Outside cart mode the header's check image, just redrawn above, is removed again
                // and the header disabled.
                if (cartListener != null) {
                    cartListener.onCartChanged();
                } else {
                    shopName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    shopName.setEnabled(false);
                }
            }

            @Override
            public void onQuantityChanged(int cartId, int quality) {
                // Every product with the matching cart id takes the new quantity before the
                // listener is told.
                for (ProductEntity product : order.getProducts()) {
                    if (product.getCartId() == cartId) {
                        product.setQuality(quality);
                    }
                }
                cartListener.onCartChanged();
            }

        });
        productList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        productList.setAdapter(cartProductAdapter);
        // The swipe menu is installed only when a delete listener was set before this bind.
        if (productDeleteListener != null) {
            productList.setSwipeMenuCreator(new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                    // A 90 dp wide, full-height red item labelled with the delete text, added to
                    // the right menu of each product row.
                    SwipeMenuItem deleteItem = new SwipeMenuItem(context).setBackgroundDrawable(new ColorDrawable(Color.rgb(0xF9,
                            0x3F, 0x25))).setText("删除").setTextColor(Color.WHITE).setWidth(DensityUtils.dp2px(context, 90))
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(deleteItem);
                }
            });
            productList.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
                @Override
                public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
                    // adapterPosition indexes straight into the order's product list, the same
                    // list handed to the nested adapter by setProducts below.
                    productDeleteListener.onProductDelete(order.getShopId(), order.getProducts().get(adapterPosition).getId());
                }
            });
        }

        if (order != null) {
            // 店铺名称
            if (order.isSelected()) {
                shopName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_item_checked), null, null, null);
            } else {
                shopName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_item_unchecked), null, null, null);
            }
            shopName.setText(order.getShopName());
            // A shop click flips its flag and pushes the new state to every product by cart id, so
            // the header and products agree; the cart listener is told only in cart mode.
            shopName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order.setSelected(!order.isSelected());
                    if (order.isSelected()) {
                        shopName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_item_checked), null, null, null);
                        for (ProductEntity product : order.getProducts()) {
                            cartProductAdapter.setProductSelected(product.getCartId(), true);
                        }
                    } else {
                        shopName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_item_unchecked), null, null, null);
                        for (ProductEntity product : order.getProducts()) {
                            cartProductAdapter.setProductSelected(product.getCartId(), false);
                        }
                    }
                    if (cartListener != null) {
                        cartListener.onCartChanged();
                    }
                }
            });

            // Order mode: show the delivery controls, and below turn the shop header into plain,
            // disabled text.
            if (cartListener == null) {
                shopDeliverSelect.setVisibility(View.VISIBLE);
                orderContainer.setVisibility(View.VISIBLE);
                // 物流选择
                List<String> logisticArray = new ArrayList<>();
                // Position 0 holds the "选择物流" placeholder, so spinner position p maps to the shown
                // transport type at index p - 1; for example, position 2 picks the one at index 1.
                if (showDeliverType) {
                    logisticArray.add("选择物流");
                    // Only entries with a non-null transport type are listed, so this filtered
                    // list, not the raw transTypes, maps spinner positions back to transport ids.
                    final List<ResTrans.TransportType> shownTransports = new ArrayList<>();
                    if (order.getTransTypes() != null) {
                        for (int i = 0; i < order.getTransTypes().size(); i++) {
                            ResTrans.TransportType transport = order.getTransTypes().get(i);
                            if (transport != null && transport.getTransportType() != null) {
                                logisticArray.add(transport.getTransportType().getName());
                                shownTransports.add(transport);
                            }
                        }
                    }
                    shopDeliverSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Selecting the placeholder reports nothing to the delivery listener.
                            if (position > 0) {
                                int checkedLogisticId = shownTransports.get(position - 1).getTransportType().getId();
                                deliverChangeListener.onDeliverChange(order.getShopId(), checkedLogisticId);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    // Without a choice list, the spinner holds one entry, the name matching the
                    // order's current logistic id, and cannot be changed.
                    logisticArray.add(getLogisticName(order));
                    shopDeliverSelect.setEnabled(false);
                }
                shopDeliverSelect.setAdapter(new ArrayAdapter<String>(context, R.layout.yfw_item_text, logisticArray));
                // Drops the check image and disables the header so order rows cannot toggle
                // selection.
                shopName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                shopName.setEnabled(false);
            } else {
                shopDeliverSelect.setVisibility(View.GONE);
                orderContainer.setVisibility(View.GONE);
            }
            // Products are handed over last, after the layout manager, adapter and swipe menu are
            // in place.
            cartProductAdapter.setProducts(order.getProducts());
        }
    }

    /**
     * Finds the name of the transport whose id equals the order's logistic value, skipping null
     * entries; returns an empty string when the list is null or nothing matches.
     */
    private String getLogisticName(ShopOrder shopOrder) {
        if (shopOrder.getTransTypes() != null) {
            for (ResTrans.TransportType transport : shopOrder.getTransTypes()) {
                if (transport != null && transport.getTransportType() != null && transport.getTransportType().getId() == shopOrder.getLogistic()) {
                    return transport.getTransportType().getName();
                }
            }
        }
        return "";
    }

}
