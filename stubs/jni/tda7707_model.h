/*
 * The TDA7707/TDA7708 tuner (TunerStar through I2C_DeviceDriver), shared by the stand-ins of the two
 * libraries that reach it: libJniDab (tuner type 1, AspRadio7707Control; JniDab.c) and libJniTuner
 * (tuner type 2, AspRadio7708Control; JniTuner.c). Both chips speak the same protocol. An I2C write
 * or read starts with a 3-byte address whose top nibble is the mode:
 *   0x60 direct read   0x1401E reads the identification 0x8E004441 (TDA7707 DA), the command
 *                      register 0x20180 reads 0xAFFE4200 once the boot code is loaded
 *                      (downloadBootCode), SCSR0 0x20100 reads 0 (not busy), anything else 0
 *   0xE0 direct write  taken and ignored
 *   0xF0 command       [address][0, command, n][n parameter words][checksum], 24-bit words
 *   0x70 reply         [0, command, n][n words][checksum], the checksum the 24-bit sum of the
 *                      words before it; n is what the command answers, cut to what the read asks
 * The commands answer: ping (0x00) the word's complement (0xFFFFFF - word); the reception and
 * channel quality (0x12, 0x13) the field strength of the frequency the channel is on (a signed
 * byte in the middle of the first word: the level of a station set by the run, -30 for a DAB
 * ensemble on the air (type 1), -100 for nothing), SNR and stereo; the seek status (0x28) and the
 * AF commands (0x20-0x24) zero words; the rest nothing. Tune (0x08, [channel, frequency]) and a
 * seek start with a frequency ([channel, event with bit 0 clear, frequency], as the DAB scan
 * sends it) put the channel on that frequency. A seek ([channel, event, step]: bit 1 of the
 * event down, bit 2 automatic) runs between the limits the last band change (0x0A, [channel,
 * band, feature, min, max, step]) gave: the seek status (0x28) reads [good station (bit 23),
 * full cycle (bit 22), frequency][field strength], an automatic seek having gone on to the next
 * frequency where something is on the air (a field strength above -50) or round the band (back
 * to where it began, or every step of the band once); the seek end (0x27) stops it.
 *
 * The stations are set by the run: `signal <frequency kHz> <field strength>` lines of the file
 * named in DAB_STATIONS (read once, on first use; the includer takes the file's other lines), or
 * by a test (DabStandIn.signal for type 1, Tda7708StandIn.signal for type 2).
 *
 * The includer may define STAR_LOCK (the mutex the model's state is kept under) and
 * STAR_ON_AIR(freq) (something else on the air at freq, at -30) before including this file.
 */
#ifndef TDA7707_MODEL_H
#define TDA7707_MODEL_H

#include "audio_stub_log.h"
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define STAR_ID_7707DA 0x8E004441u
#define STAR_READY 0xAFFE4200u
#define STAR_MAX_SIGNALS 32

#ifndef STAR_LOCK
static pthread_mutex_t star_lock = PTHREAD_MUTEX_INITIALIZER;
#define STAR_LOCK star_lock
#endif
#ifndef STAR_ON_AIR
#define STAR_ON_AIR(freq) 0
#endif

static int star_signal_freq[STAR_MAX_SIGNALS];
static int star_signal_level[STAR_MAX_SIGNALS];
static int star_nsignals;
static int star_loaded;

static int star_booted;
static int star_freq[3];
static int star_min[3], star_max[3], star_step[3];
static int star_seeking[3], star_seek_up[3], star_seek_auto[3], star_seek_from[3];
static int star_cmd;
static int star_words[8];
static int star_nwords;

static void add_signal(int freq, int level)
{
    for (int i = 0; i < star_nsignals; i++) {
        if (star_signal_freq[i] == freq) {
            star_signal_level[i] = level;
            return;
        }
    }
    if (star_nsignals < STAR_MAX_SIGNALS) {
        star_signal_freq[star_nsignals] = freq;
        star_signal_level[star_nsignals++] = level;
    }
}

