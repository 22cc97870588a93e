/*
 * Stand-in for libJniTuner_TEF6686 (com.solvatro.midware.jni.JniTuner_TEF6686): the TEF6686 tuner
 * on I2C, as Tuner_Boot_Lithio_c / Tuner_Drv_Lithio_c drive it.
 *
 * A write is [module, command, index, 16-bit big-endian words]; module 32 is FM, 33 AM, 48 audio,
 * 64 the chip. Tune_To (command 1 of FM/AM, words [action, frequency] or [frequency]) tunes; the
 * patch, LUT and set-up writes are taken and ignored. A read sends [module, command, index] and
 * gets words back:
 *   FM/AM 128 quality status  bit 15 once 10 ms passed since the tune, low bits the ms (0.1 ms)
 *   FM/AM 129 quality data    status, level (0.1 dBuV), usn, wam, offset, bandwidth, modulation
 *   FM/AM 133 signal status   bit 15 stereo
 *   FM    130 RDS status      bit 15 when the station tuned has an RDS group waiting
 *   FM    131 RDS data        status, blocks A-D, errors 0 (the next of the station's groups,
 *                             round and round)
 *   chip  128/130             status / identification words, 0 (running, not 0xFFFF)
 * A frequency with no station reads level 5 dBuV, bandwidth 100 kHz, usn/wam 25 %: no station.
 *
 * The stations are what a run or a test gives: com.solvatro.stubs.Tef6686StandIn (test side) sets
 * them, and a run can name a file in TEF6686_STATIONS whose lines are
 *   station <frequency> <level dBuV> [stereo 0|1]       (FM in 10 kHz, AM in kHz)
 *   rds <frequency> <A> <B> <C> <D>                      (hex blocks, one group)
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define MAX_STATIONS 64
#define MAX_GROUPS 64

typedef struct {
    int freq;
    int level;     /* dBuV */
    int stereo;
    int ngroups;
    int next;
    unsigned short groups[MAX_GROUPS][4];
} station_t;

