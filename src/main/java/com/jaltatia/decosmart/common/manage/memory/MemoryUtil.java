/*
 * Picks a storage path with enough free space. It reads the mount table to look for an extra card
 * and compares free megabytes on that card and on primary external storage. The chosen paths go
 * into static fields. getDefCard and getExSDCard rerun the check with a size of zero before
 * returning those fields, so each call rescans the mounts.
 */
package com.jaltatia.decosmart.common.manage.memory;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MemoryUtil {


    public enum MemoryState {
        MEMORY_SUFFICIENT,
        MEMORY_INSUFFICIENT,
        MEMORY_NOT_ACCESSIBLE
    }

    public static String defCardPath;
    private static String exSdCardPath;
    private static boolean exSdCardExist;

    /**
     * The size is in whole megabytes. The extra card is tried before primary storage.
     */
    private static MemoryState checkMemory(int size) {
        MemoryState ms = MemoryState.MEMORY_INSUFFICIENT;
        String path = findExSdCardPath();
        String innerPath = Environment.getExternalStorageDirectory().getPath();
        // findExSdCardPath falls back to the primary path, so equal paths mean no extra card was
        // found.
        if (!path.equals(innerPath)) {
            exSdCardPath = path;
            exSdCardExist = true;
        } else {
            exSdCardPath = path;
            defCardPath = innerPath;
            exSdCardExist = false;
            try {
                // The test is strict, so with a size of 0 a volume with under 1 MB free (truncated
                // to 0) still counts as insufficient.
                if (getAvailableSize(innerPath) > size) {
                    ms = MemoryState.MEMORY_SUFFICIENT;
                }
            } catch (Exception e) {
                ms = MemoryState.MEMORY_NOT_ACCESSIBLE;
                e.printStackTrace();
            }
            return ms;
        }
        // If both volumes are too small, defCardPath is not assigned here and keeps its earlier
        // value.
        try {
            if (getAvailableSize(path) > size) {
                defCardPath = path;
                ms = MemoryState.MEMORY_SUFFICIENT;
            } else {
                if (getAvailableSize(innerPath) > size) {
                    defCardPath = innerPath;
                    ms = MemoryState.MEMORY_SUFFICIENT;
                } else {
                    ms = MemoryState.MEMORY_INSUFFICIENT;
                }
            }
        } catch (Exception e) {
            // Any failure falls back to the primary path, even if the primary path was never
            // measured.
            defCardPath = innerPath;
            ms = MemoryState.MEMORY_NOT_ACCESSIBLE;
            e.printStackTrace();
        }
        return ms;
    }

    public static String getDefCard() {
        // The returned state is discarded; the call runs only to refresh defCardPath.
        checkMemory(0);
        return defCardPath;
    }

    public static String getExSDCard() {
        checkMemory(0);
        return exSdCardPath;
    }

    public static String getInSDCard() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Multiplies available blocks by block size in doubles so the product cannot overflow int,
     * then divides by 1,048,576 and truncates. For example, 1,000,000 blocks of 4096 bytes give
     * 3906.25, which becomes 3906.
     */
    private static int getAvailableSize(String path) {

        StatFs stat = new StatFs(path);
        double sdFreeMB = ((double) stat.getAvailableBlocks() * (double) stat
                .getBlockSize()) / (1024 * 1024);
        return (int) sdFreeMB;


    }

    /**
     * 获取扩展存储卡路径
     */
    private static String findExSdCardPath() {
        // An empty string means no card has been found yet.
        String exSdcard = "";
        try {
            Runtime runtime = Runtime.getRuntime();
            Process proc = runtime.exec("cat /proc/mounts");
            BufferedInputStream bis = new BufferedInputStream(proc.getInputStream());
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(bis));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // The second space-separated field is the mount point. Stripping the
                    // "/.android_secure" suffix leaves the card root. If several lines match, the
                    // last one wins.
                    if (line.contains(".android_secure")) {
                        String[] arr = line.split(" ");
                        if (arr != null && arr.length >= 5) {
                            exSdcard = arr[1].replace("/.android_secure", "");
                        }
                    }
                    if (proc.waitFor() != 0) {
                        proc.exitValue();
                    }
                }
            } catch (Exception e) {
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The process's remaining streams are closed and the process is destroyed whether
                // or not reading succeeded.
                try {
                    proc.getErrorStream().close();
                    proc.getOutputStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                proc.destroy();
            }
        } catch (Exception e) {
        }
        if (0 < exSdcard.length()) {
            return exSdcard;
        }
        return Environment.getExternalStorageDirectory().getPath();
    }
}
