/*
 * Stand-in for libJniBoda (com.solvatro.midware.jni.JniBoda), the head unit's vendor library for its
 * UARTs and GPIO lines, with a stand-in for the devices behind those UARTs.
 *
 * UART: uartOpen(port) gives an fd; what a device sends to the program is read from it with uartRead
 * (waits up to 50 ms, then returns 0); what the program writes with uartWrite goes to the device model
 * of that port. The ports are told apart by JniBoda's own UART_MCU / UART_MPEG / UART_TPMS fields;
 * each has a name ("mcu", "mpeg", "tpms") that names its settings:
 *   solvatro.<name>.fifo   (Java system property; or environment SOLVATRO_<NAME>_FIFO)
 *       path of a FIFO (made if missing) whose bytes are passed on to the program as sent by the
 *       device, while the program runs: e.g. printf '\x5a\xa5\x04\x8d\x00\x02\x6d' > $FIFO
 *   solvatro.<name>.log    (Java system property; or environment SOLVATRO_<NAME>_LOG)
 *       file to which each frame is appended as a line of hex, "<name> send: ..." for what the program
 *       sent, "<name> get: ..." for what the device model answered, "<name> feed: ..." for bytes
 *       passed on from the FIFO; without it the lines go to stderr.
 * Settings are read when the port is opened, and while one is still unset, again about once a second
 * as the program reads the port (so a run may name them after the link has started).
 *
 * The MCU model speaks the frame format of the MCU link (5A A5 LEN CMD params CHK, LEN = params + 2,
 * the bytes from LEN to CHK sum to 0) and answers the requests of the boot chain with plain replies,
 * all parameters 0: INIT 0x00 -> 0x80 (protocol version, flags), VERSION 0x17 -> 0x97 (10 bytes),
 * heartbeat 0x2B -> 0xAB, settings 0x19 -> 0x99 (68 bytes). Everything else is for the FIFO feeder.
 *
 * GPIO: the lines the program sets are kept; the reverse-gear input is active low and reads 1 (not in
 * reverse), as the program reads it (level 0 = reversing).
 */
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <poll.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

#define MAX_PORTS 8
#define MAX_MODELS 8
#define FRAME_MAX 1024

struct uart_port;
typedef void (*uart_write_fn)(struct uart_port *port, const unsigned char *data, int len);

/* One UART: the device side writes into a pipe the program reads from. */
struct uart_port {
    int used;
    int number;                 /* port number given to uartOpen */
    char name[16];              /* "mcu", "mpeg", "tpms" or "uart<n>" */
    int rfd, wfd;               /* pipe device -> program; rfd is the fd the program holds */
    int baud;
    uart_write_fn on_write;     /* device model: gets the bytes the program writes */
    unsigned char frame[FRAME_MAX];   /* program -> device bytes not yet making a whole frame */
    int frame_len;
    int reads_unset;            /* uartRead calls since the settings were last looked for */
};

struct uart_model {
    const char *name;
    uart_write_fn on_write;
};

static struct uart_port ports[MAX_PORTS];
static struct uart_model models[MAX_MODELS];
static int model_count;
static pthread_mutex_t ports_lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_mutex_t log_lock = PTHREAD_MUTEX_INITIALIZER;

/* log file per port name */
struct port_log {
    char name[16];
    FILE *file;
};
static struct port_log logs[MAX_PORTS];

/* Registers the device model of the port of that name (e.g. from a constructor in a later block). */
static void uart_set_model(const char *name, uart_write_fn on_write)
{
    pthread_mutex_lock(&ports_lock);
    if (model_count < MAX_MODELS) {
        models[model_count].name = name;
        models[model_count].on_write = on_write;
        model_count++;
    }
    pthread_mutex_unlock(&ports_lock);
}

static uart_write_fn uart_model_of(const char *name)
{
    for (int i = 0; i < model_count; i++) {
        if (strcmp(models[i].name, name) == 0) {
            return models[i].on_write;
        }
    }
    return NULL;
}

