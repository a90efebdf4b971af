/*
 * Builds the user page's menu block: five order entries above a grid of nine icon-and-label
 * shortcuts. Construction inflates the layout, binds the child views, wires the five order entries
 * and creates the grid adapter. The grid stays empty until onRefresh fills menuItems and notifies
 * the adapter. An order entry opens ListOrdersActivity with an int code when a user is stored, or
 * the login activity when none is. A grid tap reports the item's drawable id to the listener set
 * by setOnMineMenuClickListener, and updateNewBadge toggles the new-feature dot on the first grid
 * item.
 */
package com.teltatra.princess.app.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.ListOrdersActivity;
import com.teltatra.princess.app.ui.activity.YFWLoginActivity;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.db.PreferenceEntity;
import com.teltatra.princess.utils.UserDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * user 页面的 九宫格 菜单
 */
public class MineMenuView extends LinearLayout {
    /**
     * Filled by ButterKnife.bind in initView; null before that and after unbind.
     */
    @Bind(R.id.view_mine_menu_grid_view)
    GridView mGridView;

    @Bind(R.id.view_mine_menu_waitforpay)
    LinearLayout mPay;
    @Bind(R.id.view_mine_menu_waitfordeliver)
    LinearLayout mDeliver;
    @Bind(R.id.view_mine_menu_waitforrecv)
    LinearLayout mRecv;
    @Bind(R.id.view_mine_menu_waitforcomment)
    LinearLayout mComment;
    @Bind(R.id.view_mine_menu_all)
    LinearLayout mAll;
    /**
     * Receives grid taps; while it is null, taps are dropped.
     */
    private onMineMenuClickListener clickListener;

    /**
     * Handed to the adapter through setItems; loadMenuItems rebuilds it in place and
     * updateNewBadge edits its first entry.
     */
    private List<PreferenceEntity> menuItems = new ArrayList<>();
    /**
     * Scratch reference reused while building each menu entry; afterwards it holds the last entry
     * built.
     */
    private PreferenceEntity tempItem = null;
    private AbsListViewAdapterBase<PreferenceEntity> adapter = null;
    /**
     * A third of the screen width in pixels, fixed at construction; every grid cell's container is
     * sized to it.
     */
    private int itemWidth;

    /**
     * Used when the view is created from code.
     */
    public MineMenuView(Context context) {
        super(context);
        initView(context);
        super.onFinishInflate();
    }

    /**
     * Used when the view is inflated from XML; attrs go only to LinearLayout.
     */
    public MineMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Callback for grid taps. menuId is the tapped item's drawable resource id, because each entry
     * stores that id in its id field, so callers compare it with R.drawable constants.
     */
    public interface onMineMenuClickListener {
        void onMenuClick(int menuId);
    }

