/* Stand-in for libencrypt, the ad SDK's native crypto: XTEA in counter mode under this stand-in's
 * own key, with a random nonce and a checksum so that text it did not encrypt is refused (""),
 * the app's package info for getApplicationInfo, and a verdict (getVerify) that always refuses. */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

static const uint32_t KEY[4] = {0x6d6c6e64u, 0x74732d61u, 0x2d646e61u, 0x31316e69u};
static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
static jobject app;

static void xtea(uint32_t v[2]) {
    uint32_t v0 = v[0], v1 = v[1], sum = 0;
    for (int i = 0; i < 32; i++) {
        v0 += (((v1 << 4) ^ (v1 >> 5)) + v1) ^ (sum + KEY[sum & 3]);
        sum += 0x9E3779B9u;
        v1 += (((v0 << 4) ^ (v0 >> 5)) + v0) ^ (sum + KEY[(sum >> 11) & 3]);
    }
    v[0] = v0;
    v[1] = v1;
}

/* XORs buf with the keystream of nonce n. */
static void ctr(const unsigned char n[8], unsigned char *buf, size_t len) {
    for (size_t i = 0; i < len; i += 8) {
        uint32_t v[2];
        memcpy(v, n, 8);
        v[0] ^= (uint32_t) (i / 8);
        xtea(v);
        for (size_t k = 0; k < 8 && i + k < len; k++) buf[i + k] ^= ((unsigned char *) v)[k];
    }
}

static uint32_t fnv(const unsigned char *p, size_t len) {
    uint32_t h = 2166136261u;
    while (len--) h = (h ^ *p++) * 16777619u;
    return h;
}

/* out = nonce(8) | E(data | fnv(data)); returns out's length; out has len + 12 bytes. */
static size_t seal(const unsigned char *data, size_t len, unsigned char *out) {
    FILE *f = fopen("/dev/urandom", "rb");
    if (f == NULL || fread(out, 1, 8, f) != 8) {
        uint64_t t = (uint64_t) time(NULL) ^ (uint64_t) clock() ^ (uint64_t) (uintptr_t) out;
        memcpy(out, &t, 8);
    }
    if (f != NULL) fclose(f);
    memcpy(out + 8, data, len);
    uint32_t h = fnv(data, len);
    memcpy(out + 8 + len, &h, 4);
    ctr(out, out + 8, len + 4);
    return len + 12;
}

/* Decrypts in place; returns the plain length, or -1 when the checksum does not match. */
static long open_sealed(unsigned char *in, size_t len) {
    if (len < 12) return -1;
    ctr(in, in + 8, len - 8);
    uint32_t h;
    memcpy(&h, in + len - 4, 4);
    if (h != fnv(in + 8, len - 12)) return -1;
    memmove(in, in + 8, len - 12);
    return (long) (len - 12);
}

static char *b64enc(const unsigned char *p, size_t len) {
    char *s = malloc((len + 2) / 3 * 4 + 1), *o = s;
    for (size_t i = 0; i < len; i += 3) {
        uint32_t v = p[i] << 16 | (i + 1 < len ? p[i + 1] << 8 : 0) | (i + 2 < len ? p[i + 2] : 0);
        *o++ = B64[v >> 18];
        *o++ = B64[(v >> 12) & 63];
        *o++ = i + 1 < len ? B64[(v >> 6) & 63] : '=';
        *o++ = i + 2 < len ? B64[v & 63] : '=';
    }
    *o = 0;
    return s;
}

static unsigned char *b64dec(const char *s, size_t *len) {
    unsigned char *out = malloc(strlen(s) / 4 * 3 + 3);
    uint32_t v = 0;
    int bits = 0;
    *len = 0;
    for (; *s && *s != '='; s++) {
        const char *c = strchr(B64, *s);
        if (c == NULL) continue;
        v = v << 6 | (uint32_t) (c - B64);
        if ((bits += 6) >= 8) out[(*len)++] = (unsigned char) (v >> (bits -= 8));
    }
    return out;
}

JNIEXPORT void JNICALL Java_com_baidu_adsdk_saferequest_libencrypt_EncryptUtil_init(JNIEnv *env, jclass c,
        jobject application) {
    if (app == NULL && application != NULL) app = (*env)->NewGlobalRef(env, application);
}

