package com.teltatra.princess.library.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView/GridView adapters: holds the rows in dataList, inflates getItemLayoutId()
 * for each new row and hands the row with its AbsListViewAdapterViewHolder to bindView.
 */
public abstract class AbsListViewAdapterBase<T> extends BaseAdapter {

    /**
     * Only stored here; it is first used when a row is inflated.
     */
    private final Context context;

    protected List<T> dataList = new ArrayList<T>();

    public AbsListViewAdapterBase(Context context) {
        this.context = context;
    }

    /**
     * 每一行的布局id
     */
    public abstract int getItemLayoutId();

    /**
     * 绑定一行的数据
     */
    public abstract void bindView(View convertView, AbsListViewAdapterViewHolder holder, int position);

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsListViewAdapterViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
            holder = new AbsListViewAdapterViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (AbsListViewAdapterViewHolder) convertView.getTag();
        }
        bindView(convertView, holder, position);
        return convertView;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Shows items, the list instance itself, as the rows (null empties the list).
     */
    public void setItems(List<T> items) {
        dataList = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        if (items != null) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }
}
