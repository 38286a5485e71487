/*
 * Static helpers for the editor's file and bitmap work: creating, emptying and deleting
 * directories, picking temp file names, copying streams and zip entries into files, splitting path
 * strings, and scaling, trimming, tinting, rotating and drawing bitmaps. Most file writers either
 * go through copyStreamToFile or open a FileOutputStream directly. copyStreamToFile and saveBitmap
 * create a missing parent folder through ensureDirectory first, while writeStreamToFile does not.
 * The class keeps no state; temp names draw on ThemeResources.random. Streams passed in by callers
 * are read but never closed by the copy helpers, and streams the helpers open themselves are
 * closed in finally blocks.
 */
package com.torbera.themeeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;

class BitmapUtils {

    /**
     * Creates the directory if it does not exist yet, deleting a plain file in its place.
     */
    static void ensureDirectory(File f) {
        // A plain file at the wanted path is removed first, because mkdirs cannot turn an existing
        // file into a directory.
        if (f.exists() && !(f.isDirectory())) {
            deleteRecursively(f);
        }
        if (!f.exists()) {
            // Paths of 200 characters or more are left uncreated, and the method returns nothing
            // that would tell the caller.
            if (f.getAbsolutePath().length() < 200) {
                f.mkdirs();
            }
        }
    }

    /**
     * Deletes a file or a whole directory tree; returns false on error.
     */
    static boolean deleteRecursively(File file) {
        try {
            if (file == null) {
                return true;
            }
            if (!file.exists()) {
                return true;
            }

            // The target is first renamed to its path plus the current time in milliseconds, which
            // frees the original name at once. If the rename fails, deletion goes on at the
            // original path.
            File renamed = new File(file.getAbsolutePath() + System.currentTimeMillis());

            if (file.renameTo(renamed)) {
                file = renamed;
            }
            if (file.exists()) {
                if (file.isDirectory()) {
                    // Children are deleted depth first and their results are ignored. Only the
                    // final delete of this file decides the return value, so a directory that
                    // still holds anything gives false.
                    for (File child : file.listFiles()) {
                        deleteRecursively(child);
                    }
                }
                return file.delete();
            }
            return true;

        } catch (Exception e) {
            // Any exception turns into false, for example a null child list from listFiles on an
            // unreadable directory.
            return false;
        }
    }

    static Bitmap decodeBitmapFile(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    static void resetDirectory(File f) {

        /*
          An existing directory is emptied, a plain file in its place is replaced by a directory,
          and a missing directory is created.
         */
        if (f.exists()) {
            if (f.isDirectory()) {
                // The directory itself is kept, and each child goes through deleteRecursively.
                for (File child : f.listFiles()) {
                    deleteRecursively(child);
                }
            } else {
                deleteRecursively(f);
                f.mkdirs();
            }
        } else {
            // As in ensureDirectory, a missing directory is created only when its absolute path is
            // under 200 characters.
            if (f.getAbsolutePath().length() < 200) {
                f.mkdirs();
            }
        }
    }

    static String stripExtension(String file) {
        // Cuts at the last dot in the whole string: "a.b.png" gives "a.b", and a string with no
        // dot comes back unchanged.
        int i = file.lastIndexOf(".");
        if (i != -1) {
            return file.substring(0, i);
        }
        return file;
    }

    /**
     * Picks a random file name in dir that does not exist yet
     */
    static File createTempFile(String prefix, String postfix, File dir) {
        File f;
        do {
            // A null prefix becomes empty and a null postfix becomes ".tmp", while an empty
            // postfix gives a name with no extension. The name is only checked for existence, not
            // created, so nothing reserves it until the caller writes to it.
            f = new File(dir, (prefix != null ? prefix : "") + ThemeResources.random.nextLong() + (postfix != null ? postfix : ".tmp"));
        } while (f.exists());


        return f;
    }

    static void copyFile(File source, File dest) throws IOException {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(source);
            copyStreamToFile(fis, dest);
        } finally {
            if (fis != null) {
                fis.close();
            }
        }
    }

    static void saveScaledBitmap(Bitmap bitmap, File dest, float scale, Bitmap.CompressFormat format) throws IOException {
        // The int cast truncates each side, so a 101x75 bitmap at scale 0.5 becomes 50x37. The
        // final true turns on filtering while scaling.
        Bitmap b = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
        saveBitmap(b, dest, format);
    }


    /**
     * Centers the bitmap, scaled to 192x192, on a square canvas of 19200 / divideBy pixels.
     */
    static Bitmap scaleToFit(Bitmap bitmap, int divideBy) {
        // Uses integer division. divideBy 100 gives a 192-pixel canvas that the icon fills
        // exactly, and divideBy 50 gives 384 pixels with a 96-pixel margin on each side. divideBy
        // 0 throws ArithmeticException.
        int canvasSize = 19200 / divideBy;
        return centerOnCanvas(bitmap, canvasSize, canvasSize, 192, 192);
    }

