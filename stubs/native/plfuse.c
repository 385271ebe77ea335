/* Stand-in for the plugin crash fuse's native library (libplfuse): FuseUtils.initNative(logPath)
 * installs a SIGABRT handler that adds one to the native crash count on the log file's first
 * line (of the last path given), then hands the signal on to the handler that was there before. */
#include <jni.h>
#include <signal.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static char log_path[1024];
static struct sigaction previous;
static int installed;

static void on_crash(int sig, siginfo_t *info, void *ctx) {
    int count = 0;
    FILE *f = fopen(log_path, "r");
    if (f) {
        if (fscanf(f, "%d", &count) != 1) count = 0;
        fclose(f);
    }
    f = fopen(log_path, "w");
    if (f) {
        fprintf(f, "%d", count + 1);
        fclose(f);
    }
    sigaction(sig, &previous, NULL);
    raise(sig);
}

JNIEXPORT void JNICALL Java_com_baidu_libplfuse_FuseUtils_initNative(JNIEnv *env, jobject self, jstring path) {
    if (path == NULL) return;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    strncpy(log_path, p, sizeof(log_path) - 1);
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (installed) return;
    installed = 1;
    struct sigaction sa;
    memset(&sa, 0, sizeof(sa));
    sa.sa_sigaction = on_crash;
    sa.sa_flags = SA_SIGINFO;
    sigaction(SIGABRT, &sa, &previous);
}
