/*
 * Decodes a received message that names one lingo and carries eight option bytes, and merges those
 * bytes into one IPodOptions store shared by every instance of the class. parseCommandParam reads
 * the lingo ID and the eight bytes, then passes them to addOpt, which checks them, builds a
 * big-endian long and fills that lingo's BitSet. Each supported lingo keeps its own raw long and
 * BitSet, so a message for one lingo leaves the others alone, and a later message for the same
 * lingo replaces the earlier one. The is...Valid methods report whether a lingo has been filled,
 * and the get...Opt methods read single bits.
 */
package com.solvatro.midware.iPod.iAP1.lingo.General;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.security.InvalidParameterException;
import java.util.BitSet;

public class RetiPodOptionsForLingo extends GeneralLingo {
    /**
     * One store for the whole class: every parsed message writes into this same object, so options
     * from messages for different lingoes build up here across instances.
     */
    private static IPodOptions mIPodOptions = new IPodOptions();
    
    /**
     * Lingo ID from the last parsed payload; the eight option bytes follow it.
     */
    private byte mLingoID;
    /**
     * The eight option bytes as read, before they are turned into a long.
     */
    private byte[] mOptions;

    /**
     * Per-lingo option store: for each of five lingoes it keeps the raw 64-bit value and a BitSet
     * of the bits decoded from it.
     */
    public static class IPodOptions {
        /**
         * Bit positions count from the least significant bit of the big-endian long built from the
         * eight option bytes, so bit 0 is the low bit of the last byte.
         */
        public static int GENERAL_BIT_LINE_OUT_USAGE = 0;
        public static int GENERAL_BIT_VIDEO_OUTPUT = 1;
        public static int GENERAL_BIT_NTSC_VIDEO_SIGNAL_FORMAT = 2;
        public static int GENERAL_BIT_PAL_VIDEO_SIGNAL_FORMAT = 3;
        public static int GENERAL_BIT_COMPOSITE_VIDEO_OUT_CONN = 4;
        public static int GENERAL_BIT_S_VIDEO_OUT_CONN = 5;
        public static int GENERAL_BIT_COMPONENT_VIDEO_OUT_CONN = 6;
        public static int GENERAL_BIT_CLOSED_CAPTIONING = 7;
        public static int GENERAL_BIT_VIDEO_ASPECT_RATIO_4_3 = 8;
        public static int GENERAL_BIT_VIDEO_ASPECT_RATIO_16_9 = 9;
        public static int GENERAL_BIT_SUBTITLES = 10;
        public static int GENERAL_BIT_VIDEO_ALTERNATE_AUDIO_CHANNEL = 11;
        /**
         * Positions 13 and 14 are listed out of order, and 12, 15 to 18, 20 to 22 and 25 have no
         * name, but parseGeneralLingoOptions scans the whole range 0 to 30, so those unnamed bits
         * are still recorded.
         */
        public static int GENERAL_BIT_APPLE_DEVICE_NOTIFICATIONS = 14;
        public static int GENERAL_BIT_COMMUNICATION_WITH_IOS_APPS = 13;
        public static int GENERAL_BIT_PAUSE_ON_POWER_REMOVAL = 19;
        public static int GENERAL_BIT_RESTRICTED_IDPS = 23;
        public static int GENERAL_BIT_REQUEST_APP_LAUNCHER = 24;
        public static int GENERAL_BIT_SUPPORT_SWITCH_AUDIO_OUT = 26;
        public static int GENERAL_BIT_USB_HOST_MODE_CAPABLE = 27;
        public static int GENERAL_BIT_SUPPORT_USB_AUDIO_OUTPUT = 28;
        public static int GENERAL_BIT_SUPPORT_USB_AUDIO_INPUT = 29;
        public static int GENERAL_BIT_USB_HOST_NOT_SUPPORT_IN_LOW_POWER_MODE = 30;