    static void saveBitmap(Bitmap bitmap, File dest, Bitmap.CompressFormat format) throws IOException {

        // Lets callers save into a folder that does not exist yet.
        if (!dest.getParentFile().exists()) {
            ensureDirectory(dest.getParentFile());
        }
        FileOutputStream fileOutputStream = null;

        try {

            fileOutputStream = new FileOutputStream(dest, false);
            // Quality 100 is the highest setting for lossy formats, and PNG ignores it. The stream
            // is closed in finally even when compress throws.
            bitmap.compress(format, 100, fileOutputStream);

        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }

    }

    private static void copyStreamFully(InputStream fis, OutputStream fos) throws IOException {

        // Copies in 8 KB chunks until read returns -1. Neither stream is closed or flushed here,
        // because the callers own both.
        byte[] buffer = new byte[8192];
        while (true) {
            int count = fis.read(buffer);
            if (count == -1) {
                break;
            }
            fos.write(buffer, 0, count);
        }
    }

    static String parentPath(String path) {
        // Keeps the trailing separator: "a/b/c.png" gives "a/b/". A path without a separator gets
        // one appended, so "icons" gives "icons/".
        int separatorIndex = path.lastIndexOf(File.separator);

        if (separatorIndex == -1) {
            return path + File.separator;
        } else {
            return path.substring(0, separatorIndex + 1);
        }
    }

