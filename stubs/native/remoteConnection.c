/*
 * Stand-in for the native library remoteConnection (com.jaltatia.decosmart.common.jni.RemoteConnection), built by the
 * build with gcc. The original builds P2P relay connections to cameras; this one has no relay to reach, so every
 * config and connection handle it returns is -1 (invalid) and every connection reports an error.
 */
#include <jni.h>

#define REMOTE_CONNECTION(name) Java_com_jaltatia_decosmart_common_jni_RemoteConnection_##name

JNIEXPORT jint JNICALL REMOTE_CONNECTION(p2pConfigCreate)(JNIEnv *env, jclass c, jstring configXmlPath) {
    return -1;
}

JNIEXPORT jint JNICALL REMOTE_CONNECTION(p2pConnectionBuild)(JNIEnv *env, jclass c, jint config, jstring uuid) {
    return -1;
}

JNIEXPORT jint JNICALL REMOTE_CONNECTION(p2pGetError)(JNIEnv *env, jclass c, jint connect) {
    return -1;
}

JNIEXPORT void JNICALL REMOTE_CONNECTION(p2pBreakDestroy)(JNIEnv *env, jclass c, jint connect) {
}
