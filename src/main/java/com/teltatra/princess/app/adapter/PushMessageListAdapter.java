/*
 * Binds push messages to rows with a title and a time text, and makes each row open the message's
 * URL in WebActivity. Rows are read from the base adapter's dataList. Only non-null messages get
 * their views filled and their tap handler set.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.PushMessage;
import com.teltatra.princess.utils.DateUtils;

public class PushMessageListAdapter extends AbsListViewAdapterBase<PushMessage> {

    private Context context;
    public PushMessageListAdapter(Context context) {
        super(context);
        if (context == null)
            throw new IllegalArgumentException("Context can not be null");
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.yfw_item_message;
    }

    @Override
    public void bindView(View view, AbsListViewAdapterViewHolder vh, int position) {
        RelativeLayout container = (RelativeLayout) vh.findView(view, R.id.item_container);
        TextView nameView = (TextView) vh.findView(view, R.id.item_name);
        TextView timeView = (TextView) vh.findView(view, R.id.item_time);
        final PushMessage message = dataList.get(position);
        if(message != null) {
            if(message.getTitle() != null) nameView.setText(message.getTitle());
            // The DateUtils instance is taken in its UNIX millis mode, so getTime is read in that
            // unit before formatDuration renders it.
            timeView.setText("" + DateUtils.getInstance(DateUtils.MillisType.UNIX).formatDuration(message.getTime()));

            // 跳转页面
            container.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_BUNDLE_URL", message.getUrl());
                    bundle.putString("KEY_BUNDLE_TITLE", message.getTitle());
                    // Sharing is switched off for message pages, and no image, description or cart
                    // extras are sent.
                    bundle.putBoolean("KEY_BUNDLE_SHARE", false);
                    startActivity(WebActivity.class, bundle);
                }
            });
        }
    }

    protected void startActivity(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if(bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