/* The run's file, read once on first use (not after a stand-in's clear); other lines go to other. */
static void star_read_stations(void (*other)(const char *line))
{
    if (star_loaded) {
        return;
    }
    star_loaded = 1;
    const char *path = getenv("DAB_STATIONS");
    FILE *f = path ? fopen(path, "r") : NULL;
    if (f == NULL) {
        return;
    }
    char line[256];
    while (fgets(line, sizeof line, f)) {
        int freq, level;
        line[strcspn(line, "\r\n")] = 0;
        if (sscanf(line, "signal %d %d", &freq, &level) == 2) {
            add_signal(freq, level);
        } else if (other != NULL) {
            other(line);
        }
    }
    fclose(f);
}

static int level_at(int freq)
{
    for (int i = 0; i < star_nsignals; i++) {
        if (star_signal_freq[i] == freq) {
            return star_signal_level[i];
        }
    }
    return (freq != 0 && STAR_ON_AIR(freq)) ? -30 : -100;
}

static int word_at(const unsigned char *b, int i)
{
    return (b[3 * i] << 16) | (b[3 * i + 1] << 8) | b[3 * i + 2];
}

/* One seek status: the seek goes on (an automatic one to the next station or round) and is read. */
static void star_seek_status(int ch)
{
    int good = 0, full = 0;
    int f = star_freq[ch];
    if (star_seeking[ch] && star_step[ch] > 0 && star_max[ch] > star_min[ch]) {
        int left = (star_max[ch] - star_min[ch]) / star_step[ch] + 1;
        do {
            f += star_seek_up[ch] ? star_step[ch] : -star_step[ch];
            if (f > star_max[ch]) {
                f = star_min[ch];
            } else if (f < star_min[ch]) {
                f = star_max[ch];
            }
            good = level_at(f) > -50;
            if (f == star_seek_from[ch] || --left == 0) {
                full = 1;
                break;
            }
        } while (star_seek_auto[ch] && !good);
        star_freq[ch] = f;
        star_seeking[ch] = 0;
    } else {
        good = level_at(f) > -50;
    }
    star_words[0] = (good ? 0x800000 : 0) | (full ? 0x400000 : 0) | (f & 0x1FFFFF);
    star_words[1] = (level_at(f) & 0xFF) << 8;
    star_words[2] = good ? 40 : 0;
    star_nwords = 4;
}

static void star_command(int cmd, int n, const int *p)
{
    int ch = (n > 0 && p[0] >= 0 && p[0] < 3) ? p[0] : 1;
    star_cmd = cmd;
    star_nwords = 0;
    memset(star_words, 0, sizeof star_words);
    switch (cmd) {
    case 0x00:
        star_words[0] = 0xFFFFFF - (n > 0 ? p[0] : 0);
        star_nwords = 1;
        break;
    case 0x08:
        if (n >= 2) {
            star_freq[ch] = p[1];
        }
        break;
    case 0x0A:
        if (n >= 5) {
            star_min[ch] = p[3];
            star_max[ch] = p[4];
        }
        if (n >= 6) {
            star_step[ch] = p[5];
        }
        break;
    case 0x26:
        if (n >= 3 && (p[1] & 1) == 0) {
            star_freq[ch] = p[2];
        } else if (n >= 2) {
            star_seek_up[ch] = (p[1] & 2) == 0;
            star_seek_auto[ch] = (p[1] & 4) != 0;
            if (n >= 3 && p[2] > 0) {
                star_step[ch] = p[2];
            }
            star_seek_from[ch] = star_freq[ch];
            star_seeking[ch] = 1;
        }
        break;
    case 0x27:
        star_seeking[ch] = 0;
        break;
    case 0x12:
    case 0x13: {
        int level = level_at(star_freq[n > 0 ? ch : 1]);
        star_words[0] = (level & 0xFF) << 8;
        star_words[1] = level > -50 ? 40 : 0;
        star_words[2] = level > -50 ? 1 : 0;
        star_nwords = (cmd == 0x13 && n == 0) ? 6 : 3;
        break;
    }
    case 0x28:
        star_seek_status(ch);
        break;
    case 0x20:
    case 0x21:
    case 0x22:
    case 0x24:
        star_nwords = 3;
        break;
    default:
        break;
    }
}

