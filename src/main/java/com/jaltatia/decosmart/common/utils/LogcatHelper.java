/*
 * Captures this process's logcat output into timestamped files in an app log folder, and copies
 * those files to a shared Documents folder on request. A single instance, built on the first
 * getInstance call, picks the folder and owns a two-thread pool. startLogging submits a cleaner
 * that prunes old or oversized files, then a reader that streams matching logcat lines into a new
 * file. stopLogging only flags the reader to finish. exportLogs stops the reader, copies every
 * regular file out, purges the folder in the background and starts logging again. The folder path
 * is kept in a static field that the constructor sets.
 */
package com.jaltatia.decosmart.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class LogcatHelper {
    private static LogcatHelper instance = null;
    /**
     * Holds the current reader; stopLogging sets it to null, so the next startLogging creates a
     * reader that writes to a new file.
     */
    private LogcatReader logcatTask = null;
    /**
     * Reused across startLogging calls; its file list is replaced before each submission.
     */
    private FileCleaner cleanTask = null;
    /**
     * Process id of this app; every logcat line the reader keeps must contain it as text.
     */
    private int pid;
    /**
     * Set by initLogDirectory from the constructor; every method that lists, reads or writes log
     * files resolves its paths from it.
     */
    private static String logDir;
    private ExecutorService executorService;

    private LogcatHelper(Context context) {
        initLogDirectory(context);
        pid = android.os.Process.myPid();
        // Two threads let the cleaner run beside the reader. The reader keeps one thread busy for
        // as long as it runs, so other submitted tasks share the second thread.
        executorService = Executors.newFixedThreadPool(2, new ThreadFactory() {
            private final AtomicInteger threadCounter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r);
                // Numbered names make this pool's threads identifiable in thread dumps.
                t.setName("pool-LogcatHelper.executorService-" + threadCounter.incrementAndGet());
                return t;
            }
        });
    }

    /**
     * Returns an empty string when the app-specific external files folder is unavailable, and
     * callers treat that as failure.
     */
    private static String getExternalFilesPath(Context context) {
        File file = context.getExternalFilesDir("");
        if (null != file) {
            return file.getPath();
        }
        return "";
    }

    /**
     * Gives the Log subfolder of external files storage and creates it if it is absent; returns an
     * empty string if storage is unavailable or the folder can't be made.
     */
    public static String getLogDirectory(Context context) {
        String externalFilesPath = getExternalFilesPath(context);
        if (TextUtils.isEmpty(externalFilesPath)) {
            return "";
        }
        File logDir = new File(externalFilesPath, "Log");
        if ((logDir.exists() || logDir.mkdir())) {
            // 如果文件夹存在或者创建成功，返回文件夹的绝对路径
            return logDir.getAbsolutePath();
        }
        return "";
    }

    public void initLogDirectory(Context context) {
        // With external storage mounted, the Log folder is used; otherwise a subfolder of internal
        // files storage is used, and mkdirs creates the chosen folder if it is missing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            logDir = getLogDirectory(context);
        } else {
            logDir = context.getFilesDir().getAbsolutePath() + File.separator + "VSLink";
        }
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * The context is only used on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static LogcatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatHelper(context);
        }
        return instance;
    }

    public void startLogging() {
        File dir = new File(logDir);
        if (cleanTask == null) {
            cleanTask = new FileCleaner();
        }
        // The cleaner gets a snapshot of the folder taken now, before a new reader creates its
        // file below.
        cleanTask.setFiles(dir.listFiles());
        executorService.submit(cleanTask);

        // A reader is only created when none exists, and creating it opens a file named from the
        // current second.
        if (logcatTask == null) {
            logcatTask = new LogcatReader(String.valueOf(pid), logDir);
        }
        executorService.submit(logcatTask);
    }

    /**
     * Only sets the stop flag. The reader thread checks it after each line it reads, so it exits
     * once the next logcat line arrives or the stream ends, and then destroys the process and
     * closes the file.
     */
    public void stopLogging() {
        if (logcatTask != null) {
            logcatTask.stop();
            logcatTask = null;
        }
    }

    /**
     * Deletes files from a snapshot of the log folder: either all of them, or only those past the
     * size or age limits.
     */
    private class FileCleaner implements Runnable {

        public FileCleaner() {
        }

        private File[] files;
        /**
         * When true, every listed file is deleted regardless of size or age.
         */
        private boolean purgeAll;

        public void setFiles(File[] files) {
            setFilesAndPurge(files, false);
        }

        public void setFilesAndPurge(File[] files, boolean cleanAll) {
            this.files = files;
            this.purgeAll = cleanAll;
        }

        @Override
        public void run() {
            // listFiles returns null when the folder can't be read, and that case, like an empty
            // folder, leaves nothing to do.
            if (files == null || files.length <= 0) {
                return;
            }
            Iterator<File> it = Arrays.asList(files).iterator();
            long now = System.currentTimeMillis();
            // 300 * 1024 * 1024 = 314,572,800 bytes; the final long operand makes the last
            // multiplication long.
            long threshold = 300 * 1024 * 1024L; // 300MB
            while (it.hasNext()) {
                File file = it.next();
                if (!this.purgeAll) {
                    // Either limit alone deletes the file: a 400 MB file edited today goes, and so
                    // does a 1 KB file last modified eight days ago, since eight days exceeds
                    // 604,800,000 ms.
                    if (file.length() > threshold) {
                        //日志超过300M
                        file.delete();
                    } else if (now - file.lastModified() > 1000 * 60 * 60 * 24 * 7) {
                        //日志超过七天
                        file.delete();
                    }
                } else {
                    file.delete();
                }
            }
        }
    }

    /**
     * Timestamp with one-second resolution used to name log files; two names made in the same
     * second are equal.
     */
    public static String getFileName() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Runs logcat, keeps lines containing both the Log tag prefix and the pid text, and appends
     * them to its file until it is stopped or the output ends.
     */
    private class LogcatReader implements Runnable {
        private BufferedReader reader = null;
        /**
         * volatile because stop is called from a different thread than the one running the read
         * loop.
         */
        private volatile boolean running = true;
        String command = null;
        private Process process;
        private FileOutputStream output = null;
        private String filterTag = null;

        /**
         * The file is opened in append mode, so a reader created in the same second as an earlier
         * one adds to that file. If opening fails, output stays null and lines are read but not
         * written.
         */
        public LogcatReader(String pid, String dir) {
            filterTag = pid;
            try {
                output = new FileOutputStream(new File(dir, "Logcat-" + getFileName() + ".log"), true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            command = "logcat  | grep \"(" + filterTag + ")\"";
        }

        public void stop() {
            running = false;
        }

        @Override
        public void run() {
            try {
                process = Runtime.getRuntime().exec(command);
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                String line = null;
                while (running && (line = reader.readLine()) != null) {
                    // Checked again after the blocking read, so a stop requested while waiting
                    // discards the line that woke the loop.
                    if (!running) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    // Both texts must appear; the pid check is a plain substring test on the whole
                    // line.
                    if (line.contains(Log.tagPrefix) && output != null && line.contains(filterTag)) {
                        output.write((line + "\n").getBytes());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (process != null) {
                    process.destroy();
                    process = null;
                }
                if (reader != null) {
                    try {
                        reader.close();
                        reader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    output = null;
                }
            }
        }
    }

    /**
     * Q is API level 29, where MediaStore relative paths became available.
     */
    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * export logs
     *
     * @param context context
     * @return target path
     */
    public String exportLogs(Context context) {
        // Stopping first keeps the reader from adding to files while they are copied; because stop
        // only sets a flag, the last file may still receive a few lines.
        stopLogging();
        File logDirFile = new File(logDir);
        if (null != logDirFile.listFiles() && logDirFile.listFiles().length > 0) {
            // Subfolders are skipped, and each regular file keeps its name in the target folder.
            for (File file : Arrays.asList(logDirFile.listFiles())) {
                if (file.isFile()) {
                    copyToDocuments(context, file.getAbsolutePath(), file.getName());
                }
            }
        }
        if (cleanTask == null) {
            cleanTask = new FileCleaner();
        }
        // A separate cleaner purges everything in a snapshot taken after copying; the snapshot is
        // made before startLogging, so the new log file isn't in it.
        FileCleaner purgeTask = new FileCleaner();
        purgeTask.setFilesAndPurge(logDirFile.listFiles(), true);
        executorService.submit(purgeTask);
        startLogging();
        // Returns the public Documents subfolder the files were copied into, whether or not any
        // copy succeeded.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                .getAbsolutePath() + File.separator + "TapoCamera";
    }

    /**
     * copy to documents
     *
     * @param context  context
     * @param srcPath  source path
     * @param fileName target file name
     */
    public void copyToDocuments(Context context, String srcPath, String fileName) {
        String tapoCameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                .getAbsolutePath() + File.separator + "TapoCamera";
        File differentFile = new File(tapoCameraDir + File.separator + fileName);
        // 目标文件已存在时不再拷贝
        if (differentFile.exists()) {
            return;
        } else {
            if (isAndroidQOrLater()) {
                // Android Q及以上的版本通过ContentResolver来进行复制
                ContentValues values = new ContentValues();
                // DISPLAY_NAME and RELATIVE_PATH place the new entry in the same Documents
                // subfolder whose path the exists check above uses.
                values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + File.separator
                        + "TapoCamera");
                values.put(MediaStore.Files.FileColumns.MIME_TYPE, "text/*");
                Uri external = MediaStore.Files.getContentUri("external");
                Uri insertUri = context.getContentResolver().insert(external, values);
                FileInputStream inputStream = null;
                FileOutputStream outputStream;
                ParcelFileDescriptor openFileDescriptor = null;
                try {
                    assert insertUri != null;
                    openFileDescriptor =
                            context.getContentResolver().openFileDescriptor(insertUri, "w");
                    assert openFileDescriptor != null;
                    FileDescriptor fileDescriptor = openFileDescriptor.getFileDescriptor();
                    inputStream = new FileInputStream(srcPath);
                    File file = new File(srcPath);
                    // The whole source is loaded into memory in one buffer sized from its length.
                    byte[] buffer = new byte[(int) file.length()];
                    inputStream.read(buffer);
                    inputStream.close();
                    // An empty source returns without writing, which leaves the already inserted
                    // entry empty.
                    if (buffer.length <= 0) {
                        return;
                    }
                    // Writes through the descriptor opened for the MediaStore entry, not through a
                    // file path.
                    outputStream = new FileOutputStream(fileDescriptor);
                    outputStream.write(buffer);
                    outputStream.flush();
                    outputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (openFileDescriptor != null) {
                        try {
                            openFileDescriptor.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                copyToDocumentsLegacy(srcPath, fileName);
            }
        }
    }

    /**
     * Before Android Q the public Documents folder is written directly: the subfolder is created
     * if missing, and the target file is truncated and overwritten.
     */
    private void copyToDocumentsLegacy(String srcPath, String fileName) {
        String tapoCameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                .getAbsolutePath() + File.separator + "TapoCamera";
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(srcPath);
            File file = new File(srcPath);
            byte[] buffer = new byte[(int) file.length()];
            inputStream.read(buffer);
            inputStream.close();
            File targetTapoFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                    .getAbsolutePath() + File.separator + "TapoCamera");
            if (!targetTapoFileDir.exists()) {
                targetTapoFileDir.mkdirs();
            }
            File targetFile = new File(targetTapoFileDir, fileName);
            outputStream = new FileOutputStream(targetFile, false);
            outputStream.write(buffer);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
