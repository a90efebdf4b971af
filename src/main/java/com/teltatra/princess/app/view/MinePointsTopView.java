/*
 * Inflates the points header layout into this LinearLayout and binds its tips, count, logo, title
 * and button views. setOnWolletBtnClickListener only stores the given listener in a field.
 */
package com.teltatra.princess.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.utils.NoneFastClickListener;

public class MinePointsTopView extends LinearLayout {

    @Bind(R.id.view_mine_points_tips)
    TextView mViewMinePointsTips;
    @Bind(R.id.view_mine_points_count)
    TextView mViewMinePointsCount;
    @Bind(R.id.view_mine_points_logo)
    ImageView mViewMinePointsLogo;
    @Bind(R.id.view_mine_points_title)
    TextView mViewMinePointsTitle;
    @Bind(R.id.view_mine_points_button)
    TextView mViewMinePointsButton;
    private NoneFastClickListener clickListener;

    public MinePointsTopView(Context context) {
        super(context);
        initView(context);
        super.onFinishInflate();
    }

    public MinePointsTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Called from both constructors. Inflation must come before ButterKnife.bind, because binding
     * requires all five ids to be present in this view.
     */
    public void initView(Context context) {
        inflate(getContext(), R.layout.view_mine_points_top, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Replaces any listener stored earlier.
     */
    public void setOnWolletBtnClickListener(NoneFastClickListener listener) {
        this.clickListener = listener;
    }
}
