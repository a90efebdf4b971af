/*
 * Receives JPush broadcasts and branches on the intent action; most actions are only logged. When
 * the user taps a notification, the result depends on whether the app is running. If it is not, a
 * non-empty extra payload is stored in ACache under a fixed name and key, and SplashActivity is
 * started. If it is, openPushUrl parses the payload as a PushMessage and opens its url in
 * WebActivity. formatExtras builds the log text for all extras.
 */
package com.teltatra.princess.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teltatra.princess.app.ui.activity.SplashActivity;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.library.utils.ACache;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.TLog;
import com.teltatra.princess.model.PushMessage;

/**
 *Function: 自定义接收器
 */
public class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// formatExtras runs for every broadcast, before the action is checked.
		TLog.info("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

		// The constant is on the left of each equals, so a null action matches no branch and falls
		// through to the final else.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			TLog.info("JPush", "[MyReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			String theMessage = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			TLog.info("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + theMessage);
			if(!TextUtils.isEmpty(theMessage)){
				TLog.info("JPush", theMessage);
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			TLog.info("JPush", "[MyReceiver] 接收到推送下来的通知");
			// getInt returns 0 when the id extra is absent.
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			TLog.info("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			TLog.info("JPush", "[MyReceiver] 用户点击打开了通知");
			TLog.info("JPush", "[MyReceiver] 用户点击打开了通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
			// Despite its name, url holds the notification's extra payload, a JSON string;
			// openPushUrl parses it to get the actual link.
			String url = bundle.getString(JPushInterface.EXTRA_EXTRA);
			String title = bundle.getString(JPushInterface.EXTRA_ALERT);
			// 如果当前无正在运行的APP
			if(!JPushUtil.isAppRunning(context)){
				TLog.info("JPush", "App is Not Running");
				// The payload is cached only when it is non-empty, but the splash screen is
				// launched either way; each later tap while the app is closed writes to the same
				// key.
				if(!CommonUtils.isEmpty(url)){
					TLog.info("JPush", "content not running ---- " + url);
					ACache cache = ACache.get(context, "JPUSH_CONTENT_CACHE_NAME");
					cache.put("JPUSH_CONTENT_CACHE_KEY", url);
				}
				// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
				// activity.
				context.startActivity(new Intent(context, SplashActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			} else{
				// While the app is running, an empty payload means nothing is opened.
				if(!CommonUtils.isEmpty(url)){
					TLog.info("JPush", "content running ---- " + url);
					openPushUrl(context, title, url);
				}
			}

	        
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			TLog.info("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the extra is missing.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			TLog.debug("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			TLog.info("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String formatExtras(Bundle bundle){
		// Each value is read with the getter for its expected type: the notification id as int,
		// the connection flag as boolean, and everything else as String. Any other non-string
		// extra therefore logs as null.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
					sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 *    打开推送的内容
	 *
	 * @param context
	 * @param title
	 * @param content
	 */
	public static void openPushUrl(Context context, String title, String content){
		// A null, empty or malformed content string leaves msgContent null, and no activity is
		// started.
		Gson gson = new Gson();
		PushMessage msgContent = null;
		try {
			msgContent = gson.fromJson(content, PushMessage.class);
		} catch (JsonSyntaxException e) {
			TLog.info("JPush", "push content is not a valid message: " + content);
		}
		// 在网页中打开推送的链接
		if(msgContent != null){
			String url = msgContent.getUrl();
			Bundle bundle = new Bundle();
			// WebActivity receives the message's url and the alert title, with sharing turned off.
			bundle.putString("KEY_BUNDLE_URL", url);
			bundle.putString("KEY_BUNDLE_TITLE", title);
			bundle.putBoolean("KEY_BUNDLE_SHARE", false);
			context.startActivity(new Intent(context, WebActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.putExtras(bundle));
		}
	}

}