JNIEXPORT jstring JNICALL Java_com_baidu_adsdk_saferequest_libencrypt_EncryptUtil_getApplicationInfo(JNIEnv *env,
        jclass c) {
    if (app == NULL) return NULL;
    jclass ctx = (*env)->GetObjectClass(env, app);
    jstring pkg = (*env)->CallObjectMethod(env, app,
            (*env)->GetMethodID(env, ctx, "getPackageName", "()Ljava/lang/String;"));
    jobject pm = (*env)->CallObjectMethod(env, app,
            (*env)->GetMethodID(env, ctx, "getPackageManager", "()Landroid/content/pm/PackageManager;"));
    jobject info = (*env)->CallObjectMethod(env, pm, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, pm),
            "getPackageInfo", "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;"), pkg, 0);
    const char *name = "";
    jstring ver = NULL;
    jint code = 0;
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
    } else if (info != NULL) {
        jclass pi = (*env)->GetObjectClass(env, info);
        ver = (*env)->GetObjectField(env, info, (*env)->GetFieldID(env, pi, "versionName", "Ljava/lang/String;"));
        code = (*env)->GetIntField(env, info, (*env)->GetFieldID(env, pi, "versionCode", "I"));
    }
    const char *p = (*env)->GetStringUTFChars(env, pkg, NULL);
    if (ver != NULL) name = (*env)->GetStringUTFChars(env, ver, NULL);
    char buf[1024];
    snprintf(buf, sizeof buf, "{\"packageName\":\"%s\",\"versionName\":\"%s\",\"versionCode\":%d}", p, name, code);
    (*env)->ReleaseStringUTFChars(env, pkg, p);
    if (ver != NULL) (*env)->ReleaseStringUTFChars(env, ver, name);
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT jboolean JNICALL Java_com_baidu_adsdk_saferequest_libencrypt_EncryptUtil_getVerify(JNIEnv *env, jclass c,
        jstring answer) {
    return JNI_FALSE;
}

/* Copies a Java byte array into a new buffer with room for the 12 bytes that sealing adds. */
static unsigned char *bytes_of(JNIEnv *env, jbyteArray bytes, size_t *len) {
    *len = (size_t) (*env)->GetArrayLength(env, bytes);
    unsigned char *buf = malloc(*len + 12);
    (*env)->GetByteArrayRegion(env, bytes, 0, (jsize) *len, (jbyte *) buf);
    return buf;
}

static jbyteArray array_of(JNIEnv *env, unsigned char *buf, long n) {
    jbyteArray r = (*env)->NewByteArray(env, n < 0 ? 0 : (jsize) n);
    if (n > 0) (*env)->SetByteArrayRegion(env, r, 0, (jsize) n, (jbyte *) buf);
    free(buf);
    return r;
}

JNIEXPORT jbyteArray JNICALL Java_com_baidu_adsdk_saferequest_libencrypt_EncryptUtil_encryptBytes(JNIEnv *env,
        jclass c, jbyteArray bytes) {
    if (bytes == NULL) return NULL;
    size_t len;
    unsigned char *buf = bytes_of(env, bytes, &len), *out = malloc(len + 12);
    long n = (long) seal(buf, len, out);
    free(buf);
    return array_of(env, out, n);
}

JNIEXPORT jbyteArray JNICALL Java_com_baidu_adsdk_saferequest_libencrypt_EncryptUtil_decryptBytes(JNIEnv *env,
        jclass c, jbyteArray bytes) {
    if (bytes == NULL) return NULL;
    size_t len;
    unsigned char *buf = bytes_of(env, bytes, &len);
    return array_of(env, buf, open_sealed(buf, len));
}

JNIEXPORT jstring JNICALL Java_com_baidu_adsdk_saferequest_libencrypt_EncryptUtil_encrypt(JNIEnv *env, jclass c,
        jstring data) {
    if (data == NULL) return NULL;
    const char *s = (*env)->GetStringUTFChars(env, data, NULL);
    size_t len = strlen(s);
    unsigned char *out = malloc(len + 12);
    size_t n = seal((const unsigned char *) s, len, out);
    (*env)->ReleaseStringUTFChars(env, data, s);
    char *text = b64enc(out, n);
    jstring r = (*env)->NewStringUTF(env, text);
    free(out);
    free(text);
    return r;
}

JNIEXPORT jstring JNICALL Java_com_baidu_adsdk_saferequest_libencrypt_EncryptUtil_decrypt(JNIEnv *env, jclass c,
        jstring data) {
    if (data == NULL) return NULL;
    const char *s = (*env)->GetStringUTFChars(env, data, NULL);
    size_t len;
    unsigned char *buf = b64dec(s, &len);
    (*env)->ReleaseStringUTFChars(env, data, s);
    long n = open_sealed(buf, len);
    buf[n < 0 ? 0 : n] = 0;
    jstring r = (*env)->NewStringUTF(env, (char *) buf);
    free(buf);
    return r;
}
