/*
 * Writes log lines both to logcat and to an appending file in the app's files directory, filtered
 * by the configured level. Each public level method checks isLoggable against the client's
 * properties, then calls writeLog. writeLog makes sure the file exists, keeps a shared size
 * counter, triggers rotateLogFiles and appends one timestamped line. rotateLogFiles renames the
 * active file to a timestamped name when the counter nears the size limit, and deletes the oldest
 * rotated files beyond the count limit. Everything reads the TelemetryClient singleton, so that
 * must be set up before anything logs.
 */
package com.selnobex.telemetry.utilities;

import android.content.Context;
import android.util.Log;

import com.selnobex.telemetry.config.TelemetryClient;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.FileHandler;

public class TelemetryLogger {
    public static FileHandler fileHandler;

    private static String logFilePrefix = "ExampleTelemetryClient";

    /**
     * Running total of characters appended to the active file, shared by writeLog and
     * rotateLogFiles. Zero means the total is unknown or the file was just rotated, and writeLog
     * then re-reads the file to set it.
     */
    private static AtomicInteger logBytesWritten = new AtomicInteger();

    /**
     * Returns 0 when the message was logged and 1 when the configured level filtered it out; the
     * other level methods follow the same pattern.
     */
    public static int verbose(String tag, String msg) {
        if(isLoggable(Log.VERBOSE)) {
            android.util.Log.v(tag, msg);
            writeLog(Log.VERBOSE, tag, msg, null);
            return 0;
        }
        return 1;
    }

    public static int debug(String tag, String msg) {
        if(isLoggable(android.util.Log.DEBUG)) {
            android.util.Log.d(tag, msg);
            writeLog(Log.DEBUG, tag, msg, null);
            return 0;
        }
        return 1;
    }

    public static int info(String tag, String msg) {
        if(isLoggable(android.util.Log.INFO)) {
            android.util.Log.i(tag, msg);
            writeLog(Log.INFO, tag, msg, null);
            return 0;
        }
        return 1;
    }

    public static int error(String tag, String msg) {
        if(isLoggable(android.util.Log.ERROR)) {
            android.util.Log.e(tag, msg);
            writeLog(Log.ERROR, tag, msg, null);
            return 0;
        }
        return 1;
    }

    public static int errorWithCause(String tag, String msg, Throwable cause) {
        if(isLoggable(android.util.Log.ERROR)) {
            android.util.Log.e(tag, msg, cause);
            writeLog(Log.ERROR, tag, msg, cause);
            return 0;
        }
        return 1;
    }

    private static boolean isLoggable(int level) {
        Properties properties = TelemetryClient.getInstance().getProperties();
        // A missing setting means "info". Android levels rise from VERBOSE 2 to ERROR 6. With
        // "warn", debug (3) is dropped and error (6) is written. An unknown value behaves like
        // "info".
        String logLevel = properties.getProperty("com.selnobex.telemetry.client.log.level", "info");
        switch (logLevel) {
            case "verbose":
                return level >= android.util.Log.VERBOSE;
            case "debug":
                return level >= android.util.Log.DEBUG;
            case "info":
                return level >= android.util.Log.INFO;
            case "warn":
                return level >= android.util.Log.WARN;
            case "error":
                return level >= android.util.Log.ERROR;
            default:
                return level >= Log.INFO;
        }
    }

