/*
 * Holds the shared names and numbers the hardware layer compares against: chip-name fragments and
 * Android API levels that Hardware_Platform tests to pick a platform, UART port numbers, and the
 * enums that platform methods return or take as arguments.
 */
package com.solvatro.midwareproxy.hardware;

public class HardwareConstant {
    public static final String CHIPNAME_T3 = "T3";
    public static final String CHIPNAME_T8 = "T8";
    public static final String CHIPNAME_RK3399 = "rk3399";
    public static final String CHIPNAME_NULL = "NULL";
    /**
     * These equal the Android SDK levels 24 (N) through 29 (Q) and are compared with
     * ro.build.version.sdk.
     */
    public static final int BUILD_VERSION_CODES_N = 24;
    public static final int BUILD_VERSION_CODES_N_MR1 = 25;
    public static final int BUILD_VERSION_CODES_O = 26;
    public static final int BUILD_VERSION_CODES_O_MR1 = 27;
    public static final int BUILD_VERSION_CODES_P = 28;
    public static final int BUILD_VERSION_CODES_Q = 29;
    public static final String ANDROID_VERSION_N = "N";
    public static final String ANDROID_VERSION_O = "O";

    /**
     * The -1 none value and ports 0 to 7 are int values of the kind getUartPort returns; the
     * default implementation returns 0.
     */
    public static final int UART_PORT_TTYS_NONE=-1;
    public static final int UART_PORT_TTYS0 = 0;
    public static final int UART_PORT_TTYS1 = 1;
    public static final int UART_PORT_TTYS2 = 2;
    public static final int UART_PORT_TTYS3 = 3;
    public static final int UART_PORT_TTYS4 = 4;
    public static final int UART_PORT_TTYS5 = 5;
    public static final int UART_PORT_TTYS6 = 6;
    public static final int UART_PORT_TTYS7 = 7;

    public enum OS_UPDATE_TPYE{DEFALUT_ALLWINNER , ROCK_CHIP};

    public enum SUPPORT_AUDIO_TYPE{DEFAULT,t3O , t3q};

    /**
     * Each value maps to one platform class in Hardware_Platform.getInstance, so a new value also
     * needs a branch there.
     */
    public enum HARDWARD_PLATFORM_VESRION{
        T3N_MR1 , T8O_MR1 , T3O_MR1 , RK3399O_MR1 , RK3399P,T3Q_MR1}

    public enum HARDWARD_PLATFORM_DSP_BOARD {
        DEFAULT, PX6P
    }

    /**
     * getOSStandySleepType returns the ordinal, so the order of these values is part of the
     * returned int.
     */
    public enum HARDWARD_PLATFORM_ANDROID_STANDY_SLEEP_TYPE {
        DEFAULT, OS_COMMAND,RESERVED2,RESERVED3
    }

    public enum MCUSOFTVERSION {MCUSOFTVERSION_STM8, MCUSOFTVERSION_STM32_1}

    public static enum NATIVE_TYPE_SETBOOTLOGO {DEFALUT , RKBOOTLOGO};

    public static enum NATIVE_TYPE_SWITCH_CAMERA {DEFALUT , RK701FLASH, T8_701};

    public enum BOOTLOADER_TYPE {BOOTLOADER_SD, BOOTLOADER_HD}

    public enum UARTTYPE {UART_MCU, UART_TPMS, UART_MPEG, UART_BT}

    public enum AVOUT_TPYE{DEFALUT_CVBS , PX6_HDMI}

    public enum CAMERA_TYPE {CAMERA_MPEG, CAMERA_AUXIN, CAMERA_PRECAMERA, CAMERA_BACKCAMERA, CAMERA_DTV, CAMERA_ATV, CAMERA_DVR}
}
