/*
 * Records crashes to a log file before handing them to the previously installed handler. init
 * captures the old default handler and installs this one, and it must run before any crash because
 * collectDeviceInfo needs its context. On a crash, app version and every Build field are gathered
 * into a shared map on the crashing thread. A background thread then writes the map, the stack
 * trace and each cause to a timestamped file. The crashing thread sleeps three seconds and then
 * delegates.
 */
package com.teltatra.princess.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.teltatra.princess.config.Constants;
import com.teltatra.princess.library.utils.TLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static CrashHandler instance;
	/**
	 * Holds the handler that was current when init ran, so the crash can still reach it after
	 * logging.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;
	/**
	 * Entries accumulate across calls; a repeated key overwrites its old value.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	/**
	 * Produces the dash-separated time part of each log file name.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * The old handler is read before this one is installed; in the reverse order the captured
	 * handler would be this object itself.
	 */
	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		// handleException returns false only for a null throwable, and then the previous handler
		// is used at once.
		if (!handleException(throwable) && defaultHandler != null) {
			TLog.error("CrashHandler","default handle exception");
			defaultHandler.uncaughtException(thread, throwable);
		} else {
			// The 3-second sleep gives the file-writing thread time to finish. The previous
			// handler, unless there is none or it is this one (init run again), is then called.
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				TLog.error("CrashHandler","error : " + e.getMessage());
			}
			TLog.error("CrashHandler","handle exception");
			if (defaultHandler != null && defaultHandler != this) {
				defaultHandler.uncaughtException(thread, throwable);
			}
		}
	}

	/**
	 * Device info is gathered synchronously, but the file write runs on a new thread, and true is
	 * returned without waiting for it.
	 */
	private boolean handleException(final Throwable throwable) {
		if (throwable == null) {
			return false;
		}
		collectDeviceInfo(context);
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				saveCrashInfoToFile(throwable);
			}

		}).start();

		return true;
	}

	/**
	 * An unknown package only logs an error, and the Build fields are still collected. A null
	 * versionName is stored as the text "null".
	 */
	public void collectDeviceInfo(Context context) {
		PackageManager pm = context.getPackageManager();
		try {

			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";

				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);

			}
		} catch (PackageManager.NameNotFoundException e) {
			TLog.error("CrashHandler","an error occured when collect package info");
		}

		// Build's fields are static, so get(null) reads their values. A field that fails to read,
		// or whose value is null, throws inside the loop; it is logged and skipped.
		Field[] fields = Build.class.getDeclaredFields();

		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				TLog.debug("CrashHandler",field.getName() + " : " + field.get(null));

			} catch (Exception e) {
				TLog.error("CrashHandler","an error occured when collect crash info");
			}
		}

	}

	/**
	 * Returns the file name that was used, or null if any step of the write threw.
	 */
	private String saveCrashInfoToFile(Throwable throwable) {
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);

		// After the top-level trace, each cause in the chain is printed again as a trace of its
		// own.
		Throwable cause = throwable.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);

		String fileName = null;
		try {
			long timestamp = System.currentTimeMillis();

			// The name is "crash-", the yyyy-MM-dd-HH-mm-ss time, "-", the epoch milliseconds,
			// then ".log".
			fileName = "crash" + "-" + dateFormat.format(new Date()) + "-"
					+ timestamp + ".log";
			// When external storage is not mounted, nothing is written and the generated name is
			// still returned.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String dir = Constants.StorageDirConfig.dataDir;

				File dirFile = new File(dir);
				if (!dirFile.exists()) {
					dirFile.mkdirs();
				}

				// The directory and name are joined with no separator added, so dataDir is
				// expected to end with one.
				FileOutputStream fos = new FileOutputStream(dir + fileName);
				try {
					fos.write(sb.toString().getBytes());
				} finally {
					// Closing in finally releases the stream even when the write fails; that
					// exception then reaches the catch below.
					fos.close();
				}
			}

		} catch (Exception e) {
			// Any failure in mkdirs, open or write ends here and makes the method return null.
			TLog.error("CrashHandler","an error occured while writing file...");
			fileName = null;
		}

		return fileName;
	}
}