    /**
     * Clears and refills menuItems with nine fixed entries in display order, so calling it again
     * does not duplicate entries. Each entry's id is both the drawable shown as its icon and the
     * value passed to onMenuClick. isNew is not set here. The adapter must already exist, which
     * initView ensures.
     */
    private void loadMenuItems() {
        menuItems.clear();
        tempItem = new PreferenceEntity();
        tempItem.setId(R.drawable.ico_fav);
        tempItem.setName("收藏的商品");
        menuItems.add(tempItem);

        tempItem = new PreferenceEntity();
        tempItem.setId(R.drawable.ico_brand);
        tempItem.setName("喜欢的品牌");
        menuItems.add(tempItem);

        tempItem = new PreferenceEntity();
        tempItem.setId(R.drawable.ico_shops);
        tempItem.setName("我的关注");
        menuItems.add(tempItem);

        tempItem = new PreferenceEntity();
        tempItem.setId(R.drawable.ico_coupons);
        tempItem.setName("我的优惠券");
        menuItems.add(tempItem);

        tempItem = new PreferenceEntity();
        tempItem.setId(R.drawable.ico_invite);
        tempItem.setName("邀请好友入会");
        menuItems.add(tempItem);

        tempItem = new PreferenceEntity();
        tempItem.setId(R.drawable.ico_comments);
        tempItem.setName("点评分享");
        menuItems.add(tempItem);

        tempItem = new PreferenceEntity();
        tempItem.setId(R.drawable.ico_bind_inviter);
        tempItem.setName("绑定邀请人");
        menuItems.add(tempItem);

        tempItem = new PreferenceEntity();
        tempItem.setId(R.drawable.ico_settings);
        tempItem.setName("我的设置");
        menuItems.add(tempItem);

        tempItem = new PreferenceEntity();
        tempItem.setId(R.drawable.ico_service);
        tempItem.setName("联系阿美");
        menuItems.add(tempItem);

        //刷新Grid
        adapter.setItems(menuItems);
        // Redraws the grid with the rebuilt list; without it the grid keeps showing what it showed
        // before.
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs from both constructors. The layout must be inflated into this view before
     * ButterKnife.bind, because binding requires every annotated id to be present. mGridView must
     * be bound before the adapter is attached at the end.
     */
    public void initView(Context context) {
        // Integer division: a 1080-pixel-wide screen gives 360, and a 1081-pixel one also gives
        // 360.
        itemWidth = DensityUtils.getScreenWidth(context) / 3;

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.drawableWindowBackground);

        // 初始化控件
        inflate(getContext(), R.layout.view_mine_menu, this);
        ButterKnife.bind(this, this);

        // All five order entries follow the same pattern. With no stored user they open the login
        // activity; otherwise they open the order list with their own code: 0 here, then 1, 2 and
        // 3 for the next three entries and -1 for mAll.
        mPay.setOnClickListener(new NoneFastClickListener(800) {
            @Override
            public void OnNoneFastClick(View v) {
                if (UserDataHelper.getInstance().getUser() == null) {
                    getContext().startActivity(new Intent(getContext(), YFWLoginActivity.class));
                } else {
                    openOrderList(0);
                }

            }
        });
        mDeliver.setOnClickListener(new NoneFastClickListener(800) {
            @Override
            public void OnNoneFastClick(View v) {
                if (UserDataHelper.getInstance().getUser() == null) {
                    getContext().startActivity(new Intent(getContext(), YFWLoginActivity.class));
                } else {
                    openOrderList(1);
                }

            }
        });
        mRecv.setOnClickListener(new NoneFastClickListener(800) {
            @Override
            public void OnNoneFastClick(View v) {
                if (UserDataHelper.getInstance().getUser() == null) {
                    getContext().startActivity(new Intent(getContext(), YFWLoginActivity.class));
                } else {
                    openOrderList(2);
                }

            }
        });
        mComment.setOnClickListener(new NoneFastClickListener(800) {
            @Override
            public void OnNoneFastClick(View v) {
                if (UserDataHelper.getInstance().getUser() == null) {
                    getContext().startActivity(new Intent(getContext(), YFWLoginActivity.class));
                } else {
                    openOrderList(3);
                }

            }
        });
        mAll.setOnClickListener(new NoneFastClickListener(800) {
            @Override
            public void OnNoneFastClick(View v) {
                if (UserDataHelper.getInstance().getUser() == null) {
                    getContext().startActivity(new Intent(getContext(), YFWLoginActivity.class));
                } else {
                    openOrderList(-1);
                }

            }
        });

        // Init and bind data adapter
        adapter = new AbsListViewAdapterBase<PreferenceEntity>(context) {
            @Override
            public int getItemLayoutId() {
                return R.layout.item_home_mine_menu;
            }

            @Override
            public void bindView(View baseView, AbsListViewAdapterViewHolder holder, int position) {
                LinearLayout container = (LinearLayout) holder.findView(baseView, R.id.item_home_mine_menu_container);
                ImageView icon = (ImageView) holder.findView(baseView, R.id.item_home_mine_menu_icon);
                ImageView isNew = (ImageView) holder.findView(baseView, R.id.item_home_mine_menu_is_new);
                TextView content = (TextView) holder.findView(baseView, R.id.item_home_mine_menu_content);

                // Forces the cell container to itemWidth wide with wrap-content height, e.g. 360
                // pixels on a 1080-pixel screen, so each cell takes a third of the screen width.
                FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                container.setLayoutParams(p);

                // A null item leaves the cell's text, icon, dot and click listener unchanged.
                final PreferenceEntity item = getItem(position);
                if (item != null) {
                    // A new listener is set on every bind and captures this position's item, so a
                    // reused cell never reports an older item's id.
                    container.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps for which isFastDoubleClick(1000L) returns true are ignored,
                            // and so are taps while no listener is set.
                            if (!CommonUtils.isFastDoubleClick(1000L))
                                if (clickListener != null)
                                    clickListener.onMenuClick(item.getId());
                        }
                    });

                    content.setText(item.getName());
                    // The id field holds a drawable resource id, so it can be used directly as the
                    // icon.
                    icon.setImageResource(item.getId());

                    //是否是新功能，如果是，要显示小圆点
                    if (item.getIsNew() == 1)
                        isNew.setVisibility(VISIBLE);
                    else
                        isNew.setVisibility(GONE);
                }

            }
        };

        mGridView.setAdapter(adapter);
    }

    /**
     * Starts ListOrdersActivity with the code under the ORDER_TYPE_KEY int extra, e.g. the
     * mDeliver entry passes 1.
     */
    private void openOrderList(int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("ORDER_TYPE_KEY", from);

        Intent intent = new Intent(getContext(), ListOrdersActivity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    /**
     * Load content from local or remote resources.
     *
     * @param obj Parameter if necessary.
     */
    public void onRefresh(Object obj) {
        // obj is ignored; every refresh rebuilds the same nine entries.
        loadMenuItems();
    }

    /**
     * Replaces any previous listener; passing null stops grid taps from being reported.
     */
    public void setOnMineMenuClickListener(onMineMenuClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 更新第一个菜单项的小圆点状态
     *
     * @param isNew 是否显示小圆点
     */
    public void updateNewBadge(boolean isNew) {
        // Does nothing before initView has created the adapter. Otherwise menuItems must already
        // hold entries, because the first one is read directly; onRefresh provides them.
        if (adapter != null) {
            // Notifies the adapter only when the state changes. If isNew is 0 and true is passed,
            // it becomes 1 and the grid redraws; passing true again does nothing.
            if (menuItems.get(0).getIsNew() == 0) {
                //若原来就没有new，那么只有此状态不为false时需要更新状态
                if (isNew) {
                    menuItems.get(0).setIsNew(1);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (!isNew) {
                    menuItems.get(0).setIsNew(0);
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }
}
