/*
 * Declares the Java side of the JniBoda native library: nvp6158c and AHD channel setup and signal
 * queries, UART and serial port open, setup, read, write and close, gpio level and output control,
 * SPI device reads and writes, sleep and boot status, and video output mode. Initializing the
 * class first loads the library and then fills the three UART port numbers from Hardware_Platform,
 * in that textual order. JniBodaUtil wraps these calls and catches the Errors that a failed load
 * raises.
 */
package com.solvatro.midware.jni;

import com.solvatro.midwareproxy.hardware.HardwareConstant;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;

public class JniBoda {
    static {
        // Runs before any native method here can be called. If the library cannot be found, class
        // initialization fails with UnsatisfiedLinkError, the UART constants below are never set,
        // and every later use of the class fails with NoClassDefFoundError.
        System.loadLibrary("JniBoda");
    }

    public static native int nvp6158cEnableChanel(int channel);

    public static native int setAHDchanneltype(int channel, int type);

    public static native void uartClose(int fd);

    public static native int uartOpen(int chanel);

    public static native int uartRead(int fd, byte[] data, int len);

    /**
     * Parity is the third argument here but the fourth in jni_serial_setup, where the data length
     * comes first, so the two setups cannot be swapped call for call.
     */
    public static native int uartSetup(int fd, int baudrate, char parity, int bit, int stop);

    public static native int gpioGetReverse();

    public static native int setSleepStatus(int status);

    public static native void nvp6158cReSet();

    public static native int getAHDchannelSignal(int channel);

    public static native int nvp6158cChannelSignal(int type);

    public static native int nvp6158cSetChanneltype(int channel, int type);

    public static native int gpioOutputSet(int gpio, int value);

    public static native int gpioSetBootCompleted(int boot);

    public static native int getUbootVersion();

    /**
     * Literal static final ints are compile-time constants, so code that reads them gets the value
     * inlined and does not trigger class initialization or the library load.
     */
    public static final int GPIO_INDEX_GPIO_O_BT_RESET1 = 5;
    public static final int GPIO_INDEX_GPIO_O_CP_RESET = 1;
    public static final int GPIO_INDEX_GPIO_O_DSP_RESET = 4;
    public static final int GPIO_INDEX_GPIO_O_GPS_RESET = 2;
    public static final int GPIO_INDEX_GPIO_O_MUTE = 0;
    public static final int GPIO_INDEX_GPIO_O_PI02_CTL = 6;
    public static final int GPIO_INDEX_GPIO_O_TUNER_RESET1 = 3;

    public static native int gpioSetMute(int mute);

    public final static int TVOUT_ON = 2;
    public final static int TVOUT_OFF = 1;
    /**
     * These are not compile-time constants. Reading any of the three initializes the class, which
     * loads the native library first and then asks Hardware_Platform for the platform's port
     * number.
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

    public static native int uartWrite(int fd, byte[] data, int len);


    /**
     * GPIO设备的打开、读取电平及设置高低电平
     */
    public static native int jni_gpio_dev_open();

    public static native int jni_get_gpio_level(int fd, int index);

    public static native boolean jni_set_gpio_high(int fd, int index);

    public static native boolean jni_set_gpio_low(int fd, int index);

    public static native void jni_gpio_dev_close(int fd);

    public static native void jni_spidev_close(int spi_fd);

    public static native int jni_spidev_write_data(int spi_fd, byte[] spi_tx_data, int data_len);

    public static native int jni_spidev_read_data(int spi_fd, byte[] spi_rx_data, int data_len);

    public static native int jni_serial_open(int port);

    public static native int jni_serial_setup(int serial_fd,
                                              int serial_baud,
                                              int data_len,
                                              char parity,
                                              int stopbit);

    public static native int jni_serial_write_data(int serial_fd, byte[] serial_tx_data, int data_len);

    public static native int jni_serial_read_data(int serial_fd,
                                                  byte[] serial_rx_data,
                                                  int timeout_us,
                                                  int data_len);

    public static native void jni_serial_close(int serial_fd);
    public static native void jni_back_car_mirror(int param);

    public static native void jni_video_out_ntsc_pal(int mode);

}
