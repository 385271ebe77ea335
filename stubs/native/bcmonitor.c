/* Stand-in for libbcmonitor, the chain service's native crash monitor: on an abort in the
 * process it adds one to the crash count kept as the first line of the given log file, then lets
 * the abort go on. */
#include <jni.h>
#include <fcntl.h>
#include <signal.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

static char logPath[1024];

static void on_crash(int sig) {
    char buf[24] = {0};
    int fd = open(logPath, O_RDWR);
    if (fd >= 0) {
        int count = 0;
        if (read(fd, buf, sizeof buf - 1) > 0)
            for (char *p = buf; *p >= '0' && *p <= '9'; p++) count = count * 10 + (*p - '0');
        int n = 0;
        char out[24];
        count++;
        do out[sizeof out - 1 - n++] = (char) ('0' + count % 10); while ((count /= 10) > 0);
        lseek(fd, 0, SEEK_SET);
        ftruncate(fd, 0);
        write(fd, out + sizeof out - n, n);
        close(fd);
    }
    raise(sig);
}

JNIEXPORT void JNICALL Java_com_baidu_adsdk_blockchain_BCNativeMonitor_monitorNativeCrash(JNIEnv *env,
        jobject thiz, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    snprintf(logPath, sizeof logPath, "%s", p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    struct sigaction sa;
    memset(&sa, 0, sizeof sa);
    sa.sa_handler = on_crash;
    sa.sa_flags = SA_RESETHAND;
    sigaction(SIGABRT, &sa, NULL);
}
