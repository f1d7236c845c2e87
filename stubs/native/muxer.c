/*
 * Stand-in for the native USB muxer and PAL runtime, which cannot be had; it is not the real muxer and does not
 * speak its protocol over the accessory descriptor. Built by the Maven build into ${build.dir}/native/libmuxer.so.
 *
 * The real muxer carries the device's port 80 over the USB accessory descriptor to a local TCP port. Here the
 * device is the stand-in HTTP server (stubs/java/com/selnobex/stubs/device), which already listens on 127.0.0.1:
 * mapPort(80) hands back its port, read from the system property com.selnobex.stubs.device.port or else the
 * environment variable SELNOBEX_STUBS_DEVICE_PORT. _setFd/start/closeNative keep plain state (the descriptor is
 * only checked to be open, never read or written, and never closed: Java owns it). While a port is mapped, the
 * link is watched: once nothing listens on it any more (the device stand-in restarts after a reset to defaults,
 * or is shut down), the muxer calls USBConnectionManager.linkDownCallback(), as for a link gone down, and the
 * app maps the port again when it reconnects. Log lines go to
 * USBConnectionManager.nativeLog(byte[]) as "level~!~tid~!~tag~!~message" once initLogger(level) has set the
 * threshold (a line is passed when its level is at most the threshold).
 */
#include <jni.h>

#include <arpa/inet.h>
#include <errno.h>
#include <fcntl.h>
#include <netinet/in.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/syscall.h>
#include <unistd.h>

#define PORT_PROPERTY "com.selnobex.stubs.device.port"
#define PORT_ENV "SELNOBEX_STUBS_DEVICE_PORT"
#define DEVICE_HTTP_PORT 80
#define TAG "muxer-stand-in"

/* levels as USBConnectionManager.nativeLog reads them: 0..2 error, 4 warning, 8 info, others debug */
#define LVL_ERR 2
#define LVL_WRN 4
#define LVL_INF 8
#define LVL_DBG 16

static pthread_mutex_t state_lock = PTHREAD_MUTEX_INITIALIZER;
static int log_threshold = -1; /* nothing is logged before initLogger */
static int accessory_fd = -1;
static int started = 0;
static int mapped_port = 0;
static unsigned link_generation = 0; /* a new mapping or a close ends the watch of the one before */
static JavaVM *java_vm = NULL;

#define WATCH_MICROS 250000

static long thread_id(void) {
#ifdef SYS_gettid
    return (long) syscall(SYS_gettid);
#else
    return (long) getpid();
#endif
}

/* Sends one line to thiz.nativeLog(byte[]); an exception thrown there is cleared so the native call still returns. */
static void mux_log(JNIEnv *env, jobject thiz, int level, const char *fmt, ...) {
    char message[512];
    char line[640];
    va_list args;
    int length;
    jclass cls;
    jmethodID nativeLog;
    jbyteArray bytes;

    if (thiz == NULL || log_threshold < 0 || level > log_threshold) {
        return;
    }
    va_start(args, fmt);
    vsnprintf(message, sizeof(message), fmt, args);
    va_end(args);
    length = snprintf(line, sizeof(line), "%d~!~%ld~!~%s~!~%s", level, thread_id(), TAG, message);
    if (length < 0) {
        return;
    }
    if (length >= (int) sizeof(line)) {
        length = (int) sizeof(line) - 1;
    }

    cls = (*env)->GetObjectClass(env, thiz);
    nativeLog = (*env)->GetMethodID(env, cls, "nativeLog", "([B)V");
    if (nativeLog == NULL) {
        (*env)->ExceptionClear(env);
        fprintf(stderr, "%s\n", line);
        (*env)->DeleteLocalRef(env, cls);
        return;
    }
    bytes = (*env)->NewByteArray(env, length);
    if (bytes != NULL) {
        (*env)->SetByteArrayRegion(env, bytes, 0, length, (const jbyte *) line);
        (*env)->CallVoidMethod(env, thiz, nativeLog, bytes);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
        }
        (*env)->DeleteLocalRef(env, bytes);
    } else {
        (*env)->ExceptionClear(env);
    }
    (*env)->DeleteLocalRef(env, cls);
}