/* A setting: the Java system property, else the environment variable. Returns malloc'd or NULL. */
static char *read_setting(JNIEnv *env, const char *property, const char *envname)
{
    char *value = NULL;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system != NULL) {
        jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                  "(Ljava/lang/String;)Ljava/lang/String;");
        jstring key = (*env)->NewStringUTF(env, property);
        jstring result = (jstring) (*env)->CallStaticObjectMethod(env, system, get, key);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
        } else if (result != NULL) {
            const char *chars = (*env)->GetStringUTFChars(env, result, NULL);
            if (chars != NULL && chars[0] != 0) {
                value = strdup(chars);
            }
            (*env)->ReleaseStringUTFChars(env, result, chars);
            (*env)->DeleteLocalRef(env, result);
        }
        (*env)->DeleteLocalRef(env, key);
        (*env)->DeleteLocalRef(env, system);
    }
    if (value == NULL) {
        const char *fromEnv = getenv(envname);
        if (fromEnv != NULL && fromEnv[0] != 0) {
            value = strdup(fromEnv);
        }
    }
    return value;
}

static void setting_names(const char *name, const char *what, char *property, char *envname, size_t size)
{
    snprintf(property, size, "solvatro.%s.%s", name, what);
    snprintf(envname, size, "SOLVATRO_%s_%s", name, what);
    for (char *c = envname; *c; c++) {
        if (*c >= 'a' && *c <= 'z') {
            *c = (char) (*c - 'a' + 'A');
        }
    }
}

static FILE *log_of(const char *name)
{
    for (int i = 0; i < MAX_PORTS; i++) {
        if (logs[i].file != NULL && strcmp(logs[i].name, name) == 0) {
            return logs[i].file;
        }
    }
    return stderr;
}

static int has_log(const char *name)
{
    for (int i = 0; i < MAX_PORTS; i++) {
        if (logs[i].file != NULL && strcmp(logs[i].name, name) == 0) {
            return 1;
        }
    }
    return 0;
}

static void open_log(JNIEnv *env, const char *name)
{
    char property[64], envname[64];
    setting_names(name, "log", property, envname, sizeof(property));
    char *path = read_setting(env, property, envname);
    if (path == NULL) {
        return;
    }
    pthread_mutex_lock(&log_lock);
    int slot = -1;
    for (int i = 0; i < MAX_PORTS; i++) {
        if (logs[i].file != NULL && strcmp(logs[i].name, name) == 0) {
            fclose(logs[i].file);
            logs[i].file = NULL;
            slot = i;
            break;
        }
        if (slot < 0 && logs[i].file == NULL) {
            slot = i;
        }
    }
    if (slot >= 0) {
        logs[slot].file = fopen(path, "a");
        snprintf(logs[slot].name, sizeof(logs[slot].name), "%s", name);
        if (logs[slot].file == NULL) {
            fprintf(stderr, "JniBoda stand-in: cannot open log %s: %s\n", path, strerror(errno));
        }
    }
    pthread_mutex_unlock(&log_lock);
    free(path);
}

static void log_bytes(const char *name, const char *what, const unsigned char *data, int len)
{
    pthread_mutex_lock(&log_lock);
    FILE *out = log_of(name);
    fprintf(out, "%s %s:", name, what);
    for (int i = 0; i < len; i++) {
        fprintf(out, " %02X", data[i]);
    }
    fprintf(out, "\n");
    fflush(out);
    pthread_mutex_unlock(&log_lock);
}

/* Device side: puts bytes where the program reads them. Caller holds ports_lock. */
static void device_send_locked(struct uart_port *port, const unsigned char *data, int len)
{
    int done = 0;
    while (done < len) {
        ssize_t n = write(port->wfd, data + done, (size_t) (len - done));
        if (n < 0) {
            if (errno == EINTR) {
                continue;
            }
            fprintf(stderr, "JniBoda stand-in: %s: write failed: %s\n", port->name, strerror(errno));
            return;
        }
        done += (int) n;
    }
}

