package com.jaltatia.common.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltatia.common.json.JsonUtils;
import com.jaltatia.common.logging.SDKLogger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.codec.Charsets;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.SystemUtils;

/**
 * Static helpers for blank checks, Base64, hashing, MAC formatting, random ids and request
 * parameters; every member is static.
 */
public class Utils {
    private static final SDKLogger LOGGER = SDKLogger.getOrCreateLogger(Utils.class.getName());

    /**
     * Same 62 characters as ALPHABET_TABLE; generateRandomId reads only ALPHABET_TABLE.
     */
    public static final char[] ALPHABET = ("abcdefghijklmnopqrstuvwxyz" +
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
            "0123456789").toCharArray();

    /**
     * Order matters for generateRandomId: indexes 0-25 are a-z, 26-51 are A-Z and 52-61 are 0-9.
     */
    public static final char[] ALPHABET_TABLE = ("abcdefghijklmnopqrstuvwxyz" +
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
            "0123456789").toCharArray();
    public static DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    private static MessageDigest MD5_DIGEST = null;
    private static MessageDigest SHA1_DIGEST = null;
    private static MessageDigest SHA256_DIGEST = null;
    static {
        // If one algorithm is unavailable, the ones after it are not looked up, and their fields
        // stay null; the failure is only logged.
        try {
            MD5_DIGEST = MessageDigest.getInstance("MD5");
            SHA1_DIGEST = MessageDigest.getInstance("SHA-1");
            SHA256_DIGEST = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException ex) {
            LOGGER.logSevereWithThrowable(ex.getMessage(), ex);
        }
    }
    /**
     * the number of alphabet blocks，its block size is 16 character
     */
    private static final int ALPHABET_BLOCK_COUNT = ALPHABET_TABLE.length / 16;

    private static DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

    /**
     * judge a string whether is blank
     *
     * @param value the string
     * @return true or false
     */
    public static boolean isBlank(String value) {
        if (value == null) {
            return true;
        }
        // trim drops every leading and trailing char up to U+0020, so a string of only spaces,
        // tabs or newlines counts as blank.
        String valueTrimmed = value.trim();
        int valueTrimmedLen = valueTrimmed.length();
        return (valueTrimmedLen == 0);
    }

