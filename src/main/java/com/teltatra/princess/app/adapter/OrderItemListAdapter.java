/*
 * Shows an order grouped by shop. Each shop row shows the shop name and nests a vertical
 * SwipeMenuRecyclerView that lists that shop's products through OrderItemProductListAdapter.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltatra.princess.R;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.model.OrderShopEntity;

public class OrderItemListAdapter extends AbsListViewAdapterBase<OrderShopEntity> {
    private Context context;

    public OrderItemListAdapter(Context context) {
        super(context);
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }
        this.context = context;
    }

    @Override
    public int getItemLayoutId() { return R.layout.yfw_item_order_shop_list; }

    @Override
    public void bindView(View convertView, AbsListViewAdapterViewHolder holder, int position) {
        final OrderShopEntity entity = dataList.get(position);
        TextView shopNameView = (TextView) holder.findView(convertView, R.id.shop_name);
        SwipeMenuRecyclerView productsRecycler = (SwipeMenuRecyclerView) holder.findView(convertView,R.id.item_subject_recycler);
        // A new adapter and layout manager are made on every bind, so the nested list is rebuilt
        // each time a row is shown.
        OrderItemProductListAdapter adapter = new OrderItemProductListAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        productsRecycler.setLayoutManager(layoutManager);
        productsRecycler.setAdapter(adapter);
        // For a null entity the nested list stays empty and the shop name keeps its recycled text.
        if(entity!=null){
        	shopNameView.setText(entity.getShopName());
        	// Removes all compound drawables from the shop name and disables it for this list.
        	shopNameView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        	shopNameView.setEnabled(false);
        	adapter.setProducts(entity.getProducts());
        }
    }
}
