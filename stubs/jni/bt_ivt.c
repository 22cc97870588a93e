/*
 * Stand-in for the native library bt_ivt: the head unit's link to the IVT Bluetooth stack daemon and
 * its module. The program (IvtSdkService through IvtBtApi) sends AT# command strings; events come
 * back as strings through IvtBtApi.itvEvent(byte[], int), as IvtEventProc parses them.
 *
 * It keeps what the module knows (its name, PIN, auto-connect and auto-answer flags, the paired
 * phones, the connected one, the call in progress, and the phonebook, call log and songs of the
 * phone) and answers each command with the events the module reports. Events are delivered one after
 * another from the stand-in's own thread, as the daemon's reader thread does.
 *
 * What the phone does is fed to it as text lines appended to the file (or FIFO) that the Java system
 * property solvatro.stub.bt.feed names; the lines are those of the GOC stand-in (GocsdkService):
 *   local ADDR | pair ADDR NAME | connect ADDR | disconnect | visible ADDR NAME |
 *   contact NUMBER NAME | calllog 3|4|5 NUMBER NAME | track TITLE|ARTIST|ALBUM |
 *   incoming NUMBER | outgoing NUMBER | answer | hangup | play | pause
 * Addresses are kept as the module writes them: 12 hex digits (colons in fed addresses are dropped).
 * A new feed path (a new run) starts a new module; connecting again with the same path keeps it.
 * The commands received are logged to stderr and, with a feed, appended to the file FEED.sent.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <time.h>
#include <unistd.h>

#define MAX_DEV 32
#define MAX_ENTRY 512
#define STR 128
#define EVT 512

enum { CALL_IDLE, CALL_INCOMING, CALL_OUTGOING, CALL_TALKING };

struct dev { char addr[16]; char name[STR]; };
struct entry { int type; char number[64]; char name[STR]; };
struct song { char title[STR]; char artist[STR]; char album[STR]; };
struct evt { struct evt *next; int len; char data[EVT]; };

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t wake = PTHREAD_COND_INITIALIZER;
static JavaVM *vm;
static jclass api_class;
static jmethodID itv_event;
static pthread_t worker;
static int worker_started;
static int connected;
static struct evt *queue_head, *queue_tail;

static char feed_path[1024];
static FILE *feed;
static FILE *sent;
static char feed_line[1024];
static size_t feed_len;

/* module state */
static int powered;
static char local_addr[16];
static char local_name[STR];
static char pin_code[32];
static int auto_connect, auto_answer;
static struct dev paired[MAX_DEV]; static int n_paired;
static struct dev visible[MAX_DEV]; static int n_visible;
static struct entry contacts[MAX_ENTRY]; static int n_contacts;
static struct entry calllog[MAX_ENTRY]; static int n_calllog;
static struct song songs[MAX_DEV]; static int n_songs, cur_song;
static char conn_addr[16], last_addr[16];
static int hfp, a2dp, playing, mic_muted, audio_on_phone;
static int call_state;
static char call_number[64], last_dialed[64], dtmf[64];

static void reset_module(void) {
    struct evt *e = queue_head;
    while (e) { struct evt *n = e->next; free(e); e = n; }
    queue_head = queue_tail = NULL;
    powered = 1;
    strcpy(local_addr, "000000000000");
    local_name[0] = pin_code[0] = 0;
    auto_connect = auto_answer = 0;
    n_paired = n_visible = n_contacts = n_calllog = n_songs = cur_song = 0;
    conn_addr[0] = last_addr[0] = 0;
    hfp = a2dp = playing = mic_muted = audio_on_phone = 0;
    call_state = CALL_IDLE;
    call_number[0] = last_dialed[0] = dtmf[0] = 0;
}

/* queue one event (caller holds lock) */
static void emit(const char *fmt, ...) __attribute__((format(printf, 1, 2)));
static void emit(const char *fmt, ...) {
    struct evt *e = calloc(1, sizeof(*e));
    va_list ap;
    if (!e) return;
    va_start(ap, fmt);
    vsnprintf(e->data, sizeof(e->data), fmt, ap);
    va_end(ap);
    e->len = (int) strlen(e->data);
    if (queue_tail) queue_tail->next = e; else queue_head = e;
    queue_tail = e;
    pthread_cond_signal(&wake);
}

static void copy(char *dst, size_t size, const char *src) {
    snprintf(dst, size, "%s", src ? src : "");
}