    private static synchronized void rotateLogFiles() {
        Context ctx = TelemetryClient.getInstance().getContext();
        File logDir = ctx.getFilesDir();
        Properties properties = TelemetryClient.getInstance().getProperties();
        long logFileMaxSize;
        try {
            // A missing or non-numeric setting makes parseLong throw NumberFormatException, which
            // selects the fallback below; the count limit works the same way.
            logFileMaxSize = Long.parseLong(properties.getProperty("com.selnobex.telemetry.client.log.file.size.max"));
        }
        catch (NumberFormatException e){
            logFileMaxSize = Long.parseLong("26214400");
        }
        int logFileCountMax;
        try {
            logFileCountMax = Integer.parseInt(properties.getProperty("com.selnobex.telemetry.client.log.file.count.max"));
        }
        catch (NumberFormatException e){
            logFileCountMax = Integer.parseInt("10");
        }

        List<File> logFiles = new ArrayList<>();
        File[] flist = logDir.listFiles();

        if (flist != null){

            for(File file: flist){

                // Only rotated files contain the prefix followed by an underscore, so the active
                // file is never counted or deleted here. The list is built before the rename
                // below, so a file rotated in this call is first counted on the next call.
                if(file.getName().contains(logFilePrefix + "_")){
                    logFiles.add(file);
                }
            }
        }

        // The 1024 margin rotates just before the limit. With the fallback limit, rotation starts
        // once the counter reaches 26213376.
        if (logBytesWritten.get() + 1024 >= logFileMaxSize) {
            File current = new File(logDir.getPath(), logFilePrefix + ".log");
            File old = new File(ctx.getFilesDir(), logFilePrefix +  "_" + System.currentTimeMillis() + ".log");
            boolean result = current.renameTo(old);
            android.util.Log.d("Logger", "Attempt do rename " + current.getName() +" was " + (result ? "successful" : "unsuccessful"));
            if (result){
                // The counter resets only when the rename worked; otherwise the next write tries
                // the rename again.
                logBytesWritten.set(0);
            }

        }

        if(logFiles.size() >= logFileCountMax){

            Collections.sort(logFiles, new Comparator<File>() {
                @Override
                public int compare(File file, File t1) {
                    return Long.compare(file.lastModified(), t1.lastModified());
                }
            });

            // The list is sorted oldest first, and the loop deletes only the surplus. For example,
            // 12 rotated files with a limit of 10 loses the 2 oldest, while exactly 10 loses none.
            for(int i = 0; i < (logFiles.size() - logFileCountMax); i++){
                String file = logFiles.get(i).getName();
                // deleteFile takes a bare file name and resolves it in the same files directory
                // the list came from.
                boolean result = ctx.deleteFile(file);
                android.util.Log.d("Logger", "Attempt do delete " + file +" was " + (result ? "successful" : "unsuccessful"));
            }


        }

    }

    /**
     * Writes without checking the level, so callers filter first. Always returns 0, including when
     * the file cannot be opened or written; those problems go only to logcat.
     */
    public static int writeLog(int level, String tag, String msg,  Throwable cause) {
        Context ctx = TelemetryClient.getInstance().getContext();
        File logDir = ctx.getFilesDir();
        if (!logDir.exists()){
            Log.d("Dir created ","Dir created ");

            logDir.mkdirs();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss.SSS");
        String currentDateAndTime = sdf.format(new Date(System.currentTimeMillis()));
        FileWriter fileWriter;
        File log;
        try {
            log = new File(logDir.getCanonicalPath(), logFilePrefix + ".log");
        } catch (IOException e) {
            android.util.Log.e(tag, "Unable to open telemetry log file: " + logDir.getPath() + "/" + logFilePrefix + ".log");
            return 0;
        }

        if (log.exists()){
            // An existing file with a zero counter occurs on the first write after the process
            // starts. Reading the file sets the counter, so rotation accounts for earlier content.
            if (logBytesWritten.get() == 0){
                String logtxt = TelemetryUtils.readFileAsString(log.getPath());
                byte[] bytes = logtxt.getBytes();
                logBytesWritten.set(bytes.length);
            }
            // Rotation runs before the append. If it renames the file, the FileWriter below
            // creates a fresh active file under the same name.
            rotateLogFiles();

        } else {
            try {
                Log.d("File created ","File created ");

                log.createNewFile();
                logBytesWritten.set(0);
            } catch (IOException e) {
                android.util.Log.e(tag, "Unable to write to telemetry log file: " + logDir.getPath() + "/" + logFilePrefix + ".log");
            }
        }

        try {
            fileWriter = new FileWriter(log, true);
        } catch (IOException e) {
            android.util.Log.e(tag, "Unable to write to telemetry log file: " + logDir.getPath() + "/" + logFilePrefix + ".log");
            return 0;
        }

        try {
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

            String neckname = levelName(level);
            // Line shape: timestamp, one-letter level, slash, tag, colon, message, e.g. "<time>
            // D/NetworkChangeReceiver: connected: true, wifi: false".
            String text = currentDateAndTime + " " + neckname + "/" + tag + ": " + msg;
            if (cause != null){
                text += " Error Message: " + cause.getMessage() + " StackTrace: " + Arrays.toString(cause.getStackTrace());
            }
            // The counter grows by the line's character count before the write; the newline is not
            // counted.
            logBytesWritten.addAndGet(text.length());
            bufferedWriter.write(text);
            bufferedWriter.newLine();
            bufferedWriter.flush();
            bufferedWriter.close();

        } catch (IOException e) {
            android.util.Log.e(tag, "Unable to write to telemetry log file: " + logDir.getPath() + "/" + logFilePrefix + ".log");
            try {
                fileWriter.close();
            } catch (IOException ignored) {
            }
        }

        return 0;
    }

    /**
     * Any level without its own letter maps to "I".
     */
    private static String levelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            case Log.INFO:
            default:
                return "I";
        }
    }
}
