package com.teltatra.princess.player;

/**
 * 播放器 的操作接口
 */
public interface IMediaPlayerController {

	/**
	 * 显示播放器操作栏 bar
	 */
	void showControlBar();
	
	/**
	 * 显示播放器操作栏 bar 并且不自动隐藏
	 */
	void showControlBarSticky();
	
	/**
	 * 隐藏播放器操作栏bar
	 */
	void hideControlBar();
	
	/**
	 * 播放器控制栏是否正在显示
	 */
	boolean isControllBarShowing();

	/**
	 * 是否允许控制栏显示
	 */
	void enableControlBar(boolean enable);

	/**
	 * Loading and error states are shown through these methods, separately from the control bar
	 * methods.
	 */
	void showLoading();
	
	void hideLoading();

	void showError();

	/**
	 * 播放完成，重置控制栏，并显示 replay 按钮	
	 */
	void showComplete();
	
	/**
	 * 修改是否是全屏状态的按钮状态显示
	 * @param isFullScreen 是否是全屏
	 */
	void updateFullScreenButtons(boolean isFullScreen);

}
