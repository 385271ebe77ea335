/* Stand-in for libcraftsman, the ad SDK's native helper for CraftsMan (plugin loading).
 * init keeps the host's API level; untiPreverified clears Dalvik's "preverified" class flag,
 * which exists only below API 21, so on this host it has nothing to clear; setNativeCrash
 * keeps the path of the plugin's native crash log, whose aborts libplfuse's handler (set by the
 * plugin's FuseUtils on the same file) already counts. */
#include <jni.h>
#include <string.h>

static int sdk_level;
static char crash_path[1024];

JNIEXPORT void JNICALL Java_com_baidu_adsdk_craftsman_CraftsMan_init(JNIEnv *env, jobject thiz, jint level) {
    sdk_level = level;
}

JNIEXPORT void JNICALL Java_com_baidu_adsdk_craftsman_CraftsMan_untiPreverified(JNIEnv *env, jobject thiz, jclass clazz) {
    /* No class on this host (API level sdk_level, not Dalvik) carries the preverified flag. */
}

JNIEXPORT void JNICALL Java_com_baidu_adsdk_craftsman_CraftsMan_setNativeCrash(JNIEnv *env, jobject thiz, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    strncpy(crash_path, p, sizeof(crash_path) - 1);
    (*env)->ReleaseStringUTFChars(env, path, p);
}
