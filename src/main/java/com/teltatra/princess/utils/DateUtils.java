/*
 * Formats timestamps and durations through a singleton. The timestamp unit is kept in a static
 * field, so a type passed to getInstance applies to every caller afterwards. Each date formatter
 * first converts seconds to milliseconds when the type is UNIX. It then formats with a fresh
 * SimpleDateFormat in the default time zone. formatDuration ignores the unit setting.
 */
package com.teltatra.princess.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	public static enum MillisType {UNIX, JAVA}
	private long timeOffset;
	/**
	 * Static and shared by all callers: the last non-null type passed to getInstance wins.
	 */
	private static MillisType millisType;

	/**
	 * Runs once, when the holder class initialises, setting the type to JAVA.
	 */
	private DateUtils() {
		millisType = MillisType.JAVA;
	}

	/**
	 * Passing null keeps the current type.
	 */
	public static DateUtils getInstance(MillisType millisType) {
		// 先加载单例，避免构造函数覆盖传入的类型
		DateUtils instance = DateUtilsHolder.instance;
		if(millisType != null) DateUtils.millisType = millisType;
		return instance;
	}
	
	/**
	 * 1500 seconds gives 1,500,000 milliseconds.
	 */
	public long secondsToMillis(long seconds){
		return 1000*seconds;
	}

	public void setTimeOffset(long timeOffset) {
		this.timeOffset = timeOffset;
	}

	/***
	 * 返回形如 yyyy年MM月dd日 的时间字符串
	 */
	public String formatChineseDate(long time) {
		// With UNIX, an input of 86400 becomes 86,400,000 ms before formatting.
		if(millisType == MillisType.UNIX) time = secondsToMillis(time);
		Date d = new Date(time);
		SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日");
		return f.format(d);
	}

	/***
	 * 返回形如 yyyy-MM-dd 的时间字符串
	 */
	public String formatDashDate(long time) {
		if(millisType == MillisType.UNIX) time = secondsToMillis(time);
		Date d = new Date(time);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		return f.format(d);
	}

	/***
	 * 返回形如 yyyy-MM-dd HH:mm 的时间字符串
	 */
	public String formatDateTime(long time) {
		if(millisType == MillisType.UNIX) time = secondsToMillis(time);
		Date d = new Date(time);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return f.format(d);
	}

	/***
	 * 返回形如 yyyy年MM月dd日 HH:mm 的时间字符串
	 */
	public String formatChineseDateTime(long time) {
		if(millisType == MillisType.UNIX) time = secondsToMillis(time);
		Date d = new Date(time);
		SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		return f.format(d);
	}

	/**
	 * 将毫秒型的长整型时间变成时间字符串
	 * 返回形如 36:40 的时间字符串，分数
	 */
	public String formatDuration(long timeDuration) {
		// Tracing 2,200,000 ms: 2200 seconds, second = 40, minute = 36, giving "36:40". Minutes
		// are taken mod 60, so 3,660,000 ms (61 minutes) gives "01:00".
		StringBuffer sb = new StringBuffer();

		//毫秒变成秒
		long seconds = timeDuration / 1000;

		//获取具体秒数
		int second = (int) (seconds % 60);

		//获取具体分数
		int minute = (int) (seconds/60%60);

		if(minute < 10) {
			sb.append("0");
		}
		sb.append(minute + ":");

		if(second < 10) {
			sb.append("0");
		}
		sb.append(second);

		return sb.toString().trim();
	}

	private static class DateUtilsHolder {
		private static DateUtils instance = new DateUtils();
	}
}
