/*
 * File-system helpers that create folders, rename, copy and recursively delete, reporting problems
 * through Log instead of throwing. The stream copy writes everything to a sibling path ending in
 * "_tmp", deletes any existing destination only after a full flush, then renames the temporary
 * file into place. The path-based copy opens the source and hands the stream to that method.
 */
package com.huawei.theme.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    public static final String TAG = "FileUtil";
    
    /**
     * create the folder and its missing parents
     */
    public static void mkdirs(File path) {
        try {
            // mkdirs also returns false when the folder already exists, so an error is logged in
            // that case as well.
            boolean result = path.mkdirs();
            if (result == false) {
                Log.e(TAG, "create folder failed.");
            }
        } catch (Exception e) {
            Log.e(TAG, "create folder exception:" + e.getMessage());
        }
    }

    
    /**
     * rename file
     */
    public static void renameFile(String src, String dest) {
        File srcFile = new File(src);
        File destFile = new File(dest);
        
        try {
            // renameTo reports most failures through a false return rather than an exception,
            // which is why the result is checked in addition to the catch.
            boolean result = srcFile.renameTo(destFile);
            if (result == false) {
                Log.e(TAG, "rename file failed.");
            }
        } catch (Exception e) {
            Log.e(TAG, "rename file exception:" + e.getMessage());
        }
    }
    
    /**
     * If src cannot be opened, the exception is caught, nothing is logged and no copy is made.
     * Closing fis again after the delegate has closed its buffered wrapper is harmless.
     */
    public static void copyFile(String src, String out) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(src);
            copyFile(fis, out);
        } catch (Exception e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {}
            }
        }
    }
    
    /*
     * Copies the stream into a temporary file next to the destination,
     * then renames the temporary file to the destination.
     */
    public static void copyFile(InputStream ins, String out) {
        // Writing to out + "_tmp" first means dest is replaced only after the whole stream has
        // been read; for example, out "/a/b.xml" uses "/a/b.xml_tmp".
        File tmpFile = new File(out + "_tmp");
        File dest = new File(out);
        
    	if (tmpFile.exists()) {
    		boolean ret = tmpFile.delete();
    		Log.d(TAG, "FileUtilcopyFile:" + ret);
    	}
    	
    	FileOutputStream fos = null;
    	BufferedInputStream bis = null;
    	BufferedOutputStream bos = null;
    	
        try {
        	fos = new FileOutputStream(tmpFile);
        	bis = new BufferedInputStream(ins);
        	bos = new BufferedOutputStream(fos);
        	
        	// Reads in chunks of up to 4096 bytes and writes only the got bytes, so a short final
        	// read of 100 bytes writes exactly 100 bytes.
        	byte[] buf = new byte[4096];
        	while (true) {
        	    int got = bis.read(buf);
        	    if (got == -1) {
        	        break;
        	    } else {
        	        bos.write(buf, 0, got);
        	    }
        	}
        	bos.flush();
        	
            // The existing destination is removed because File.renameTo may fail when the target
            // already exists.
            if (dest.exists()) {
                boolean ret = dest.delete();
                Log.d(TAG, "FileUtilcopyFile:" + ret);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read or write error the partial temporary file is deleted. dest, which is only
            // deleted after a successful flush, stays as it was.
            boolean ret = tmpFile.delete();
            Log.d(TAG, "FileUtilcopyFile Exception:" + ret);
        } finally {
            // Closing bis also closes ins, so callers must not reuse the stream after this call.
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {}
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {}
            }
            
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
        
        // Runs after the finally block, so all streams are closed before the temporary file is
        // moved.
        tmpFile.renameTo(dest);
    }
    
	/**
	 * delete a file, or a folder with its content
	 * @param filePath path of the file or folder
	 * @return whether the file or folder itself was deleted
	 */
	public static boolean deleteAll(String filePath) {
	    File file = new File(filePath);
	    boolean result = true;
        // A missing path counts as success and returns true.
        if (!file.exists()) {
            return result;
        }

        if (file.isDirectory()) {
            // listFiles returns null on an I/O error or when the path cannot be listed; in that
            // case only the final delete is attempted.
            File[] items = file.listFiles();
            if (items != null) {
                for (File item : items) {
                    // Subfolders are emptied recursively first because File.delete removes only
                    // empty directories. Each item's own delete result is ignored, so the return
                    // value reflects only filePath itself.
                    if (item.isDirectory()) {
                        deleteAll(item.getAbsolutePath());
                    }
                    item.delete();
                }
            }
        }
        result = file.delete();
        if (!result) {
            Log.e(TAG, "delete file failure:" + file);
        }
		
		return result;
	}
}