/* the module's address form: hex digits only */
static void norm_addr(char *dst, const char *src) {
    size_t n = 0;
    for (; *src && n < 12; src++)
        if (*src != ':') dst[n++] = *src;
    dst[n] = 0;
}

static int find(struct dev *list, int n, const char *addr) {
    for (int i = 0; i < n; i++)
        if (strcasecmp(list[i].addr, addr) == 0) return i;
    return -1;
}

/* length in characters (UTF-8 code points), as the program counts them */
static int chars(const char *s) {
    int n = 0;
    for (; *s; s++)
        if ((*s & 0xC0) != 0x80) n++;
    return n;
}

static void connect_hfp(const char *addr) {
    if (hfp) return;
    copy(conn_addr, sizeof(conn_addr), addr);
    copy(last_addr, sizeof(last_addr), addr);
    hfp = 1;
    emit("IB%s\r", conn_addr);
}

static void connect_a2dp(const char *addr) {
    if (a2dp) return;
    copy(conn_addr, sizeof(conn_addr), addr);
    copy(last_addr, sizeof(last_addr), addr);
    a2dp = 1;
    emit("MO%s\r", conn_addr);
}

static void hang_up(void) {
    if (call_state == CALL_IDLE) return;
    call_state = CALL_IDLE;
    dtmf[0] = 0;
    mic_muted = audio_on_phone = 0;
    emit("IF\r");
}

static void drop_a2dp(void) {
    if (a2dp) {
        a2dp = playing = 0;
        emit("MY%s\r", conn_addr);
    }
    if (!hfp) conn_addr[0] = 0;
}

static void drop_hfp(void) {
    if (hfp) {
        hang_up();
        hfp = 0;
        emit("IA%s\r", conn_addr);
    }
    if (!a2dp) conn_addr[0] = 0;
}

static void drop_link(void) {
    drop_a2dp();
    drop_hfp();
}

static void dial(const char *number) {
    if (!powered || !hfp || call_state != CALL_IDLE) return;
    call_state = CALL_OUTGOING;
    copy(call_number, sizeof(call_number), number);
    copy(last_dialed, sizeof(last_dialed), number);
    emit("IC%s\r", number);
}

static void send_song(void) {
    if (n_songs > 0) {
        struct song *s = &songs[cur_song];
        emit("RN|%s|%s|%s\r", s->title, s->artist, s->album);
    }
}

static void set_playing(int play) {
    if (!a2dp) return;
    playing = play;
    if (play) {
        send_song();
        emit("MB\r");
    } else {
        emit("MA\r");
    }
}

static void skip_song(int step) {
    if (!a2dp || n_songs == 0) return;
    cur_song = (cur_song + step + n_songs) % n_songs;
    send_song();
}

static void pair_event(int i) {
    emit("MX%c00000000%s%s\r", '0' + (i % 10), paired[i].addr, paired[i].name);
}