    /**
     * judge if a string is not blank
     *
     * @param value the string
     * @return true if not blank, otherwise false
     */
    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    /**
     * convert a string to a integer
     *
     * @param value        the string want to convert
     * @param defaultValue when the string is blank, use this value
     * @return integer value
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        if (isBlank(value)) {
            return defaultValue;
        } else {
            // Only blank input falls back to the default. The value is not trimmed, so surrounding
            // spaces or non-digits throw NumberFormatException.
            return Integer.valueOf(value);
        }
    }

    /**
     * Expects the yyyy-MM-dd'T'HH:mm:ss.SSSZ pattern, with a numeric zone offset such as +0000.
     */
    public static Date parseDate(String timeString) throws ParseException {
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.parse(timeString);
        }
    }

    public static JsonObject toJsonObject(String jsonString) {
        return JsonUtils.parseJson(jsonString);
    }

    public static String toJson(Object object) {
        return JsonUtils.toJson(object);
    }

    public static <T> T fromJson(String jsonString, Class<T> type) {
        return JsonUtils.fromJson(jsonString, type);
    }

    public static <T> List<T> fromJsonArray(JsonArray jsonArray) {
        return JsonUtils.fromJsonArray(jsonArray);
    }

    public static <T> T fromJsonElement(JsonObject jsonElement, Class<T> type) {
        return JsonUtils.fromJsonElement(jsonElement, type);
    }

    public static String encodeBase64String(String value) {
        // Blank input, including whitespace only, gives null rather than an empty string.
        if (isBlank(value)) {
            return null;
        }
        byte[] encoded = encodeBase64(value.getBytes(Charsets.UTF_8));
        return new String(encoded, Charsets.UTF_8);
    }

    public static String decodeBase64String(String value) {
        if (isBlank(value)) {
            return null;
        }
        byte[] decoded = decodeBase64(value.getBytes(Charsets.UTF_8));
        return new String(decoded, Charsets.UTF_8);
    }

    public static byte[] encodeBase64(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        return Base64.encodeBase64(binaryData);
    }

    public static byte[] decodeBase64(byte[] base64Data) {
        if (base64Data == null) {
            return null;
        }
        return Base64.decodeBase64(base64Data);
    }

    /**
     * Example: with user.dir "/w/app", subProjectName "core" and path "x.json", the result is
     * "/w/core//src/main/resources/x.json".
     */
    public static String resolveResourcePath(String subProjectName, String path) {
        String userDir = System.getProperty("user.dir");
        // user.dir must contain '/'. With none, lastIndexOf gives -1 and substring throws.
        int lastSeparator = userDir.lastIndexOf("/");
        String parentDir = userDir.substring(0, lastSeparator);
        String resourcePath = parentDir + "/" + subProjectName + "//src/main/resources";

        // A leading '/' in path is kept as is, otherwise one is inserted, so "/x.json" and
        // "x.json" give the same result.
        if (path.startsWith("/")) {
            resourcePath += path;
        } else {
            resourcePath += "/" + path;
        }
        return resourcePath;
    }

    public static String getDefaultConfigDir() {
        // The sdk.config.dir system property wins when non-blank; otherwise config under the
        // working directory is used.
        String configDirValue = System.getProperty("sdk.config.dir");
        if (!isBlank(configDirValue)) {
            return configDirValue;
        }
        return System.getProperty("user.dir") + "/config";
    }

    public static String md5Hex(String value) {
        if (isBlank(value)) {
            return null;
        }
        byte[] digest;
        synchronized (MD5_DIGEST) {
            digest = MD5_DIGEST.digest(value.getBytes());
        }
        char[] hexChars = Hex.encodeHex(digest);
        return new String(hexChars);
    }

    public static String sha256Hex(String value) {
        if (isBlank(value)) {
            return null;
        }
        byte[] digest;
        synchronized (SHA256_DIGEST) {
            digest = SHA256_DIGEST.digest(value.getBytes());
        }
        char[] hexChars = Hex.encodeHex(digest);
        return new String(hexChars);
    }

    public static String normalize(String value) {
        if (isBlank(value)) {
            return null;
        }
        return value.trim().toLowerCase();
    }

    /**
     * Input is trimmed and lowercased first, so " AbC" and "abc" give the same fingerprint. The
     * result is 64 uppercase hex chars; formatMacAddress only uppercases here, since hex has no
     * separators.
     */
    public static String fingerprint(String value) {
        value = normalize(value);
        if (isBlank(value)) {
            return null;
        }
        return formatMacAddress(sha256Hex(value));
    }

    /**
     * generate a random id consist of a-z|A-Z
     * @return an id
     */
    public static String randomId(){
        return generateRandomId();
    }

    /**
     * Trying to uppercase mac address and remove '-' and ':'.
     *
     * @param mac mac address to be formatted
     * @return mac address without separator like '-' or ':'
     */
    public static String formatMacAddress(String mac) {
        // Blank input, null included, is returned unchanged.
        if (Utils.isBlank(mac)) {
            return mac;
        }

        // remove mac string with '-', and ':'
        return mac.replaceAll("[:\\-]", "").toUpperCase();
    }
    /**
     * generate a random id consist of a-z|A-Z
     * @return an id
     */
    private static String generateRandomId(){
        // The result is 32 letters: the four dashes are dropped, and each hex digit picks one of 3
        // blocks of 16 (62 / 16 = 3).
        String uuid = UUID.randomUUID().toString().toUpperCase();
        StringBuilder stringBuilder = new StringBuilder(uuid.length());
        for (int i=0; i<uuid.length(); i++){
            int codePoint = uuid.codePointAt(i);
            if (Character.isDigit(codePoint)){
                // A digit d maps to block * 16 + d, e.g. '7' in block 2 gives index 39, which is
                // 'N'.
                stringBuilder.append(ALPHABET_TABLE[randomBelow(ALPHABET_BLOCK_COUNT) * 16 + codePoint - '0']);
            }else if (isLetterCodePoint(codePoint)){
                // Hex letters A-F map to block * 16 + 10..15, so the largest index is 2 * 16 + 15
                // = 47 ('V'), and no digit characters are produced.
                stringBuilder.append(ALPHABET_TABLE[randomBelow(ALPHABET_BLOCK_COUNT) * 16 + 10 + codePoint - 'A']);
            }
        }
        return stringBuilder.toString();
    }
    /**
     * check whether the code point is alphabetic
     * @param codePoint the char codepoint
     * @return true or false
     */
    public static boolean isLetterCodePoint(int codePoint){
        // On Java 1.7 or later isAlphabetic is used; before that, letters plus LETTER_NUMBER code
        // points count.
        if (SystemUtils.isJavaVersionAtLeast(1.7f)){
            return Character.isAlphabetic(codePoint);
        }else {
            int type = Character.getType(codePoint);
            return Character.isLetter(codePoint) || type == Character.LETTER_NUMBER;
        }
    }
    public static String getUserDir(){
        return System.getProperty("user.dir");
    }
    /**
     * Trying to format mac address by inserting the delimiter after every two characters.
     *
     * @param mac       mac address
     * @param delimiter delimiter to separate mac address
     * @param forceFix  force fix mac address by separating with the delimiter
     * @return mac address separated by the delimiter
     */
    public static String formatMacWithSeparator(String mac, char delimiter, boolean forceFix) {
        if (Utils.isBlank(mac)) {
            return null;
        }

        mac = mac.trim().toUpperCase();

        // Input already containing the delimiter is returned trimmed and uppercased, without
        // regrouping, unless forceFix is set.
        if (mac.contains(String.valueOf(delimiter)) && !forceFix) {
            return mac;
        }

        if (mac.contains(String.valueOf(delimiter))) {
            // remove delimiter if necessary
            mac = mac.replaceAll(String.valueOf(delimiter), "");
        }
        // remove other separators such as ':' and '-'
        mac = mac.replaceAll("[:\\-]", "");

        // Example: "aabbccddeeff" with ':' becomes "AA:BB:CC:DD:EE:FF:", and substring(0, 17) cuts
        // the trailing delimiter. At least 12 characters must remain, or substring throws.
        return mac.replaceAll("(.{2})", "$1" + delimiter).substring(0, 17);
    }
    /**
     * Trying to format mac address with colons.
     *
     * @param mac mac address
     * @return mac address with colons
     */
    public static String formatMacWithColons(String mac) {
        return formatMacWithSeparator(mac, ':', false);
    }
    /**
     * @param value        To be tested value
     * @param defaultValue Default return value in case of value is null
     * @return return the value if it is not null, return default otherwise
     */
    public static boolean orDefault(Boolean value, boolean defaultValue) {
        // Unboxing happens only when value is non-null, so a null Boolean never throws here.
        return value == null ? defaultValue : value;
    }

    /**
     * @param value        To be tested value
     * @param defaultValue Default return value in case of value is null
     * @return return the value if it is not null, return default otherwise
     */
    public static int orDefault(Integer value, int defaultValue) {
        return value == null ? defaultValue : value;
    }
    /**
     * generate a random number
     * @param min the min number
     * @param max the max number
     * @return a random number between min and max
     */
    public static int randomInRange(int min, int max){
        // min is inclusive and max exclusive, e.g. (5, 8) gives 5, 6 or 7. max must be greater
        // than min, or nextInt throws IllegalArgumentException.
        return nextRandomBelow(max - min) + min;
    }

    /**
     * get random int
     * @param bound the exclusive upper bound
     * @return a random number between 0 (inclusive) and bound (exclusive)
     */
    private static int nextRandomBelow(int bound) {
        // Both branches return 0..bound-1; below Java 1.7 a new Random is created on each call.
        if (SystemUtils.isJavaVersionAtLeast(1.7f)) {
            return ThreadLocalRandom.current().nextInt(bound);
        } else {
            Random random = new Random();
            return random.nextInt(bound);
        }
    }
    /**
     * generate a random number
     * @param max the max number
     * @return a random number between 0 and max
     */
    public static int randomBelow(int max){
        // Returns 0..max-1; max must be positive.
        return randomInRange(0, max);
    }
    /**
     * check a boolean value
     * @param value the boolean value
     * @param errorMessage if the value is false, will throw error with the message
     */
    public static void checkArgument(boolean value, String errorMessage){
        if (!value){
            // The exception is unchecked, so callers need not declare it.
            throw new RuntimeException(errorMessage);
        }
    }

    /**
     * check if a object is null
     * @param fieldName the object name
     * @param object the object should not be null,
     */
    public static void checkNotNull(String fieldName, Object object){
        checkArgument(object != null, fieldName+" cannot be null");
    }

    public static final Pattern EMAIL_PATTERN = Pattern
            .compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

    /**
     * A null map, blank key, missing key or empty array all yield null. Values after the first are
     * ignored.
     */
    public static String getFirstParam(Map<String, String[]> params, String key) {
        if (params == null) {
            return null;
        }
        if (isBlank(key)) {
            return null;
        }

        String[] results = params.get(key);
        if (results == null) {
            return null;
        }

        if (results.length == 0) {
            return null;
        }

        return results[0];
    }

    public static String getJsonString(JsonObject jsonObject, String key) {
        if (jsonObject == null) {
            return null;
        }

        // Presence and a plain value are checked first: get returns null for a missing key, and
        // getAsString throws on that, on a JSON null or object, and on an array of other than one
        // value. Only a string, number or boolean is read.
        if (!jsonObject.has(key) || !jsonObject.get(key).isJsonPrimitive()) {
            return null;
        }
        return jsonObject.get(key).getAsString();
    }

    /**
     * convert param maps to json object
     * @param params the parameter maps
     * @return json object
     */
    public static JsonObject toJsonObject(Map<String, String[]> params){
        // params must not be null. Keys with a null or empty array are left out. One value becomes
        // a string property, and several become a JSON array, so a key's type depends on its value
        // count.
        JsonObject jsonObject = new JsonObject();
        for (Map.Entry<String, String[]> param : params.entrySet()){
            String key = param.getKey();
            String[] values = param.getValue();
            //one key one value
            if (values != null && values.length == 1){
                jsonObject.addProperty(key, values[0]);
            }else if (values != null && values.length > 1){
                //one key maps to mulity value
                JsonArray jsonArray = new JsonArray();
                for (String value : values){
                    jsonArray.add(value);
                }
                jsonObject.add(key, jsonArray);
            }
            //if values = null;
            //nothing to do..
        }
        return jsonObject;
    }

}
