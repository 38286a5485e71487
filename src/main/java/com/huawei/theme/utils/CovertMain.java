/*
 * Command-line entry point that builds default source, output, config and log directories under
 * the working directory, lets options override them, and passes them to a CovertTheme before
 * starting it with the debug flag.
 */
package com.huawei.theme.utils;

import java.io.File;

public class CovertMain {
    public  static final String TAG = "CovertTheme";
    public static String sSrcDirName;
    public static String sDstDirName;
    public static String sLogDirName;
    public static String sConfigDirName;
    public static final String DEFAULT_SRC_DIR = "Themes";
    public static final String DEFAULT_DST_DIR = "NewThemes";
    public static final String DEFAULT_LOG_DIR = "Logs";
    public static final String DEFAULT_IDS_DIR = "config";
    
    public static void main(String[] args) {
        String workDir = System.getProperty("user.dir");
        
        // Adds a separator so the defaults resolve as paths, e.g. '/work' becomes '/work/' and the
        // source defaults to '/work/Themes'.
        if (!workDir.endsWith(File.separator)) {
            workDir += File.separator;
        }
        
        sSrcDirName = workDir + DEFAULT_SRC_DIR;
        sDstDirName = workDir + DEFAULT_DST_DIR;
        sConfigDirName = workDir + DEFAULT_IDS_DIR;
        sLogDirName = workDir + DEFAULT_LOG_DIR;
        
        boolean debug = false;
        if (args != null) {
            int index = 0;
            // "-o", "-n", "-m" and "-l" each consume the following argument as their value. "-d"
            // takes none. Any other argument, and one of those four left without a value, is
            // skipped.
            while (index < args.length) {
                String param = args[index];
                if ("-o".equals(param) && index + 1 < args.length) {
                    sSrcDirName = args[++index];
                } else if ("-n".equals(param) && index + 1 < args.length) {
                    sDstDirName = args[++index];
                } else if ("-m".equals(param) && index + 1 < args.length) {
                    sConfigDirName = args[++index];
                } else if ("-l".equals(param) && index + 1 < args.length) {
                    sLogDirName = args[++index];
                } else if ("-d".equals(param)) {
                    debug = true;
                }
                // Steps past the current argument; a value-taking option has already stepped onto
                // its value, so '-o in -d' takes 'in' as the source and then sets debug.
                index++;
            }
        }
        
        // All four directories are set before start, which uses the log and config directories
        // first.
        CovertTheme covertTheme = new CovertTheme();
        covertTheme.setLogDir(sLogDirName);
        covertTheme.setConfigDir(sConfigDirName);
        covertTheme.setOldThemesDir(sSrcDirName);
        covertTheme.setNewThemesDir(sDstDirName);
        covertTheme.start(debug);
    }
}
