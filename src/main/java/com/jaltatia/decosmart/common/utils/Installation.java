/*
 * Gives the app installation a stable random identifier, stored in a file named INSTALLATION in
 * the app's files directory. The first call creates the file with a new UUID if it is absent,
 * reads it back, and keeps the text in a static field for later calls. The getter is synchronized,
 * so concurrent first calls create and read the file once.
 */
package com.jaltatia.decosmart.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

public class Installation {
    private static String installationId;

    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                installationId = readInstallationFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        String installationId = new String(bytes);
        // An empty file yields "UnKnownUUID", which the getter then caches like a real id.
        if (StringUtils.isEmpty(installationId)) {
            return "UnKnownUUID";
        }
        return installationId;
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        try {
            out.write(id.getBytes());
            out.close();
        } catch (IOException e) {
            // Deleting the partly written file makes the next call generate a new id instead of
            // reading a truncated one.
            installation.delete();
            out.close();
            throw e;
        }
    }
}
