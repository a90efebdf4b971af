/*
 * Lists point records from dataList in yfw_item_integration rows, showing for each record its
 * reason, its time as a dashed date from Unix seconds, and its point count. Null records are
 * skipped, so the row keeps the texts it had before.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teltatra.princess.R;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.model.IntegrationRecordEntity;
import com.teltatra.princess.utils.DateUtils;

public class MinePointsAdapter extends AbsListViewAdapterBase<IntegrationRecordEntity> {
	private Context context;

	public MinePointsAdapter(Context context) {
		super(context);

		if (context == null) {
			throw new IllegalArgumentException("Context can not be null");
		}

		this.context = context;
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.yfw_item_integration;
	}

	@Override
	public void bindView(View view, AbsListViewAdapterViewHolder holder, int position) {
		TextView pointTitle = (TextView) holder.findView(view, R.id.point_title);
		TextView pointDate = (TextView) holder.findView(view, R.id.point_time);
		TextView pointCount = (TextView) holder.findView(view, R.id.point_count);

		IntegrationRecordEntity pointEntity = dataList.get(position);

		if (pointEntity != null) {
			// The time is formatted as a dashed date, treating the stored value as Unix seconds.
			String date = DateUtils.getInstance(DateUtils.MillisType.UNIX).formatDashDate(pointEntity.getTime());
			pointTitle.setText(pointEntity.getReason());
			pointDate.setText(date + "");
			pointCount.setText(pointEntity.getCount() + "");
		}
	}
}