/* System.getProperty(name), copied into out; 0 when unset. */
static int system_property(JNIEnv *env, const char *name, char *out, size_t size) {
    int found = 0;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty;
    jstring key;
    jstring value;

    if (system == NULL) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    key = (*env)->NewStringUTF(env, name);
    if (getProperty != NULL && key != NULL) {
        value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key);
        if (!(*env)->ExceptionCheck(env) && value != NULL) {
            const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
            if (chars != NULL) {
                snprintf(out, size, "%s", chars);
                (*env)->ReleaseStringUTFChars(env, value, chars);
                found = 1;
            }
            (*env)->DeleteLocalRef(env, value);
        }
    }
    (*env)->ExceptionClear(env);
    if (key != NULL) {
        (*env)->DeleteLocalRef(env, key);
    }
    (*env)->DeleteLocalRef(env, system);
    return found;
}

/* The device stand-in's port from the setting; -1 when the setting is missing or not a port. */
static int device_port(JNIEnv *env, jobject thiz) {
    char text[32];
    const char *source = PORT_PROPERTY;
    char *end;
    long port;

    if (!system_property(env, PORT_PROPERTY, text, sizeof(text))) {
        const char *value = getenv(PORT_ENV);
        if (value == NULL) {
            mux_log(env, thiz, LVL_ERR, "no device port: set the system property %s or the environment variable %s",
                    PORT_PROPERTY, PORT_ENV);
            return -1;
        }
        snprintf(text, sizeof(text), "%s", value);
        source = PORT_ENV;
    }
    errno = 0;
    port = strtol(text, &end, 10);
    if (errno != 0 || end == text || *end != '\0' || port < 1 || port > 65535) {
        mux_log(env, thiz, LVL_ERR, "%s is not a port: '%s'", source, text);
        return -1;
    }
    return (int) port;
}

/* 1 when something accepts a TCP connection on 127.0.0.1:port. */
static int loopback_listening(int port) {
    struct sockaddr_in address;
    int result;
    int sock = socket(AF_INET, SOCK_STREAM, 0);

    if (sock < 0) {
        return 0;
    }
    memset(&address, 0, sizeof(address));
    address.sin_family = AF_INET;
    address.sin_port = htons((unsigned short) port);
    address.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
    result = connect(sock, (struct sockaddr *) &address, sizeof(address));
    close(sock);
    return result == 0;
}

/* The watch of one mapping: the manager to call back, the port and the mapping's generation. */
struct link_watch {
    jobject manager;
    int port;
    unsigned generation;
};

static int link_current(const struct link_watch *watch) {
    int current;

    pthread_mutex_lock(&state_lock);
    current = started && link_generation == watch->generation;
    pthread_mutex_unlock(&state_lock);
    return current;
}

/* Polls the mapped port; when nothing listens on it any more while the mapping stands, calls linkDownCallback(). */
static void *watch_link(void *argument) {
    struct link_watch *watch = argument;
    JNIEnv *env = NULL;
    int down;

    while (link_current(watch) && loopback_listening(watch->port)) {
        usleep(WATCH_MICROS);
    }
    down = link_current(watch);
    if ((*java_vm)->AttachCurrentThread(java_vm, (void **) &env, NULL) == JNI_OK) {
        if (down) {
            jclass cls = (*env)->GetObjectClass(env, watch->manager);
            jmethodID linkDown = (*env)->GetMethodID(env, cls, "linkDownCallback", "()V");

            mux_log(env, watch->manager, LVL_WRN, "link down: nothing listens on 127.0.0.1:%d", watch->port);
            if (linkDown != NULL) {
                (*env)->CallVoidMethod(env, watch->manager, linkDown);
            }
            (*env)->ExceptionClear(env);
            (*env)->DeleteLocalRef(env, cls);
        }
        (*env)->DeleteGlobalRef(env, watch->manager);
        (*java_vm)->DetachCurrentThread(java_vm);
    }
    free(watch);
    return NULL;
}

JNIEXPORT void JNICALL
Java_com_selnobex_eagle_1eye_app_data_usb_USBConnectionManager_initLogger(JNIEnv *env, jobject thiz, jint level) {
    pthread_mutex_lock(&state_lock);
    log_threshold = level;
    pthread_mutex_unlock(&state_lock);
    mux_log(env, thiz, LVL_INF, "logger set to level %d (stand-in muxer, no USB transport)", (int) level);
}

JNIEXPORT void JNICALL
Java_com_selnobex_eagle_1eye_app_data_usb_USBConnectionManager__1setFd(JNIEnv *env, jobject thiz, jint fd) {
    pthread_mutex_lock(&state_lock);
    accessory_fd = fd;
    started = 0;
    mapped_port = 0;
    pthread_mutex_unlock(&state_lock);
    mux_log(env, thiz, LVL_DBG, "accessory fd set to %d", (int) fd);
}