        /**
         * The simple remote scan covers 0 to 11, so the unnamed positions 5 to 7 are recorded too.
         */
        public static int SIMPLE_BIT_CONTEXT_SPECIFIC_CONTROLS = 0;
        public static int SIMPLE_BIT_AUDIO_MEDIA_CTL = 1;
        public static int SIMPLE_BIT_VIDEO_MEDIA_CTL = 2;
        public static int SIMPLE_BIT_IMAGE_MEDIA_CTL = 3;
        public static int SIMPLE_BIT_SPORTS_MEDIA_CTL = 4;
        public static int SIMPLE_BIT_CAMERA_MEDIA_CTL = 8;
        public static int SIMPLE_BIT_HID_CMD = 9;
        public static int SIMPLE_BIT_ACCESSIBILITY_CTL = 10;
        public static int SIMPLE_BIT_ACCESSIBILITY_PREF = 11;

        public static int DISPLAY_BIT_UI_VOL_CTL = 0;
        public static int DISPLAY_BIT_ABS_VOL_CTL = 1;
        public static int DISPLAY_BIT_SUPPORTS_GENIUS_PLAYLIST_CREATION = 2;

        public static int EXTENDED_BIT_VIDEO_BROWSING = 0;
        public static int EXTENDED_BIT_SOME_CMD_ENABLE = 1;
        public static int EXTENDED_BIT_NESTED_PLAYLISTS = 2;
        public static int EXTENDED_BIT_SUPPORT_GENIUS_CREATE_REFRESH = 3;
        public static int EXTENDED_BIT_DISPLAY_IMG_SEND_BY_ACC = 4;
        public static int EXTENDED_BIT_ACC_CAN_ACCESS_CATEGORY = 5;
        public static int EXTENDED_BIT_SUPPORT_PLAY_PAUSE = 6;

        public static int DIGITAL_BIT_ENABLE_SET_VIDEO_DELAY = 0;

        /**
         * -1 marks a lingo whose options have not been received yet; the matching is...Valid
         * method tests for it.
         */
        private long mRawOptGeneralLingo = -1;
        /**
         * Decoded bits for this lingo; only positions inside the lingo's scan range can ever be
         * set.
         */
        private BitSet mOptionsGeneralLingo = new BitSet();

        private long mRawOptSimpleLingo = -1;
        private BitSet mOptionsSimpleLingo = new BitSet();

        private long mRawOptDisplayLingo = -1;
        private BitSet mOptionsDisplayLingo = new BitSet();

        private long mRawOptExtendedLingo = -1;
        private BitSet mOptionsExtendedLingo = new BitSet();

        private long mRawOptDigitalAudioLingo = -1;
        private BitSet mOptionsDigitalAudioLingo = new BitSet();

        public IPodOptions() {
        }

