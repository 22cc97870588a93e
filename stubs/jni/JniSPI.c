/*
 * Stand-in for libJniSPI (com.solvatro.midware.jni.JniSPI), the vendor library for the audio DSP on
 * the SPI bus of the PX6P DSP board (audio/dsp/DspDrv through DspNativeControl). The DSP model is in
 * audio_dsp_model.h. Every transfer and reset is recorded as one line (see audio_stub_log.h; library
 * name "spi", setting solvatro.spi.log), e.g. "spi dspTransfer: C0 00 85 80".
 */
#include "audio_dsp_model.h"

JNIEXPORT void JNICALL Java_com_solvatro_midware_jni_JniSPI_dspReset(JNIEnv *env, jclass c)
{
    dsp_model_reset(env, "spi");
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniSPI_dspTransfer(JNIEnv *env, jclass c, jbyteArray tx, jbyteArray rx,
        jint len)
{
    return dsp_model_transfer(env, "spi", tx, rx, len);
}