    /**
     * Cuts fully transparent borders off the bitmap, checking three rows or columns at a time.
     */
    static Bitmap trimUniformBorder(Bitmap bitmap) {

        int bHeight = bitmap.getHeight();
        int bWidth = bitmap.getWidth();
        /**
         * Trim top
         */
        int top = 0;

        // Rows and columns are tested in bands of 3, so up to two empty rows or columns can remain
        // at each edge. Only the int value 0 counts as empty; a pixel with zero alpha but non-zero
        // colour bits counts as content.
        int numPixelRows = 3;
        int[] staticTop = new int[numPixelRows * bWidth];
        int[] staticBottom = new int[numPixelRows * bWidth];

        Arrays.fill(staticTop, 0);
        Arrays.fill(staticBottom, 0);

        /**
         * Look for first non transparent pixels on y axis; keep the top if none are found
         */
        int[] vTop = new int[staticTop.length];
        while (true) {
            // If the scan comes within one band of the bottom without finding content, top falls
            // back to 0 and nothing is cut from the top. Example: with height 10 and content only
            // in row 5, rows 0-2 are empty so top becomes 3, and rows 3-5 hold content so top
            // stays 3.
            if (top >= bHeight - numPixelRows) {
                top = 0;
                break;
            }
            bitmap.getPixels(vTop, 0, bWidth, 0, top, bWidth, numPixelRows);
            if (!Arrays.equals(staticTop, vTop)) {
                break;
            }
            top += numPixelRows;
        }

        /**
         * Trim bottom
         */
        int bottom = bHeight;

        /**
         * Look for last non transparent pixels on y axis
         */
        int[] vBottom = new int[staticBottom.length];
        // Bands are read upward, each ending at y, and bottom becomes the end of the first band
        // that holds content, keeping that whole band. Continuing the example, y=10 reads rows 7-9
        // (empty) and y=7 reads rows 4-6, so bottom is 7 and the crop keeps rows 3-6.
        for (int y = bottom; y > top; y -= numPixelRows) {
            // When y is below 3 the band starts at y instead, so the start row never goes
            // negative.
            bitmap.getPixels(vBottom, 0, bWidth, 0, (y - numPixelRows >= 0) ? (y - numPixelRows) : y, bWidth, numPixelRows);

            if (Arrays.equals(staticBottom, vBottom)) {
                //Do nothing 
            } else {
                bottom = y;
                break;
            }
        }

        /**
         * Trim left
         */
        int left = 0;

        // Column bands span only the rows from top to bottom, so content outside the vertical crop
        // does not affect the horizontal trim.
        int[] staticLeft = new int[numPixelRows * (bottom - top)];
        int[] staticRight = new int[numPixelRows * (bottom - top)];

        /**
         * Look for first non transparent pixels on x axis; keep the left edge if none are found
         */
        int[] vLeft = new int[staticLeft.length];
        while (true) {
            // As with the top, if no content is found before the last band, left stays at 0.
            if (left >= bWidth - numPixelRows) {
                left = 0;
                break;
            }
            bitmap.getPixels(vLeft, 0, numPixelRows, left, top, numPixelRows, (bottom - top));
            if (!Arrays.equals(staticLeft, vLeft)) {
                break;
            }
            left += numPixelRows;
        }

        /**
         * Trim right
         */
        int right = bWidth;

        Arrays.fill(staticRight, 0);
        /**
         * Look for last non transparent pixels on x axis
         */
        int[] vRight = new int[staticRight.length];
        // Mirrors the bottom scan. right becomes the end of the rightmost three-column band with
        // content, or stays at the full width.
        for (int x = right; x > left; x -= numPixelRows) {
            bitmap.getPixels(vRight, 0, numPixelRows, (x - numPixelRows >= 0) ? (x - numPixelRows) : x, top, numPixelRows, (bottom - top));

            if (Arrays.equals(staticRight, vRight)) {
                //Do nothing
            } else {
                right = x;
                break;
            }
        }


        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    static int pxToDp(Context context, int px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Divides by xdpi over 160, the baseline density. At xdpi 320, 100 px gives 50 dp. The
        // physical horizontal dpi is used, not the density bucket.
        return Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    static String colorHexOrDefault(int color) {
        String value = String.format("%08x", color);

        // The value is padded to 8 digits, so the alpha byte is always stripped: 0xFF336699 and
        // 0x00336699 both give "336699".
        if (value.length() == 8) {
            value = value.substring(2);
        }
        //Near-white and near-black colours fall back to grey
        int r = Integer.parseInt(value.substring(0, 2), 16) & 0xFF;
        int g = Integer.parseInt(value.substring(2, 4), 16) & 0xFF;
        int b = Integer.parseInt(value.substring(4), 16) & 0xFF;
        // Example: 0xFFF0F0F0 gives "f0f0f0", and since all three channels are at least 230, the
        // 8-digit grey "ffb2b2b2" is returned. Every other colour comes back as 6 digits without
        // alpha.
        if (r >= 230 && b >= 230 && g >= 230 || r <= 32 && b <= 32 && g <= 32) {
            return "ffb2b2b2";
        }

        return value;
    }

    static void extractZipEntry(ZipResourceFile zip, ZipResourceFile.ZipEntryRO entry, File dest) throws IOException {
        // Looks the entry up again in the zip by its stored file name.
        extractZipEntry(zip, entry.mFileName, dest);

    }

    static void extractZipEntry(ZipResourceFile zip, String path, File dest) throws IOException {

        InputStream is = null;
        try {
            is = zip.getInputStream(path);

            // The entry stream is closed in finally. copyStreamToFile takes care of the output
            // file and its parent folder.
            copyStreamToFile(is, dest);
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    static Bitmap decodeZipEntry(ZipResourceFile zip, ZipResourceFile.ZipEntryRO entry) {
        return decodeZipEntry(zip, entry.mFileName);
    }

    static Bitmap decodeZipEntry(ZipResourceFile zip, String path) {

        Bitmap bitmap = null;
        try {

            // decodeStream also returns null for data it cannot decode, so callers get null on
            // both a read failure and a decode failure.
            try (InputStream stream = zip.getInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(stream);
            }

        } catch (IOException e) {
            //Entry could not be read
            return null;
        }
        return bitmap;
    }

    static void writeStreamToFile(ByteArrayOutputStream outputStream, File dest) throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            // Overwrites dest. Unlike saveBitmap and copyStreamToFile, this method does not create
            // the parent directory.
            fileOutputStream = new FileOutputStream(dest, false);
            outputStream.writeTo(fileOutputStream);

        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
    }

    private static void copyStreamToFile(InputStream is, File dest) throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            // Creates a missing parent folder before opening the file, and afterwards closes only
            // the output stream; the input stays with the caller.
            if (!dest.getParentFile().exists()) {
                ensureDirectory(dest.getParentFile());
            }
            fileOutputStream = new FileOutputStream(dest, false);
            copyStreamFully(is, fileOutputStream);
        } finally {

            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
    }

    static String fileNameOf(String path) {
        String fileName = "";
        int separatorIndex = path.lastIndexOf(File.separator);

        // A trailing separator is skipped, so the last directory name comes back with that
        // separator: "a/b/" gives "b/", while "a/b/c.png" gives "c.png".
        if (path.length() - 1 == separatorIndex) {
            separatorIndex = path.lastIndexOf(File.separator, separatorIndex - 1);
        }

        if (separatorIndex != -1) {
            fileName = path.substring(separatorIndex + 1);
        } else {
            fileName = path;
        }
        return fileName;
    }

    static String stackTraceToString(Exception exception) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        // The trace is written through a PrintStream and read back by toString, both in the
        // platform default charset.
        exception.printStackTrace(ps);
        ps.close();

        return baos.toString();
    }

    static Typeface loadTypeface(InputStream inputStream) {

        // The font is staged in a fixed temp file on external storage because createFromFile needs
        // a path. If that folder cannot be created, the method returns null.
        String destinationPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.EMUIEditor/Temp";
        File destinationDir = new File(destinationPath);
        if (!destinationDir.exists()) {
            boolean result = destinationDir.mkdirs();
            if (!result) {
                return null;
            }
        }

        OutputStream outputStream;
        String destinationFile = destinationPath + "/tmp.raw";

        try {
            byte[] buffer = new byte[1024];
            outputStream = new BufferedOutputStream(new FileOutputStream(destinationFile));

            int len;
            // Stops when read returns 0 or -1. inputStream is not closed here, so the caller keeps
            // ownership of it.
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.close();

            Typeface typeface = null;

            typeface = Typeface.createFromFile(destinationFile);

            // The temp file is deleted as soon as the Typeface has been built from it, and the
            // next call reuses the same name.
            new File(destinationFile).delete();

            return typeface;

        } catch (IOException e) {
            return null;
        }

    }

    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // Copies to end of stream in 1 KB chunks, without closing or flushing either stream.
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
    }