/* Builds 5A A5 LEN CMD params CHK and sends it to the program. Caller holds ports_lock. */
static void mcu_send_frame(struct uart_port *port, unsigned char cmd, const unsigned char *params, int count)
{
    unsigned char frame[FRAME_MAX];
    int sum = 0;
    frame[0] = 0x5A;
    frame[1] = 0xA5;
    frame[2] = (unsigned char) (count + 2);
    frame[3] = cmd;
    if (count > 0) {
        memcpy(frame + 4, params, (size_t) count);
    }
    for (int i = 2; i < 4 + count; i++) {
        sum += frame[i];
    }
    frame[4 + count] = (unsigned char) (-sum & 0xFF);
    log_bytes(port->name, "get", frame, count + 5);
    device_send_locked(port, frame, count + 5);
}

/* The MCU: answers the boot chain's requests; the rest of its traffic comes from the FIFO. */
static void mcu_on_frame(struct uart_port *port, const unsigned char *frame, int len)
{
    unsigned char zeros[68];
    memset(zeros, 0, sizeof(zeros));
    (void) len;
    switch (frame[3]) {
        case 0x00: /* INIT: protocol version, flags (power-on type, hardware reset, reverse) */
            mcu_send_frame(port, 0x80, zeros, 2);
            break;
        case 0x17: /* VERSION: BCD 0-3, number 4-5, text 6-8, BCD 9 */
            mcu_send_frame(port, 0x97, zeros, 10);
            break;
        case 0x2B: /* heartbeat */
            mcu_send_frame(port, 0xAB, zeros, 0);
            break;
        case 0x19: /* settings: one byte per setting index 0..67 */
            mcu_send_frame(port, 0x99, zeros, 68);
            break;
        default:
            break;
    }
}

/* Splits what the program writes to the MCU into frames (resyncing on 5A A5), logs and answers them. */
static void mcu_on_write(struct uart_port *port, const unsigned char *data, int len)
{
    for (int i = 0; i < len; i++) {
        if (port->frame_len >= FRAME_MAX) {
            port->frame_len = 0;
        }
        port->frame[port->frame_len++] = data[i];
        while (port->frame_len > 0) {
            if (port->frame[0] != 0x5A || (port->frame_len > 1 && port->frame[1] != 0xA5)) {
                log_bytes(port->name, "send (no frame)", port->frame, 1);
                memmove(port->frame, port->frame + 1, (size_t) --port->frame_len);
                continue;
            }
            if (port->frame_len < 3 || port->frame_len < port->frame[2] + 3) {
                break;
            }
            int total = port->frame[2] + 3;
            log_bytes(port->name, "send", port->frame, total);
            if (total >= 5) {
                mcu_on_frame(port, port->frame, total);
            }
            port->frame_len -= total;
            memmove(port->frame, port->frame + total, (size_t) port->frame_len);
        }
    }
}

/* Ports without a device model: what the program sends is logged. */
static void plain_on_write(struct uart_port *port, const unsigned char *data, int len)
{
    log_bytes(port->name, "send", data, len);
}

__attribute__((constructor)) static void register_mcu_model(void)
{
    uart_set_model("mcu", mcu_on_write);
}

/* Passes the bytes written into the port's FIFO on to the program, for the life of the process. */
struct feeder_arg {
    char name[16];
    char *path;
};

static void *feeder_run(void *p)
{
    struct feeder_arg *arg = (struct feeder_arg *) p;
    /* read+write keeps the FIFO open with no writer, so writers come and go without EOF */
    int fd = open(arg->path, O_RDWR);
    if (fd < 0) {
        fprintf(stderr, "JniBoda stand-in: cannot open FIFO %s: %s\n", arg->path, strerror(errno));
        return NULL;
    }
    unsigned char buf[512];
    for (;;) {
        ssize_t n = read(fd, buf, sizeof(buf));
        if (n < 0 && errno == EINTR) {
            continue;
        }
        if (n <= 0) {
            break;
        }
        pthread_mutex_lock(&ports_lock);
        log_bytes(arg->name, "feed", buf, (int) n);
        /* disc part: the device model keeps what it is fed (MPEG module block at the end) */
        void uart_model_fed(const char *name, const unsigned char *data, int len);
        uart_model_fed(arg->name, buf, (int) n);
        for (int i = 0; i < MAX_PORTS; i++) {
            if (ports[i].used && strcmp(ports[i].name, arg->name) == 0) {
                device_send_locked(&ports[i], buf, (int) n);
                break;
            }
        }
        pthread_mutex_unlock(&ports_lock);
    }
    close(fd);
    return NULL;
}

