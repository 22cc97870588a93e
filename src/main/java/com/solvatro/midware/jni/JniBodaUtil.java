/*
 * Wraps JniBoda native calls in try blocks that catch Error, so a missing or unlinked JniBoda
 * library becomes a printed stack trace and a fallback value. The first call through a wrapper
 * triggers JniBoda's class initialization: an UnsatisfiedLinkError from the load is caught here,
 * and later calls catch the resulting NoClassDefFoundError the same way. Fallbacks are -1 for int
 * results, false for boolean ones and nothing for void ones, with getUbootVersion returning 0.
 * Exceptions, as opposed to Errors, are not caught and reach the caller.
 */
package com.solvatro.midware.jni;

import android.util.Log;

import com.solvatro.midwareproxy.hardware.HardwareConstant;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class JniBodaUtil {
    static String TAG = JniBodaUtil.class.getSimpleName();
    /**
     * These are filled by the same Hardware_Platform lookups as JniBoda's copies, but in this
     * class's own initializer, so reading them does not load the native library.
     */
    public static final int UART_MPEG;
    public static final int UART_MCU;
    public static final int UART_TPMS;
    public static final int USBSER_TPMS = 10;

    static {
        UART_MPEG = Hardware_Platform.getInstance().getUartPort(HardwareConstant.UARTTYPE.UART_MPEG);
        UART_MCU = Hardware_Platform.getInstance().getUartPort(HardwareConstant.UARTTYPE.UART_MCU);
        UART_TPMS = Hardware_Platform.getInstance().getUartPort(HardwareConstant.UARTTYPE.UART_TPMS);
    }

    /**
     * Returns 0, not -1, when the native call raises an Error, and logs under its own tag rather
     * than TAG.
     */
    public static int  getUbootVersion() {
        try {
            int ubootVersion = JniBoda.getUbootVersion();
            Log.d("ubootVersion","ubootVersion:"+ubootVersion);
            return ubootVersion;
        } catch (Error e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Logs the requested value before the call, so the log records the attempt even when the call
     * then raises an Error.
     */
    public static int gpioSetBootCompleted(int bootComplete) {
        try {
            Log.d(TAG, "setAHDchanneltype gpioSetBootCompleted " + bootComplete);
            return JniBoda.gpioSetBootCompleted(bootComplete);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The returned value is what the other uart wrappers take as fd. A -1 here can be either the
     * native result or a caught Error, and callers cannot tell which.
     */
    public static int uartOpen(int port) {
        try {
            return JniBoda.uartOpen(port);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int uartSetup(int fd, int baudRate, char parity, int dataBits, int stopBits) {
        try {
            return JniBoda.uartSetup(fd, baudRate, parity, dataBits, stopBits);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }


    public static int uartRead(int fd, byte[] buff, int size) {

        try {

            return JniBoda.uartRead(fd, buff, size);

        } catch (Error e) {

            e.printStackTrace();

            return -1;

        }
    }

    public static int uartWrite(int fd, byte[] buff, int size) {
        try {
            return JniBoda.uartWrite(fd, buff, size);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Void wrappers like this one only print a caught Error, so a close that never reached native
     * code leaves nothing behind but the stack trace.
     */
    public static void uartClose(int fd) {
        try {
            JniBoda.uartClose(fd);
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public static int getAHDchannelSignal(int channel) {
        try {
            return JniBoda.getAHDchannelSignal(channel);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * -1 is returned on a caught Error, so a caller reading the result as a level should treat -1
     * as unknown rather than as a level.
     */
    public static int gpioGetReverse() {
        try {
            return JniBoda.gpioGetReverse();
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int nvp6158cSetChanneltype(int index, int type) {
        try {
            return JniBoda.nvp6158cSetChanneltype(index, type);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int nvp6158cChannelSignal(int type) {
        try {
            SolvatroLog.d(TAG, " nvp6158cChannelSignal " + type);
            return JniBoda.nvp6158cChannelSignal(type);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int nvp6158cEnableChanel(int channel) {
        try {
            return JniBoda.nvp6158cEnableChanel(channel);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int setAHDchanneltype(int channel, int type) {
        try {
            return JniBoda.setAHDchanneltype(channel, type);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int setSleepStatus(int status) {
        try {
            return JniBoda.setSleepStatus(status);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns false both when native code reports false and when the call raises an Error.
     */
    public static boolean jni_set_gpio_high(int fd, int gpio) {
        try {

            return JniBoda.jni_set_gpio_high(fd, gpio);
        } catch (Error e) {
            e.printStackTrace();
            return false;

        }

    }

    public static boolean jni_set_gpio_low(int fd, int gpio) {
        try {
            return JniBoda.jni_set_gpio_low(fd, gpio);
        } catch (Error e) {
            e.printStackTrace();

            return false;

        }
    }

    public static int jni_get_gpio_level(int fd, int gpio) {

        try {
            return JniBoda.jni_get_gpio_level(fd, gpio);

        } catch (Error e) {
            e.printStackTrace();

            return -1;
        }
    }

    /**
     * Open the gpio device before reading or setting levels. A -1 from here should not be passed
     * as fd to jni_get_gpio_level, jni_set_gpio_high, jni_set_gpio_low or jni_gpio_dev_close.
     */
    public static int jni_gpio_dev_open() {

        try {

            return JniBoda.jni_gpio_dev_open();

        } catch (Error e) {

            e.printStackTrace();

            return -1;

        }
    }

    public static void jni_gpio_dev_close(int gpio_fd) {

        try {

            JniBoda.jni_gpio_dev_close(gpio_fd);

        } catch (Error e) {

            e.printStackTrace();
        }
    }

    public static void jni_spidev_close(int spi_fd) {

        try {

            JniBoda.jni_spidev_close(spi_fd);

        } catch (Error e) {

            e.printStackTrace();
        }

    }

    public static int jni_spidev_write_data(int spi_fd, byte[] spi_tx_data, int data_len) {

        try {
            return JniBoda.jni_spidev_write_data(spi_fd, spi_tx_data, data_len);

        } catch (Error error) {
            error.printStackTrace();
            return -1;

        }

    }


    public static int jni_spidev_read_data(int spi_fd, byte[] spi_rx_data, int data_len) {

        try {

            return JniBoda.jni_spidev_read_data(spi_fd, spi_rx_data, data_len);

        } catch (Error e) {

            e.printStackTrace();

            return -1;

        }

    }

    public static int jni_serial_open(int port) {

        try {
            return JniBoda.jni_serial_open(port);

        } catch (Error e) {

            e.printStackTrace();

            return -1;

        }
    }

    /**
     * Parameter order differs from uartSetup: the data length comes before parity here.
     */
    public static int jni_serial_setup(int serial_fd, int serial_baud, int data_len, char parity, int stopbit) {

        try {
            return JniBoda.jni_serial_setup(serial_fd, serial_baud, data_len, parity, stopbit);

        } catch (Error e) {
            e.printStackTrace();
            return -1;

        }
    }

    public static int jni_serial_write_data(int serial_fd, byte[] serial_tx_data, int data_len) {

        try {
            return JniBoda.jni_serial_write_data(serial_fd, serial_tx_data, data_len);

        } catch (Error e) {
            e.printStackTrace();

            return -1;

        }

    }

    /**
     * A timeout comes before the length here, unlike jni_serial_write_data, where the length
     * follows the buffer directly.
     */
    public static int jni_serial_read_data(int serial_fd, byte[] serial_rx_data, int timeout_us, int data_len) {

        try {

            return JniBoda.jni_serial_read_data(serial_fd, serial_rx_data, timeout_us, data_len);

        } catch (Error e) {
            e.printStackTrace();

            return -1;

        }
    }

    public static void jni_serial_close(int serial_fd) {

        try {

            JniBoda.jni_serial_close(serial_fd);

        } catch (Error e) {

            e.printStackTrace();

        }
    }

    public static int gpioOutputSet(int index, int data) {
        try {
            return JniBoda.gpioOutputSet(index, data);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static void jni_back_car_mirror(int param) {

        try {

            JniBoda.jni_back_car_mirror(param);
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    /**
     * Same values as JniBoda's TVOUT constants. Both are compile-time constants, so using either
     * copy never loads the native library.
     */
    public final static int TVOUT_ON = 2;
    public final static int TVOUT_OFF = 1;

    public static void jni_video_out_ntsc_pal(int mode) {

        try {
            JniBoda.jni_video_out_ntsc_pal(mode);
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    /**
     * Index 9 for AMP_CTL exists only in this copy; JniBoda's list stops at 6, and indexes 7 and 8
     * are named in neither.
     */
    public static final int GPIO_INDEX_GPIO_O_MUTE = 0;
    public static final int GPIO_INDEX_GPIO_O_CP_RESET = 1;
    public static final int GPIO_INDEX_GPIO_O_GPS_RESET = 2;
    public static final int GPIO_INDEX_GPIO_O_TUNER_RESET1 = 3;
    public static final int GPIO_INDEX_GPIO_O_DSP_RESET = 4;
    public static final int GPIO_INDEX_GPIO_O_BT_RESET1 = 5;
    public static final int GPIO_INDEX_GPIO_O_PI02_CTL = 6;
    public static final int GPIO_INDEX_GPIO_O_AMP_CTL = 9;

    public static int gpioSetMute(int mute) {
        try {
            return JniBoda.gpioSetMute(mute);
        } catch (Error e) {
            e.printStackTrace();
            return -1;
        }
    }
}
