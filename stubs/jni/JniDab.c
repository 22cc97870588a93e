/*
 * Stand-in for libJniDab (com.solvatro.midware.jni.JniDab). The file is the radio part's; the
 * blocks below are marked with the part that wrote them.
 */

/* ---- audio part: the audio DSP on boards other than PX6P (DspNativeControl -> JniDabUtil). ----
 * dspTransfer/dspReset reach the DSP model of audio_dsp_model.h. Each call is recorded as one line
 * (audio_stub_log.h; library name "dab", setting solvatro.dab.log), e.g. "dab dspTransfer: C0 00 85 80".
 */
#include "audio_dsp_model.h"

JNIEXPORT void JNICALL Java_com_solvatro_midware_jni_JniDab_dspReset(JNIEnv *env, jclass c)
{
    dsp_model_reset(env, "dab");
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniDab_dspTransfer(JNIEnv *env, jclass c, jbyteArray tx, jbyteArray rx,
        jint len)
{
    return dsp_model_transfer(env, "dab", tx, rx, len);
}
/* ---- end of the audio part's block ---- */