/* names whose feeder runs; a feeder outlives close/reopen of its port */
static char fed_names[MAX_PORTS][16];

static void start_feeder(JNIEnv *env, const char *name)
{
    for (int i = 0; i < MAX_PORTS; i++) {
        if (strcmp(fed_names[i], name) == 0) {
            return;
        }
    }
    char property[64], envname[64];
    setting_names(name, "fifo", property, envname, sizeof(property));
    char *path = read_setting(env, property, envname);
    if (path == NULL) {
        return;
    }
    struct stat st;
    if (stat(path, &st) != 0 && mkfifo(path, 0666) != 0) {
        fprintf(stderr, "JniBoda stand-in: cannot make FIFO %s: %s\n", path, strerror(errno));
        free(path);
        return;
    }
    for (int i = 0; i < MAX_PORTS; i++) {
        if (fed_names[i][0] == 0) {
            snprintf(fed_names[i], sizeof(fed_names[i]), "%s", name);
            break;
        }
    }
    struct feeder_arg *arg = calloc(1, sizeof(*arg));
    snprintf(arg->name, sizeof(arg->name), "%s", name);
    arg->path = path;
    pthread_t thread;
    if (pthread_create(&thread, NULL, feeder_run, arg) == 0) {
        pthread_detach(thread);
    }
}

static int has_feeder(const char *name)
{
    for (int i = 0; i < MAX_PORTS; i++) {
        if (strcmp(fed_names[i], name) == 0) {
            return 1;
        }
    }
    return 0;
}

static struct uart_port *port_of_fd(int fd)
{
    for (int i = 0; i < MAX_PORTS; i++) {
        if (ports[i].used && ports[i].rfd == fd) {
            return &ports[i];
        }
    }
    return NULL;
}

