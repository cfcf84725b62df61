package com.jaltatia.decosmart.common.utils.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.jaltatia.androidlib.shared.ApplicationContext;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.YuvFrame;
import com.jaltatia.decosmart.common.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Where the app keeps its files, under its own storage (the external files dir, else the internal one): memories
 * (snapshots and recordings), screenshots, location avatars per device, the user's custom avatars, camera preview
 * images, logs; and the album that memories are exported to.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";
    /**
     * Recording needs at least this much free space.
     */
    private static final long MIN_RECORD_SPACE = 50L * 1024 * 1024;

    public interface FileScanCallback {
        void onFileScan(List<FileInfo> fileInfos);
    }

    public interface FileDeleteCallback {
        void onSuccess();

        void onFailure(String msg);
    }

    public interface FileSaveCallback {
        void onFileSaved(String filePath);
    }

    /**
     * A file found by a scan.
     */
    public static class FileInfo {
        private final String fileName;
        private final String filePath;
        private final long lastModifyTime;

        public FileInfo(File file) {
            fileName = file.getName();
            filePath = file.getAbsolutePath();
            lastModifyTime = file.lastModified();
        }

        public String getFileName() {
            return fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public long getLastModifyTime() {
            return lastModifyTime;
        }
    }

    /**
     * A picture picked from the album, to be copied into the app's cache under the given name.
     */
    public static class AlbumBean {
        private final Context context;
        private final Uri uri;
        private final String fileName;

        public AlbumBean(Context context, Uri uri, String fileName) {
            this.context = context;
            this.uri = uri;
            this.fileName = fileName;
        }
    }

    private static Context context() {
        return ApplicationContext.getInstance().getApplicationContext();
    }

    private static String dir(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The app's files directory, where Context.deleteFile finds the files that are kept here. */
    public static String getBaseDir() {
        return context().getFilesDir().getAbsolutePath();
    }

    public static String getDirPath(String name) {
        return dir(new File(getBaseDir()), name);
    }

    public static String getFolderPath(String name) {
        return getDirPath(name);
    }

    public static String getLogDirectory() {
        return getDirPath("log");
    }

    public static String getLogPath() {
        return getLogDirectory();
    }

    /**
     * Snapshots and recordings.
     */
    public static String getMemoryDir() {
        return getDirPath("memory");
    }

    public static String getRecordDirPath() {
        return getMemoryDir();
    }

    public static String getRecordDirectory() {
        return getMemoryDir();
    }

    /** The pictures of marked positions, which are looked up in the base directory. */
    public static String getImageDirPath() {
        return getBaseDir();
    }

    /**
     * The location avatars saved for one camera.
     */
    public static String getAvatarDirPath(String mac) {
        return dir(new File(getDirPath("avatar")), mac);
    }

    public static String getDeviceAvatarDir(String mac) {
        return getAvatarDirPath(mac);
    }

    private static String getCustomAvatarDir() {
        return getDirPath("customAvatar");
    }

    private static String getPreviewDir() {
        return getDirPath("preview");
    }

    /**
     * The album in the phone's pictures that memories are exported to.
     */
    public static String getExportDir() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return dir(pictures, "DecoSmart");
    }

    public static boolean hasExportFiles() {
        String[] files = new File(getExportDir()).list();
        return files != null && files.length > 0;
    }

    public static boolean isDownloadAlbumAvailable() {
        return hasExportFiles();
    }

    /**
     * Free bytes where recordings go, -1 when that can't be read.
     */
    public static long getAvailableRecordMemorySize() {
        File dir = new File(getRecordDirPath());
        return dir.exists() ? dir.getUsableSpace() : -1;
    }

    public static boolean hasEnoughSpace() {
        return getAvailableRecordMemorySize() >= MIN_RECORD_SPACE;
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        return !file.exists() || file.delete();
    }

    public static void deleteFile(Context context, String filePath, FileDeleteCallback callback) {
        if (deleteFile(filePath)) {
            callback.onSuccess();
        } else {
            callback.onFailure("cannot delete " + filePath);
        }
    }

    /**
     * From Android 10 on, an album picture is read through its content uri only, so it is copied first.
     */
    public static boolean shouldCopyAlbumImage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean needCopyAlbumImage() {
        return shouldCopyAlbumImage();
    }

    /**
     * Copies the picture into the cache dir; emits the copy's file uri on the main thread.
     */
    public static Observable<Uri> copyAlbumImage(final AlbumBean albumBean) {
        return Observable.fromCallable(() -> {
            File target = new File(albumBean.context.getCacheDir(), albumBean.fileName);
            copy(albumBean.context, albumBean.uri, target);
            return Uri.fromFile(target);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The user's custom avatars, as the location screens offer them.
     */
    public static void scanFiles(FileScanCallback callback) {
        List<FileInfo> fileInfos = new ArrayList<>();
        File[] files = new File(getCustomAvatarDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    fileInfos.add(new FileInfo(file));
                }
            }
        }
        // the callers show the files and post from the callback: it runs on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onFileScan(fileInfos);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFileScan(fileInfos));
        }
    }

    public static void scanCustomAvatars(FileScanCallback callback) {
        scanFiles(callback);
    }

    public static void scanAvatarFiles(FileScanCallback callback) {
        scanFiles(callback);
    }

    public static void getCustomizedFiles(FileScanCallback callback) {
        scanFiles(callback);
    }

    /**
     * Saves a cropped picture as a custom avatar (fileName) and gives the camera a copy named timestamp + fileName.
     */
    public static void saveFile(Context context, String mac, Uri uri, String fileName, String timestamp, FileSaveCallback callback) throws IOException {
        File custom = new File(getCustomAvatarDir(), fileName);
        copy(context, uri, custom);
        File deviceCopy = new File(getAvatarDirPath(mac), timestamp + fileName);
        copy(context, Uri.fromFile(custom), deviceCopy);
        if (callback != null) {
            callback.onFileSaved(deviceCopy.getAbsolutePath());
        }
    }

    public static void saveAvatarImage(Context context, String mac, Uri uri, String fileName, String timestamp, FileSaveCallback callback) throws IOException {
        saveFile(context, mac, uri, fileName, timestamp, callback);
    }

    /**
     * Gives the camera a copy of an existing custom avatar (avatarName, without ".png"), named timestamp + avatarName + ".png".
     */
    public static void saveAvatarFile(Context context, String mac, String avatarName, String timestamp, FileSaveCallback callback) {
        File custom = new File(getCustomAvatarDir(), avatarName + ".png");
        File deviceCopy = new File(getAvatarDirPath(mac), timestamp + avatarName + ".png");
        try {
            copy(context, Uri.fromFile(custom), deviceCopy);
            if (callback != null) {
                callback.onFileSaved(deviceCopy.getAbsolutePath());
            }
        } catch (IOException e) {
            Log.error(TAG, "saving the avatar failed: " + e);
            if (callback != null) {
                callback.onFileSaved(null);
            }
        }
    }

    public static void saveCustomAvatar(Context context, String mac, String avatarName, String timestamp, FileSaveCallback callback) {
        saveAvatarFile(context, mac, avatarName, timestamp, callback);
    }

    /**
     * Keeps a picture in the app's "avatar" dir under the given name (the user's own avatar).
     */
    public static void saveImageFile(Context context, Uri uri, String fileName, FileSaveCallback callback) {
        File target = new File(getDirPath("avatar"), fileName);
        try {
            copy(context, uri, target);
            if (callback != null) {
                callback.onFileSaved(target.getAbsolutePath());
            }
        } catch (IOException e) {
            Log.error(TAG, "saving the image failed: " + e);
            if (callback != null) {
                callback.onFileSaved(null);
            }
        }
    }

    /**
     * A camera's preview picture from a decoded frame (planar YUV 4:2:0), as JPEG; returns its path, null on failure.
     */
    public static String saveYuvFrameImage(YuvFrame frame, String mac, long timestamp) {
        if (frame == null || !frame.isValid()) {
            return null;
        }
        int width = frame.width;
        int height = frame.height;
        byte[] nv21 = new byte[width * height * 3 / 2];
        int chromaStride = frame.stride / 2;
        int uOffset = frame.stride * height;
        int vOffset = uOffset + chromaStride * (height / 2);
        for (int row = 0; row < height; row++) {
            System.arraycopy(frame.data, row * frame.stride, nv21, row * width, width);
        }
        int index = width * height;
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                nv21[index++] = frame.data[vOffset + row * chromaStride + col];
                nv21[index++] = frame.data[uOffset + row * chromaStride + col];
            }
        }
        File target = new File(getPreviewDir(), mac + "_" + timestamp + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, out);
            return target.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.error(TAG, "saving the preview failed: " + e);
            return null;
        }
    }

    public static String saveBitmapImage(Bitmap bitmap, String mac, long timestamp) {
        File target = new File(getPreviewDir(), mac + "_" + timestamp + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return target.getAbsolutePath();
        } catch (IOException e) {
            Log.error(TAG, "saving the preview failed: " + e);
            return null;
        }
    }

    /**
     * A new preview of the camera was saved: its older previews go.
     */
    public static void onPreviewImageSaved(String mac, String timestamp) {
        String current = mac + "_" + timestamp + ".jpg";
        File[] files = new File(getPreviewDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith(mac + "_") && !file.getName().equals(current)) {
                    file.delete();
                }
            }
        }
    }

    private static void copy(Context context, Uri uri, File target) throws IOException {
        target.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
