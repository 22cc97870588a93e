/*
 * The audio DSP behind DspNativeControl (audio/dsp/DspDrv), shared by the stand-ins of the two
 * libraries that reach it: libJniSPI (PX6P DSP board) and libJniDab (other boards).
 *
 * It answers as a full-duplex SPI device: each byte clocked in comes back one byte later
 * (rx[i] = tx[i-1]), which is the echo DspDrv checks. It keeps a register file: a register write
 * (0xC0, 16-bit address, data...) stores the data from the address on; a register read (0x40,
 * address, dummy bytes) returns the stored bytes from rx[3] on. Register 0x100 holds 56, the device
 * id DspDrv.init requires. CRAM/OFREG/program downloads (0x80.., 0x90.., 0xA4/A5, 0xB2..0xB8,
 * 0xDE, 0xF2, 0xF4) are only recorded. Each transfer and reset is recorded (audio_stub_log.h).
 */
#ifndef AUDIO_DSP_MODEL_H
#define AUDIO_DSP_MODEL_H

#include "audio_stub_log.h"

#define DSP_CAP 65536

static unsigned char dsp_regs[65536];
static int dsp_regs_ready;
static unsigned char dsp_tx[DSP_CAP], dsp_rx[DSP_CAP];
static pthread_mutex_t dsp_lock = PTHREAD_MUTEX_INITIALIZER;

static void dsp_regs_reset(void)
{
    memset(dsp_regs, 0, sizeof dsp_regs);
    dsp_regs[0x100] = 56;
    dsp_regs_ready = 1;
}

static void dsp_model_reset(JNIEnv *env, const char *lib)
{
    pthread_mutex_lock(&dsp_lock);
    dsp_regs_reset();
    pthread_mutex_unlock(&dsp_lock);
    stub_record(env, lib, NULL, 0, "dspReset");
}

static jint dsp_model_transfer(JNIEnv *env, const char *lib, jbyteArray tx, jbyteArray rx, jint len)
{
    int i;
    pthread_mutex_lock(&dsp_lock);
    if (!dsp_regs_ready) {
        dsp_regs_reset();
    }
    int n = stub_bytes(env, tx, len, dsp_tx, DSP_CAP);
    dsp_rx[0] = 0;
    for (i = 1; i < n; i++) {
        dsp_rx[i] = dsp_tx[i - 1];
    }
    if (n >= 3) {
        int addr = (dsp_tx[1] << 8) | dsp_tx[2];
        if (dsp_tx[0] == 0xC0) {
            for (i = 3; i < n; i++) {
                dsp_regs[(addr + i - 3) & 0xFFFF] = dsp_tx[i];
            }
        } else if (dsp_tx[0] == 0x40) {
            for (i = 3; i < n; i++) {
                dsp_rx[i] = dsp_regs[(addr + i - 3) & 0xFFFF];
            }
        }
    }
    int room = rx ? (*env)->GetArrayLength(env, rx) : 0;
    if (room > n) {
        room = n;
    }
    if (room > 0) {
        (*env)->SetByteArrayRegion(env, rx, 0, room, (jbyte *) dsp_rx);
    }
    pthread_mutex_unlock(&dsp_lock);
    if (n > 64) {
        stub_record(env, lib, dsp_tx, 64, "dspTransfer (%d bytes, first 64)", n);
    } else {
        stub_record(env, lib, dsp_tx, n, "dspTransfer");
    }
    return n;
}

#endif
