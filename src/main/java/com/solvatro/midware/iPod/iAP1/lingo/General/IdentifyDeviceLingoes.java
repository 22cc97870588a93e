/*
 * Builds the General lingo command with ID 19, which announces the lingoes the device speaks, its
 * authentication option and its device ID. DeviceLingoesSpoken collects lingoes as bits in an int,
 * and DeviceLingoesOptions holds the option value. The outer command keeps both objects plus the
 * ID. In getCommandParam it joins the first four bytes of each big-endian form into a twelve-byte
 * parameter.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;

public class IdentifyDeviceLingoes extends GeneralLingo {
    private int mDeviceID;
    private DeviceLingoesOptions mOptions;
    private DeviceLingoesSpoken mSpoken;

    public static class DeviceLingoesSpoken {
        private static final String TAG = "DeviceLingoesSpoken";
        private int mLingoesSpoken = 0;
        public static final int BIT_GENERAL_LINGO = 0;
        public static final int BIT_SIMPLE_REMOTE_LINGO = 2;
        public static final int BIT_DISPLAY_REMOTE_LINGO = 3;
        public static final int BIT_EXTENDED_INTERFACE_LINGO = 4;
        public static final int BIT_USB_HOST_MODE_LINGO = 6;
        public static final int BIT_RF_TUNER_LINGO = 7;
        public static final int BIT_ACCESSORY_EQUALIZER_LINGO = 8;
        public static final int BIT_SPORTS_LINGO = 9;
        public static final int BIT_DIGITAL_AUDIO_LINGO = 10;
        public static final int BIT_STORAGE_LINGO = 12;

        // Bits 1, 5 and 11 are reserved; anything from 13 up is not a known lingo.
        public void set(int bit) {
            if (bit == 1 || bit == 5 || bit == 11 || bit >= 13) {
                throw new InvalidParameterException();
            }
            // Because the bit is ORed in, setting it twice changes nothing. For example,
            // set(BIT_GENERAL_LINGO) followed by set(BIT_EXTENDED_INTERFACE_LINGO) leaves
            // mLingoesSpoken at 0x11 (bits 0 and 4).
            this.mLingoesSpoken = (1 << bit) | this.mLingoesSpoken;
        }

        /**
         * Big-endian order, so the bit-0 lingo ends up in the lowest-order byte, which comes last.
         */
        public byte[] toByteArray() {
            return CommonTools.intToByteArray(this.mLingoesSpoken, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        }
    }

    public static class DeviceLingoesOptions {
        public static int OPTION_AUTHEN_1_0 = 1;
        public static int OPTION_AUTHEN_2_0 = 2;
        /**
         * Never assigned, so it holds the default 0. The constructor accepts 0, and ORing 0 leaves
         * mOptions at 0, the same result as the no-argument constructor.
         */
        public static int OPTION_NO_AUTHEN_SUPPORT;
        private int mOptions = 0;

        public DeviceLingoesOptions() {
        }

        public DeviceLingoesOptions(int option) {
            // Only the three named values pass this check. Since mOptions starts at 0, the OR
            // simply stores the option; for example, OPTION_AUTHEN_2_0 gives 2.
            if (option == OPTION_NO_AUTHEN_SUPPORT || option == OPTION_AUTHEN_1_0 || option == OPTION_AUTHEN_2_0) {
                this.mOptions |= option;
                return;
            }
            // Any other value is rejected, including a combination such as 3.
            throw new InvalidParameterException();
        }

        public byte[] toByteArray() {
            return CommonTools.intToByteArray(this.mOptions, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        }
    }

    public IdentifyDeviceLingoes(DeviceLingoesSpoken spoken, DeviceLingoesOptions options, int deviceID) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 19);
        this.mSpoken = spoken;
        this.mOptions = options;
        this.mDeviceID = deviceID;
        // Runs after spoken, options and device ID are stored, so it sees the command's final
        // state.
        calcSpecialField();
    }

    @Override
    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        byte[] spoken = this.mSpoken.toByteArray();
        byte[] options = this.mOptions.toByteArray();
        byte[] deviceID = CommonTools.intToByteArray(this.mDeviceID, CommonTools.BYTE_ORDER.BIG_ENDIAN);
        // Parameter order is lingo mask, then options, then device ID, each as its first four
        // big-endian bytes. A null spoken or options object fails here with NullPointerException.
        return new byte[]{spoken[0], spoken[1], spoken[2], spoken[3], options[0], options[1], options[2], options[3], deviceID[0], deviceID[1], deviceID[2], deviceID[3]};
    }
}