JNIEXPORT jint JNICALL
Java_com_selnobex_eagle_1eye_app_data_usb_USBConnectionManager_start(JNIEnv *env, jobject thiz) {
    int fd;
    int result = 0;

    pthread_mutex_lock(&state_lock);
    fd = accessory_fd;
    if (fd < 0 || fcntl(fd, F_GETFD) == -1) {
        result = -1;
    } else {
        started = 1;
    }
    pthread_mutex_unlock(&state_lock);
    if (result != 0) {
        mux_log(env, thiz, LVL_ERR, "cannot start: accessory fd %d is not open", fd);
    } else {
        mux_log(env, thiz, LVL_INF, "started on accessory fd %d", fd);
    }
    return result;
}

JNIEXPORT jint JNICALL
Java_com_selnobex_eagle_1eye_app_data_usb_USBConnectionManager_mapPort(JNIEnv *env, jobject thiz, jint port) {
    int is_started;
    int local;
    struct link_watch *watch;
    pthread_t watcher;

    pthread_mutex_lock(&state_lock);
    is_started = started;
    pthread_mutex_unlock(&state_lock);
    if (!is_started) {
        mux_log(env, thiz, LVL_ERR, "cannot map port %d: muxer not started", (int) port);
        return -1;
    }
    if (port != DEVICE_HTTP_PORT) {
        mux_log(env, thiz, LVL_ERR, "cannot map port %d: the device stand-in serves port %d only", (int) port,
                DEVICE_HTTP_PORT);
        return -1;
    }
    local = device_port(env, thiz);
    if (local < 0) {
        return -1;
    }
    if (!loopback_listening(local)) {
        mux_log(env, thiz, LVL_ERR, "cannot map port %d: nothing listens on 127.0.0.1:%d", (int) port, local);
        return -1;
    }
    watch = malloc(sizeof(*watch));
    if (watch == NULL || (*env)->GetJavaVM(env, &java_vm) != JNI_OK
            || (watch->manager = (*env)->NewGlobalRef(env, thiz)) == NULL) {
        free(watch);
        mux_log(env, thiz, LVL_ERR, "cannot map port %d: no memory to watch the link", (int) port);
        return -1;
    }
    watch->port = local;
    pthread_mutex_lock(&state_lock);
    mapped_port = local;
    watch->generation = ++link_generation;
    pthread_mutex_unlock(&state_lock);
    if (pthread_create(&watcher, NULL, watch_link, watch) != 0) {
        (*env)->DeleteGlobalRef(env, watch->manager);
        free(watch);
        mux_log(env, thiz, LVL_ERR, "cannot map port %d: the link watch does not start", (int) port);
        return -1;
    }
    pthread_detach(watcher);
    mux_log(env, thiz, LVL_INF, "device port %d mapped to 127.0.0.1:%d", (int) port, local);
    return local;
}

JNIEXPORT void JNICALL
Java_com_selnobex_eagle_1eye_app_data_usb_USBConnectionManager_closeNative(JNIEnv *env, jobject thiz) {
    int was_mapped;

    pthread_mutex_lock(&state_lock);
    was_mapped = mapped_port;
    accessory_fd = -1;
    started = 0;
    mapped_port = 0;
    link_generation++;
    pthread_mutex_unlock(&state_lock);
    mux_log(env, thiz, LVL_INF, "closed (mapped port was %d)", was_mapped);
}

/* PAL runtime stand-in: there is no native application to run, so init() only marks it and startApplication()
 * returns at once (ApplicationJNI runs both on its daemon "PAL thread"). */
static int pal_initialized = 0;

JNIEXPORT void JNICALL
Java_com_selnobex_eagle_1eye_app_data_usb_ApplicationJNI_init(JNIEnv *env, jobject thiz) {
    (void) env;
    (void) thiz;
    pal_initialized = 1;
}

JNIEXPORT void JNICALL
Java_com_selnobex_eagle_1eye_app_data_usb_ApplicationJNI_startApplication(JNIEnv *env, jobject thiz) {
    (void) env;
    (void) thiz;
    if (!pal_initialized) {
        fprintf(stderr, "PAL stand-in: startApplication() before init()\n");
    }
}
