/*
 * Shows a screen-sized popup holding a vertical wheel of area entries, with cancel and confirm
 * buttons. The constructor inflates and binds the layout, sizes the window to the screen and wires
 * the listeners; showPopup then displays it and darkens the backdrop after a delay. Scrolling the
 * wheel records the selected index, and confirm hands the entry at that index to the caller's
 * listener. Each close path makes the backdrop transparent, dismisses 100 ms later and then
 * reports onDismiss.
 */
package com.teltatra.princess.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.wheel.AbstractWheel;
import com.teltatra.princess.library.wheel.OnWheelChangedListener;
import com.teltatra.princess.library.wheel.WheelVerticalView;
import com.teltatra.princess.library.wheel.adapters.AbstractWheelAdapter;
import com.teltatra.princess.model.AreaEntity;
import com.teltatra.princess.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * [滚轮弹出框]<br/>
 */
public class PopupWheelView extends PopupWindow
{
	/**
	 * Filled by ButterKnife.bind in init from the inflated popup layout. Null before that call.
	 */
	@Bind(R.id.wheel_view_cancel)
	TextView mWheelViewCancel;
	@Bind(R.id.wheel_view_ok)
	TextView mWheelViewOk;
	@Bind(R.id.wheel_view_wheel_picker)
	WheelVerticalView mWheelViewWheelPicker;
	@Bind(R.id.wheel_view_root_container)
	RelativeLayout mWheelViewRootContainer;

	private View mContentView;

	/**
	 * Never null after init. It holds the caller's list as passed, or a new empty list when that
	 * was null or empty, so the adapter and confirm can call size() on it.
	 */
	private List<AreaEntity> mAddressListData = null;
	/**
	 * Wheel index last reported by the changing listener. Starts at 0 and is checked against the
	 * list size before confirm uses it.
	 */
	private int mCurrentSelectedIndex = 0;

	/**
	 * Used by the wheel adapter to inflate each row.
	 */
	private LayoutInflater mLayoutInflater = null;

	/**
	 * 按钮点击及弹框消失的回调接口
	 */
	public interface onWheelButtonClickListener
	{
		/**
		 * 确定
		 */
		void onConfirm(AreaEntity areaEntity);
		/**
		 * 弹框消失
		 */
		void onDismiss();
	}
	/**
	 * Caller's callbacks. May be null, in which case confirm and dismissal report nothing.
	 */
	private onWheelButtonClickListener onWheelButtonClickListener;

	public PopupWheelView(Activity context, onWheelButtonClickListener onWheelButtonClickListener, List<AreaEntity> data)
	{
		super();
		init(context, onWheelButtonClickListener, data);
	}

