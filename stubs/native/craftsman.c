/* Stand-in for libcraftsman, the ad SDK's native helper for CraftsMan (plugin loading).
 * init keeps the host's API level; untiPreverified clears Dalvik's "preverified" class flag,
 * which exists only below API 21, so on this host it has nothing to clear; setNativeCrash
 * makes a native abort (SIGABRT) add one to the crash count on the first line of the given
 * file (the plugin's native crash log), then lets the previous handler run. */
#include <jni.h>
#include <signal.h>
#include <stdio.h>
#include <string.h>

static int sdk_level;
static char crash_path[1024];
static struct sigaction previous;

static void on_abort(int sig, siginfo_t *info, void *ctx) {
    int count = 0;
    FILE *f = fopen(crash_path, "r");
    if (f) { if (fscanf(f, "%d", &count) != 1) count = 0; fclose(f); }
    f = fopen(crash_path, "w");
    if (f) { fprintf(f, "%d", count + 1); fclose(f); }
    sigaction(SIGABRT, &previous, NULL);
    raise(sig);
}

JNIEXPORT void JNICALL Java_com_baidu_adsdk_craftsman_CraftsMan_init(JNIEnv *env, jobject thiz, jint level) {
    sdk_level = level;
}

JNIEXPORT void JNICALL Java_com_baidu_adsdk_craftsman_CraftsMan_untiPreverified(JNIEnv *env, jobject thiz, jclass clazz) {
    /* No class on this host (API level sdk_level, not Dalvik) carries the preverified flag. */
}

JNIEXPORT void JNICALL Java_com_baidu_adsdk_craftsman_CraftsMan_setNativeCrash(JNIEnv *env, jobject thiz, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    int first = crash_path[0] == 0;
    strncpy(crash_path, p, sizeof(crash_path) - 1);
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (first) {
        struct sigaction sa;
        memset(&sa, 0, sizeof(sa));
        sa.sa_sigaction = on_abort;
        sa.sa_flags = SA_SIGINFO;
        sigaction(SIGABRT, &sa, &previous);
    }
}