        /**
         * Accepts the general, extended interface, display remote, digital audio and simple remote
         * lingoes; addOpt rejects every other ID.
         */
        private boolean isSupportLingoID(byte lingoID) {
            if (lingoID == AccessoryLingoes.LINGO_ID_GENERAL ||
                    lingoID == AccessoryLingoes.LINGO_ID_EXTENDED_INTERFACE ||
                    lingoID == AccessoryLingoes.LINGO_ID_DISPLAY_REMOTE ||
                    lingoID == AccessoryLingoes.LINGO_ID_DIGITAL_AUDIO ||
                    lingoID == AccessoryLingoes.LINGO_ID_SIMPLE_REMOTE) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Copies each bit of raw from start to end inclusive into set by testing the mask 1L << i;
         * bits outside the range are ignored, and bits already in set are not cleared here. With
         * raw 5 and range 0 to 2, bits 0 and 2 are set and bit 1 is left as it was.
         */
        private void parseOptions(int start, int end, long raw, BitSet set) {
            for (int i = start; i <= end; i++) {
                if (((1L << i) & raw) != 0) {
                    set.set(i);
                }
            }
        }

        /**
         * Scans positions 0 to 30, so bit 31 and above of the raw value are never recorded.
         */
        private void parseGeneralLingoOptions(long tmp) {
            parseOptions(GENERAL_BIT_LINE_OUT_USAGE, GENERAL_BIT_USB_HOST_NOT_SUPPORT_IN_LOW_POWER_MODE, tmp, mOptionsGeneralLingo);
        }

        private void parseSimpleRemoteLingoOptions(long tmp) {
            parseOptions(SIMPLE_BIT_CONTEXT_SPECIFIC_CONTROLS, SIMPLE_BIT_ACCESSIBILITY_PREF, tmp, mOptionsSimpleLingo);
        }

        private void parseDisplayRemoteLingoOptions(long tmp) {
            parseOptions(DISPLAY_BIT_UI_VOL_CTL, DISPLAY_BIT_SUPPORTS_GENIUS_PLAYLIST_CREATION, tmp, mOptionsDisplayLingo);
        }

        private void parseExtendedInterfaceLingoOptions(long tmp) {
            parseOptions(EXTENDED_BIT_VIDEO_BROWSING, EXTENDED_BIT_SUPPORT_PLAY_PAUSE, tmp, mOptionsExtendedLingo);
        }

        private void parseDigitalAudioLingoOptions(long tmp) {
            // Start and end are the same constant, so only bit 0 is examined.
            parseOptions(DIGITAL_BIT_ENABLE_SET_VIDEO_DELAY, DIGITAL_BIT_ENABLE_SET_VIDEO_DELAY, tmp, mOptionsDigitalAudioLingo);
        }

        /**
         * Validates the input, converts the eight bytes to a long, resets that lingo's BitSet and
         * decodes into it; only the store for lingoID changes. For example, bytes 00 00 00 00 01
         * 00 00 05 for the general lingo give raw 0x01000005, which sets bits 0, 2 and 24
         * (line-out usage, NTSC, request app launcher).
         */
        public void addOpt(byte lingoID, byte[] opt) throws NullPointerException, InvalidParameterException{
            if (opt == null) {
                throw new NullPointerException("param is null!");
            }

            // Exactly eight bytes are needed because the value is read as one 64-bit long.
            if (opt.length != 8) {
                throw new InvalidParameterException("expect 8 byte, but actual " + opt.length);
            }

            // Checked before any store is touched, so a rejected ID leaves every lingo's state as
            // it was.
            if (!isSupportLingoID(lingoID)) {
                throw new InvalidParameterException("lingo ID " + lingoID + " is not supported!");
            }

            if (lingoID == AccessoryLingoes.LINGO_ID_GENERAL) {
                mRawOptGeneralLingo = CommonTools.byteArrayToLong(opt, CommonTools.BYTE_ORDER.BIG_ENDIAN);
                // Clearing first matters because parseOptions only sets bits; without it, a bit
                // set by an earlier message for this lingo would stay on when the new value has it
                // off.
                mOptionsGeneralLingo.clear();

                parseGeneralLingoOptions(mRawOptGeneralLingo);
            } else if (lingoID == AccessoryLingoes.LINGO_ID_DISPLAY_REMOTE) {
                mRawOptDisplayLingo = CommonTools.byteArrayToLong(opt, CommonTools.BYTE_ORDER.BIG_ENDIAN);
                mOptionsDisplayLingo.clear();

                parseDisplayRemoteLingoOptions(mRawOptDisplayLingo);
            } else if (lingoID == AccessoryLingoes.LINGO_ID_DIGITAL_AUDIO) {
                mRawOptDigitalAudioLingo = CommonTools.byteArrayToLong(opt, CommonTools.BYTE_ORDER.BIG_ENDIAN);
                mOptionsDigitalAudioLingo.clear();

                parseDigitalAudioLingoOptions(mRawOptDigitalAudioLingo);
            } else if (lingoID == AccessoryLingoes.LINGO_ID_EXTENDED_INTERFACE) {
                mRawOptExtendedLingo = CommonTools.byteArrayToLong(opt, CommonTools.BYTE_ORDER.BIG_ENDIAN);
                mOptionsExtendedLingo.clear();

                parseExtendedInterfaceLingoOptions(mRawOptExtendedLingo);
            } else if (lingoID == AccessoryLingoes.LINGO_ID_SIMPLE_REMOTE) {
                mRawOptSimpleLingo = CommonTools.byteArrayToLong(opt, CommonTools.BYTE_ORDER.BIG_ENDIAN);
                mOptionsSimpleLingo.clear();

                parseSimpleRemoteLingoOptions(mRawOptSimpleLingo);
            }
        }

        /**
         * True once addOpt has stored a value for the general lingo; before that, every
         * getGeneralLingoOpt call returns false because the BitSet is empty.
         */
        public boolean isGeneralLingoOptionsValid() {
            if (mRawOptGeneralLingo != -1) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Takes one of the GENERAL_BIT_ positions; BitSet.get returns false for any position never
         * set and throws IndexOutOfBoundsException for a negative one.
         */
        public boolean getGeneralLingoOpt(int option) {
            return mOptionsGeneralLingo.get(option);
        }

        public boolean isSimpleRemoteLingoOptionsValid() {
            if (mRawOptSimpleLingo != -1) {
                return true;
            } else {
                return false;
            }
        }

        public boolean getSimpleRemoteLingoOpt(int option) {
            return mOptionsSimpleLingo.get(option);
        }

        public boolean isDisplayRemoteLingoOptionsvalid() {
            if (mRawOptDisplayLingo != -1) {
                return true;
            } else {
                return false;
            }
        }

        public boolean getDisplayRemoteLingoOpt(int option) {
            return mOptionsDisplayLingo.get(option);
        }

        public boolean isExtendedInterfaceLingoOptionsValid() {
            if (mRawOptExtendedLingo != -1) {
                return true;
            } else {
                return false;
            }
        }

        public boolean getExtendedInterfaceLingoOpt(int option) {
            return mOptionsExtendedLingo.get(option);
        }

        public boolean isDigitalAudioLingoOptionsValid() {
            if (mRawOptDigitalAudioLingo != -1) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Reads the digital audio lingo's bits; only position 0 can be true.
         */
        public boolean getDigitalRemoteLingoOpt(int option) {
            return mOptionsDigitalAudioLingo.get(option);
        }
    }

    public RetiPodOptionsForLingo(byte[] protocolData) throws ProtocolDataParserException {
        super(protocolData);
    }

    /**
     * Lingo ID read by the most recent parseCommandParam call on this instance.
     */
    public byte getRequestedLingoID() {
        return mLingoID;
    }

    @Override
    protected int parseCommandParam(byte[] payload, int offset) throws ProtocolDataParserException {
        // Payload layout from offset: one lingo ID byte, then eight option bytes, nine bytes in
        // all; a shorter payload makes the array reads throw ArrayIndexOutOfBoundsException.
        int index = offset;

        mLingoID = payload[index++];

        // A new array on each parse, filled byte by byte from the payload in order.
        mOptions = new byte[8];
        for (int i = 0; i < mOptions.length; i++) {
            mOptions[i] = payload[index++];
        }

        //将新请求的lingo option和已有的参数组头到一起
        try {
            // Pushes the bytes into the shared static store; an unsupported lingo ID shows up here
            // as InvalidParameterException.
            mIPodOptions.addOpt(mLingoID, mOptions);
        } catch (NullPointerException e) {
            // Both failures are rethrown as ProtocolDataParserException built from the caught
            // exception's cause.
            throw new ProtocolDataParserException(e.getCause());
        } catch (InvalidParameterException e) {
            throw new ProtocolDataParserException(e.getCause());
        }

        // Returns offset plus nine, the position just past the option bytes.
        return index;
    }
}