/* An I2C write; other takes the run file's lines the model does not (NULL: none). */
static jint star_i2c_write(JNIEnv *env, jbyteArray w, jint len, void (*other)(const char *line))
{
    unsigned char b[3 * 40];
    if (w == NULL || len < 3) {
        return len;
    }
    int m = stub_bytes(env, w, len, b, sizeof b);
    if ((b[0] & 0xF0) == 0xF0 && m >= 9) {
        int cmd = b[4];
        int count = b[5];
        int p[32];
        if (count > 32 || 3 * (count + 2) > m) {
            count = m / 3 - 2 > 0 ? m / 3 - 2 : 0;
        }
        for (int i = 0; i < count && i < 32; i++) {
            p[i] = word_at(b, 2 + i);
        }
        pthread_mutex_lock(&STAR_LOCK);
        star_read_stations(other);
        star_command(cmd, count, p);
        pthread_mutex_unlock(&STAR_LOCK);
    }
    return len;
}

static jint star_i2c_read(JNIEnv *env, jbyteArray w, jint wlen, jbyteArray r, jint rlen)
{
    unsigned char a[3] = {0, 0, 0};
    unsigned char out[3 * 260];
    if (w == NULL || r == NULL || wlen < 3) {
        return -1;
    }
    int rn = (*env)->GetArrayLength(env, r);
    if (rlen > rn) {
        rlen = rn;
    }
    if (rlen > (int) sizeof out) {
        rlen = sizeof out;
    }
    if (rlen <= 0) {
        return 0;
    }
    (*env)->GetByteArrayRegion(env, w, 0, 3, (jbyte *) a);
    memset(out, 0, rlen);
    pthread_mutex_lock(&STAR_LOCK);
    if ((a[0] & 0xF0) == 0x60) {
        unsigned addr = ((a[0] & 3u) << 16) | (a[1] << 8) | a[2];
        unsigned v = 0;
        if (addr == 0x1401E) {
            v = STAR_ID_7707DA;
        } else if (addr == 0x20180) {
            v = star_booted ? STAR_READY : 0;
        }
        for (int i = 0; i < 4 && i < rlen; i++) {
            out[i] = (unsigned char) (v >> (24 - 8 * i));
        }
    } else if ((a[0] & 0xF0) == 0x70) {
        int count = star_nwords;
        if (rlen >= 6 && count > rlen / 3 - 2) {
            count = rlen / 3 - 2;
        }
        int words[262];
        words[0] = (star_cmd << 8) | count;
        int sum = words[0];
        for (int i = 0; i < count; i++) {
            words[1 + i] = star_words[i];
            sum += star_words[i];
        }
        words[1 + count] = sum & 0xFFFFFF;
        for (int i = 0; i < count + 2 && 3 * i + 2 < rlen; i++) {
            out[3 * i] = (unsigned char) (words[i] >> 16);
            out[3 * i + 1] = (unsigned char) (words[i] >> 8);
            out[3 * i + 2] = (unsigned char) words[i];
        }
    }
    pthread_mutex_unlock(&STAR_LOCK);
    (*env)->SetByteArrayRegion(env, r, 0, rlen, (jbyte *) out);
    return rlen;
}

/* The boot code is the chip's own: the download is taken without the file. */
static jboolean star_download_boot_code(void)
{
    pthread_mutex_lock(&STAR_LOCK);
    star_booted = 1;
    pthread_mutex_unlock(&STAR_LOCK);
    return JNI_TRUE;
}

/* A reset takes the boot code away, as on the chip. */
static void star_reset(void)
{
    pthread_mutex_lock(&STAR_LOCK);
    star_booted = 0;
    pthread_mutex_unlock(&STAR_LOCK);
}

/* Nothing on the air, the chip not booted, every channel on 0 (a stand-in's clear). */
static void star_clear(void)
{
    star_loaded = 1;
    star_nsignals = 0;
    star_booted = 0;
    memset(star_freq, 0, sizeof star_freq);
    memset(star_seeking, 0, sizeof star_seeking);
}

#endif
