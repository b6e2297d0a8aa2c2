package com.lanledex.util;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cached data.
 */
public class DataCleanManager {
    private final Context context;

    public DataCleanManager(Context context) {
        this.context = context;
    }

    /**
     * Empties the app's cache folders, internal and external, and each folder of filepath, which
     * may be null.
     */
    public void clearAllDataOfApplication(String[] filepath) {
        deleteFilesIn(context.getCacheDir());
        deleteFilesIn(context.getExternalCacheDir());
        if (filepath != null) {
            for (String path : filepath) {
                deleteFilesIn(new File(path));
            }
        }
    }

    private static void deleteFilesIn(File directory) {
        // A null directory, a plain file or an unreadable folder all give null here, which ends
        // the recursion.
        File[] files = directory == null ? null : directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first, because File.delete fails on a folder that is not empty; the top
            // folder itself is kept.
            deleteFilesIn(file);
            file.delete();
        }
    }
}
