/*
 * Converts each '.hwt' theme in a source directory on a pool of four threads, skipping themes
 * listed by Log as already converted or not needing conversion. start configures logging, loads
 * the color tables into the shared ColorMapManager and reads those lists before covertThemes
 * submits one ThemeRunnable per remaining theme. Each worker converts its theme with
 * CovertSingleTheme, appends a row to a result spreadsheet in the log directory and reports its
 * status to onEnd. onEnd updates the shared counters under the object's lock and logs the summary
 * when the last submitted theme reports. The setters must be called before start.
 */
package com.huawei.theme.utils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class CovertTheme {
    public  static final String TAG = "CovertTheme";
    private static final int MAX_THREAD_POOL = 4;
    private ColorMapManager mColorIdMapManager = null;
    private String mLogDir = null;
    private String mConfigIdDir = null;
    private String mOldThemesDir = null;
    private String mNewThemesDir = null;
    /**
     * mThemeTotal counts every '.hwt' name, while this one counts only the themes submitted; onEnd
     * compares successes plus failures against it.
     */
    private int mThemeTotal = 0;
    private int mThemeNeedCovertTotal = 0;
    private int mThemeSuccessTotal = 0;
    private int mThemeNotNeedTotal = 0;
    private int mThemeFailTotal = 0;
    private long mStartTime = 0;
    /**
     * Theme names read by start; a theme in this list counts towards mThemeTotal but is never
     * submitted.
     */
    private List<String> mSuccessThemeList = null;

    
    private void covertThemes() {
        File  oldThemeDir = new File(mOldThemesDir);
        // A missing source directory returns before anything is counted, so no summary is logged.
        if (!oldThemeDir.exists()) {
            return;
        }
        
        String[] listThemes = oldThemeDir.list();
        ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD_POOL);
        // Held while submitting, so a worker's onEnd cannot compare the counts before every
        // theme is counted.
        synchronized (this) {
            for (String theme : listThemes) {
                if (theme.endsWith(".hwt")) {
                    mThemeTotal = mThemeTotal + 1;
                } else {
                    continue;
                }
                // Themes handled earlier still count towards the total, e.g. five '.hwt' files
                // with two of them listed give a total of 5 and 3 submitted.
                if (mSuccessThemeList.contains(theme)) {
                    continue;
                }
                mThemeNeedCovertTotal++;
                executorService.execute(new ThemeRunnable(theme));
            }
        }

        // Returns once every submitted theme has reported back, and lets the pool threads end.
        executorService.shutdown();
        try {
            executorService.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }
    }
    
    /**
     * A status of -1 counts as a failure, 0 as a success that needed no conversion and goes to the
     * not-needed list, and any other value as a success added to the success list. Because the
     * counts only grow under this lock, the summary is logged and flushed once, when successes
     * plus failures reach the submitted count.
     */
    public synchronized void onEnd(String theme, int updateStatus) {
        if (updateStatus == -1) {
            mThemeFailTotal ++;
        } else {
            mThemeSuccessTotal ++;
            if (updateStatus == 0) {
                Log.addNotneedList(theme);
                mThemeNotNeedTotal ++;
            } else {
                Log.addSuccessList(theme);
            }
        } 
        
        if ((mThemeSuccessTotal + mThemeFailTotal) == mThemeNeedCovertTotal) {
            Log.d(TAG, "Theme Toatl:" + mThemeTotal + " Need Covert Toatl:" + mThemeNeedCovertTotal + " Success Total = " + mThemeSuccessTotal + " Not need Covert=" + mThemeNotNeedTotal + " Failure total=" + mThemeFailTotal);
            Log.flush();
        }
    }
    
    private class ThemeRunnable implements Runnable {
        public String mThemeName;
        public ThemeRunnable(String name) {
            this.mThemeName = name;
        }

        @Override
        public void run() {
            // mStartTime is set once by start, so the second timing printed below is the time
            // since the whole run began.
            long start = System.currentTimeMillis();
            Log.d(TAG, "ThemeRunnable begin handle Theme = " + mThemeName);
            CovertSingleTheme covertSingleTheme = new CovertSingleTheme(mOldThemesDir, mThemeName, mNewThemesDir);            
            CovertThemeResult covertThemeResult = covertSingleTheme.start();
            long end = System.currentTimeMillis();
            Log.d(TAG, "current theme spend time:" + (end - start) + " total spend time= " + (end - mStartTime));
            
            String excelResult = mLogDir + File.separator + "CovertThemeResult.xlsx";
            // Each worker writes its row to the same CovertThemeResult.xlsx in the log directory.
            ExcelUtils.writeCovertThemeResult(excelResult, "ThemeResult", CovertThemeResult.ThemeResultHeader, covertThemeResult);
            Log.flush();
            // Reported last, so the final summary comes after this theme's result row and flushed
            // log output.
            onEnd(mThemeName, covertThemeResult.mUpdateStatus);
        }
        
    }
    
    public void setConfigDir(String configIdDirName) {
        this.mConfigIdDir = configIdDirName;
    }
    
    public void setLogDir(String logDirName) {
        this.mLogDir = logDirName;
    }
    
    public void setNewThemesDir(String newThemeDirName) {
        this.mNewThemesDir = newThemeDirName;
    }
    
    public void setOldThemesDir(String oldThemeDirName) {
        this.mOldThemesDir = oldThemeDirName;
    }
    
    /**
     * Logging is configured first so that map loading is logged, and the skip list is read before
     * covertThemes checks it; the call blocks in covertThemes until the pool terminates.
     */
    public void start(boolean debug) {
        Log.setLogInfo(mLogDir, debug);
        mColorIdMapManager = ColorMapManager.getInstance();
        mColorIdMapManager.setMapFilePath(mConfigIdDir);
        Log.flush();
        mSuccessThemeList = Log.readSuccessList();
        // Themes marked as not needing conversion are merged in so that they are skipped in the
        // same way as converted ones.
        mSuccessThemeList.addAll(Log.readNeedNotCovertList());
        mStartTime = System.currentTimeMillis();
        long start = System.currentTimeMillis();
        covertThemes();
        long end = System.currentTimeMillis();
        Log.d(TAG, "covertThemes total spend time= " + (end - start));
    }

}