static station_t stations[MAX_STATIONS];
static int nstations;
static int tuned_module = 32;
static int tuned_freq;
static long long tuned_at_ms;
static int muted = 1;
static int loaded;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static long long now_ms(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (long long) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

static station_t *find(int freq)
{
    for (int i = 0; i < nstations; i++) {
        if (stations[i].freq == freq) {
            return &stations[i];
        }
    }
    return NULL;
}

static station_t *find_or_add(int freq)
{
    station_t *s = find(freq);
    if (s == NULL && nstations < MAX_STATIONS) {
        s = &stations[nstations++];
        memset(s, 0, sizeof *s);
        s->freq = freq;
    }
    return s;
}

/* The run's station file, read once on first use. */
static void load_file(void)
{
    if (loaded) {
        return;
    }
    loaded = 1;
    const char *path = getenv("TEF6686_STATIONS");
    if (path == NULL) {
        return;
    }
    FILE *f = fopen(path, "r");
    if (f == NULL) {
        return;
    }
    char line[256];
    while (fgets(line, sizeof line, f)) {
        int freq, level, stereo = 1;
        unsigned a, b, c, d;
        if (sscanf(line, "station %d %d %d", &freq, &level, &stereo) >= 2) {
            station_t *s = find_or_add(freq);
            if (s) {
                s->level = level;
                s->stereo = stereo;
            }
        } else if (sscanf(line, "rds %d %x %x %x %x", &freq, &a, &b, &c, &d) == 5) {
            station_t *s = find_or_add(freq);
            if (s && s->ngroups < MAX_GROUPS) {
                unsigned short *g = s->groups[s->ngroups++];
                g[0] = a; g[1] = b; g[2] = c; g[3] = d;
            }
        }
    }
    fclose(f);
}

static void put16(unsigned char *out, int n, int i, int value)
{
    if (2 * i + 1 < n) {
        out[2 * i] = (unsigned char) (value >> 8);
        out[2 * i + 1] = (unsigned char) value;
    }
}

static void answer(int module, int cmd, unsigned char *out, int n)
{
    memset(out, 0, n);
    int since = (int) (now_ms() - tuned_at_ms);
    station_t *s = (module == tuned_module) ? find(tuned_freq) : NULL;
    if (module == 32 || module == 33) {
        switch (cmd) {
        case 128: {
            int t = since * 10 > 0x3FFF ? 0x3FFF : since * 10;
            put16(out, n, 0, (since >= 10 ? 0x8000 : 0) | t);
            break;
        }
        case 129: {
            int t = since * 10 > 0x3FFF ? 0x3FFF : since * 10;
            put16(out, n, 0, t);
            put16(out, n, 1, (s ? s->level : 5) * 10);
            put16(out, n, 2, s ? 50 : 250);
            put16(out, n, 3, s ? 50 : 250);
            put16(out, n, 4, s ? 2 : 150);
            put16(out, n, 5, s ? 2000 : 1000);
            put16(out, n, 6, s ? 750 : 0);
            break;
        }
        case 133:
            put16(out, n, 0, (s && s->stereo && module == 32) ? 0x8000 : 0);
            break;
        case 130:
            put16(out, n, 0, (s && s->ngroups > 0 && module == 32) ? 0x8000 : 0);
            break;
        case 131:
            if (s && s->ngroups > 0 && module == 32) {
                unsigned short *g = s->groups[s->next];
                s->next = (s->next + 1) % s->ngroups;
                put16(out, n, 0, 0x8000);
                for (int i = 0; i < 4; i++) {
                    put16(out, n, 1 + i, g[i]);
                }
            }
            break;
        default:
            break;
        }
    }
    /* module 64 (the chip): status and identification read 0 */
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniTuner_1TEF6686_i2cWrite(JNIEnv *env, jclass c, jbyteArray data,
        jint len)
{
    if (data == NULL || len < 3) {
        return len;
    }
    int n = (*env)->GetArrayLength(env, data);
    if (len > n) {
        len = n;
    }
    unsigned char buf[64];
    int m = len > (int) sizeof buf ? (int) sizeof buf : len;
    (*env)->GetByteArrayRegion(env, data, 0, m, (jbyte *) buf);
    pthread_mutex_lock(&lock);
    load_file();
    int module = buf[0], cmd = buf[1];
    if ((module == 32 || module == 33) && cmd == 1 && m >= 5) {
        int freq = m >= 7 ? (buf[5] << 8 | buf[6]) : (buf[3] << 8 | buf[4]);
        if (freq != tuned_freq || module != tuned_module) {
            station_t *s = find(freq);
            if (s) {
                s->next = 0;
            }
        }
        tuned_module = module;
        tuned_freq = freq;
        tuned_at_ms = now_ms();
    } else if (module == 48 && cmd == 11 && m >= 5) {
        muted = (buf[3] << 8 | buf[4]) != 0;
    }
    pthread_mutex_unlock(&lock);
    return len;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniTuner_1TEF6686_i2cRead(JNIEnv *env, jclass c, jbyteArray wdata,
        jint wlen, jbyteArray rdata, jint rlen)
{
    if (rdata == NULL || rlen <= 0) {
        return 0;
    }
    unsigned char head[3] = {0, 0, 0};
    if (wdata != NULL && wlen >= 2) {
        (*env)->GetByteArrayRegion(env, wdata, 0, wlen >= 3 ? 3 : wlen, (jbyte *) head);
    }
    int n = (*env)->GetArrayLength(env, rdata);
    if (rlen < n) {
        n = rlen;
    }
    unsigned char out[64];
    if (n > (int) sizeof out) {
        n = sizeof out;
    }
    pthread_mutex_lock(&lock);
    load_file();
    answer(head[0], head[1], out, n);
    pthread_mutex_unlock(&lock);
    (*env)->SetByteArrayRegion(env, rdata, 0, n, (jbyte *) out);
    return n;
}

/* ---- com.solvatro.stubs.Tef6686StandIn: what a test puts on the air ---- */

JNIEXPORT void JNICALL Java_com_solvatro_stubs_Tef6686StandIn_clear(JNIEnv *env, jclass c)
{
    pthread_mutex_lock(&lock);
    loaded = 1;
    nstations = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_solvatro_stubs_Tef6686StandIn_station(JNIEnv *env, jclass c, jint freq, jint level,
        jboolean stereo)
{
    pthread_mutex_lock(&lock);
    station_t *s = find_or_add(freq);
    if (s) {
        s->level = level;
        s->stereo = stereo;
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_solvatro_stubs_Tef6686StandIn_group(JNIEnv *env, jclass c, jint freq, jint a, jint b,
        jint cc, jint d)
{
    pthread_mutex_lock(&lock);
    station_t *s = find_or_add(freq);
    if (s && s->ngroups < MAX_GROUPS) {
        unsigned short *g = s->groups[s->ngroups++];
        g[0] = a; g[1] = b; g[2] = cc; g[3] = d;
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL Java_com_solvatro_stubs_Tef6686StandIn_tunedFrequency(JNIEnv *env, jclass c)
{
    pthread_mutex_lock(&lock);
    int f = tuned_freq;
    pthread_mutex_unlock(&lock);
    return f;
}

JNIEXPORT jboolean JNICALL Java_com_solvatro_stubs_Tef6686StandIn_muted(JNIEnv *env, jclass c)
{
    return muted ? JNI_TRUE : JNI_FALSE;
}
