/*
 * Stand-in for the native library tpaudioprocess (com.jaltatia.decosmart.common.jni.AudioProcess), built by the build
 * with gcc. The original cancels echo and suppresses noise; this one passes the audio through as it came: each
 * processing call copies its input to its output, the filter leaves the data as it is, and the set-up calls do nothing.
 */
#include <jni.h>

#define AUDIO_PROCESS(name) Java_com_jaltatia_decosmart_common_jni_AudioProcess_##name

static void pass_through(JNIEnv *env, jbyteArray data, jint length, jbyteArray data_out) {
    jsize in = (*env)->GetArrayLength(env, data);
    jsize out = (*env)->GetArrayLength(env, data_out);
    jsize count = length < in ? length : in;
    if (count > out) count = out;
    if (count <= 0) return;
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    (*env)->SetByteArrayRegion(env, data_out, 0, count, bytes);
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
}

JNIEXPORT void JNICALL AUDIO_PROCESS(nativeInit)(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL AUDIO_PROCESS(nativeRelease)(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL AUDIO_PROCESS(nativeChangeHsMode)(JNIEnv *env, jobject self, jboolean mode) {}
JNIEXPORT void JNICALL AUDIO_PROCESS(nativeNotifyMotorStatus)(JNIEnv *env, jobject self, jboolean status) {}
JNIEXPORT void JNICALL AUDIO_PROCESS(nativeEnableAecm)(JNIEnv *env, jobject self, jboolean enable) {}
JNIEXPORT void JNICALL AUDIO_PROCESS(nativeFilterLimit)(JNIEnv *env, jobject self, jbyteArray data, jint length, jfloat gain) {}
JNIEXPORT void JNICALL AUDIO_PROCESS(nativeAecmBufferFarend)(JNIEnv *env, jobject self, jbyteArray data, jint length) {}
JNIEXPORT void JNICALL AUDIO_PROCESS(nativeResetAEC)(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL AUDIO_PROCESS(nativeResetNS)(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL AUDIO_PROCESS(nativeResetHS)(JNIEnv *env, jobject self) {}

JNIEXPORT void JNICALL AUDIO_PROCESS(nativeAecmProcess)(JNIEnv *env, jobject self, jbyteArray data, jint length, jbyteArray data_out) {
    pass_through(env, data, length, data_out);
}

JNIEXPORT void JNICALL AUDIO_PROCESS(nativeNsxProcess)(JNIEnv *env, jobject self, jbyteArray data, jint length, jbyteArray data_out) {
    pass_through(env, data, length, data_out);
}

JNIEXPORT void JNICALL AUDIO_PROCESS(nativeTrapProcess)(JNIEnv *env, jobject self, jbyteArray data, jint length, jbyteArray data_out) {
    pass_through(env, data, length, data_out);
}

/* returns the first length samples unchanged */
JNIEXPORT jshortArray JNICALL AUDIO_PROCESS(nativeWatermark)(JNIEnv *env, jclass c, jshortArray data, jint length) {
    jsize in = (*env)->GetArrayLength(env, data);
    jsize count = length < 0 ? 0 : (length < in ? length : in);
    jshortArray out = (*env)->NewShortArray(env, count);
    if (count > 0) {
        jshort *samples = (*env)->GetShortArrayElements(env, data, NULL);
        (*env)->SetShortArrayRegion(env, out, 0, count, samples);
        (*env)->ReleaseShortArrayElements(env, data, samples, JNI_ABORT);
    }
    return out;
}
