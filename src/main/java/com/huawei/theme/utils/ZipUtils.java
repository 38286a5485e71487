package com.huawei.theme.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Unpacks archives into folders and packs folders back, with entry names relative to the folder.
 */
public class ZipUtils {

    /**
     * Unpacks every entry of the archive under dir, creating the folders its entry names hold.
     */
    public static void unZipFiles(String zip, String dir) throws IOException {
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (InputStream is = zipFile.getInputStream(entry)) {
                    Files.copy(is, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Packs the contents of dir, not dir itself, so unZipFiles gives them back.
     */
    public static void zipFiles(String dir, String zip) throws IOException {
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
            addFiles(zos, new File(dir), "");
        }
    }

    private static void addFiles(ZipOutputStream zos, File folder, String prefix) throws IOException {
        for (File file : folder.listFiles()) {
            String name = prefix + file.getName();
            if (file.isDirectory()) {
                zos.putNextEntry(new ZipEntry(name + "/"));
                zos.closeEntry();
                addFiles(zos, file, name + "/");
            } else {
                zos.putNextEntry(new ZipEntry(name));
                Files.copy(file.toPath(), zos);
                zos.closeEntry();
            }
        }
    }
}
