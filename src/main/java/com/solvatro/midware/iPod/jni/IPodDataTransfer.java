/*
 * Declares the JNI entry points of a native library for I2C access, iPod packet I/O, CarPlay
 * selection and audio control, and sends native callbacks back to a single listener. Native code
 * calls iPodEvent with an event code and a USB type. Code 0 means connect, 1 plug-in and 2
 * plug-out, matching the APPLE_DEV_ constants, and IPodEventType turns the USB type into IPOD,
 * CARPLAY or INVALID. usbPosChange forwards a position directly. Both callbacks dereference the
 * listener, so setIPodEventListener must be given a non-null listener before native code raises
 * any event.
 */
package com.solvatro.midware.iPod.jni;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midwareproxy.iPod.utils.Trace;

public class IPodDataTransfer {
    public static final int APPLE_DEV_CONNECT = 0;
    public static final int APPLE_DEV_PLUG_IN = 1;
    public static final int APPLE_DEV_PLUG_OUT = 2;
    public static final int EVENT_CARPLAY = 1;
    public static final int EVENT_IPOD = 0;
    private static final String TAG = "IPodDataTransfer";
    /**
     * The one listener shared by both native callbacks; it is null until set.
     */
    private static IIPodEvent mIPodEvent;

    static {
        System.loadLibrary("iPodJni");
        mIPodEvent = null;
    }

    // Called from native code on Apple device events.
    private static void iPodEvent(int event, int usbType, int usbPos) {
        Trace.d(TAG, "iPodEvent:" + event);
        // Computed for every event, but only plug-in and plug-out pass it on; an unknown usbType
        // becomes INVALID rather than failing.
        IPodEventType type = IPodEventType.creatEventType(usbType);
        if (event == 0) {
            mIPodEvent.onConnect();
        } else if (event == 1) {
            // One plug-in event gives the listener the device type and then the USB position.
            // Example: iPodEvent(1, 1, 2) calls plugIn(CARPLAY) and then usbPosChange(2).
            mIPodEvent.plugIn(type);
            mIPodEvent.usbPosChange(usbPos);
        } else if (event == 2) {
            mIPodEvent.plugOut(type);
        } else {
            // Event codes other than 0, 1 or 2 are logged as errors and otherwise dropped.
            Trace.e(TAG, "That's impossible!");
        }
    }

    public static native boolean jni_i2c_open();

    public static native int jni_i2c_read(byte address, byte[] buffer, int length);

    public static native boolean jni_i2c_reset();

    private static native int jni_declares_iap2_and_carplay_interface();

    public static native int jni_i2c_write(byte address, byte[] buffer, int length);

    public static native void jni_i2c_close();

    public static native int jni_ipod_get_activate(int mode, String bssid);

    public static native int jni_ipod_set_activate(int mode, String bssid);

    public static native int jni_ipod_get_packet_maxsize();

    public static native int jni_ipod_set_otg_mode(int mode);

    public static native boolean jni_ipod_init(int bitrate, int vid, int pid);

    public static native int jni_ipod_read(byte[] buff, int bufLen);

    public static native int jni_ipod_get_reportID(int speed);

    public static native int jni_ipod_write(byte[] buff, int bufLen);

    public static native void jni_ipod_close();

    public static native boolean jni_is_ipod_exist();

    public static native void jni_ipod_select_carplay_func();

    public static native int jni_ipod_audio_read(byte[] data, int length);

    public static native int jni_ipod_audio_play();

    public static native int jni_ipod_audio_stop();

    public static native int jni_ipod_audio_pause();

    public static native int jni_ipod_audio_sample_rate_change(int sampleRate, boolean isAccusture);

    public static native int jni_ipod_audio_set_volume(float leftGain, float rightGain);

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public static void setIPodEventListener(IIPodEvent iPodEvent) {
        mIPodEvent = iPodEvent;
    }

    public interface IIPodEvent {
        void onConnect();

        void plugIn(IPodEventType ipodEventType);

        void plugOut(IPodEventType ipodEventType);

        void usbPosChange(int usbPos);
    }

    // Called from native code when the USB position changes.
    private static void usbPosChange(int usbPos) {
        mIPodEvent.usbPosChange(usbPos);
    }

    public static void initCarPlayFunc() {
        jni_ipod_select_carplay_func();
    }

    public enum IPodEventType {
        IPOD(0),
        CARPLAY(1),
        INVALID(-1);
        
        private final int mType;

        private IPodEventType(int mType) {
            this.mType = mType;
        }

        /**
         * Maps 0 to IPOD, 1 to CARPLAY and every other value, including -1, to INVALID.
         */
        public static IPodEventType creatEventType(int type) {
            if (type == 0) {
                return IPOD;
            }
            if (type != 1) {
                return INVALID;
            }
            return CARPLAY;
        }

        /**
         * INVALID falls through to the same result as IPOD; only a type of 1 yields the CARPLAY
         * source.
         */
        public channelManagerDef.MEDIA_SOURCE_ID createSourceID() {
            int type = this.mType;
            if (type == 0) {
                return channelManagerDef.MEDIA_SOURCE_ID.IPOD;
            }
            if (type != 1) {
                return channelManagerDef.MEDIA_SOURCE_ID.IPOD;
            }
            return channelManagerDef.MEDIA_SOURCE_ID.CARPLAY;
        }
    }
}
