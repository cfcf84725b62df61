/*
 * Stores one string, encrypted with AESEncryptor, in a single file under the app cache directory,
 * and reads it back. saveCache encrypts and then calls writeFile; loadCache calls readFile and
 * then decrypts. The two file methods share a read-write lock, so reads can overlap but a write
 * runs alone.
 */
package com.jaltatia.camera.manage.device;

import com.jaltatia.androidlib.security.AESEncryptor;
import com.jaltatia.androidlib.shared.ApplicationContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DeviceSaveCacheManager {

    private ReadWriteLock fileLock;
    private final String cacheDirName;
    private String cacheDirPath;
    private final String prefsFileName;
    private AESEncryptor encryptor;
    private String tag = "DeviceSaveCacheManager";

    /**
     * The holder class puts off building the shared instance until getInstance first touches it,
     * and class initialisation makes that build happen once.
     */
    private static class InstanceHolder {
        private static final DeviceSaveCacheManager instance = new DeviceSaveCacheManager();
    }

    public DeviceSaveCacheManager() {
        this.cacheDirName = "deviceCache";
        this.prefsFileName = "DeviceSavePrefs";
        // The path needs the application context to be set up before this constructor runs.
        this.cacheDirPath = ApplicationContext.getInstance().getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + cacheDirName;
        this.encryptor =  new AESEncryptor(ApplicationContext.getInstance().getsKey());
        this.fileLock = new ReentrantReadWriteLock();
    }

    public static DeviceSaveCacheManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Any exception from reading or decrypting is swallowed and the empty string is returned, so
     * callers cannot tell a missing file from a failed decrypt.
     */
    public String loadCache() {
        String content = "";

        try {
            String encryptedData = readFile();
            content = encryptor.decrypt(encryptedData, ApplicationContext.getInstance().getApplicationContext());
        } catch (Exception e) {
        }

        return content;
    }

    /**
     * If encryption fails, encrypts stays null and nothing is written, so the previous file is
     * left as it was.
     */
    public void saveCache(String data) {
        String encrypts = null;
        try {
            encrypts = encryptor.encrypt(data, ApplicationContext.getInstance().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != encrypts) {
            writeFile(encrypts);
        }
    }

    /**
     * Lines are joined with no separator, so a file holding "ab" and then "cd" reads as "abcd". A
     * missing file yields the empty string.
     */
    private String readFile() {
        String content = "";
        File f = new File(cacheDirPath, prefsFileName);

        fileLock.readLock().lock();
        if (f.exists() && f.isFile()) {
            try {
                FileReader fileReader = new FileReader(f);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                StringBuilder contentBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    contentBuilder.append(line);
                }
                fileReader.close();
                bufferedReader.close();
                content = contentBuilder.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        fileLock.readLock().unlock();

        return content;
    }

    /**
     * FileWriter without append truncates the file, so each call replaces the whole stored value.
     * The directory is created under the write lock before the first write.
     */
    private void writeFile(String data){
        File fileDir = new File(cacheDirPath);
        this.fileLock.writeLock().lock();

        if(!fileDir.exists()) {
            fileDir.mkdirs();
        }

        File file = new File(fileDir, prefsFileName);

        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file);
            fileWriter.write(data);
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        this.fileLock.writeLock().unlock();
    }

}
