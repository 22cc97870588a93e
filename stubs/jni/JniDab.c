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

/* ---- radio part: tuner type 1, the TDA7707 on I2C and its DAB module on SPI ----
 *
 * The TDA7707 (TunerStar through I2C_DeviceDriver / AspRadio7707Control) is the model of
 * tda7707_model.h, which libJniTuner shares for the TDA7708 of tuner type 2.
 *
 * The DAB module (Dab_driver / DabMessage). spiWrite takes a frame [0, 0, LUN, length, message];
 * a middleware command (LUN 0x30) is [h0, h1, code, length, data]. The module answers each
 * command as Dab_mw_applilayer's table expects: a notification [h0, 0, code, length, data] about
 * 20 ms after the command and, for the commands that have one, a response 200 ms later (600 ms
 * after a database clear) [h0, status << 2, code, length, data]. The module keeps the head unit's
 * time: the program's clock (android.os.SystemClock.uptimeMillis, which the host may pace), so
 * its replies come as the program counts time. The frames reach the program as the library's
 * receive thread hands them on: copied into the buffer spiStartReceive was given, then
 * JniDab.onEvent(length). What the module knows:
 *   ensembles on the air (frequency in kHz, ECC, EID, label) with their services (SID, label,
 *   bit rate); tune frequency (0x60) answers sync 7 where an ensemble is on the air and learns
 *   it into the database, 0 elsewhere; the ensemble list (0x40) is the database, cleared by the
 *   database clear (0x26); the current ensemble (0x6D), ensemble data (0x41), service list
 *   (0x43) and service data (0x44) describe them (status 33, no data, for an unknown one); a
 *   service select (0x61) of a service of the ensemble tuned is taken, another answers status 5
 *   (time-out); the DLS request (0x51) is answered without text.
 * The text a service sends (DLS) and any other frame come when the run or a test sends them.
 *
 * What is on the air comes from com.solvatro.stubs.DabStandIn (test side) or, for a run, from a
 * file named in DAB_STATIONS whose lines are
 *   ensemble <frequency kHz> <ECC hex> <EID hex> <label>
 *   service <EID hex> <SID hex> <bit rate> <label>
 *   signal <frequency kHz> <field strength>   (the tuner's, tda7707_model.h)
 * Each command the module receives is recorded (DabStandIn.commands()).
 */
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <errno.h>

#define DAB_MAX_ENSEMBLES 4
#define DAB_MAX_SERVICES 16
#define DAB_QUEUE 64
#define DAB_FRAME 136
#define DAB_NOTI_MS 20
#define DAB_RESP_MS 200
#define DAB_CLEAR_MS 600

typedef struct {
    int sid;
    int kbit;
    char label[17];
} dab_service_t;

typedef struct {
    int freq;
    int ecc;
    int eid;
    int learned;
    char label[17];
    int nservices;
    dab_service_t services[DAB_MAX_SERVICES];
} dab_ensemble_t;

typedef struct {
    long long due_ms;
    int len;
    unsigned char data[DAB_FRAME];
} dab_frame_t;

static pthread_mutex_t radio_lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t radio_cond = PTHREAD_COND_INITIALIZER;
static dab_ensemble_t dab_ens[DAB_MAX_ENSEMBLES];
static int dab_nens;
static int dab_tuned;          /* the frequency the module is on, 0 none */
static int dab_selected;       /* the SID selected last */
static char dab_commands[8192];

static dab_frame_t dab_queue[DAB_QUEUE];
static int dab_nqueue;
static long long dab_last_due;
static JavaVM *dab_vm;
static jclass dab_clock;
static jmethodID dab_clock_uptime;
static jclass dab_class;
static jmethodID dab_on_event;
static unsigned char *dab_buffer;
static jlong dab_capacity;
static int dab_thread_started;
static int dab_receiving;

