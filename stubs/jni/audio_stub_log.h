/*
 * Shared by the audio part's native stand-ins (JniTuner.c, JniSPI.c, JniCamera.c): where each
 * call is recorded. A library of name <name> appends one line per call to the file named by the
 * Java system property solvatro.<name>.log (or the environment variable SOLVATRO_<NAME>_LOG);
 * without either the lines go to stderr. The setting is read at every call, so a run or a test
 * can point it at a new file at any time.
 */
#ifndef AUDIO_STUB_LOG_H
#define AUDIO_STUB_LOG_H

#include <jni.h>
#include <ctype.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static pthread_mutex_t stub_log_lock = PTHREAD_MUTEX_INITIALIZER;

/* Copies the log path for library `name` into out (empty if none is set). */
static void stub_log_path(JNIEnv *env, const char *name, char *out, size_t outlen)
{
    char key[64];
    out[0] = 0;
    snprintf(key, sizeof key, "solvatro.%s.log", name);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system != NULL) {
        jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                "(Ljava/lang/String;)Ljava/lang/String;");
        jstring jkey = (*env)->NewStringUTF(env, key);
        jstring value = get ? (jstring) (*env)->CallStaticObjectMethod(env, system, get, jkey) : NULL;
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
            value = NULL;
        }
        if (value != NULL) {
            const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
            snprintf(out, outlen, "%s", chars);
            (*env)->ReleaseStringUTFChars(env, value, chars);
            (*env)->DeleteLocalRef(env, value);
        }
        (*env)->DeleteLocalRef(env, jkey);
        (*env)->DeleteLocalRef(env, system);
    }
    if (out[0] == 0) {
        char envname[64];
        size_t i;
        snprintf(envname, sizeof envname, "SOLVATRO_%s_LOG", name);
        for (i = 0; envname[i]; i++) {
            envname[i] = (char) toupper((unsigned char) envname[i]);
        }
        const char *fromEnv = getenv(envname);
        if (fromEnv != NULL) {
            snprintf(out, outlen, "%s", fromEnv);
        }
    }
}

/* Appends "<name> <text>" and, when data is given, its bytes in hex. */
static void stub_record(JNIEnv *env, const char *name, const unsigned char *data, int len,
        const char *fmt, ...)
{
    char path[1024];
    char text[256];
    va_list ap;
    int i;
    stub_log_path(env, name, path, sizeof path);
    va_start(ap, fmt);
    vsnprintf(text, sizeof text, fmt, ap);
    va_end(ap);
    pthread_mutex_lock(&stub_log_lock);
    FILE *out = path[0] ? fopen(path, "a") : stderr;
    if (out == NULL) {
        out = stderr;
    }
    fprintf(out, "%s %s", name, text);
    if (data != NULL) {
        fprintf(out, ":");
        for (i = 0; i < len; i++) {
            fprintf(out, " %02X", data[i]);
        }
    }
    fprintf(out, "\n");
    if (out != stderr) {
        fclose(out);
    } else {
        fflush(out);
    }
    pthread_mutex_unlock(&stub_log_lock);
}

/* Copies up to len bytes of a Java byte[] into buf (at most cap); returns the count. */
static int stub_bytes(JNIEnv *env, jbyteArray array, int len, unsigned char *buf, int cap)
{
    if (array == NULL || len <= 0) {
        return 0;
    }
    int n = (*env)->GetArrayLength(env, array);
    if (len < n) {
        n = len;
    }
    if (n > cap) {
        n = cap;
    }
    (*env)->GetByteArrayRegion(env, array, 0, n, (jbyte *) buf);
    return n;
}

#endif
