/*
 * Stand-in for libiPodJni, the native side of com.solvatro.midware.iPod.jni.IPodDataTransfer:
 * the USB link to the Apple device, its audio path and the Apple authentication coprocessor on I2C.
 *
 * The link: jni_ipod_init listens on a Unix socket whose path the setting solvatro.ipod.link names
 * (Java system property, or environment variable SOLVATRO_IPOD_LINK). A device stand-in plugs in by
 * connecting to it and plugs out by closing it; the plug events reach Java through iPodEvent(), with
 * the device type from solvatro.ipod.link.type ("ipod" = 0, else CarPlay = 1) and the USB position
 * from solvatro.ipod.link.usbpos (default 1). Each USB transfer travels on the socket as a 2-byte
 * big-endian length followed by its bytes: jni_ipod_write sends the bytes it is given as one
 * transfer, jni_ipod_read returns the next transfer the device sent (waiting up to 100 ms; a buffer
 * shorter than the transfer gets its first part, the next read the rest).
 *
 * The coprocessor: a register file. Registers 0x30/0x31.. give the accessory certificate (the file
 * that solvatro.ipod.cp.cert names, else 300 plain bytes 00 01 02 ..); a challenge written to
 * 0x20/0x21 and the start command 0x01 written to 0x10 give status 0x10 and, in 0x11/0x12, a plain
 * signature: each challenge byte inverted. Other registers read as zero.
 *
 * Audio calls keep their state and return 0; activation (the licence) is never granted (-1).
 */
#include <jni.h>
#include <errno.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <sys/un.h>
#include <unistd.h>

#define CLASS_PREFIX(name) Java_com_solvatro_midware_iPod_jni_IPodDataTransfer_##name
#define READ_WAIT_MS 100
#define PACKET_MAX_SIZE 512

static JavaVM *g_vm;
static jclass g_class;

static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t g_cond = PTHREAD_COND_INITIALIZER;
static pthread_mutex_t g_write_lock = PTHREAD_MUTEX_INITIALIZER;
static int g_listen_fd = -1;
static int g_conn_fd = -1;
static int g_connected;
static char g_path[108];

struct frame {
    struct frame *next;
    int len;
    int off;
    unsigned char data[];
};
static struct frame *g_head, *g_tail;

static int g_audio_state;
static int g_sample_rate;
static float g_volume[2];
static int g_otg_mode;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    g_vm = vm;
    return JNI_VERSION_1_6;
}

/* A setting: the Java system property, else the environment variable of the same name in upper
 * case with '.' as '_'. */
static int get_setting(JNIEnv *env, const char *name, char *out, size_t size) {
    out[0] = 0;
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    if (sys != NULL) {
        jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
                                                  "(Ljava/lang/String;)Ljava/lang/String;");
        jstring key = (*env)->NewStringUTF(env, name);
        jstring val = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, key);
        if (val != NULL) {
            const char *s = (*env)->GetStringUTFChars(env, val, NULL);
            snprintf(out, size, "%s", s);
            (*env)->ReleaseStringUTFChars(env, val, s);
        }
        (*env)->DeleteLocalRef(env, key);
        (*env)->DeleteLocalRef(env, sys);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
    }
    if (out[0] == 0) {
        char envname[128];
        size_t i;
        for (i = 0; name[i] && i < sizeof(envname) - 1; i++) {
            char c = name[i];
            envname[i] = c == '.' ? '_' : (c >= 'a' && c <= 'z') ? (char) (c - 32) : c;
        }
        envname[i] = 0;
        const char *v = getenv(envname);
        if (v != NULL) {
            snprintf(out, size, "%s", v);
        }
    }
    return out[0] != 0;
}

static void clear_frames(void) {
    while (g_head != NULL) {
        struct frame *f = g_head;
        g_head = f->next;
        free(f);
    }
    g_tail = NULL;
}

