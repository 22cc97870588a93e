/*
 * Stand-in for libdr2nmeaCover, the second library com.solvatro.midware.iPod.jni.Dr2nmea loads.
 * No Java method is bound to it; it only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
