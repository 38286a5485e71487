package com.torbera.themeeditor.Expansion;

/**
 * Versions and sizes of the expansion pair (main and patch .obb) that the app needs.
 */
public class ExpansionFileInfo {
    public static final int mainVersion = 1;
    public static final int patchVersion = 1;
    public static final long mainFileSize = 24939L;
    public static final long patchFileSize = 415894L;
}
