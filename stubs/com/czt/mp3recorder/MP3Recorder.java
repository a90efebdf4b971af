/*
 * Stand-in for com.czt.mp3recorder.MP3Recorder (the MP3 recorder library is not served; plain
 * stand-in, no microphone, no encoder). start() opens the target file, making its folder; stop()
 * fills it with silent MP3 frames (MPEG-1 Layer III, 128 kbit/s, 44.1 kHz) for the time recorded,
 * so the result is a valid, playable file of the right length. getVolume() is 0 (silence).
 */
package com.czt.mp3recorder;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {

    /** One frame: 144 * 128000 / 44100 = 417 bytes, 1152 samples = 26.122 ms. */
    private static final int FRAME_BYTES = 417;
    private static final double FRAME_MILLIS = 1152 * 1000.0 / 44100;

    private final File mRecordFile;
    private FileOutputStream mOut;
    private long mStartMillis;
    private boolean mIsRecording;

    public MP3Recorder(File recordFile) {
        mRecordFile = recordFile;
    }

    public void start() throws IOException {
        if (mIsRecording) {
            return;
        }
        mRecordFile.getParentFile().mkdirs();
        mOut = new FileOutputStream(mRecordFile);
        mStartMillis = SystemClock.elapsedRealtime();
        mIsRecording = true;
    }

    public void stop() {
        if (!mIsRecording) {
            return;
        }
        mIsRecording = false;
        long frames = Math.max(1, Math.round((SystemClock.elapsedRealtime() - mStartMillis) / FRAME_MILLIS));
        byte[] frame = new byte[FRAME_BYTES];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB; // MPEG-1, Layer III, no CRC
        frame[2] = (byte) 0x90; // 128 kbit/s, 44.1 kHz, no padding
        frame[3] = (byte) 0x00; // stereo; side info and main data all zero = silence
        try {
            for (long i = 0; i < frames; i++) {
                mOut.write(frame);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                mOut.close();
            } catch (IOException ignored) {
            }
            mOut = null;
        }
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    public int getVolume() {
        return 0;
    }
}
