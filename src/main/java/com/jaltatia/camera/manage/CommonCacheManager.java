/*
 * Keeps string values by key in two places: a synchronized in-memory map of plaintext and one
 * encrypted file per key under the app cache directory. put caches the plaintext at once and
 * writes the ciphertext on a new thread. getOrDefault answers from memory alone and starts a new
 * thread that reads and decrypts the file, filling memory only if the key is still absent. Each
 * file name has its own read-write lock, so reads and writes of one key exclude each other while
 * different keys run in parallel.
 */
package com.jaltatia.camera.manage;

import com.jaltatia.androidlib.security.AESEncryptor;
import com.jaltatia.androidlib.shared.ApplicationContext;
import com.jaltatia.common.utils.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CommonCacheManager {
    private final String cacheName;
    /**
     * Directory named after cacheName inside the app's cache directory; writeFile creates it on
     * the first write.
     */
    private String cacheDir;
    private AESEncryptor encryptor;
    /**
     * One lock per file name, created on demand by getLock and never removed; it is a plain
     * HashMap, so only getLock touches it, under this object's monitor.
     */
    private Map<String, ReadWriteLock> locks;
    /**
     * Holds decrypted values and is wrapped with synchronizedMap so the caller threads and the
     * loader threads can share it.
     */
    private Map<String, String> memoryCache;


    public CommonCacheManager() {
        this.cacheName = "CommonCache";
        this.cacheDir = ApplicationContext.getInstance().getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + cacheName;
        // The key comes from the shared application context, and both put and getOrDefault go
        // through this one encryptor.
        encryptor = new AESEncryptor(ApplicationContext.getInstance().getsKey());
        locks = new HashMap<>();
        memoryCache = Collections.synchronizedMap(new HashMap<String, String>());
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that creation happen only once.
     */
    private static class InstanceHolder {
        private static final CommonCacheManager instance = new CommonCacheManager();
    }

    public static CommonCacheManager getInstance() {
        return CommonCacheManager.InstanceHolder.instance;
    }

    public String getOrDefault(final String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        // Read before the loader thread starts, so a value the loader finds now shows up only on a
        // later call; the loader starts on every call with a non-empty key, whatever memory
        // already holds.
        String result = memoryCache.get(key);

        // load the value from the encrypted file in the background when memory has none
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays empty when the file is missing or decryption throws, so nothing is cached
                // in those cases.
                String content = "";
                try {
                    String value = readFile(key);

                    content = encryptor.decrypt(value, ApplicationContext.getInstance().getApplicationContext());
                } catch (Exception ignored) {

                }

                if (!TextUtils.isEmpty(content)) {
                    synchronized (memoryCache) {
                        // Checked under the map's own lock so that a value put in memory while the
                        // file was being read is not overwritten by older file content.
                        if (!memoryCache.containsKey(key)) {
                            memoryCache.put(key, content);
                        }
                    }
                }
            }
        }).start();

        // An empty stored value is treated like a missing one and yields defaultValue.
        return TextUtils.isEmpty(result) ? defaultValue : result;
    }

    public void put(final String key, final String value) {

        String content = null;

        try {
            // This encryption only decides whether the plaintext goes into memory; a value that
            // fails to encrypt is neither cached nor written.
            content = encryptor.encrypt(value, ApplicationContext.getInstance().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (content != null)
            memoryCache.put(key, value);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Encrypted again on the worker thread, and only the ciphertext reaches disk.
                    String content = encryptor.encrypt(value, ApplicationContext.getInstance().getApplicationContext());

                    if (content != null)
                        writeFile(key, content);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Synchronized so two threads asking for the same name get the same lock object; readFile and
     * writeFile call it twice, once to lock and once to unlock, and rely on getting that same
     * object back.
     */
    private synchronized ReadWriteLock getLock(String name) {
        ReadWriteLock lock = locks.get(name);
        if (lock == null) {
            lock = new ReentrantReadWriteLock();
            locks.put(name, lock);
        }
        return lock;
    }

    private String readFile(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        String result = "";
        File file = new File(cacheDir, name);
        getLock(name).readLock().lock();
        if (file.exists() && file.isFile()) {
            FileReader reader = null;
            BufferedReader bufferedReader = null;
            try {
                reader = new FileReader(file);
                bufferedReader = new BufferedReader(reader);

                StringBuilder content = new StringBuilder();
                String line;
                // readLine drops line terminators, so a file holding ab and cd on two lines yields
                // abcd.
                while ((line = bufferedReader.readLine()) != null) {
                    content.append(line);
                }

                reader.close();
                bufferedReader.close();

                result = content.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        getLock(name).readLock().unlock();

        return result;
    }

    private void writeFile(String name, String value) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        getLock(name).writeLock().lock();

        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, name);
        try {
            // FileWriter truncates any existing file, so each write replaces the whole stored
            // value for that key.
            try (FileWriter fileWriter = new FileWriter(file)) {
                fileWriter.write(value);
                fileWriter.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        getLock(name).writeLock().unlock();
    }
}