static int read_full(int fd, unsigned char *buf, int len) {
    int got = 0;
    while (got < len) {
        ssize_t n = read(fd, buf + got, (size_t) (len - got));
        if (n < 0 && errno == EINTR) {
            continue;
        }
        if (n <= 0) {
            return -1;
        }
        got += (int) n;
    }
    return got;
}

static void raise_event(JNIEnv *env, int event, int type, int pos) {
    jmethodID m = (*env)->GetStaticMethodID(env, g_class, "iPodEvent", "(III)V");
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, g_class, m, event, type, pos);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

/* Accepts one device at a time: a connection is a plug-in, its end a plug-out. */
static void *link_thread(void *arg) {
    int listen_fd = (int) (long) arg;
    JNIEnv *env;
    if ((*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **) &env, NULL) != JNI_OK) {
        return NULL;
    }
    for (;;) {
        int fd = accept(listen_fd, NULL, NULL);
        if (fd < 0) {
            if (errno == EINTR) {
                continue;
            }
            break;
        }
        char setting[64];
        int type = 1;
        int pos = 1;
        if (get_setting(env, "solvatro.ipod.link.type", setting, sizeof(setting)) && strcmp(setting, "ipod") == 0) {
            type = 0;
        }
        if (get_setting(env, "solvatro.ipod.link.usbpos", setting, sizeof(setting))) {
            pos = atoi(setting);
        }
        pthread_mutex_lock(&g_lock);
        clear_frames();
        g_conn_fd = fd;
        g_connected = 1;
        pthread_mutex_unlock(&g_lock);
        raise_event(env, 1, type, pos);

        for (;;) {
            unsigned char hdr[2];
            if (read_full(fd, hdr, 2) < 0) {
                break;
            }
            int len = (hdr[0] << 8) | hdr[1];
            struct frame *f = malloc(sizeof(struct frame) + (size_t) len + 1);
            if (f == NULL || (len > 0 && read_full(fd, f->data, len) < 0)) {
                free(f);
                break;
            }
            f->next = NULL;
            f->len = len;
            f->off = 0;
            pthread_mutex_lock(&g_lock);
            if (g_tail != NULL) {
                g_tail->next = f;
            } else {
                g_head = f;
            }
            g_tail = f;
            pthread_cond_broadcast(&g_cond);
            pthread_mutex_unlock(&g_lock);
        }

        pthread_mutex_lock(&g_lock);
        if (g_conn_fd == fd) {
            g_connected = 0;
            g_conn_fd = -1;
            clear_frames();
        }
        pthread_cond_broadcast(&g_cond);
        pthread_mutex_unlock(&g_lock);
        pthread_mutex_lock(&g_write_lock);
        close(fd);
        pthread_mutex_unlock(&g_write_lock);
        raise_event(env, 2, type, pos);
    }
    close(listen_fd);
    (*g_vm)->DetachCurrentThread(g_vm);
    return NULL;
}