/* one AT# command from the program (caller holds lock) */
static void command(const char *c) {
    while (*c == ' ') c++;
    if (strncmp(c, "AT#", 3) != 0) return;    /* BLE " L#" data: nothing to answer */
    c += 3;
    if (!strcmp(c, "MZ")) emit("MZ%s\r", local_addr);
    else if (!strcmp(c, "CS")) emit("E2CCivt stand-in");
    else if (!strncmp(c, "MM", 2)) { if (c[2]) copy(local_name, sizeof(local_name), c + 2); else emit("MM%s\r", local_name); }
    else if (!strncmp(c, "MN", 2)) { if (c[2]) copy(pin_code, sizeof(pin_code), c + 2); else emit("MN%s\r", pin_code); }
    else if (!strcmp(c, "MF")) emit("MF%c%c\r", auto_answer ? '1' : '0', auto_connect ? '1' : '0');
    else if (!strcmp(c, "MG")) auto_connect = 1;
    else if (!strcmp(c, "MH")) auto_connect = 0;
    else if (!strcmp(c, "MP")) auto_answer = 1;
    else if (!strcmp(c, "MQ")) auto_answer = 0;
    else if (!strcmp(c, "BE1") || !strcmp(c, "P1")) {
        /* powering up, the module reconnects the last phone when auto-connect is on */
        if (!powered && auto_connect && last_addr[0] && find(paired, n_paired, last_addr) >= 0) {
            char a[16];
            copy(a, sizeof(a), last_addr);
            powered = 1;
            connect_hfp(a);
        }
        powered = 1;
    }
    else if (!strcmp(c, "BE0") || !strcmp(c, "P0")) { drop_link(); powered = 0; }
    else if (!strcmp(c, "CA") || !strcmp(c, "CB")) { /* pair mode: no report */ }
    else if (!strcmp(c, "MX")) { for (int i = 0; i < n_paired; i++) pair_event(i); }
    else if (!strcmp(c, "CV0")) { drop_link(); n_paired = 0; last_addr[0] = 0; }
    else if (!strncmp(c, "GPD", 3)) {
        char addr[16];
        int i;
        norm_addr(addr, c + 3);
        if (conn_addr[0] && !strcasecmp(conn_addr, addr)) drop_link();
        if ((i = find(paired, n_paired, addr)) >= 0) {
            memmove(&paired[i], &paired[i + 1], (size_t) (n_paired - i - 1) * sizeof(paired[0]));
            n_paired--;
        }
        if (!strcasecmp(last_addr, addr)) last_addr[0] = 0;
    }
    else if (!strcmp(c, "GD")) {
        if (!powered) return;
        for (int i = 0; i < n_visible; i++)
            emit("GF%s000000000%s\r", visible[i].addr, visible[i].name);
        emit("GE\r");
    }
    else if (!strcmp(c, "GC")) { /* discovery already done */ }
    else if (!strncmp(c, "CC", 2)) {
        char addr[16];
        norm_addr(addr, c + 2);
        if (powered && find(paired, n_paired, addr) >= 0) connect_hfp(addr);
    }
    else if (!strcmp(c, "MI")) {
        const char *addr = conn_addr[0] ? conn_addr : last_addr;
        if (powered && addr[0] && find(paired, n_paired, addr) >= 0) {
            char a[16];
            copy(a, sizeof(a), addr);
            connect_a2dp(a);
        }
    }
    else if (!strcmp(c, "CD")) drop_link();
    else if (!strcmp(c, "MJ")) drop_a2dp();
    else if (!strncmp(c, "CW", 2)) dial(c + 2);
    else if (!strcmp(c, "CH")) { if (last_dialed[0]) { char n[64]; copy(n, sizeof(n), last_dialed); dial(n); } }
    else if (!strcmp(c, "CE")) {
        if (call_state == CALL_INCOMING) { call_state = CALL_TALKING; emit("IR%s\r", call_number); }
    }
    else if (!strcmp(c, "CF") || !strcmp(c, "CG")) hang_up();
    else if (!strncmp(c, "CX", 2)) {
        size_t n = strlen(dtmf);
        if (call_state == CALL_TALKING && c[2] && n + 1 < sizeof(dtmf)) { dtmf[n] = c[2]; dtmf[n + 1] = 0; }
    }
    else if (!strcmp(c, "CO")) {
        if (call_state != CALL_IDLE) {
            audio_on_phone = !audio_on_phone;
            emit(audio_on_phone ? "MD\r" : "MC\r");
        }
    }
    else if (!strcmp(c, "CM0")) mic_muted = 0;
    else if (!strcmp(c, "CM1")) mic_muted = 1;
    else if (!strcmp(c, "CY")) {
        int status = !hfp ? 1 : call_state == CALL_TALKING ? 6 : call_state == CALL_INCOMING ? 5
                   : call_state == CALL_OUTGOING ? 4 : 3;
        emit("MG%d\r", status);
    }
    else if (!strcmp(c, "MO")) { if (a2dp) emit("MO%s\r", conn_addr); }
    else if (!strcmp(c, "MA")) set_playing(1);
    else if (!strcmp(c, "MB")) set_playing(0);
    else if (!strcmp(c, "MD")) skip_song(1);
    else if (!strcmp(c, "ME")) skip_song(-1);
    else if (!strncmp(c, "PA", 2)) {
        int kind = c[2] - '0';
        if (!hfp) return;
        if (kind == 1) {
            for (int i = 0; i < n_contacts; i++)
                emit("PB1%02d%02d%02d%s%s\r", i % 100, chars(contacts[i].name), chars(contacts[i].number),
                     contacts[i].name, contacts[i].number);
        } else if (kind >= 2 && kind <= 4) {
            for (int i = 0; i < n_calllog; i++)
                if (calllog[i].type == kind + 1)
                    emit("PB%d%02d%02d%s%s|\r", kind, chars(calllog[i].name), chars(calllog[i].number),
                         calllog[i].name, calllog[i].number);
        }
        emit("PC\r");
    }
    /* AT#PW (cancel), AT#CN, AT#SC (SPP) and the rest: nothing to report */
}

