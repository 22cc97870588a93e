/*
 * Stand-in for the TDA7786 tuner (tuner type 3) on the I2C bus of libJniTuner, as Tuner_Elite,
 * RDS and RDSData drive it through I2C_DeviceDriver / AspRadio7786Control; JniTuner.c hands it
 * the I2C calls while the factory configuration's tuner type ("mpuradiotunertype") is 3.
 *
 * An I2C write or read starts with a 3-byte address whose top nibble is the mode:
 *   0xF0 command   [F1 90 00][header: command << 12 | n][parameter words][checksum], 24-bit words
 *   0x70 reply     read at 71 90 EB: the reply of the last command, [header: command << 12 |
 *                  words that follow][data words][checksum, the 24-bit sum of the words before]
 *   0xE0 direct write (RDS interrupt, RDS set-up words): taken and ignored
 *   0x60 direct read  (the DSP check): zeros
 * The commands:
 *   0x10 tune, and the AF commands 0x07 check, 0x0D start, 0x0F end: [frequency in kHz] tunes
 *   0x13 quality: words [0][multipath, adjacent channel, 0][smeter, 0, detuning]
 *   0x01 read memory [address, n]: at 0x1A03E the quality as [smeter, 0, detuning][multipath,
 *        adjacent channel, 0]
 *   0x1A RDS control [csr]: bit 0 switches the RDS buffer on; the buffer is emptied
 *   0x1B RDS buffer read: [0, blocks still waiting, 0] then two words per block [0, status,
 *        position][0, high, low] (status 0x03: synchronised, no errors; position 0x80 | block
 *        A..D << 4), as many blocks as the read's length holds
 * A station's smeter is its level (dBuV), detuning 2, multipath 5, adjacent channel 10; a
 * frequency with no station reads smeter 8, detuning 60, multipath 40, adjacent channel 90.
 * While RDS is on and the station tuned has RDS groups, blocks arrive at the RDS rate (one per
 * 22 ms, the station's groups round and round); the buffer holds the latest 24.
 * The boot code is the chip's own firmware: downloadBootCode takes it without the file, and the
 * chip then answers; reset stops it.
 *
 * The stations are what a run or a test gives: com.solvatro.stubs.Tda7786StandIn (test side)
 * sets them, and a run can name a file in TDA7786_STATIONS whose lines are
 *   station <frequency> <level dBuV>                     (FM in 10 kHz, AM in kHz)
 *   rds <frequency> <A> <B> <C> <D>                      (hex blocks, one group)
 */
#ifndef TDA7786_MODEL_H
#define TDA7786_MODEL_H

#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define TDA7786_MAX_STATIONS 64
#define TDA7786_MAX_GROUPS 64
#define TDA7786_BLOCK_MS 22
#define TDA7786_RDS_KEEP 24

typedef struct {
    int khz;
    int level;
    int ngroups;
    unsigned short groups[TDA7786_MAX_GROUPS][4];
} tda7786_station_t;

static tda7786_station_t tda7786_stations[TDA7786_MAX_STATIONS];
static int tda7786_nstations;
static int tda7786_loaded;
static int tda7786_tuned_khz;
static long long tda7786_tuned_at_ms;
static long long tda7786_rds_next;      /* the next block of the station's stream to hand out */
static int tda7786_rds_on;
static unsigned char tda7786_reply[256];
static int tda7786_reply_len;
static pthread_mutex_t tda7786_lock = PTHREAD_MUTEX_INITIALIZER;

