/*
 * Copies this process's logcat output into a log file on a background thread. getInstance creates
 * one shared helper, whose constructor picks the log directory, preferring external app storage
 * when it is mounted. start then launches a LogDumper that runs logcat, keeps the lines containing
 * the process id, prefixes each one with MyDate.getDateEN() and appends it to a new .log file in
 * that directory.
 */
package com.teltetia.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogcatHelper {
    private static LogcatHelper INSTANCE = null;
    /**
     * Set by init and read by start, so the directory must be chosen before any dumper is created,
     * which the constructor ensures.
     */
    private static String PATH_LOGCAT;
    private LogDumper mLogDumper = null;
    private final int mPId;

    public void init(Context context) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            PATH_LOGCAT = context.getExternalFilesDir(null)
                    .getAbsolutePath() + File.separator + "logcat";
        } else {

            PATH_LOGCAT = context.getFilesDir().getAbsolutePath()
                    + File.separator + "logcat";
        }
        File file = new File(PATH_LOGCAT);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Lazily creates the single instance; the context given on any later call is ignored.
     */
    public static LogcatHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LogcatHelper(context);
        }
        return INSTANCE;
    }

    private LogcatHelper(Context context) {
        init(context);
        mPId = android.os.Process.myPid();
    }

    /**
     * Reuses the same dumper on later calls, and calling Thread.start a second time on one thread
     * throws IllegalThreadStateException.
     */
    public void start() {
        if (mLogDumper == null)
            mLogDumper = new LogDumper(String.valueOf(mPId), PATH_LOGCAT);
        mLogDumper.start();
    }

    private static class LogDumper extends Thread {
        private Process logcatProc;
        private BufferedReader mReader = null;
        private final String mPID;
        private FileOutputStream out = null;

        String cmds;

        public LogDumper(String pid, String dir) {
            mPID = pid;
            try {
                // If the file can't be opened, out stays null and run still reads logcat but
                // writes nothing.
                out = new FileOutputStream(new File(dir, "Teltetia-" + MyDate.getFileName() + ".log"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            cmds = "logcat *:e *:i | grep \"(" + mPID + ")\"";

        }

        @Override
        public void run() {
            try {
                logcatProc = Runtime.getRuntime().exec(cmds);

                mReader = new BufferedReader(new InputStreamReader(logcatProc.getInputStream()), 1024);
                String line = null;

                // readLine blocks until logcat prints, so the loop runs until the process's stream
                // ends or an IOException occurs; empty lines and lines without the pid text are
                // dropped.
                while ((line = mReader.readLine()) != null) {
                    if (line.length() == 0) {
                        continue;
                    }
                    if (out != null && line.contains(mPID)) {
                        out.write((MyDate.getDateEN() + "  " + line + "\n").getBytes());
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (logcatProc != null) {
                    logcatProc.destroy();
                    logcatProc = null;
                }
                if (mReader != null) {
                    try {
                        mReader.close();
                        mReader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    out = null;
                }
            }

        }

    }

}
