/*
 * Routes every log call through one lazily created shared instance. Each level method mirrors the
 * message to logcat only in debuggable builds, then always hands it to writeToFile. writeToFile
 * stops early without a context or while logging is off, caches the version code, restarts an
 * oversized file and appends one timestamped line. Its lock and the cached version code are shared
 * by all callers.
 */
package com.quariren.crm.utilities;

import android.content.Context;
import android.util.Log;

import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App log: every line goes to logcat (in debuggable builds) and, while logging is on
 * (SharedPreference.isLogOn, switched by the LOG_ON / LOG_OFF pushes), is appended to the log file
 * at GlobalMethods.getServitiumLogFilePath. That is the file the settings screen and the SEND_LOG
 * push mail (GlobalMethods.sendEmailOfLog) and that RegistrationActivity.handleLogFile deletes
 * after an update or once it grows past 10 MB. The last argument of each call is the company
 * database the line belongs to, written into the line; it may be "".
 */
public class Logger {

    private static Logger instance;

    /**
     * The log file is started again once it passes this size, so it cannot grow without bound
     * between two app starts.
     */
    private static final long MAX_LOG_FILE_BYTES = AppConts.LOG_FILE_SIZE_IN_MB * 1024L * 1024L;

    /**
     * Read once from the package; it is part of the log file name.
     */
    private int versionCode = Integer.MIN_VALUE;

    private Logger() {
    }

    /**
     * Synchronized so two threads arriving first cannot each build an instance, which would split
     * the write lock and the cached version code.
     */
    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void LogE(String tag, String message, String dbName) {
        // String.valueOf sends a null tag or message to logcat as the text "null"; the three
        // methods below follow the same pattern.
        if (AppConts.isDebugable)
            Log.e(String.valueOf(tag), String.valueOf(message));
        writeToFile("E", tag, message, dbName);
    }

    public void LogD(String tag, String message, String dbName) {
        if (AppConts.isDebugable)
            Log.d(String.valueOf(tag), String.valueOf(message));
        writeToFile("D", tag, message, dbName);
    }

    public void LogI(String tag, String message, String dbName) {
        if (AppConts.isDebugable)
            Log.i(String.valueOf(tag), String.valueOf(message));
        writeToFile("I", tag, message, dbName);
    }

    public void LogV(String tag, String message, String dbName) {
        if (AppConts.isDebugable)
            Log.v(String.valueOf(tag), String.valueOf(message));
        writeToFile("V", tag, message, dbName);
    }

    /**
     * Appends one line such as "05-Mar-2024 14:30:05.120 E/Force Sync [db_1_123]: message". Calls
     * from several threads are serialised so lines never mix. Any failure (no application yet, no
     * storage) is ignored: logging must never break the caller.
     */
    private synchronized void writeToFile(String level, String tag, String message, String dbName) {
        try {
            Context context = QuarirenApplication.getContext();
            if (context == null)
                return;
            // The preference is read on every line, so turning logging on or off takes effect on
            // the next call.
            if (!new SharedPreference(context).isLogOn())
                return;

            if (versionCode == Integer.MIN_VALUE) {
                // Set first, so a failing lookup that logs in turn cannot loop back here.
                versionCode = -1;
                // If this lookup throws, the catch below ends the call and versionCode stays -1,
                // so it is never retried and -1 goes into the file name.
                versionCode = Utility.getInstance().getVersionCode(context);
            }
            File logFile = new File(GlobalMethods.getServitiumLogFilePath(context, versionCode, true));
            // The size is checked before writing, so the file can pass the limit by one line;
            // after the delete, FileWriter in append mode creates a new file holding just this
            // line.
            if (logFile.exists() && logFile.length() > MAX_LOG_FILE_BYTES) {
                logFile.delete();
            }

            String time = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
            StringBuilder line = new StringBuilder();
            line.append(time).append(' ').append(level).append('/').append(tag)
                    .append(" [").append(dbName == null ? "" : dbName).append("]: ")
                    .append(message).append('\n');

            Writer writer = new FileWriter(logFile, true);
            try {
                writer.write(line.toString());
            } finally {
                writer.close();
            }
        } catch (IOException | RuntimeException e) {
            Log.w("Logger", "log file not written: " + e.getMessage());
        }
    }
}