static int static_int(JNIEnv *env, jclass clazz, const char *field)
{
    jfieldID id = (*env)->GetStaticFieldID(env, clazz, field, "I");
    if (id == NULL) {
        (*env)->ExceptionClear(env);
        return -2;
    }
    return (*env)->GetStaticIntField(env, clazz, id);
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniBoda_uartOpen(JNIEnv *env, jclass clazz, jint number)
{
    char name[16];
    if (number == static_int(env, clazz, "UART_MCU")) {
        snprintf(name, sizeof(name), "mcu");
    } else if (number == static_int(env, clazz, "UART_MPEG")) {
        snprintf(name, sizeof(name), "mpeg");
    } else if (number == static_int(env, clazz, "UART_TPMS")) {
        snprintf(name, sizeof(name), "tpms");
    } else {
        snprintf(name, sizeof(name), "uart%d", (int) number);
    }
    int pipefd[2];
    if (pipe(pipefd) != 0) {
        return -1;
    }
    fcntl(pipefd[0], F_SETFL, O_NONBLOCK);
    open_log(env, name);
    pthread_mutex_lock(&ports_lock);
    struct uart_port *port = NULL;
    for (int i = 0; i < MAX_PORTS; i++) {
        if (!ports[i].used) {
            port = &ports[i];
            break;
        }
    }
    if (port == NULL) {
        pthread_mutex_unlock(&ports_lock);
        close(pipefd[0]);
        close(pipefd[1]);
        return -1;
    }
    memset(port, 0, sizeof(*port));
    port->used = 1;
    port->number = number;
    snprintf(port->name, sizeof(port->name), "%s", name);
    port->rfd = pipefd[0];
    port->wfd = pipefd[1];
    port->on_write = uart_model_of(name);
    if (port->on_write == NULL) {
        port->on_write = plain_on_write;
    }
    pthread_mutex_unlock(&ports_lock);
    start_feeder(env, name);
    return port->rfd;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniBoda_uartSetup(JNIEnv *env, jclass clazz, jint fd,
                                                                       jint baud, jchar parity, jint bits, jint stop)
{
    (void) env; (void) clazz; (void) parity; (void) bits; (void) stop;
    pthread_mutex_lock(&ports_lock);
    struct uart_port *port = port_of_fd(fd);
    if (port != NULL) {
        port->baud = baud;
    }
    pthread_mutex_unlock(&ports_lock);
    return port != NULL ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniBoda_uartRead(JNIEnv *env, jclass clazz, jint fd,
                                                                      jbyteArray data, jint len)
{
    (void) clazz;
    /* no lock here: a device side blocked on a full pipe holds it until this read drains the pipe */
    struct uart_port *port = port_of_fd(fd);
    if (port == NULL || len <= 0) {
        return -1;
    }
    /* settings still unset when the port was opened are looked for again, about once a second */
    if (++port->reads_unset >= 20) {
        port->reads_unset = 0;
        char name[16];
        snprintf(name, sizeof(name), "%s", port->name);
        if (!has_log(name)) {
            open_log(env, name);
        }
        if (!has_feeder(name)) {
            start_feeder(env, name);
        }
    }
    struct pollfd waiting = { .fd = fd, .events = POLLIN };
    if (poll(&waiting, 1, 50) <= 0) {
        return 0;
    }
    unsigned char buf[FRAME_MAX];
    if (len > FRAME_MAX) {
        len = FRAME_MAX;
    }
    ssize_t n = read(fd, buf, (size_t) len);
    if (n <= 0) {
        return 0;
    }
    (*env)->SetByteArrayRegion(env, data, 0, (jsize) n, (const jbyte *) buf);
    return (jint) n;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniBoda_uartWrite(JNIEnv *env, jclass clazz, jint fd,
                                                                       jbyteArray data, jint len)
{
    (void) clazz;
    jsize size = (*env)->GetArrayLength(env, data);
    if (len > size) {
        len = size;
    }
    if (len < 0) {
        return -1;
    }
    unsigned char *buf = malloc((size_t) len + 1);
    (*env)->GetByteArrayRegion(env, data, 0, len, (jbyte *) buf);
    pthread_mutex_lock(&ports_lock);
    struct uart_port *port = port_of_fd(fd);
    if (port != NULL) {
        port->on_write(port, buf, len);
    }
    pthread_mutex_unlock(&ports_lock);
    free(buf);
    return port != NULL ? len : -1;
}

JNIEXPORT void JNICALL Java_com_solvatro_midware_jni_JniBoda_uartClose(JNIEnv *env, jclass clazz, jint fd)
{
    (void) env; (void) clazz;
    pthread_mutex_lock(&ports_lock);
    struct uart_port *port = port_of_fd(fd);
    if (port != NULL) {
        close(port->rfd);
        close(port->wfd);
        port->used = 0;
    }
    pthread_mutex_unlock(&ports_lock);
}

/* GPIO: the lines the program drives, kept as set. */
static int gpio_outputs[16];
static int gpio_mute;
static int gpio_boot_completed;
static int sleep_status;
static int reverse_input = 1; /* active low: 1 = not in reverse */

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniBoda_gpioSetMute(JNIEnv *env, jclass clazz, jint mute)
{
    (void) env; (void) clazz;
    gpio_mute = mute;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniBoda_gpioOutputSet(JNIEnv *env, jclass clazz, jint gpio,
                                                                           jint value)
{
    (void) env; (void) clazz;
    if (gpio < 0 || gpio >= (jint) (sizeof(gpio_outputs) / sizeof(gpio_outputs[0]))) {
        return -1;
    }
    gpio_outputs[gpio] = value;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniBoda_gpioGetReverse(JNIEnv *env, jclass clazz)
{
    (void) env; (void) clazz;
    return reverse_input;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniBoda_gpioSetBootCompleted(JNIEnv *env, jclass clazz,
                                                                                  jint boot)
{
    (void) env; (void) clazz;
    gpio_boot_completed = boot;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_solvatro_midware_jni_JniBoda_setSleepStatus(JNIEnv *env, jclass clazz, jint status)
{
    (void) env; (void) clazz;
    sleep_status = status;
    return 0;
}

/* ======================================================================================================
 * MPEG module (disc part). The disc player's MPEG module on its own UART (JniBoda.UART_MPEG, port name
 * "mpeg", settings solvatro.mpeg.fifo / solvatro.mpeg.log as above), same frame format as the MCU link
 * (5A A5 LEN CMD params CHK). What the run writes into the port's FIFO reaches the program as sent by the
 * module; the model also keeps it and answers the program's requests from it:
 *   0x02 device status -> 0x82 with the params of the last 0x83 (device status) fed
 *   0x09 play status   -> 0x89 with those of the last 0x8A (play status: disc type, state, modes) fed
 *   0x0B play info     -> 0x8B with those of the last 0x8C (play info) fed
 *   0x0D ID3           -> 0x8D with those of the last 0x8E (ID3) fed
 *   0x15 version       -> 0x95 with those of the last 0x95 fed
 *   0x0F list index    -> the 0x90 index pages fed (a page numbered 0 starts a new list), then 0x8F 00
 *   0x11 list names    -> for each id asked (params: count, then 16-bit ids) the 0x92 name fed for it,
 *                         then 0x91
 *   0x00 init, 0x01 monitor, 0x05 key -> 0x80, 0x81, 0x85 without params
 * A request whose answer has not been fed gets none; other frames (settings 0x1A, tray 0x17, power 0x1E,
 * loader 0x1C, goto 0x1B, ...) are only logged. Nothing is sent unasked: the module's reports (host 0xF2,
 * play status, heartbeat 0xCD, ...) come from the FIFO.
 * ====================================================================================================== */
#define MPEG_PAGES_MAX 64
#define MPEG_NAMES_MAX 1024

struct mpeg_fed {
    int len;                    /* params; -1 while none fed */
    unsigned char params[FRAME_MAX];
};

static struct mpeg_fed mpeg_last[256];          /* last frame fed per command */
static struct mpeg_fed mpeg_pages[MPEG_PAGES_MAX];
static int mpeg_page_count;
static struct {
    int id;
    int len;
    unsigned char *params;
} mpeg_names[MPEG_NAMES_MAX];
static int mpeg_name_count;
static unsigned char mpeg_feed_frame[FRAME_MAX];   /* fed bytes not yet making a whole frame */
static int mpeg_feed_len;

__attribute__((constructor)) static void mpeg_model_init(void)
{
    for (int i = 0; i < 256; i++) {
        mpeg_last[i].len = -1;
    }
}

/* Splits bytes into frames (resyncing on 5A A5) and hands each whole one to on_frame. */
static void mpeg_split(unsigned char *frame, int *frame_len, const unsigned char *data, int len,
                       void (*on_frame)(void *ctx, const unsigned char *frame, int len), void *ctx)
{
    for (int i = 0; i < len; i++) {
        if (*frame_len >= FRAME_MAX) {
            *frame_len = 0;
        }
        frame[(*frame_len)++] = data[i];
        while (*frame_len > 0) {
            if (frame[0] != 0x5A || (*frame_len > 1 && frame[1] != 0xA5)) {
                memmove(frame, frame + 1, (size_t) --(*frame_len));
                continue;
            }
            if (*frame_len < 3 || *frame_len < frame[2] + 3) {
                break;
            }
            int total = frame[2] + 3;
            if (total >= 5) {
                on_frame(ctx, frame, total);
            }
            *frame_len -= total;
            memmove(frame, frame + total, (size_t) *frame_len);
        }
    }
}

/* A frame fed to the program: kept as the module's state. */
static void mpeg_keep_fed(void *ctx, const unsigned char *frame, int len)
{
    (void) ctx;
    unsigned char cmd = frame[3];
    int count = len - 5;
    const unsigned char *params = frame + 4;
    if (cmd == 0x90) {
        if (count > 0 && params[0] == 0) {
            mpeg_page_count = 0;
        }
        if (mpeg_page_count < MPEG_PAGES_MAX) {
            mpeg_pages[mpeg_page_count].len = count;
            memcpy(mpeg_pages[mpeg_page_count].params, params, (size_t) count);
            mpeg_page_count++;
        }
    } else if (cmd == 0x92 && count >= 2) {
        int id = (params[0] << 8) | params[1];
        int slot = -1;
        for (int i = 0; i < mpeg_name_count; i++) {
            if (mpeg_names[i].id == id) {
                slot = i;
                break;
            }
        }
        if (slot < 0 && mpeg_name_count < MPEG_NAMES_MAX) {
            slot = mpeg_name_count++;
        }
        if (slot >= 0) {
            free(mpeg_names[slot].params);
            mpeg_names[slot].id = id;
            mpeg_names[slot].len = count;
            mpeg_names[slot].params = malloc((size_t) count);
            memcpy(mpeg_names[slot].params, params, (size_t) count);
        }
    }
    mpeg_last[cmd].len = count;
    memcpy(mpeg_last[cmd].params, params, (size_t) count);
}

/* Called by the FIFO feeder (ports_lock held) with the bytes fed to the port of that name. */
void uart_model_fed(const char *name, const unsigned char *data, int len)
{
    if (strcmp(name, "mpeg") == 0) {
        mpeg_split(mpeg_feed_frame, &mpeg_feed_len, data, len, mpeg_keep_fed, NULL);
    }
}

/* Answers with the params of the last frame fed with command fed_cmd, if there was one. */
static void mpeg_answer_fed(struct uart_port *port, unsigned char reply, unsigned char fed_cmd)
{
    if (mpeg_last[fed_cmd].len >= 0) {
        mcu_send_frame(port, reply, mpeg_last[fed_cmd].params, mpeg_last[fed_cmd].len);
    }
}

/* A frame the program sent to the module (ports_lock held). */
static void mpeg_on_frame(void *ctx, const unsigned char *frame, int len)
{
    struct uart_port *port = (struct uart_port *) ctx;
    const unsigned char *params = frame + 4;
    int count = len - 5;
    log_bytes(port->name, "send", frame, len);
    switch (frame[3]) {
        case 0x00: /* init */
        case 0x01: /* monitor */
        case 0x05: /* key control */
            mcu_send_frame(port, (unsigned char) (frame[3] | 0x80), NULL, 0);
            break;
        case 0x02: /* device status */
            mpeg_answer_fed(port, 0x82, 0x83);
            break;
        case 0x09: /* play status */
            mpeg_answer_fed(port, 0x89, 0x8A);
            break;
        case 0x0B: /* play info */
            mpeg_answer_fed(port, 0x8B, 0x8C);
            break;
        case 0x0D: /* ID3 */
            mpeg_answer_fed(port, 0x8D, 0x8E);
            break;
        case 0x15: /* version */
            mpeg_answer_fed(port, 0x95, 0x95);
            break;
        case 0x0F: /* play list index */
            if (mpeg_page_count > 0) {
                unsigned char ok = 0;
                for (int i = 0; i < mpeg_page_count; i++) {
                    mcu_send_frame(port, 0x90, mpeg_pages[i].params, mpeg_pages[i].len);
                }
                mcu_send_frame(port, 0x8F, &ok, 1);
            }
            break;
        case 0x11: /* play list names: count (2 bytes), then the ids (2 bytes each) */
            for (int i = 2; i + 1 < count; i += 2) {
                int id = (params[i] << 8) | params[i + 1];
                for (int k = 0; k < mpeg_name_count; k++) {
                    if (mpeg_names[k].id == id) {
                        mcu_send_frame(port, 0x92, mpeg_names[k].params, mpeg_names[k].len);
                        break;
                    }
                }
            }
            mcu_send_frame(port, 0x91, NULL, 0);
            break;
        default:
            break;
    }
}

/* What the program writes to the module. */
static void mpeg_on_write(struct uart_port *port, const unsigned char *data, int len)
{
    mpeg_split(port->frame, &port->frame_len, data, len, mpeg_on_frame, port);
}

__attribute__((constructor)) static void register_mpeg_model(void)
{
    uart_set_model("mpeg", mpeg_on_write);
}
