/*
 * Stand-in for libJniTuner (com.solvatro.midware.jni.JniTuner), the vendor library for the chips on
 * the head unit's I2C bus: the audio processors (TDA7719-type and PT2312 over aspWrite, ROHM BU32107
 * over bu32107Write/Read), the 7708/7786 tuners (i2cWrite/Read, boot code and coefficients), the
 * camera/TV-out switch and the digital amplifier.
 *
 * Every call is recorded as one line (see audio_stub_log.h; library name "tuner", setting
 * solvatro.tuner.log), e.g. "tuner aspWrite: 08 1F", "tuner bu32107Write: 0A 00 B0 B0".
 * The chips' answers are plain:
 *   - the BU32107 keeps the registers written to it (16-bit address, auto-increment), and a read
 *     (D0 00 <addr hi> <addr lo>) returns them, 0 where never written;
 *   - the TDA7719/PT2312 keep the last byte written to each sub-address (write only);
 *   - tuner reads, camera signal and RDS request read 0; boot code and coefficient downloads
 *     succeed when the file named by the path can be read;
 *   - where the factory configuration names tuner type 2 (mpuradiotunertype=2), the tuner on
 *     the bus is the TDA7708: its I2C reads and writes reach the TDA7707 model that libJniDab
 *     shares (tda7707_model.h; stations from DAB_STATIONS or Tda7708StandIn), and its boot code,
 *     the chip's own, is taken without the file;
 *   - with tuner type 3 the tuner on i2cWrite/i2cRead is the TDA7786 of tda7786_model.h, which
 *     boots from its own firmware (downloadBootCode needs no file).
 */
#include "audio_stub_log.h"
#include "tda7707_model.h"
#include "tda7786_model.h"

#define LIB "tuner"
#define CAP 4096

static unsigned char bu32107_regs[65536];
static unsigned char asp_regs[256];
static pthread_mutex_t regs_lock = PTHREAD_MUTEX_INITIALIZER;

static int record_write(JNIEnv *env, const char *what, jbyteArray buf, jint len)
{
    unsigned char data[CAP];
    int n = stub_bytes(env, buf, len, data, CAP);
    stub_record(env, LIB, data, n, "%s", what);
    return n;
}

