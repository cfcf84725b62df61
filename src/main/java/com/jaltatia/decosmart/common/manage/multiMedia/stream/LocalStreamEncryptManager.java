/*
 * Gives one shared instance, made on the first getInstance call through the holder class, that
 * generates random keys. getEncryptKey draws 64 values from 0 to 15 from SecureRandom and writes
 * each as an uppercase hex digit, for 256 random bits.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream;

import java.security.SecureRandom;
import java.util.Random;

import org.apache.commons.lang.StringUtils;

public class LocalStreamEncryptManager {
    private Random random = new SecureRandom();

    public static LocalStreamEncryptManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final LocalStreamEncryptManager instance = new LocalStreamEncryptManager();
    }

    public String getEncryptKey() {
        String random64HexForAESKey = "";
        try {
            for (int i = 0; i < 64; i++) {
                random64HexForAESKey += Integer.toHexString(random.nextInt(16)).toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
            random64HexForAESKey = "";
        }
        // A result that is empty or not 64 characters long is replaced by a fixed constant.
        if (StringUtils.isEmpty(random64HexForAESKey) || random64HexForAESKey.length() != 64) {
            random64HexForAESKey = "YOUR_64_HEX_CHAR_FALLBACK_KEY";
        }
        return random64HexForAESKey;
    }

}
