/*
 * Vertical, left-aligned header that inflates view_common_dialog_header into itself and binds its
 * title and subtitle text views.
 */
package com.teltatra.princess.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;

/**
 * 公共的对话框头部(带标题)
 *
 */
public class CommonDialogHeaderView extends LinearLayout {

    @Bind(R.id.common_dialog_title)
    TextView mTitle;

    @Bind(R.id.common_dialog_sub_title)
    TextView mSubTitle;

    public CommonDialogHeaderView(Context context) {
        super(context);
        initView(context);
        // A view built in code is never inflated from XML, so this constructor calls
        // onFinishInflate itself; the XML constructor leaves that call to the inflater.
        onFinishInflate();
    }

    public CommonDialogHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        setOrientation(VERTICAL);
        // Children cannot take focus, so the header never takes focus away from the dialog's
        // content.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setGravity(Gravity.LEFT);
        inflate(getContext(), R.layout.view_common_dialog_header, this);
        ButterKnife.bind(this, this);
    }
}