/* The tuner type the factory configuration names (DefaultSharedUtil.getInt("mpuradiotunertype")). */
static int tuner_type(JNIEnv *env)
{
    jclass util = (*env)->FindClass(env, "android/app/DefaultSharedUtil");
    jmethodID get = util ? (*env)->GetStaticMethodID(env, util, "getInt", "(Ljava/lang/String;)I") : NULL;
    jstring key = (*env)->NewStringUTF(env, "mpuradiotunertype");
    int type = get ? (*env)->CallStaticIntMethod(env, util, get, key) : 0;
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        type = 0;
    }
    (*env)->DeleteLocalRef(env, key);
    if (util != NULL) {
        (*env)->DeleteLocalRef(env, util);
    }
    return type;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniTuner_i2cWrite(JNIEnv *env, jclass c, jbyteArray w, jint len)
{
    int n = record_write(env, "i2cWrite", w, len);
    int type = tuner_type(env);
    if (type == 3) {
        return tda7786_i2c_write(env, w, len);
    }
    return type == 2 ? star_i2c_write(env, w, len, NULL) : n;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniTuner_i2cRead(JNIEnv *env, jclass c, jbyteArray w, jint wlen,
        jbyteArray r, jint rlen)
{
    record_write(env, "i2cRead", w, wlen);
    int type = tuner_type(env);
    if (type == 3) {
        return tda7786_i2c_read(env, w, wlen, r, rlen);
    }
    if (type == 2) {
        return star_i2c_read(env, w, wlen, r, rlen);
    }
    if (r == NULL || rlen <= 0) {
        return 0;
    }
    int n = (*env)->GetArrayLength(env, r);
    if (rlen < n) {
        n = rlen;
    }
    jbyte zero[CAP];
    memset(zero, 0, sizeof zero);
    if (n > CAP) {
        n = CAP;
    }
    (*env)->SetByteArrayRegion(env, r, 0, n, zero);
    return n;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniTuner_aspWrite(JNIEnv *env, jclass c, jbyteArray w, jint len)
{
    unsigned char data[CAP];
    int n = stub_bytes(env, w, len, data, CAP);
    pthread_mutex_lock(&regs_lock);
    if (n >= 2) {
        asp_regs[data[0]] = data[1];
    }
    pthread_mutex_unlock(&regs_lock);
    stub_record(env, LIB, data, n, "aspWrite");
    return n;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniTuner_spiWrite(JNIEnv *env, jclass c, jbyteArray w, jint len)
{
    return record_write(env, "spiWrite", w, len);
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniTuner_setTvOut(JNIEnv *env, jclass c, jint tvout)
{
    stub_record(env, LIB, NULL, 0, "setTvOut %d", tvout);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniTuner_bu32107Write(JNIEnv *env, jclass c, jbyteArray w, jint len)
{
    unsigned char data[CAP];
    int n = stub_bytes(env, w, len, data, CAP);
    int i;
    pthread_mutex_lock(&regs_lock);
    if (n > 2) {
        int addr = (data[0] << 8) | data[1];
        for (i = 2; i < n; i++) {
            bu32107_regs[(addr + i - 2) & 0xFFFF] = data[i];
        }
    }
    pthread_mutex_unlock(&regs_lock);
    stub_record(env, LIB, data, n, "bu32107Write");
    return n;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniTuner_bu32107Read(JNIEnv *env, jclass c, jbyteArray w, jint wlen,
        jbyteArray r, jint rlen)
{
    unsigned char cmd[CAP];
    unsigned char out[CAP];
    int n = stub_bytes(env, w, wlen, cmd, CAP);
    int i;
    if (r == NULL || rlen <= 0 || n < 4) {
        stub_record(env, LIB, cmd, n, "bu32107Read");
        return -1;
    }
    int count = (*env)->GetArrayLength(env, r);
    if (rlen < count) {
        count = rlen;
    }
    if (count > CAP) {
        count = CAP;
    }
    int addr = (cmd[2] << 8) | cmd[3];
    pthread_mutex_lock(&regs_lock);
    for (i = 0; i < count; i++) {
        out[i] = bu32107_regs[(addr + i) & 0xFFFF];
    }
    pthread_mutex_unlock(&regs_lock);
    (*env)->SetByteArrayRegion(env, r, 0, count, (jbyte *) out);
    stub_record(env, LIB, cmd, n, "bu32107Read");
    return count;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniTuner_si4730Write(JNIEnv *env, jclass c, jbyteArray w, jint len)
{
    return record_write(env, "si4730Write", w, len);
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniTuner_si4730Read(JNIEnv *env, jclass c, jbyteArray w, jint len)
{
    return record_write(env, "si4730Read", w, len);
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniTuner_getCameraSignal(JNIEnv *env, jclass c)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniTuner_setCameraIn(JNIEnv *env, jclass c, jint id)
{
    stub_record(env, LIB, NULL, 0, "setCameraIn %d", id);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniTuner_getRdsReq(JNIEnv *env, jclass c)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_solvatro_midware_jni_JniTuner_reset(JNIEnv *env, jclass c)
{
    stub_record(env, LIB, NULL, 0, "reset");
}

JNIEXPORT jboolean JNICALL Java_com_solvatro_midware_jni_JniTuner_openDevice(JNIEnv *env, jclass c)
{
    stub_record(env, LIB, NULL, 0, "openDevice");
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_solvatro_midware_jni_JniTuner_closeDevice(JNIEnv *env, jclass c)
{
    stub_record(env, LIB, NULL, 0, "closeDevice");
}

/* The path comes NUL-terminated in a byte[]; the download succeeds when the file can be read. */
static jboolean download(JNIEnv *env, const char *what, jbyteArray buf)
{
    char path[1024];
    int n = stub_bytes(env, buf, 1023, (unsigned char *) path, 1023);
    long size = -1;
    path[n] = 0;
    FILE *f = fopen(path, "rb");
    if (f != NULL) {
        fseek(f, 0, SEEK_END);
        size = ftell(f);
        fclose(f);
    }
    stub_record(env, LIB, NULL, 0, "%s %s (%ld bytes)", what, path, size);
    return size >= 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_solvatro_midware_jni_JniTuner_downloadCustomizedCoeffs(JNIEnv *env, jclass c, jbyteArray buf)
{
    return download(env, "downloadCustomizedCoeffs", buf);
}

JNIEXPORT jboolean JNICALL Java_com_solvatro_midware_jni_JniTuner_downloadBootCode(JNIEnv *env, jclass c, jbyteArray buf)
{
    int type = tuner_type(env);
    if (type == 3) {
        stub_record(env, LIB, NULL, 0, "downloadBootCode: the TDA7786 boots from its own firmware");
        return tda7786_boot();
    }
    jboolean loaded = download(env, "downloadBootCode", buf);
    return type == 2 ? star_download_boot_code() : loaded;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniTuner_setN3CameraColor(JNIEnv *env, jclass c, jint id, jint bright,
        jint contrast)
{
    stub_record(env, LIB, NULL, 0, "setN3CameraColor %d %d %d", id, bright, contrast);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniTuner_setCHIP7026Init(JNIEnv *env, jclass c, jint mode)
{
    stub_record(env, LIB, NULL, 0, "setCHIP7026Init %d", mode);
    return 0;
}

/* setDigitalAmplifierInit is overloaded: byte[], byte and no argument. */
JNIEXPORT void JNICALL Java_com_solvatro_midware_jni_JniTuner_setDigitalAmplifierInit___3B(JNIEnv *env, jclass c, jbyteArray data)
{
    record_write(env, "setDigitalAmplifierInit", data, data ? (*env)->GetArrayLength(env, data) : 0);
}

JNIEXPORT void JNICALL Java_com_solvatro_midware_jni_JniTuner_setDigitalAmplifierInit__B(JNIEnv *env, jclass c, jbyte data)
{
    stub_record(env, LIB, NULL, 0, "setDigitalAmplifierInit %02X", (unsigned char) data);
}

JNIEXPORT void JNICALL Java_com_solvatro_midware_jni_JniTuner_setDigitalAmplifierInit__(JNIEnv *env, jclass c)
{
    stub_record(env, LIB, NULL, 0, "setDigitalAmplifierInit");
}

/* ---- com.solvatro.stubs.Tda7708StandIn: the stations a test puts on the air for tuner type 2 ---- */

JNIEXPORT void JNICALL Java_com_solvatro_stubs_Tda7708StandIn_clear(JNIEnv *env, jclass c)
{
    pthread_mutex_lock(&STAR_LOCK);
    star_clear();
    pthread_mutex_unlock(&STAR_LOCK);
}

JNIEXPORT void JNICALL Java_com_solvatro_stubs_Tda7708StandIn_signal(JNIEnv *env, jclass c, jint freq, jint level)
{
    pthread_mutex_lock(&STAR_LOCK);
    add_signal(freq, level);
    pthread_mutex_unlock(&STAR_LOCK);
}

JNIEXPORT jint JNICALL Java_com_solvatro_stubs_Tda7708StandIn_tunerFrequency(JNIEnv *env, jclass c)
{
    return star_freq[1];
}