    static Bitmap tintDarkPixels(Bitmap bitmap, int color) {
        Bitmap returnBitmap = bitmap;
        // A mutable bitmap is changed in place and returned as is. An immutable one is copied
        // first, so the source bitmap stays unchanged.
        if (!bitmap.isMutable()) {
            returnBitmap = bitmap.copy(bitmap.getConfig(), true);
        }
        /**
         * Prepare the bitmap for tinting
         */

        int pixels[] = new int[returnBitmap.getHeight() * returnBitmap.getWidth()];
        returnBitmap.getPixels(pixels, 0, returnBitmap.getWidth(), 0, 0, returnBitmap.getWidth(), returnBitmap.getHeight());

        for (int i = 0; i < pixels.length; i++) {
            //Dark pixels take the colour and keep their alpha
            int red = (pixels[i] & 0x00FF0000) >> 16;
            int green = (pixels[i] & 0x0000FF00) >> 8;
            int blue = (pixels[i] & 0x000000FF);
            // Example: 0x800A0A0A with colour 0xFF3366CC becomes 0x803366CC. The addition works as
            // a bitwise OR because the low 24 bits were cleared first.
            if (red < 16 && green < 16 && blue < 16) {
                pixels[i] = (pixels[i] & (0xFF << 24)) + (color & 0xFFFFFF);
            }
        }

        returnBitmap.setPixels(pixels, 0, returnBitmap.getWidth(), 0, 0, returnBitmap.getWidth(), returnBitmap.getHeight());
        return returnBitmap;
    }

    static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The inverse of pxToDp: 48 dp at xdpi 240 gives 48 * 1.5 = 72 px, rounded to the nearest
        // pixel.
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    static Bitmap createTextBitmap(String text, int fontHeight, int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        // new antialised Paint
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setColor(color);
        // text size in pixels
        paint.setTextSize(fontHeight);
        // text alignment
        paint.setTextAlign(Paint.Align.CENTER);

        Rect textBoundsRect = new Rect();

        paint.getTextBounds(text, 0, text.length(), textBoundsRect);

        // With CENTER alignment, x marks the middle of the text. Placing the baseline at (height +
        // bounds height) / 2 centres the glyph bounds roughly; for example, height 100 with bounds
        // height 30 puts the baseline at 65.
        canvas.drawText(text, width / 2, (height + textBoundsRect.height()) / 2, paint);

        return bitmap;
    }

    static Bitmap centerOnCanvas(Bitmap bitmap, int canvasWidth, int canvasHeight, int width, int height) {
        Bitmap tempBitmap = null;
        // A null bitmap gives null. The canvas copies the source's config, and a scaled image
        // larger than the canvas gets negative offsets, so it is clipped evenly on both sides.
        if (bitmap != null) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            tempBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, bitmap.getConfig());
            Canvas canvas = new Canvas(tempBitmap);
            canvas.drawBitmap(scaledBitmap, (canvasWidth - width) / 2, (canvasHeight - height) / 2, null);
        }
        return tempBitmap;
    }

    static Bitmap rotateBitmap(Bitmap image, float rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);

        // The result is sized to the rotated bounds: 90 degrees swaps width and height, and 45
        // degrees on a 100x100 image gives about 142x142.
        Bitmap returnBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(),
                matrix, true);
        return returnBitmap;
    }
}