/* one line of what the phone does (caller holds lock) */
static void feed_cmd(char *line) {
    char *cmd = strtok(line, " \t\r\n");
    char *rest = cmd ? strtok(NULL, "\r\n") : NULL;
    char arg1[STR] = "", arg2[STR] = "";
    if (!cmd) return;
    if (rest) {
        while (*rest == ' ') rest++;
        char *sp = strchr(rest, ' ');
        if (sp) {
            snprintf(arg1, sizeof(arg1), "%.*s", (int) (sp - rest), rest);
            copy(arg2, sizeof(arg2), sp + 1);
        } else {
            copy(arg1, sizeof(arg1), rest);
        }
    }
    if (!strcmp(cmd, "local")) norm_addr(local_addr, arg1);
    else if (!strcmp(cmd, "pair")) {
        char addr[16];
        int i;
        norm_addr(addr, arg1);
        if ((i = find(paired, n_paired, addr)) < 0 && n_paired < MAX_DEV) {
            i = n_paired++;
            copy(paired[i].addr, sizeof(paired[i].addr), addr);
            copy(paired[i].name, sizeof(paired[i].name), arg2);
        }
        if (i >= 0) pair_event(i);
    }
    else if (!strcmp(cmd, "connect")) {
        char addr[16];
        norm_addr(addr, arg1);
        if (powered && find(paired, n_paired, addr) >= 0) connect_hfp(addr);
    }
    else if (!strcmp(cmd, "disconnect")) drop_link();
    else if (!strcmp(cmd, "visible") && n_visible < MAX_DEV) {
        norm_addr(visible[n_visible].addr, arg1);
        copy(visible[n_visible].name, sizeof(visible[0].name), arg2);
        n_visible++;
    }
    else if (!strcmp(cmd, "contact") && n_contacts < MAX_ENTRY) {
        copy(contacts[n_contacts].number, sizeof(contacts[0].number), arg1);
        copy(contacts[n_contacts].name, sizeof(contacts[0].name), arg2);
        n_contacts++;
    }
    else if (!strcmp(cmd, "calllog") && n_calllog < MAX_ENTRY) {
        char *sp = strchr(arg2, ' ');
        calllog[n_calllog].type = atoi(arg1);
        if (sp) *sp = 0;
        copy(calllog[n_calllog].number, sizeof(calllog[0].number), arg2);
        copy(calllog[n_calllog].name, sizeof(calllog[0].name), sp ? sp + 1 : "");
        n_calllog++;
    }
    else if (!strcmp(cmd, "track") && n_songs < MAX_DEV) {
        char all[3 * STR];
        char *p, *q;
        snprintf(all, sizeof(all), "%s%s%s", arg1, arg2[0] ? " " : "", arg2);
        p = strchr(all, '|');
        q = p ? strchr(p + 1, '|') : NULL;
        if (p) *p = 0;
        if (q) *q = 0;
        copy(songs[n_songs].title, STR, all);
        copy(songs[n_songs].artist, STR, p ? p + 1 : "");
        copy(songs[n_songs].album, STR, q ? q + 1 : "");
        n_songs++;
    }
    else if (!strcmp(cmd, "incoming")) {
        if (hfp && call_state == CALL_IDLE) {
            call_state = CALL_INCOMING;
            copy(call_number, sizeof(call_number), arg1);
            emit("ID%s\r", arg1);
        }
    }
    else if (!strcmp(cmd, "outgoing")) dial(arg1);
    else if (!strcmp(cmd, "answer")) {
        if (call_state == CALL_OUTGOING) { call_state = CALL_TALKING; emit("IR%s\r", call_number); }
    }
    else if (!strcmp(cmd, "hangup")) hang_up();
    else if (!strcmp(cmd, "play")) set_playing(1);
    else if (!strcmp(cmd, "pause")) set_playing(0);
    else fprintf(stderr, "bt_ivt stand-in: unknown feed line %s\n", cmd);
}

/* reads what was appended to the feed since the last call (caller holds lock) */
static void read_feed(void) {
    int ch;
    if (!feed) return;
    clearerr(feed);
    while ((ch = fgetc(feed)) != EOF) {
        if (ch == '\n') {
            feed_line[feed_len] = 0;
            feed_cmd(feed_line);
            feed_len = 0;
        } else if (feed_len + 1 < sizeof(feed_line)) {
            feed_line[feed_len++] = (char) ch;
        }
    }
}

