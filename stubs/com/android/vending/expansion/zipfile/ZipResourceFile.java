// Stand-in for the APK expansion zip library: reads entries of the main expansion zip and of patch
// zips laid over it (a patch entry replaces the main entry of the same name), and lists what lies
// directly inside a folder.
package com.android.vending.expansion.zipfile;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {

    public static final class ZipEntryRO {
        public final String mFileName;

        ZipEntryRO(String fileName) {
            mFileName = fileName;
        }
    }

    // Entry name to the zip that holds it, sorted by name
    private final TreeMap<String, ZipFile> entries = new TreeMap<>();

    public ZipResourceFile(String zipFileName) throws IOException {
        addPatchFile(zipFileName);
    }

    public void addPatchFile(String zipFileName) throws IOException {
        ZipFile zip = new ZipFile(zipFileName);
        for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
            entries.put(e.nextElement().getName(), zip);
        }
    }

    /**
     * Returns null when no zip holds the entry.
     */
    public InputStream getInputStream(String assetPath) throws IOException {
        ZipFile zip = entries.get(assetPath);
        return zip == null ? null : zip.getInputStream(zip.getEntry(assetPath));
    }

    /**
     * The files and folders directly inside the folder ("a/b" or "a/b/"), sorted by name, each with
     * its full path; folders end with "/".
     */
    public List<ZipEntryRO> getEntriesAt(String path) {
        String prefix = path.endsWith("/") ? path : path + "/";
        TreeSet<String> children = new TreeSet<>();
        for (String name : entries.tailMap(prefix).keySet()) {
            if (!name.startsWith(prefix)) {
                break;
            }
            int slash = name.indexOf('/', prefix.length());
            children.add(slash == -1 ? name : name.substring(0, slash + 1));
        }
        children.remove(prefix);
        List<ZipEntryRO> list = new ArrayList<>();
        for (String child : children) {
            list.add(new ZipEntryRO(child));
        }
        return list;
    }
}
