/*
 * Stand-in for libJniCamera (com.solvatro.midware.jni.JniCamera), the vendor library that switches
 * the video decoder's input (DVD, AUX, reverse and front camera, the T8 video switch) and sets the
 * camera colour.
 *
 * Every call is recorded as one line (see audio_stub_log.h; library name "camera", setting
 * solvatro.camera.log), e.g. "camera bhd_t8one_switch 2". It keeps the input last selected and
 * answers 0 (done) to each call.
 */
#include "audio_stub_log.h"

#define LIB "camera"

static const char *current_input = "none";

static jint select_input(JNIEnv *env, const char *input)
{
    current_input = input;
    stub_record(env, LIB, NULL, 0, "%s", input);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniCamera_bhd_1701_1color(JNIEnv *env, jclass c, jint brightness, jint status)
{
    stub_record(env, LIB, NULL, 0, "bhd_701_color %d %d (input %s)", brightness, status, current_input);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniCamera_bhd_1dvd(JNIEnv *env, jclass c)
{
    return select_input(env, "bhd_dvd");
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniCamera_bhd_1carreverse03(JNIEnv *env, jclass c)
{
    return select_input(env, "bhd_carreverse03");
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniCamera_bhd_1fcamera04(JNIEnv *env, jclass c)
{
    return select_input(env, "bhd_fcamera04");
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniCamera_bhd_1auxin(JNIEnv *env, jclass c)
{
    return select_input(env, "bhd_auxin");
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniCamera_bhd_1auxin02(JNIEnv *env, jclass c)
{
    return select_input(env, "bhd_auxin02");
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniCamera_bhd_1t8one_1switch(JNIEnv *env, jclass c, jint videoSwitch)
{
    static char text[48];
    snprintf(text, sizeof text, "bhd_t8one_switch %d", videoSwitch);
    return select_input(env, text);
}
