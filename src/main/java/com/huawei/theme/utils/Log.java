/*
 * Static logger that prints each message to standard output and buffers it in memory, with debug
 * and error messages in separate lists, until flush appends them to per-run files. setLogInfo must
 * be called first, because every file path is built from sLogDirName. Per-run file names carry the
 * millisecond time at class load, so each process writes new debug and exception files. The
 * success and no-need lists use fixed names that persist across runs and can be read back line by
 * line.
 */
package com.huawei.theme.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

public class Log {
    public static final String TAG = "Log";
    /**
     * Folder for all log files; it stays null until setLogInfo, and paths built before then begin
     * with "null".
     */
    public static String sLogDirName;
    public static boolean sDebugVersion;
    /**
     * Captured once at class initialization, so both per-run file names share one suffix for the
     * whole process.
     */
    public static String sTimeStamp = String.valueOf(System.currentTimeMillis());
    
    /**
     * Must stay below sTimeStamp because static fields initialise in textual order; placed above
     * it, the suffix would read "null".
     */
    public static final String DEBUG_LOG_FILE = "debugLogs.txt" + "_" + sTimeStamp;
    public static final String EXCEPTION_LOG_FILE = "exceptionLogs.txt" + "_" + sTimeStamp;
    public static final String SUCCESS_THEME_FILE = "successLogs.txt";
    public static final String NOT_NEED_UPDATE_FILE = "noneed_update.txt";
    
    /**
     * These buffers hold composed lines until flush; they are only touched inside the synchronized
     * d, e and flush methods.
     */
    private static List<String> sDebugMessage = new ArrayList<String>();
    private static List<String> sErrorMessage = new ArrayList<String>();
    
    public static void setLogInfo(String dir, boolean debugVersion) {
        sLogDirName = dir;
        Log.sDebugVersion = debugVersion;
    
        File logDir = new File(sLogDirName);
        if (!logDir.exists()) {
        	// Logged before the folder exists, so this message reaches only the console and the
        	// debug buffer until a later flush.
        	d(TAG, "create log file folder:" + sLogDirName);
            logDir.mkdirs();
        }
    }
    
    private static String composeLogText(String tag, String text) {
        long now = System.currentTimeMillis();
        Time t = new Time(now);
        // Produces text such as "Thread:1 FileUtil :<local date-time>.37  create folder failed.";
        // now % 1000 appends milliseconds without zero padding, so 7 ms prints as .7.
        String s = String.format("Thread:%d %s :%s  %s",
                Thread.currentThread().getId(),
                tag,
                t.toLocaleString() + "." + now % 1000,
                text);

        return s;
    }
    
    public static synchronized void d(String tag, String text) {
        text = composeLogText(tag, text);
        
        System.out.println(text);
        sDebugMessage.add(text);
    }

    public static synchronized void e(String tag, String text) {
        text = composeLogText(tag, text);

        System.out.println(text);
        sErrorMessage.add(text);
    }

    /**
     * Files are appended rather than overwritten, so repeated flushes accumulate. Each list is
     * cleared after its write, so no line is written twice.
     */
    public static synchronized void flush() {
        writeToFile(sLogDirName + File.separator + DEBUG_LOG_FILE, sDebugMessage);
        sDebugMessage.clear();
        
        writeToFile(sLogDirName + File.separator + EXCEPTION_LOG_FILE, sErrorMessage);
        sErrorMessage.clear();
    }

    public static void writeToFile(String fileName, List<String> messages) {
        // Returns without creating a file when there is nothing to write.
        if (messages == null || messages.size() == 0) {
            return;
        }

        FileWriter fw = null;
        PrintWriter pw = null;

        try {
            // The true flag opens in append mode, which creates the file if it does not exist.
            fw = new FileWriter(fileName, true);
            pw = new PrintWriter(fw);

            for (String s : messages) {
                pw.println(s);
            }
            pw.close();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Written straight to the file, bypassing the flush buffers, so the entry persists even if
     * flush is never called; the text also goes to the debug buffer.
     */
    public static void addSuccessList(String text) {
    	Log.d(TAG, text);
    	
    	String fileName = sLogDirName + File.separator + SUCCESS_THEME_FILE;
    	List<String> successSet = new ArrayList<String>();
    	successSet.add(text);
        Log.writeToFile(fileName, successSet);
    }
    
    public static void addNotneedList(String text) {
        Log.d(TAG, text);
        
    	String fileName = sLogDirName + File.separator + NOT_NEED_UPDATE_FILE;
    	List<String> notNeedList = new ArrayList<String>();
    	notNeedList.add(text);
        Log.writeToFile(fileName, notNeedList);
    }
    
    /**
     * A missing file yields an empty list; an I/O error partway through returns the lines read so
     * far.
     */
    public static List<String> readLogList(String fileName) {
        List<String> result = new ArrayList<String>();
        
        if (new File(fileName).exists() == false) {
            return result;
        }
        
        try {
            FileReader fr = new FileReader(fileName);
            BufferedReader br = new BufferedReader(fr);
            
            String readLine;
            while((readLine = br.readLine()) != null){
                result.add(readLine);
            }
            
            br.close();
            fr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return result;
    }
    
    public static List<String> readSuccessList() {
        String fileName = sLogDirName + File.separator + SUCCESS_THEME_FILE;
    	
        return readLogList(fileName);
    }
    
    /**
     * Reads back the lines recorded by addNotneedList, one entry per line.
     */
    public static List<String> readNeedNotCovertList() {
        String fileName = sLogDirName + File.separator + NOT_NEED_UPDATE_FILE;
    	
        return readLogList(fileName);
    }
}