	private void init(Activity context, onWheelButtonClickListener theOnWheelButtonClickListener, List<AreaEntity> theData)
	{
		mLayoutInflater = LayoutInflater.from(context);

		if (theData != null && !theData.isEmpty())
		{
			mAddressListData = theData;
		}
		else
		{
			mAddressListData = new ArrayList<>();
		}

		onWheelButtonClickListener = theOnWheelButtonClickListener;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and handed to the popup as its content. ButterKnife.bind must
		// come before any bound field is used below.
		mContentView = inflater.inflate(R.layout.popup_wheel_view, null);
		ButterKnife.bind(this, mContentView);

		this.setContentView(mContentView);

		int mScreenWidth = DensityUtils.getScreenWidth(context);
		int mScreenHeight = DensityUtils.getScreenHeight(context);

		// Screen-sized, so the root container covers the screen and acts as the backdrop that the
		// click listener below turns into a close action.
		this.setWidth(mScreenWidth);
		this.setHeight(mScreenHeight);

		// 点击外面消失
		this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

		// 使其聚集
		this.setFocusable(true);

		// 点击外面消失
		this.setOutsideTouchable(true);
		// 刷新状态
		this.update();
		// 动画效果 从底部弹起
		this.setAnimationStyle(R.style.PopupWindowBottomStyle);

		// A tap on the backdrop makes it transparent, then posts dismiss 100 ms later on the same
		// view. Cancel below does exactly the same.
		mWheelViewRootContainer.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mWheelViewRootContainer != null)
				{
					mWheelViewRootContainer.setBackgroundResource(R.drawable.transparent);
					mWheelViewRootContainer.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							dismiss();
						}
					}, 100);
				}
			}
		});

		mWheelViewCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mWheelViewRootContainer != null)
				{
					mWheelViewRootContainer.setBackgroundResource(R.drawable.transparent);
					mWheelViewRootContainer.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							dismiss();
						}
					}, 100);
				}
			}
		});

		mWheelViewOk.setOnClickListener(new View.OnClickListener()
		{
			/**
			 * 确定
			 */
			@Override
			public void onClick(View v)
			{
				if (mWheelViewRootContainer != null)
				{
					mWheelViewRootContainer.setBackgroundResource(R.drawable.transparent);
					mWheelViewRootContainer.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							dismiss();
						}
					}, 100);
					// onConfirm runs at once while dismiss is only posted, so the listener sees
					// onConfirm before onDismiss. With three entries and the wheel at index 2, the
					// third entry is delivered. With an empty list, 0 < 0 fails and only the
					// dismissal happens.
					if (null != onWheelButtonClickListener)
					{
						if (mCurrentSelectedIndex < mAddressListData.size())
						{
							onWheelButtonClickListener.onConfirm(mAddressListData.get(mCurrentSelectedIndex));
						}
					}
				}
			}
		});

		// Runs on every dismissal of the window, whether from confirm, cancel, a backdrop tap or a
		// direct dismiss call.
		this.setOnDismissListener(new OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				if (null != onWheelButtonClickListener)
				{
					onWheelButtonClickListener.onDismiss();
				}
			}
		});

		mWheelViewWheelPicker.addChangingListener(new OnWheelChangedListener()
		{
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue)
			{
				// Only newValue is kept, and confirm guards it with a size check.
				mCurrentSelectedIndex = newValue;
			}
		});

		mWheelViewWheelPicker.setViewAdapter(new AbstractWheelAdapter()
		{
			/**
			 * [获得Item个数]
			 * @return int - Item个数
			 */
			@Override
			public int getItemsCount()
			{
				// Returns 0 for an empty list, so the wheel shows no rows; for three entries it
				// returns 3.
				int itemCount = 0;

				if (mAddressListData != null && !mAddressListData.isEmpty())
				{
					itemCount = mAddressListData.size();
				}

				return itemCount;
			}

			/**
			 * [填充Item]
			 * @param index [选中的index]
			 * @param convertView [convertView]
			 * @param parent [parent]
			 * @return View - 填充后的Item
			 */
			@Override
			public View getItem(int index, View convertView, ViewGroup parent)
			{
				// A new row is inflated on every call and convertView is ignored. index is
				// expected to be below getItemsCount().
				View rootView = mLayoutInflater.inflate(R.layout.item_select_city_wheel, null, false);

				TextView itemSelectCityWheelContent = ButterKnife.findById(rootView, R.id.item_select_city_wheel_content);
				DisplayUtils.setTextOrEmpty(itemSelectCityWheelContent, mAddressListData.get(index).getName());
				return rootView;
			}
		});
	}

	/**
	 * 和Activity结合起来
	 */
	public void showPopup(View parent)
	{
		// Shown centered with zero offset over parent's window. Because the popup is screen-sized,
		// it covers the screen.
		this.showAtLocation(parent, Gravity.CENTER, 0, 0);

		// The backdrop switches to the drawable_alpha_40_black resource only 400 ms after showing.
		// Each close handler sets it back to transparent before dismissing.
		parent.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (mWheelViewRootContainer != null)
				{
					mWheelViewRootContainer.setBackgroundResource(R.drawable.drawable_alpha_40_black);
				}
			}
		}, 400);

	}
}
