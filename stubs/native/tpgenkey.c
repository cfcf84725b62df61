/*
 * Stand-in for the native library tpgenkey (com.jaltatia.decosmart.common.jni.GenKey), built by the build with gcc.
 * The original hides fixed strings; this one decodes nothing and holds no text in their place. On first use it makes
 * random keys and a default camera user name and password for this install and keeps them, one "name=value" a line,
 * in tpgenkey.properties in the directory named by the system property tpgenkey.dir, else in the app's files dir,
 * else in java.io.tmpdir. The camera stand-in reads the same file.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>

#define COUNT 5
static const char *NAMES[COUNT] = {"encryptKey", "secretKey", "ivParameterKey", "defaultUsername", "defaultPassword"};
/* random bytes per value: 16 (32 hex digits), the user name 4 (8 hex digits) */
static const int SIZES[COUNT] = {16, 16, 16, 4, 16};
static char values[COUNT][64];
static int ready = 0;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static int clear_exception(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return 1;
    }
    return 0;
}

/* copies a Java string (local ref) into out; returns 0 when there is none */
static int copy_string(JNIEnv *env, jobject str, char *out, size_t size) {
    if (clear_exception(env) || str == NULL) return 0;
    const char *chars = (*env)->GetStringUTFChars(env, (jstring) str, NULL);
    if (chars == NULL) return 0;
    snprintf(out, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, (jstring) str, chars);
    return out[0] != 0;
}

static int system_property(JNIEnv *env, const char *name, char *out, size_t size) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    return copy_string(env, (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name)), out, size);
}

static int app_files_dir(JNIEnv *env, char *out, size_t size) {
    jclass thread = (*env)->FindClass(env, "android/app/ActivityThread");
    if (clear_exception(env) || thread == NULL) return 0;
    jmethodID current = (*env)->GetStaticMethodID(env, thread, "currentApplication", "()Landroid/app/Application;");
    if (clear_exception(env)) return 0;
    jobject app = (*env)->CallStaticObjectMethod(env, thread, current);
    if (clear_exception(env) || app == NULL) return 0;
    jmethodID getFilesDir = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, app), "getFilesDir", "()Ljava/io/File;");
    jobject dir = (*env)->CallObjectMethod(env, app, getFilesDir);
    if (clear_exception(env) || dir == NULL) return 0;
    jmethodID getPath = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, dir), "getPath", "()Ljava/lang/String;");
    return copy_string(env, (*env)->CallObjectMethod(env, dir, getPath), out, size);
}

static void load(JNIEnv *env) {
    char dir[4096], path[4200], line[256];
    if (!system_property(env, "tpgenkey.dir", dir, sizeof dir) && !app_files_dir(env, dir, sizeof dir)
            && !system_property(env, "java.io.tmpdir", dir, sizeof dir)) {
        snprintf(dir, sizeof dir, ".");
    }
    mkdir(dir, 0700);
    snprintf(path, sizeof path, "%s/tpgenkey.properties", dir);

    FILE *in = fopen(path, "r");
    if (in != NULL) {
        while (fgets(line, sizeof line, in) != NULL) {
            line[strcspn(line, "\r\n")] = 0;
            char *eq = strchr(line, '=');
            if (eq == NULL) continue;
            *eq = 0;
            for (int i = 0; i < COUNT; i++) {
                if (strcmp(line, NAMES[i]) == 0) snprintf(values[i], sizeof values[i], "%s", eq + 1);
            }
        }
        fclose(in);
    }

    int made = 0;
    FILE *random = fopen("/dev/urandom", "rb");
    for (int i = 0; i < COUNT && random != NULL; i++) {
        if (values[i][0] != 0) continue;
        unsigned char bytes[32];
        if (fread(bytes, 1, SIZES[i], random) != (size_t) SIZES[i]) break;
        for (int b = 0; b < SIZES[i]; b++) sprintf(values[i] + 2 * b, "%02x", bytes[b]);
        made = 1;
    }
    if (random != NULL) fclose(random);

    if (made) {
        FILE *out = fopen(path, "w");
        if (out != NULL) {
            chmod(path, 0600);
            for (int i = 0; i < COUNT; i++) fprintf(out, "%s=%s\n", NAMES[i], values[i]);
            fclose(out);
        }
    }
    ready = 1;
}

static jstring value(JNIEnv *env, int index) {
    pthread_mutex_lock(&lock);
    if (!ready) load(env);
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, values[index]);
}

JNIEXPORT jstring JNICALL Java_com_jaltatia_decosmart_common_jni_GenKey_generateEncryptKey(JNIEnv *env, jclass c) {
    return value(env, 0);
}

JNIEXPORT jstring JNICALL Java_com_jaltatia_decosmart_common_jni_GenKey_generateSecretKey(JNIEnv *env, jclass c) {
    return value(env, 1);
}

JNIEXPORT jstring JNICALL Java_com_jaltatia_decosmart_common_jni_GenKey_generateIvParameterKey(JNIEnv *env, jclass c) {
    return value(env, 2);
}

JNIEXPORT jstring JNICALL Java_com_jaltatia_decosmart_common_jni_GenKey_generateDefaultUsername(JNIEnv *env, jclass c) {
    return value(env, 3);
}

JNIEXPORT jstring JNICALL Java_com_jaltatia_decosmart_common_jni_GenKey_generateDefaultPsw(JNIEnv *env, jclass c) {
    return value(env, 4);
}
