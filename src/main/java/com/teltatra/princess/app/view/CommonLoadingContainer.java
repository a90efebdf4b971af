/*
 * Frame that lays a centered status panel over a single content child. It switches between a
 * loading state, an error state with retry, a message or icon state, and the content itself. Every
 * constructor adds the panel first, so the content declared in XML becomes the second child;
 * onFinishInflate picks that child up and starts in the loading state. Measure and layout size
 * both children against the frame, but they center the panel and stretch the content over the
 * whole frame. loadingStopped lets pauseLoading reveal the content once after each loading, error,
 * message or icon state.
 */
package com.teltatra.princess.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatra.princess.R;
import com.teltatra.princess.widgets.loadingview.LoadingView;

/**
 * 通用错误加载
 *
 */
public class CommonLoadingContainer extends FrameLayout {

	/**
	 * 渲染界面容器
	 */
	private View container;

	/**
	 * 真正的显示内容
	 */
	private View contentView;

	/**
	 * 动画
	 */
	private LoadingView loadingView;

	/**
	 * 提示Icon
	 */
	private ImageView iconView;

	/**
	 * 提示文字
	 */
	private TextView messageText;

	/**
	 * 错误Icon
	 */
	private ImageView failedIconView;


	/**
	 * 重试按钮
	 */
	private TextView retryButton;

	/**
	 * 加载状态是否停止
	 */
	private boolean loadingStopped;

	public CommonLoadingContainer(Context context) {
		super(context);
		initViews();
	}

	public CommonLoadingContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public CommonLoadingContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// Inflated without a parent and then added with MATCH_PARENT params, so the layout params
		// on the panel's XML root are not used.
		container = LayoutInflater.from(getContext()).inflate(R.layout.common_loading_container, null);
		loadingView = (LoadingView) container.findViewById(R.id.common_loading_progress);
		iconView = (ImageView) container.findViewById(R.id.common_loading_icon);
		messageText = (TextView) container.findViewById(R.id.common_loading_msg);
		failedIconView = (ImageView) container.findViewById(R.id.common_loading_failed_icon);
		retryButton = (TextView) container.findViewById(R.id.common_loading_button);
		addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		//渲染容器位置
		final int width = container.getMeasuredWidth();
		final int height = container.getMeasuredHeight();
		// Centers the panel: a 400x300 panel in a 1080x1920 frame gets offsets (340, 810).
		final int offsetX = (getMeasuredWidth() - width) / 2;
		final int offsetY = (getMeasuredHeight() - height) / 2;
		container.layout(offsetX, offsetY, offsetX + width, offsetY + height);

		//真正的显示内容充满父容器
		contentView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
	}

	@Override
	protected void onFinishInflate() {
		contentView = getChildAt(0);
		// The panel is already a child when the XML children are added, so if it sits at index 0
		// the content is the next child.
		if (contentView == container) {
			contentView = getChildAt(1);
		}
		showLoading();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChild(container, widthMeasureSpec, heightMeasureSpec);
		measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	/**
	 * 显示正在加载状态
	 */
	public void showLoading() {
		// Unlike showLoadingState, this also paints the frame itself with the window background
		// color.
		setBackgroundColor(getResources().getColor(R.color.colorWindowBackground));
		contentView.setVisibility(View.GONE);
		container.setVisibility(View.VISIBLE);
		showLoadingState();
	}

	/**
	 * 设置加载状态
	 */
	public void showLoadingState() {
		contentView.setVisibility(View.GONE);
		container.setVisibility(View.VISIBLE);
		iconView.setVisibility(View.GONE);
		failedIconView.setVisibility(View.GONE);
		retryButton.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);

		// The animation is started 100 ms later through the loading view's message queue rather
		// than right away.
		loadingView.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadingView.prepareShowLoading();
				loadingView.startAnimation();
			}
		}, 100);

		messageText.setVisibility(View.VISIBLE);
		messageText.setText(getResources().getString(R.string.common_loading_message));

		// Re-arms pauseLoading so that its next call hides the panel and shows the content.
		loadingStopped = false;
	}

	/**
	 * 停止加载动画并显示内容
	 */
	public void pauseLoading() {
		// Calls after the first do nothing until a show method resets the flag.
		if (!loadingStopped) {
			loadingStopped = true;
			loadingView.pauseAnimation();
			showContent();
		}
	}

	/**
	 * 报错
	 */
	public void showError() {
		container.setVisibility(View.VISIBLE);
		iconView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		loadingView.pauseAnimation();

		failedIconView.setVisibility(View.VISIBLE);
		retryButton.setVisibility(View.VISIBLE);
		loadingStopped = false;


		messageText.setVisibility(View.VISIBLE);
		messageText.setText(getResources().getString(R.string.common_error_msg));
	}

	/**
	 * 显示消息
	 */
	public void showMessage(String message) {
		container.setVisibility(View.VISIBLE);
		iconView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		loadingView.pauseAnimation();

		failedIconView.setVisibility(View.GONE);
		retryButton.setVisibility(View.GONE);
		loadingStopped = false;

		messageText.setVisibility(View.VISIBLE);
		messageText.setText(message);
	}

	/**
	 * 显示Icon
	 */
	public void showIcon(int idRes) {
		container.setVisibility(View.VISIBLE);
		iconView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		loadingView.pauseAnimation();

		failedIconView.setVisibility(View.GONE);
		retryButton.setVisibility(View.GONE);
		loadingStopped = false;

		messageText.setVisibility(View.GONE);
		iconView.setImageResource(idRes);
	}

	/**
	 * 显示刷新进度
	 */
	public void setProgress(int progress) {
		// Only replaces the message text, so 42 becomes "42%"; the visibility of the panel's parts
		// is unchanged.
		messageText.setText(progress + "%");
	}

	/**
	 * 显示重试界面
	 */
	public void showErrorWithRetry(OnClickListener onClick) {
		showError();
		// The handler goes on the whole panel, so a tap anywhere in it fires it, not just a tap on
		// the retry text; a null handler leaves any earlier one in place.
		if (onClick != null) container.setOnClickListener(onClick);
	}

	/**
	 * 显示正常界面
	 */
	private void showContent() {
		loadingView.pauseAnimation();
		container.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
	}

	//========================通用方法====================

	public void setLoadingBackground(int idRes) {
		container.setBackgroundResource(idRes);
	}

	/**
	 * 当Loading视图显示时,暂停动画
	 */
	public void pauseLoadingIfVisible() {
		// Pauses the animation but leaves both the loading view and the panel visible.
		if (loadingView.getVisibility() == View.VISIBLE) {
			loadingView.pauseAnimation();
		}
	}
}