static long long tda7786_now_ms(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (long long) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

/* The run's frequencies (FM in 10 kHz above 64.50 MHz, AM in kHz) in kHz, as the chip takes them. */
static int tda7786_khz(int freq)
{
    return freq > 6450 ? freq * 10 : freq;
}

static tda7786_station_t *tda7786_find(int khz)
{
    for (int i = 0; i < tda7786_nstations; i++) {
        if (tda7786_stations[i].khz == khz) {
            return &tda7786_stations[i];
        }
    }
    return NULL;
}

static tda7786_station_t *tda7786_find_or_add(int khz)
{
    tda7786_station_t *s = tda7786_find(khz);
    if (s == NULL && tda7786_nstations < TDA7786_MAX_STATIONS) {
        s = &tda7786_stations[tda7786_nstations++];
        memset(s, 0, sizeof *s);
        s->khz = khz;
    }
    return s;
}

static void tda7786_add_group(int khz, int a, int b, int c, int d)
{
    tda7786_station_t *s = tda7786_find_or_add(khz);
    if (s && s->ngroups < TDA7786_MAX_GROUPS) {
        unsigned short *g = s->groups[s->ngroups++];
        g[0] = a; g[1] = b; g[2] = c; g[3] = d;
    }
}

/* The run's station file, read once on first use. */
static void tda7786_load_file(void)
{
    if (tda7786_loaded) {
        return;
    }
    tda7786_loaded = 1;
    const char *path = getenv("TDA7786_STATIONS");
    FILE *f = path ? fopen(path, "r") : NULL;
    if (f == NULL) {
        return;
    }
    char line[256];
    while (fgets(line, sizeof line, f)) {
        int freq, level;
        unsigned a, b, c, d;
        if (sscanf(line, "station %d %d", &freq, &level) == 2) {
            tda7786_station_t *s = tda7786_find_or_add(tda7786_khz(freq));
            if (s) {
                s->level = level;
            }
        } else if (sscanf(line, "rds %d %x %x %x %x", &freq, &a, &b, &c, &d) == 5) {
            tda7786_add_group(tda7786_khz(freq), a, b, c, d);
        }
    }
    fclose(f);
}

static void tda7786_put24(unsigned char *out, int word, long value)
{
    out[word * 3] = (unsigned char) (value >> 16);
    out[word * 3 + 1] = (unsigned char) (value >> 8);
    out[word * 3 + 2] = (unsigned char) value;
}

static long tda7786_get24(const unsigned char *in, int word)
{
    return ((long) in[word * 3] << 16) | (in[word * 3 + 1] << 8) | in[word * 3 + 2];
}

/* The reply of command cmd: header, the n data words already in tda7786_reply, checksum. */
static void tda7786_finish_reply(int cmd, int n)
{
    long sum = 0;
    tda7786_put24(tda7786_reply, 0, ((long) cmd << 12) | (n + 1));
    for (int i = 0; i <= n; i++) {
        sum += tda7786_get24(tda7786_reply, i);
    }
    tda7786_put24(tda7786_reply, n + 1, sum & 0xFFFFFF);
    tda7786_reply_len = (n + 2) * 3;
}

/* smeter, detuning, multipath, adjacent channel of the frequency tuned */
static void tda7786_quality(int q[4])
{
    tda7786_station_t *s = tda7786_find(tda7786_tuned_khz);
    q[0] = s ? s->level : 8;
    q[1] = s ? 2 : 60;
    q[2] = s ? 5 : 40;
    q[3] = s ? 10 : 90;
}

/* The RDS blocks the station tuned has sent since the buffer was last read (the latest kept). */
static int tda7786_rds_fill(int room)
{
    tda7786_station_t *s = tda7786_find(tda7786_tuned_khz);
    if (!tda7786_rds_on || s == NULL || s->ngroups == 0 || tda7786_tuned_khz < 64500) {
        tda7786_put24(tda7786_reply, 1, 0);
        return 0;
    }
    long long sent = (tda7786_now_ms() - tda7786_tuned_at_ms) / TDA7786_BLOCK_MS;
    if (sent - tda7786_rds_next > TDA7786_RDS_KEEP) {
        tda7786_rds_next = sent - TDA7786_RDS_KEEP;
    }
    int n = 0;
    while (tda7786_rds_next < sent && n < room) {
        long long k = tda7786_rds_next++;
        int block = (int) (k % 4);
        int value = s->groups[(k / 4) % s->ngroups][block];
        tda7786_put24(tda7786_reply, 2 + 2 * n, (0x03 << 8) | 0x80 | (block << 4));
        tda7786_put24(tda7786_reply, 3 + 2 * n, value & 0xFFFF);
        n++;
    }
    tda7786_put24(tda7786_reply, 1, (long) (sent - tda7786_rds_next) << 8);
    return n;
}

static void tda7786_tune(int khz)
{
    tda7786_tuned_khz = khz;
    tda7786_tuned_at_ms = tda7786_now_ms();
    tda7786_rds_next = 0;
}

static void tda7786_command(const unsigned char *data, int n)
{
    int cmd = (int) (tda7786_get24(data, 1) >> 12) & 0xFF;
    int nparams = n / 3 - 3;
    long p0 = nparams > 0 ? tda7786_get24(data, 2) : 0;
    long p1 = nparams > 1 ? tda7786_get24(data, 3) : 0;
    int q[4];
    memset(tda7786_reply, 0, sizeof tda7786_reply);
    switch (cmd) {
    case 0x07:
    case 0x0D:
    case 0x0F:
    case 0x10:
        if (nparams > 0) {
            tda7786_tune((int) p0);
        }
        tda7786_finish_reply(cmd, 0);
        break;
    case 0x13:
        tda7786_quality(q);
        tda7786_put24(tda7786_reply, 2, (q[2] << 16) | (q[3] << 8));
        tda7786_put24(tda7786_reply, 3, (q[0] << 16) | q[1]);
        tda7786_finish_reply(cmd, 3);
        break;
    case 0x01:
        if (p0 == 0x1A03E) {
            tda7786_quality(q);
            tda7786_put24(tda7786_reply, 1, (q[0] << 16) | q[1]);
            tda7786_put24(tda7786_reply, 2, (q[2] << 16) | (q[3] << 8));
        }
        tda7786_finish_reply(cmd, p1 > 0 && p1 < 8 ? (int) p1 : 0);
        break;
    case 0x1A:
        tda7786_rds_on = (int) (p0 & 1);
        tda7786_rds_next = (tda7786_now_ms() - tda7786_tuned_at_ms) / TDA7786_BLOCK_MS;
        tda7786_finish_reply(cmd, 0);
        break;
    case 0x1B:
        /* answered when read: as many blocks as the read holds */
        tda7786_put24(tda7786_reply, 0, (long) cmd << 12);
        tda7786_reply_len = 0;
        break;
    default:
        tda7786_finish_reply(cmd, 0);
        break;
    }
}

/* The program's write (already recorded by the caller); returns what the bus took. */
static jint tda7786_i2c_write(JNIEnv *env, jbyteArray w, jint len)
{
    unsigned char data[256];
    int n = stub_bytes(env, w, len, data, sizeof data);
    pthread_mutex_lock(&tda7786_lock);
    tda7786_load_file();
    if (n >= 6 && (data[0] & 0xF0) == 0xF0) {
        tda7786_command(data, n);
    }
    pthread_mutex_unlock(&tda7786_lock);
    return n;
}

/* The program's read: the last command's reply at the reply address, zeros elsewhere. */
static jint tda7786_i2c_read(JNIEnv *env, jbyteArray w, jint wlen, jbyteArray r, jint rlen)
{
    unsigned char address[3] = {0, 0, 0};
    unsigned char out[256];
    if (r == NULL || rlen <= 0) {
        return 0;
    }
    stub_bytes(env, w, wlen < 3 ? wlen : 3, address, 3);
    int n = (*env)->GetArrayLength(env, r);
    if (rlen < n) {
        n = rlen;
    }
    if (n > (int) sizeof out) {
        n = sizeof out;
    }
    memset(out, 0, sizeof out);
    pthread_mutex_lock(&tda7786_lock);
    if (address[0] == 0x71 && address[1] == 0x90 && address[2] == 0xEB) {
        if (tda7786_reply_len == 0 && (tda7786_get24(tda7786_reply, 0) >> 12) == 0x1B) {
            int room = (n / 3 - 3) / 2;
            int blocks = tda7786_rds_fill(room < 0 ? 0 : room);
            tda7786_finish_reply(0x1B, 1 + 2 * blocks);
        }
        memcpy(out, tda7786_reply, tda7786_reply_len < n ? tda7786_reply_len : n);
    }
    pthread_mutex_unlock(&tda7786_lock);
    (*env)->SetByteArrayRegion(env, r, 0, n, (jbyte *) out);
    return n;
}

/* The chip boots from its own firmware (the file is not needed). */
static jboolean tda7786_boot(void)
{
    pthread_mutex_lock(&tda7786_lock);
    tda7786_load_file();
    tda7786_tuned_khz = 0;
    tda7786_rds_on = 0;
    tda7786_reply_len = 0;
    pthread_mutex_unlock(&tda7786_lock);
    return JNI_TRUE;
}

/* ---- com.solvatro.stubs.Tda7786StandIn: what a test puts on the air ---- */

JNIEXPORT void JNICALL Java_com_solvatro_stubs_Tda7786StandIn_clear(JNIEnv *env, jclass c)
{
    pthread_mutex_lock(&tda7786_lock);
    tda7786_loaded = 1;
    tda7786_nstations = 0;
    pthread_mutex_unlock(&tda7786_lock);
}

JNIEXPORT void JNICALL Java_com_solvatro_stubs_Tda7786StandIn_station(JNIEnv *env, jclass c, jint freq, jint level)
{
    pthread_mutex_lock(&tda7786_lock);
    tda7786_station_t *s = tda7786_find_or_add(tda7786_khz(freq));
    if (s) {
        s->level = level;
    }
    pthread_mutex_unlock(&tda7786_lock);
}

JNIEXPORT void JNICALL Java_com_solvatro_stubs_Tda7786StandIn_group(JNIEnv *env, jclass c, jint freq, jint a, jint b,
        jint cc, jint d)
{
    pthread_mutex_lock(&tda7786_lock);
    tda7786_add_group(tda7786_khz(freq), a, b, cc, d);
    pthread_mutex_unlock(&tda7786_lock);
}

JNIEXPORT jint JNICALL Java_com_solvatro_stubs_Tda7786StandIn_tunedFrequency(JNIEnv *env, jclass c)
{
    pthread_mutex_lock(&tda7786_lock);
    int khz = tda7786_tuned_khz;
    pthread_mutex_unlock(&tda7786_lock);
    return khz >= 64500 ? khz / 10 : khz;
}

#endif
