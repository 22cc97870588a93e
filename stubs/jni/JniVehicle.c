/*
 * Stand-in for libJniVehicle (com.solvatro.misc.jni.JniVehicle), the vendor library that reads the
 * vehicle video input (AUX/camera frames) and draws it on the GL surface of GLSurfaceViewUI.
 *
 * Plain: there is no video input here. open() succeeds and close() ends it; getConfig() reports
 * "no signal" (status, width, height, format, length and channel all 0), so DataController keeps
 * polling the header; getData() copies nothing and returns 0; the GL calls draw nothing.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_solvatro_misc_jni_JniVehicle_open(JNIEnv *env, jclass clazz) {
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_solvatro_misc_jni_JniVehicle_getConfig(JNIEnv *env, jclass clazz, jintArray array) {
    jsize len = (*env)->GetArrayLength(env, array);
    jint zero = 0;
    jsize i;
    for (i = 0; i < len; i++) {
        (*env)->SetIntArrayRegion(env, array, i, 1, &zero);
    }
    return 0;
}

JNIEXPORT void JNICALL Java_com_solvatro_misc_jni_JniVehicle_close(JNIEnv *env, jclass clazz) {
}

JNIEXPORT jint JNICALL Java_com_solvatro_misc_jni_JniVehicle_getData(JNIEnv *env, jclass clazz, jbyteArray array) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_solvatro_misc_jni_JniVehicle_on_1surface_1created(JNIEnv *env, jclass clazz) {
}

JNIEXPORT void JNICALL Java_com_solvatro_misc_jni_JniVehicle_on_1draw_1frame(JNIEnv *env, jclass clazz) {
}

JNIEXPORT void JNICALL Java_com_solvatro_misc_jni_JniVehicle_on_1surface_1changed(JNIEnv *env, jclass clazz, jint width, jint height) {
}
