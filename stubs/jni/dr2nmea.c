/*
 * Stand-in for libdr2nmea, the native side of com.solvatro.midware.iPod.jni.Dr2nmea: dead reckoning
 * that turns the vehicle's sensor data into NMEA sentences. Plain: init and uninit switch it on and
 * off; while it is on, what is written to it is handed back as a sentence through nmeaCallBack(),
 * so a run or a test can feed sentences in where the converter's output would be.
 */
#include <jni.h>

#define DR_PREFIX(name) Java_com_solvatro_midware_iPod_jni_Dr2nmea_##name

static int g_inited;

JNIEXPORT jint JNICALL DR_PREFIX(native_1dr2nmea_1init)(JNIEnv *env, jobject thiz, jint freqIn, jint freqOut,
                                                        jfloat interval, jfloat rate, jdouble gravity) {
    g_inited = 1;
    return 0;
}

JNIEXPORT jint JNICALL DR_PREFIX(native_1dr2nmea_1uninit)(JNIEnv *env, jobject thiz) {
    g_inited = 0;
    return 0;
}

JNIEXPORT jint JNICALL DR_PREFIX(native_1dr2nmea_1write)(JNIEnv *env, jobject thiz, jint type, jbyteArray data, jint length) {
    if (!g_inited || data == NULL || length < 0 || length > (*env)->GetArrayLength(env, data)) {
        return -1;
    }
    jbyteArray sentence = (*env)->NewByteArray(env, length);
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    (*env)->SetByteArrayRegion(env, sentence, 0, length, bytes);
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID cb = (*env)->GetMethodID(env, cls, "nmeaCallBack", "([BI)V");
    if (cb != NULL) {
        (*env)->CallVoidMethod(env, thiz, cb, sentence, length);
    }
    (*env)->DeleteLocalRef(env, sentence);
    return length;
}