JNIEXPORT jboolean JNICALL CLASS_PREFIX(jni_1ipod_1init)(JNIEnv *env, jclass clazz, jint bitrate, jint vid, jint pid) {
    char path[sizeof(g_path)];
    if (g_class == NULL) {
        g_class = (jclass) (*env)->NewGlobalRef(env, clazz);
    }
    if (!get_setting(env, "solvatro.ipod.link", path, sizeof(path))) {
        fprintf(stderr, "iPodJni stand-in: no solvatro.ipod.link set, no device\n");
        return JNI_FALSE;
    }
    pthread_mutex_lock(&g_lock);
    if (g_listen_fd >= 0 && strcmp(path, g_path) == 0) {
        jboolean connected = g_connected ? JNI_TRUE : JNI_FALSE;
        pthread_mutex_unlock(&g_lock);
        return connected;
    }
    if (g_listen_fd >= 0) {
        shutdown(g_listen_fd, SHUT_RDWR);
        if (g_conn_fd >= 0) {
            shutdown(g_conn_fd, SHUT_RDWR);
        }
        g_listen_fd = -1;
    }
    pthread_mutex_unlock(&g_lock);

    int fd = socket(AF_UNIX, SOCK_STREAM, 0);
    struct sockaddr_un addr;
    memset(&addr, 0, sizeof(addr));
    addr.sun_family = AF_UNIX;
    snprintf(addr.sun_path, sizeof(addr.sun_path), "%s", path);
    unlink(path);
    if (fd < 0 || bind(fd, (struct sockaddr *) &addr, sizeof(addr)) < 0 || listen(fd, 1) < 0) {
        perror("iPodJni stand-in: listen");
        if (fd >= 0) {
            close(fd);
        }
        return JNI_FALSE;
    }
    pthread_t thread;
    pthread_mutex_lock(&g_lock);
    g_listen_fd = fd;
    snprintf(g_path, sizeof(g_path), "%s", path);
    pthread_mutex_unlock(&g_lock);
    pthread_create(&thread, NULL, link_thread, (void *) (long) fd);
    pthread_detach(thread);
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL CLASS_PREFIX(jni_1ipod_1read)(JNIEnv *env, jclass clazz, jbyteArray buff, jint bufLen) {
    struct timeval now;
    struct timespec until;
    gettimeofday(&now, NULL);
    long nsec = now.tv_usec * 1000L + READ_WAIT_MS * 1000000L;
    until.tv_sec = now.tv_sec + nsec / 1000000000L;
    until.tv_nsec = nsec % 1000000000L;

    jsize cap = (*env)->GetArrayLength(env, buff);
    if (bufLen > cap) {
        bufLen = cap;
    }
    pthread_mutex_lock(&g_lock);
    while (g_connected && g_head == NULL) {
        if (pthread_cond_timedwait(&g_cond, &g_lock, &until) != 0) {
            break;
        }
    }
    if (!g_connected) {
        pthread_mutex_unlock(&g_lock);
        return -1;
    }
    if (g_head == NULL) {
        pthread_mutex_unlock(&g_lock);
        return 0;
    }
    struct frame *f = g_head;
    int n = f->len - f->off;
    if (n > bufLen) {
        n = bufLen;
    }
    (*env)->SetByteArrayRegion(env, buff, 0, n, (const jbyte *) (f->data + f->off));
    f->off += n;
    if (f->off >= f->len) {
        g_head = f->next;
        if (g_head == NULL) {
            g_tail = NULL;
        }
        free(f);
    }
    pthread_mutex_unlock(&g_lock);
    return n;
}

JNIEXPORT jint JNICALL CLASS_PREFIX(jni_1ipod_1write)(JNIEnv *env, jclass clazz, jbyteArray buff, jint bufLen) {
    jsize cap = (*env)->GetArrayLength(env, buff);
    if (bufLen > cap || bufLen > 0xFFFF || bufLen < 0) {
        return -1;
    }
    unsigned char *out = malloc((size_t) bufLen + 2);
    if (out == NULL) {
        return -1;
    }
    out[0] = (unsigned char) (bufLen >> 8);
    out[1] = (unsigned char) bufLen;
    (*env)->GetByteArrayRegion(env, buff, 0, bufLen, (jbyte *) (out + 2));
    int ret = -1;
    pthread_mutex_lock(&g_write_lock);
    pthread_mutex_lock(&g_lock);
    int fd = g_connected ? g_conn_fd : -1;
    pthread_mutex_unlock(&g_lock);
    if (fd >= 0) {
        int sent = 0;
        while (sent < bufLen + 2) {
            ssize_t n = send(fd, out + sent, (size_t) (bufLen + 2 - sent), MSG_NOSIGNAL);
            if (n < 0 && errno == EINTR) {
                continue;
            }
            if (n <= 0) {
                break;
            }
            sent += (int) n;
        }
        if (sent == bufLen + 2) {
            ret = bufLen;
        }
    }
    pthread_mutex_unlock(&g_write_lock);
    free(out);
    return ret;
}

JNIEXPORT jboolean JNICALL CLASS_PREFIX(jni_1is_1ipod_1exist)(JNIEnv *env, jclass clazz) {
    pthread_mutex_lock(&g_lock);
    jboolean connected = g_connected ? JNI_TRUE : JNI_FALSE;
    pthread_mutex_unlock(&g_lock);
    return connected;
}

/* Closes the link: the device is gone, as after a plug-out. */
JNIEXPORT void JNICALL CLASS_PREFIX(jni_1ipod_1close)(JNIEnv *env, jclass clazz) {
    pthread_mutex_lock(&g_lock);
    if (g_conn_fd >= 0) {
        shutdown(g_conn_fd, SHUT_RDWR);
    }
    pthread_mutex_unlock(&g_lock);
}

JNIEXPORT jint JNICALL CLASS_PREFIX(jni_1ipod_1get_1packet_1maxsize)(JNIEnv *env, jclass clazz) {
    return PACKET_MAX_SIZE;
}

JNIEXPORT jint JNICALL CLASS_PREFIX(jni_1ipod_1get_1reportID)(JNIEnv *env, jclass clazz, jint speed) {
    return 0;
}

JNIEXPORT void JNICALL CLASS_PREFIX(jni_1ipod_1select_1carplay_1func)(JNIEnv *env, jclass clazz) {
}

JNIEXPORT jint JNICALL CLASS_PREFIX(jni_1declares_1iap2_1and_1carplay_1interface)(JNIEnv *env, jclass clazz) {
    return 0;
}

JNIEXPORT jint JNICALL CLASS_PREFIX(jni_1ipod_1set_1otg_1mode)(JNIEnv *env, jclass clazz, jint mode) {
    g_otg_mode = mode;
    return 0;
}

JNIEXPORT jint JNICALL CLASS_PREFIX(jni_1ipod_1get_1activate)(JNIEnv *env, jclass clazz, jint mode, jstring key) {
    return -1;
}

JNIEXPORT jint JNICALL CLASS_PREFIX(jni_1ipod_1set_1activate)(JNIEnv *env, jclass clazz, jint mode, jstring key) {
    return -1;
}

JNIEXPORT jint JNICALL CLASS_PREFIX(jni_1ipod_1audio_1read)(JNIEnv *env, jclass clazz, jbyteArray data, jint length) {
    return 0;
}

JNIEXPORT jint JNICALL CLASS_PREFIX(jni_1ipod_1audio_1play)(JNIEnv *env, jclass clazz) {
    g_audio_state = 1;
    return 0;
}

JNIEXPORT jint JNICALL CLASS_PREFIX(jni_1ipod_1audio_1pause)(JNIEnv *env, jclass clazz) {
    g_audio_state = 2;
    return 0;
}

JNIEXPORT jint JNICALL CLASS_PREFIX(jni_1ipod_1audio_1stop)(JNIEnv *env, jclass clazz) {
    g_audio_state = 0;
    return 0;
}

JNIEXPORT jint JNICALL CLASS_PREFIX(jni_1ipod_1audio_1sample_1rate_1change)(JNIEnv *env, jclass clazz, jint rate, jboolean front) {
    g_sample_rate = rate;
    return 0;
}

JNIEXPORT jint JNICALL CLASS_PREFIX(jni_1ipod_1audio_1set_1volume)(JNIEnv *env, jclass clazz, jfloat left, jfloat right) {
    g_volume[0] = left;
    g_volume[1] = right;
    return 0;
}

/* ---- the authentication coprocessor ---- */

static pthread_mutex_t g_cp_lock = PTHREAD_MUTEX_INITIALIZER;
static unsigned char *g_cert;
static int g_cert_len;
static unsigned char g_challenge[128];
static int g_challenge_len;
static unsigned char g_signature[128];
static int g_signature_len;
static unsigned char g_cp_status;

static void load_certificate(JNIEnv *env) {
    char path[512];
    if (g_cert != NULL) {
        return;
    }
    if (get_setting(env, "solvatro.ipod.cp.cert", path, sizeof(path))) {
        FILE *f = fopen(path, "rb");
        if (f != NULL) {
            g_cert = malloc(0x10000);
            g_cert_len = (int) fread(g_cert, 1, 0xFFFF, f);
            fclose(f);
            return;
        }
    }
    g_cert_len = 300;
    g_cert = malloc((size_t) g_cert_len);
    for (int i = 0; i < g_cert_len; i++) {
        g_cert[i] = (unsigned char) i;
    }
}

JNIEXPORT jboolean JNICALL CLASS_PREFIX(jni_1i2c_1open)(JNIEnv *env, jclass clazz) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL CLASS_PREFIX(jni_1i2c_1reset)(JNIEnv *env, jclass clazz) {
    pthread_mutex_lock(&g_cp_lock);
    g_cp_status = 0;
    g_challenge_len = 0;
    g_signature_len = 0;
    pthread_mutex_unlock(&g_cp_lock);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL CLASS_PREFIX(jni_1i2c_1close)(JNIEnv *env, jclass clazz) {
}

JNIEXPORT jint JNICALL CLASS_PREFIX(jni_1i2c_1read)(JNIEnv *env, jclass clazz, jbyte address, jbyteArray buffer, jint length) {
    jsize cap = (*env)->GetArrayLength(env, buffer);
    if (length > cap || length < 0) {
        return -1;
    }
    unsigned char *out = calloc(1, (size_t) length + 1);
    unsigned char reg = (unsigned char) address;
    pthread_mutex_lock(&g_cp_lock);
    load_certificate(env);
    if (reg == 0x10) {
        out[0] = g_cp_status;
    } else if (reg == 0x11 && length >= 2) {
        out[0] = (unsigned char) (g_signature_len >> 8);
        out[1] = (unsigned char) g_signature_len;
    } else if (reg == 0x12) {
        memcpy(out, g_signature, (size_t) (length < g_signature_len ? length : g_signature_len));
    } else if (reg == 0x30 && length >= 2) {
        out[0] = (unsigned char) (g_cert_len >> 8);
        out[1] = (unsigned char) g_cert_len;
    } else if (reg >= 0x31 && reg <= 0x3F) {
        int off = (reg - 0x31) * 128;
        int n = g_cert_len - off;
        if (n > length) {
            n = length;
        }
        if (n > 0) {
            memcpy(out, g_cert + off, (size_t) n);
        }
    }
    pthread_mutex_unlock(&g_cp_lock);
    (*env)->SetByteArrayRegion(env, buffer, 0, length, (const jbyte *) out);
    free(out);
    return length;
}

JNIEXPORT jint JNICALL CLASS_PREFIX(jni_1i2c_1write)(JNIEnv *env, jclass clazz, jbyte address, jbyteArray buffer, jint length) {
    jsize cap = (*env)->GetArrayLength(env, buffer);
    if (length > cap || length < 0) {
        return -1;
    }
    unsigned char *in = malloc((size_t) length + 1);
    (*env)->GetByteArrayRegion(env, buffer, 0, length, (jbyte *) in);
    unsigned char reg = (unsigned char) address;
    pthread_mutex_lock(&g_cp_lock);
    if (reg == 0x20 && length >= 2) {
        /* length register, then the data register that follows it */
        int n = (in[0] << 8) | in[1];
        if (n > length - 2) {
            n = length - 2;
        }
        if (n > (int) sizeof(g_challenge)) {
            n = sizeof(g_challenge);
        }
        memcpy(g_challenge, in + 2, (size_t) n);
        g_challenge_len = n;
    } else if (reg == 0x21) {
        int n = length > (int) sizeof(g_challenge) ? (int) sizeof(g_challenge) : length;
        memcpy(g_challenge, in, (size_t) n);
        g_challenge_len = n;
    } else if (reg == 0x10 && length >= 1 && in[0] == 0x01) {
        for (int i = 0; i < g_challenge_len; i++) {
            g_signature[i] = (unsigned char) ~g_challenge[i];
        }
        g_signature_len = g_challenge_len;
        g_cp_status = 0x10;
    }
    pthread_mutex_unlock(&g_cp_lock);
    free(in);
    return length;
}