static void *run(void *arg) {
    JNIEnv *env;
    (void) arg;
    if ((*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL) != JNI_OK) return NULL;
    pthread_mutex_lock(&lock);
    for (;;) {
        struct evt *e;
        read_feed();
        if (!queue_head || !connected) {
            struct timespec ts;
            clock_gettime(CLOCK_REALTIME, &ts);
            ts.tv_nsec += 20 * 1000000L;
            if (ts.tv_nsec >= 1000000000L) { ts.tv_sec++; ts.tv_nsec -= 1000000000L; }
            pthread_cond_timedwait(&wake, &lock, &ts);
            continue;
        }
        e = queue_head;
        queue_head = e->next;
        if (!queue_head) queue_tail = NULL;
        pthread_mutex_unlock(&lock);
        {
            jbyteArray data = (*env)->NewByteArray(env, e->len);
            if (data) {
                (*env)->SetByteArrayRegion(env, data, 0, e->len, (const jbyte *) e->data);
                (*env)->CallStaticVoidMethod(env, api_class, itv_event, data, e->len);
                if ((*env)->ExceptionCheck(env)) {
                    (*env)->ExceptionDescribe(env);
                    (*env)->ExceptionClear(env);
                }
                (*env)->DeleteLocalRef(env, data);
            }
        }
        free(e);
        pthread_mutex_lock(&lock);
    }
    return NULL;
}

/* the feed path the run names (System.getProperty), or "" */
static void feed_property(JNIEnv *env, char *out, size_t size) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = sys ? (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;") : NULL;
    jstring key, value;
    out[0] = 0;
    if (!get) { (*env)->ExceptionClear(env); return; }
    key = (*env)->NewStringUTF(env, "solvatro.stub.bt.feed");
    value = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, key);
    if (value) {
        const char *s = (*env)->GetStringUTFChars(env, value, NULL);
        copy(out, size, s);
        (*env)->ReleaseStringUTFChars(env, value, s);
    }
}

JNIEXPORT void JNICALL Java_com_solvatro_midware_bluetooth_IvtBtApi_connectServer(JNIEnv *env, jclass cls) {
    char path[sizeof(feed_path)];
    feed_property(env, path, sizeof(path));
    pthread_mutex_lock(&lock);
    if (!vm) (*env)->GetJavaVM(env, &vm);
    if (api_class) (*env)->DeleteGlobalRef(env, api_class);
    api_class = (jclass) (*env)->NewGlobalRef(env, cls);
    itv_event = (*env)->GetStaticMethodID(env, cls, "itvEvent", "([BI)V");
    if (!worker_started || strcmp(path, feed_path) != 0) {
        reset_module();
        if (feed) fclose(feed);
        if (sent) fclose(sent);
        feed = sent = NULL;
        feed_len = 0;
        copy(feed_path, sizeof(feed_path), path);
        if (path[0]) {
            char out[sizeof(feed_path) + 8];
            if (!(feed = fopen(path, "r")))
                fprintf(stderr, "bt_ivt stand-in: cannot open feed %s\n", path);
            snprintf(out, sizeof(out), "%s.sent", path);
            sent = fopen(out, "a");
        }
    }
    connected = 1;
    if (!worker_started && pthread_create(&worker, NULL, run, NULL) == 0) {
        pthread_detach(worker);
        worker_started = 1;
    }
    pthread_cond_signal(&wake);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_solvatro_midware_bluetooth_IvtBtApi_disconnectServer(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    pthread_mutex_lock(&lock);
    connected = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_solvatro_midware_bluetooth_IvtBtApi_sendCommand(JNIEnv *env, jclass cls,
                                                                                jbyteArray buffer, jint length) {
    char cmd[1024];
    jsize n = buffer ? (*env)->GetArrayLength(env, buffer) : 0;
    (void) cls;
    if (length < n) n = length;
    if (n < 0) n = 0;
    if (n > (jsize) sizeof(cmd) - 1) n = (jsize) sizeof(cmd) - 1;
    if (n > 0) (*env)->GetByteArrayRegion(env, buffer, 0, n, (jbyte *) cmd);
    cmd[n] = 0;
    fprintf(stderr, "bt_ivt stand-in <- %s\n", cmd);
    pthread_mutex_lock(&lock);
    if (sent) {
        fprintf(sent, "%s\n", cmd);
        fflush(sent);
    }
    command(cmd);
    pthread_mutex_unlock(&lock);
}