static long long radio_now_ms(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (long long) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

static void label_copy(char *dst, const char *src)
{
    int i;
    for (i = 0; i < 16; i++) {
        dst[i] = (src != NULL && *src) ? *src++ : ' ';
    }
    dst[16] = 0;
}

static dab_ensemble_t *ens_by_freq(int freq)
{
    for (int i = 0; i < dab_nens; i++) {
        if (dab_ens[i].freq == freq) {
            return &dab_ens[i];
        }
    }
    return NULL;
}

static dab_ensemble_t *ens_by_id(int ecc, int eid)
{
    for (int i = 0; i < dab_nens; i++) {
        if (dab_ens[i].eid == eid && (ecc < 0 || dab_ens[i].ecc == ecc)) {
            return &dab_ens[i];
        }
    }
    return NULL;
}

static dab_service_t *service_in(dab_ensemble_t *e, int sid)
{
    for (int i = 0; e != NULL && i < e->nservices; i++) {
        if (e->services[i].sid == sid) {
            return &e->services[i];
        }
    }
    return NULL;
}

static void add_ensemble(int freq, int ecc, int eid, const char *label)
{
    dab_ensemble_t *e = ens_by_id(ecc, eid);
    if (e == NULL && dab_nens < DAB_MAX_ENSEMBLES) {
        e = &dab_ens[dab_nens++];
        memset(e, 0, sizeof *e);
    }
    if (e != NULL) {
        e->freq = freq;
        e->ecc = ecc & 0xFF;
        e->eid = eid & 0xFFFF;
        label_copy(e->label, label);
    }
}

static void add_service(int eid, int sid, int kbit, const char *label)
{
    dab_ensemble_t *e = ens_by_id(-1, eid & 0xFFFF);
    if (e == NULL) {
        return;
    }
    dab_service_t *s = service_in(e, sid);
    if (s == NULL && e->nservices < DAB_MAX_SERVICES) {
        s = &e->services[e->nservices++];
    }
    if (s != NULL) {
        s->sid = sid;
        s->kbit = kbit;
        label_copy(s->label, label);
    }
}

/* The tuner: the TDA7707 model, a DAB ensemble on the air counting as a station. */
#define STAR_LOCK radio_lock
#define STAR_ON_AIR(freq) (ens_by_freq(freq) != NULL)
#include "tda7707_model.h"

/* A line of the run's file that the tuner model does not take. */
static void dab_load_line(const char *line)
{
    int freq, kbit, n = 0;
    unsigned ecc, eid, sid;
    if (sscanf(line, "ensemble %d %x %x %n", &freq, &ecc, &eid, &n) == 3) {
        add_ensemble(freq, (int) ecc, (int) eid, line + n);
    } else if (sscanf(line, "service %x %x %d %n", &eid, &sid, &kbit, &n) == 3) {
        add_service((int) eid, (int) sid, kbit, line + n);
    }
}

/* The run's file, read once on first use (not after DabStandIn.clear). */
static void dab_load_file(void)
{
    star_read_stations(dab_load_line);
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniDab_i2cWrite(JNIEnv *env, jclass c, jbyteArray w, jint len)
{
    return star_i2c_write(env, w, len, dab_load_line);
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniDab_i2cRead(JNIEnv *env, jclass c, jbyteArray w, jint wlen,
        jbyteArray r, jint rlen)
{
    return star_i2c_read(env, w, wlen, r, rlen);
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniDab_aspWrite(JNIEnv *env, jclass c, jbyteArray w, jint len)
{
    return len;
}

JNIEXPORT jboolean JNICALL Java_com_solvatro_midware_jni_JniDab_downloadBootCode___3B(JNIEnv *env, jclass c, jbyteArray b)
{
    return star_download_boot_code();
}

JNIEXPORT jboolean JNICALL Java_com_solvatro_midware_jni_JniDab_downloadBootCode__(JNIEnv *env, jclass c)
{
    return Java_com_solvatro_midware_jni_JniDab_downloadBootCode___3B(env, c, NULL);
}

JNIEXPORT jboolean JNICALL Java_com_solvatro_midware_jni_JniDab_downloadCustomizedCoeffs___3B(JNIEnv *env, jclass c,
        jbyteArray b)
{
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_solvatro_midware_jni_JniDab_downloadCustomizedCoeffs__(JNIEnv *env, jclass c)
{
    return JNI_TRUE;
}

/* A reset takes the boot code away, as on the chip. */
JNIEXPORT void JNICALL Java_com_solvatro_midware_jni_JniDab_reset(JNIEnv *env, jclass c)
{
    star_reset();
}

JNIEXPORT jboolean JNICALL Java_com_solvatro_midware_jni_JniDab_openDevice(JNIEnv *env, jclass c)
{
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_solvatro_midware_jni_JniDab_closeDevice(JNIEnv *env, jclass c)
{
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniDab_setTvOut(JNIEnv *env, jclass c, jint tvout)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniDab_getRdsReq(JNIEnv *env, jclass c)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniDab_setCameraIn(JNIEnv *env, jclass c, jint id)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniDab_getCameraSignal(JNIEnv *env, jclass c)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_solvatro_midware_jni_JniDab_setDigitalAmplifierInit(JNIEnv *env, jclass c)
{
}

/* ---- the DAB module ---- */

/* The program's clock (SystemClock.uptimeMillis) once spiStartReceive has found it, else the monotonic one. */
static long long dab_now_ms(void)
{
    JNIEnv *env = NULL;
    if (dab_clock != NULL && (*dab_vm)->GetEnv(dab_vm, (void **) &env, JNI_VERSION_1_6) == JNI_OK) {
        return (*env)->CallStaticLongMethod(env, dab_clock, dab_clock_uptime);
    }
    return radio_now_ms();
}

/* Queues one frame from the module, delay ms after the one queued before it (or after now). */
static void dab_send(int lun, const unsigned char *msg, int len, int delay)
{
    long long now = dab_now_ms();
    long long due = (dab_last_due > now ? dab_last_due : now) + delay;
    if (dab_nqueue >= DAB_QUEUE || len + 4 > DAB_FRAME) {
        return;
    }
    dab_frame_t *f = &dab_queue[dab_nqueue++];
    memset(f, 0, sizeof *f);
    f->data[2] = (unsigned char) lun;
    f->data[3] = (unsigned char) len;
    memcpy(f->data + 4, msg, len);
    f->len = len + 4;
    f->due_ms = due;
    dab_last_due = due;
    pthread_cond_broadcast(&radio_cond);
}

static void put_u16(unsigned char *b, int v)
{
    b[0] = (unsigned char) (v >> 8);
    b[1] = (unsigned char) v;
}

static void put_u32(unsigned char *b, int v)
{
    b[0] = (unsigned char) (v >> 24);
    b[1] = (unsigned char) (v >> 16);
    b[2] = (unsigned char) (v >> 8);
    b[3] = (unsigned char) v;
}

static int get_u16(const unsigned char *b)
{
    return (b[0] << 8) | b[1];
}

static int get_u32(const unsigned char *b)
{
    return (int) (((unsigned) b[0] << 24) | (b[1] << 16) | (b[2] << 8) | b[3]);
}

/* [h0, status << 2, code, length, data] */
static void dab_message(int h0, int status, int code, const unsigned char *data, int len, int delay)
{
    unsigned char m[DAB_FRAME];
    m[0] = (unsigned char) h0;
    m[1] = (unsigned char) (status << 2);
    m[2] = (unsigned char) code;
    m[3] = (unsigned char) len;
    if (len > 0) {
        memcpy(m + 4, data, len);
    }
    dab_send(0x30, m, len + 4, delay);
}

static void dab_command(const unsigned char *m, int len)
{
    unsigned char d[128];
    int code = m[2];
    int n = 0;
    int noti = 0x10, resp = 0x50, status = 0, delay = DAB_RESP_MS;
    dab_ensemble_t *e;
    dab_service_t *s;
    char rec[16];

    snprintf(rec, sizeof rec, "%02X", code);
    if (strlen(dab_commands) + 4 < sizeof dab_commands) {
        if (dab_commands[0]) {
            strcat(dab_commands, " ");
        }
        strcat(dab_commands, rec);
    }
    memset(d, 0, sizeof d);
    switch (code) {
    case 0x00: /* ping: a notification only */
        dab_message(0x14, 0, code, NULL, 0, DAB_NOTI_MS);
        return;
    case 0x02: /* version: 13 bytes in the notification */
        memcpy(d, "\x01\x02\x03\x00\x00\x00\x00\x00\x00\x00\x00\x00\x00", 13);
        dab_message(0x16, 0, code, d, 13, DAB_NOTI_MS);
        return;
    case 0x6D: /* current ensemble: [0, ECC, EID] in the notification */
        e = dab_tuned ? ens_by_freq(dab_tuned) : NULL;
        d[1] = e ? (unsigned char) e->ecc : 0xFF;
        put_u16(d + 2, e ? e->eid : 0xFFFF);
        dab_message(0x16, 0, code, d, 4, DAB_NOTI_MS);
        return;
    case 0x45: /* time */
        dab_message(0x16, 0, code, d, 9, DAB_NOTI_MS);
        return;
    case 0x82:
        dab_message(0x16, 0, code, d, 1, DAB_NOTI_MS);
        return;
    case 0x80:
    case 0x81:
    case 0x85:
    case 0x87:
        dab_message(0x14, 0, code, NULL, 0, DAB_NOTI_MS);
        return;
    case 0x10: /* automatic notifications */
        noti = 0x14;
        resp = 0x52;
        break;
    case 0x03: /* DAB information monitor */
    case 0x51: /* DLS: the text comes later */
        noti = 0x30;
        resp = 0x70;
        break;
    case 0x60: /* tune */
        dab_tuned = len >= 8 ? get_u32(m + 4) : 0;
        e = dab_tuned ? ens_by_freq(dab_tuned) : NULL;
        if (e != NULL) {
            e->learned = 1;
        }
        put_u32(d, dab_tuned);
        d[4] = e ? 7 : 0;
        resp = 0x52;
        n = 6;
        break;
    case 0x26: /* database clear */
        for (int i = 0; i < dab_nens; i++) {
            dab_ens[i].learned = 0;
        }
        delay = DAB_CLEAR_MS;
        break;
    case 0x40: /* ensemble list: the database */
        for (int i = 0; i < dab_nens && n + 7 <= 119; i++) {
            if (dab_ens[i].learned) {
                d[n] = (unsigned char) dab_ens[i].ecc;
                put_u16(d + n + 1, dab_ens[i].eid);
                put_u32(d + n + 3, dab_ens[i].freq);
                n += 7;
            }
        }
        resp = 0x52;
        break;
    case 0x41: /* ensemble data */
        e = ens_by_id(m[4], get_u16(m + 5));
        if (e == NULL || !e->learned) {
            status = 33;
            break;
        }
        d[0] = (unsigned char) e->ecc;
        put_u16(d + 1, e->eid);
        d[3] = 0;
        memcpy(d + 4, e->label, 16);
        put_u16(d + 20, 0xFF00);
        n = 22;
        resp = 0x52;
        break;
    case 0x43: /* service list */
        e = ens_by_id(m[4], get_u16(m + 5));
        if (e == NULL || !e->learned) {
            status = 33;
            break;
        }
        for (int i = 0; i < e->nservices; i++) {
            put_u32(d + 4 * i, e->services[i].sid);
        }
        n = 4 * e->nservices;
        resp = 0x52;
        break;
    case 0x44: /* service data: a service and its one component */
        e = ens_by_id(m[4], get_u16(m + 5));
        s = (e != NULL && e->learned) ? service_in(e, get_u32(m + 7)) : NULL;
        if (s == NULL) {
            status = 33;
            break;
        }
        d[0] = (unsigned char) e->ecc;
        put_u16(d + 1, e->eid);
        put_u32(d + 3, s->sid);
        d[8] = (unsigned char) s->kbit;
        d[9] = (unsigned char) (s - e->services + 1);
        memcpy(d + 17, s->label, 16);
        put_u16(d + 33, 0xFF00);
        d[35 + 4] = d[9];
        memcpy(d + 35 + 18, s->label, 16);
        put_u16(d + 35 + 34, 0xFF00);
        n = 35 + 36;
        resp = 0x52;
        break;
    case 0x61: /* service select */
        e = dab_tuned ? ens_by_freq(dab_tuned) : NULL;
        s = (len >= 12) ? service_in(e, get_u32(m + 8)) : NULL;
        if (s == NULL) {
            status = 5;
            break;
        }
        dab_selected = s->sid;
        break;
    case 0x86:
        resp = 0x52;
        n = 2;
        break;
    default:
        break;
    }
    dab_message(noti, 0, code, NULL, 0, DAB_NOTI_MS);
    /* A response without data (or with a status other than 0) clears bit 1 of its first byte. */
    if (status != 0) {
        n = 0;
    }
    dab_message(n > 0 ? resp : (resp & 0xFD), status, code, d, n, delay);
}

static void *dab_receive(void *arg)
{
    JNIEnv *env = NULL;
    if ((*dab_vm)->AttachCurrentThreadAsDaemon(dab_vm, (void **) &env, NULL) != JNI_OK) {
        return NULL;
    }
    pthread_mutex_lock(&radio_lock);
    for (;;) {
        if (dab_nqueue == 0 || !dab_receiving) {
            pthread_cond_wait(&radio_cond, &radio_lock);
            continue;
        }
        long long now = dab_now_ms();
        if (dab_queue[0].due_ms > now) {
            /* the program's clock may run faster than real time: looked at again after 1 ms */
            struct timespec ts;
            clock_gettime(CLOCK_REALTIME, &ts);
            ts.tv_nsec += 1000000;
            if (ts.tv_nsec >= 1000000000) {
                ts.tv_sec++;
                ts.tv_nsec -= 1000000000;
            }
            pthread_cond_timedwait(&radio_cond, &radio_lock, &ts);
            continue;
        }
        dab_frame_t f = dab_queue[0];
        memmove(dab_queue, dab_queue + 1, (size_t) (dab_nqueue - 1) * sizeof dab_queue[0]);
        dab_nqueue--;
        if (dab_buffer == NULL || dab_class == NULL || f.len > dab_capacity) {
            continue;
        }
        memcpy(dab_buffer, f.data, f.len);
        jclass cls = dab_class;
        jmethodID on_event = dab_on_event;
        pthread_mutex_unlock(&radio_lock);
        (*env)->CallStaticVoidMethod(env, cls, on_event, (jint) f.len);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionDescribe(env);
            (*env)->ExceptionClear(env);
        }
        pthread_mutex_lock(&radio_lock);
    }
    return NULL;
}

/* buff is the direct buffer JniDab.onEvent reads a frame from. */
JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniDab_spiStartReceive(JNIEnv *env, jclass c, jobject buff)
{
    void *address = buff ? (*env)->GetDirectBufferAddress(env, buff) : NULL;
    jmethodID on_event = (*env)->GetStaticMethodID(env, c, "onEvent", "(I)V");
    jclass clock = (*env)->FindClass(env, "android/os/SystemClock");
    jmethodID uptime = clock ? (*env)->GetStaticMethodID(env, clock, "uptimeMillis", "()J") : NULL;
    if (address == NULL || on_event == NULL || uptime == NULL) {
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
        }
        return -1;
    }
    pthread_mutex_lock(&radio_lock);
    dab_load_file();
    if (dab_vm == NULL) {
        (*env)->GetJavaVM(env, &dab_vm);
    }
    if (dab_class != NULL) {
        (*env)->DeleteGlobalRef(env, dab_class);
    }
    dab_class = (jclass) (*env)->NewGlobalRef(env, c);
    dab_on_event = on_event;
    if (dab_clock != NULL) {
        (*env)->DeleteGlobalRef(env, dab_clock);
    }
    dab_clock = (jclass) (*env)->NewGlobalRef(env, clock);
    dab_clock_uptime = uptime;
    dab_last_due = 0; /* what was queued before counted on another clock */
    dab_buffer = address;
    dab_capacity = (*env)->GetDirectBufferCapacity(env, buff);
    dab_receiving = 1;
    if (!dab_thread_started) {
        pthread_t t;
        if (pthread_create(&t, NULL, dab_receive, NULL) == 0) {
            pthread_detach(t);
            dab_thread_started = 1;
        }
    }
    pthread_cond_broadcast(&radio_cond);
    pthread_mutex_unlock(&radio_lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniDab_spiStopReceive(JNIEnv *env, jclass c)
{
    pthread_mutex_lock(&radio_lock);
    dab_receiving = 0;
    dab_nqueue = 0;
    pthread_mutex_unlock(&radio_lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniDab_spiWrite(JNIEnv *env, jclass c, jbyteArray w, jint len)
{
    unsigned char b[DAB_FRAME];
    if (w == NULL || len < 8) {
        return len;
    }
    int m = stub_bytes(env, w, len, b, sizeof b);
    pthread_mutex_lock(&radio_lock);
    dab_load_file();
    if (b[2] == 0x30) {
        dab_command(b + 4, m - 4);
    }
    pthread_mutex_unlock(&radio_lock);
    return len;
}

/* ---- com.solvatro.stubs.DabStandIn: what a test puts on the air and reads back ---- */

static void jstring_label(JNIEnv *env, jstring s, char *out)
{
    const char *chars = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    label_copy(out, chars);
    if (chars) {
        (*env)->ReleaseStringUTFChars(env, s, chars);
    }
}

JNIEXPORT void JNICALL Java_com_solvatro_stubs_DabStandIn_clear(JNIEnv *env, jclass c)
{
    pthread_mutex_lock(&radio_lock);
    star_clear();
    dab_nens = 0;
    dab_tuned = 0;
    dab_selected = 0;
    dab_commands[0] = 0;
    dab_nqueue = 0;
    pthread_mutex_unlock(&radio_lock);
}

JNIEXPORT void JNICALL Java_com_solvatro_stubs_DabStandIn_ensemble(JNIEnv *env, jclass c, jint freq, jint ecc, jint eid,
        jstring label)
{
    char l[17];
    jstring_label(env, label, l);
    pthread_mutex_lock(&radio_lock);
    add_ensemble(freq, ecc, eid, l);
    pthread_mutex_unlock(&radio_lock);
}

JNIEXPORT void JNICALL Java_com_solvatro_stubs_DabStandIn_service(JNIEnv *env, jclass c, jint eid, jint sid, jint kbit,
        jstring label)
{
    char l[17];
    jstring_label(env, label, l);
    pthread_mutex_lock(&radio_lock);
    add_service(eid, sid, kbit, l);
    pthread_mutex_unlock(&radio_lock);
}

JNIEXPORT void JNICALL Java_com_solvatro_stubs_DabStandIn_signal(JNIEnv *env, jclass c, jint freq, jint level)
{
    pthread_mutex_lock(&radio_lock);
    add_signal(freq, level);
    pthread_mutex_unlock(&radio_lock);
}

/* The DLS text of the service on the air: [0x72, 0, 0x51, length, 2, charset 0, text]. */
JNIEXPORT void JNICALL Java_com_solvatro_stubs_DabStandIn_dls(JNIEnv *env, jclass c, jstring text)
{
    unsigned char d[128];
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    int n = (int) strlen(chars);
    if (n > 100) {
        n = 100;
    }
    d[0] = 2;
    d[1] = 0;
    memcpy(d + 2, chars, n);
    (*env)->ReleaseStringUTFChars(env, text, chars);
    pthread_mutex_lock(&radio_lock);
    dab_message(0x72, 0, 0x51, d, n + 2, DAB_NOTI_MS);
    pthread_mutex_unlock(&radio_lock);
}

/* Any frame [0, 0, LUN, length, message], as the module would send it. */
JNIEXPORT void JNICALL Java_com_solvatro_stubs_DabStandIn_frame(JNIEnv *env, jclass c, jbyteArray frame)
{
    unsigned char b[DAB_FRAME];
    int n = (*env)->GetArrayLength(env, frame);
    if (n < 4 || n > DAB_FRAME) {
        return;
    }
    (*env)->GetByteArrayRegion(env, frame, 0, n, (jbyte *) b);
    pthread_mutex_lock(&radio_lock);
    dab_send(b[2], b + 4, n - 4, DAB_NOTI_MS);
    pthread_mutex_unlock(&radio_lock);
}

/* The codes of the middleware commands received, in order, as hex separated by spaces. */
JNIEXPORT jstring JNICALL Java_com_solvatro_stubs_DabStandIn_commands(JNIEnv *env, jclass c)
{
    char copy[sizeof dab_commands];
    pthread_mutex_lock(&radio_lock);
    memcpy(copy, dab_commands, sizeof copy);
    pthread_mutex_unlock(&radio_lock);
    return (*env)->NewStringUTF(env, copy);
}

JNIEXPORT jint JNICALL Java_com_solvatro_stubs_DabStandIn_tunedFrequency(JNIEnv *env, jclass c)
{
    return dab_tuned;
}

JNIEXPORT jint JNICALL Java_com_solvatro_stubs_DabStandIn_selectedService(JNIEnv *env, jclass c)
{
    return dab_selected;
}

JNIEXPORT jint JNICALL Java_com_solvatro_stubs_DabStandIn_tunerFrequency(JNIEnv *env, jclass c)
{
    return star_freq[1];
}
/* ---- end of the radio part's block ---- */
