/*
 * Checks that the default uncaught-exception handler installed at launch writes one crash log into
 * the data directory. The test reports storage as mounted, hands a nested exception to the handler
 * on a worker thread, then reads back the newest file's name and text.
 */
package com.teltatra.princess.crash;

import android.os.Build;
import android.os.Environment;

import com.teltatra.princess.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An uncaught exception reaches the handler the app installs at launch, which writes the crash log. */
@RunWith(RobolectricTestRunner.class)
public class CrashTest {

    @Test
    public void uncaughtExceptionWritesDeviceInfoAndStackTrace() throws Exception {
        // Storage is reported as mounted, so the handler has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Constants.StorageDirConfig.dataDir);
        // listFiles gives null when the directory does not exist yet, which is counted as zero
        // files below.
        File[] before = dir.listFiles();
        // the default handler: CrashHandler, or the analytics SDK's, which hands on to it
        final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The handler is called directly on a named thread, so the exception never escapes, and
        // join holds the checks until the thread has finished.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                handler.uncaughtException(Thread.currentThread(),
                        new IllegalStateException("boom", new ArithmeticException("divide by zero")));
            }
        }, "crashing");
        worker.start();
        worker.join();

        File[] logs = dir.listFiles();
        assertEquals((before == null ? 0 : before.length) + 1, logs.length);
        // listFiles has no fixed order, so the newest file by modification time is taken as the
        // new log.
        File log = logs[0];
        for (File f : logs) {
            if (f.lastModified() > log.lastModified()) {
                log = f;
            }
        }
        // The name is "crash-", a four-digit field, five two-digit fields, then a number, with
        // ".log" at the end.
        assertTrue(log.getName(), log.getName().matches("crash-\\d{4}-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d+\\.log"));
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("MODEL=" + Build.MODEL));
        assertTrue(text.contains("versionName=1.0.0"));
        assertTrue(text.contains("java.lang.IllegalStateException: boom"));
        assertTrue(text.contains("java.lang.ArithmeticException: divide by zero"));
        // The trace includes the anonymous Runnable's frame, whose class name starts with this
        // class's name.
        assertTrue(text.contains("at " + CrashTest.class.getName()));
    }
}
