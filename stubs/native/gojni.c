/* Stand-in for libgojni, the gomobile build of the evidence-chain wallet (package dalmebex).
 * An account is a key pair file in the wallet folder; a transfer is signed with it and kept in
 * the folder's ledger, which gives back the transaction id. Answers are JSON {code,msg,data}. */
#include <jni.h>
#include <stdlib.h>
#include <stdio.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

static jstring reply(JNIEnv *env, int code, const char *msg, const char *data) {
    char buf[512];
    snprintf(buf, sizeof buf, "{\"code\":%d,\"msg\":\"%s\",\"data\":%s}", code, msg, data);
    return (*env)->NewStringUTF(env, buf);
}

/* SHA-256 of a Java string, through java.security.MessageDigest, as 64 hex digits. */
static void sha256_hex(JNIEnv *env, jstring s, char *out) {
    jclass md = (*env)->FindClass(env, "java/security/MessageDigest");
    jobject inst = (*env)->CallStaticObjectMethod(env, md,
        (*env)->GetStaticMethodID(env, md, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;"),
        (*env)->NewStringUTF(env, "SHA-256"));
    jclass str = (*env)->FindClass(env, "java/lang/String");
    jobject bytes = (*env)->CallObjectMethod(env, s, (*env)->GetMethodID(env, str, "getBytes", "()[B"));
    jbyteArray d = (*env)->CallObjectMethod(env, inst, (*env)->GetMethodID(env, md, "digest", "([B)[B"), bytes);
    jbyte b[32];
    (*env)->GetByteArrayRegion(env, d, 0, 32, b);
    for (int i = 0; i < 32; i++) sprintf(out + 2 * i, "%02x", (unsigned char) b[i]);
}

static void random_hex(char *out, int n) {
    unsigned char b[32];
    FILE *f = fopen("/dev/urandom", "rb");
    if (!f || fread(b, 1, n, f) != (size_t) n) memset(b, 0, sizeof b), b[0] = (unsigned char) time(NULL);
    if (f) fclose(f);
    for (int i = 0; i < n; i++) sprintf(out + 2 * i, "%02x", b[i]);
}

static int read_line(const char *path, char *out, int size) {
    FILE *f = fopen(path, "r");
    if (!f) return 0;
    int ok = fgets(out, size, f) != NULL;
    fclose(f);
    out[strcspn(out, "\n")] = 0;
    return ok;
}

JNIEXPORT void JNICALL Java_dalmebex_Dalmebex__1init(JNIEnv *env, jclass cls) {
}

JNIEXPORT jstring JNICALL Java_dalmebex_Dalmebex_isAddressExist(JNIEnv *env, jclass cls, jstring dir) {
    const char *d = (*env)->GetStringUTFChars(env, dir, NULL);
    char path[1024], addr[128];
    snprintf(path, sizeof path, "%s/address", d);
    (*env)->ReleaseStringUTFChars(env, dir, d);
    return reply(env, 0, "ok", read_line(path, addr, sizeof addr) ? "true" : "false");
}

/* Makes a key pair, keeps the key with a hash of the password, and returns the new address. */
JNIEXPORT jstring JNICALL Java_dalmebex_Dalmebex_createNewAccountAndSaveSecretKey(JNIEnv *env, jclass cls,
        jstring dir, jstring pass) {
    char key[65], addr[41], passHash[65], path[1024], quoted[64];
    random_hex(key, 32);
    random_hex(addr, 20);
    sha256_hex(env, pass, passHash);
    const char *d = (*env)->GetStringUTFChars(env, dir, NULL);
    snprintf(path, sizeof path, "%s/private.key", d);
    FILE *k = fopen(path, "w");
    snprintf(path, sizeof path, "%s/address", d);
    FILE *a = k ? fopen(path, "w") : NULL;
    (*env)->ReleaseStringUTFChars(env, dir, d);
    if (!a) {
        if (k) fclose(k);
        return reply(env, 1, "can not write wallet", "null");
    }
    fprintf(k, "%s\n%s\n", key, passHash);
    fprintf(a, "%s\n", addr);
    fclose(k);
    fclose(a);
    snprintf(quoted, sizeof quoted, "\"%s\"", addr);
    return reply(env, 0, "ok", quoted);
}

/* Signs the data with the wallet's key (password checked) and records it in the ledger. */
static jstring do_transfer(JNIEnv *env, jstring data, jstring dir, jstring pass) {
    char path[1024], addr[128], key[128], stored[128], passHash[65], txid[65], quoted[80];
    const char *d = (*env)->GetStringUTFChars(env, dir, NULL);
    snprintf(path, sizeof path, "%s/address", d);
    int hasAddr = read_line(path, addr, sizeof addr);
    snprintf(path, sizeof path, "%s/private.key", d);
    FILE *k = fopen(path, "r");
    int hasKey = k && fgets(key, sizeof key, k) && fgets(stored, sizeof stored, k);
    if (k) fclose(k);
    snprintf(path, sizeof path, "%s/ledger", d);
    (*env)->ReleaseStringUTFChars(env, dir, d);
    if (!hasAddr || !hasKey) return reply(env, 1, "account not found", "\"\"");
    stored[strcspn(stored, "\n")] = 0;
    sha256_hex(env, pass, passHash);
    if (strcmp(stored, passHash) != 0) return reply(env, 1, "wrong password", "\"\"");

    const char *body = (*env)->GetStringUTFChars(env, data, NULL);
    size_t n = strlen(body) + 300;
    char *signed_data = malloc(n);
    snprintf(signed_data, n, "%s|%s|%ld|%s", addr, key, (long) time(NULL), body);
    sha256_hex(env, (*env)->NewStringUTF(env, signed_data), txid);
    free(signed_data);
    FILE *l = fopen(path, "a");
    if (l) fprintf(l, "%s %s %s\n", txid, addr, body), fclose(l);
    (*env)->ReleaseStringUTFChars(env, data, body);
    if (!l) return reply(env, 1, "can not write ledger", "\"\"");
    snprintf(quoted, sizeof quoted, "\"%s\"", txid);
    return reply(env, 0, "ok", quoted);
}

JNIEXPORT jstring JNICALL Java_dalmebex_Dalmebex_transfer(JNIEnv *env, jclass cls,
        jstring data, jstring dir, jstring pass, jstring node) {
    return do_transfer(env, data, dir, pass);
}

JNIEXPORT jstring JNICALL Java_dalmebex_Dalmebex_asyncTransfer(JNIEnv *env, jclass cls,
        jstring data, jstring dir, jstring pass, jstring node) {
    return do_transfer(env, data, dir, pass);
}
