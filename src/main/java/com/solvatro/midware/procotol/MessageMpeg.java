/*
 * Frames messages exchanged with the MPEG peer and gives MessageBase the layout it needs: two sync
 * bytes, one length byte, one command byte, the parameters, then one checksum byte. A frame is
 * therefore paraSize + 5 bytes long, and parameters start at index 4 in both directions. For
 * outgoing messages, writeCMD turns a MESSAGE_ID into the command byte at index 3.
 * setCompletedData then fills the sync, length and checksum bytes around it. For incoming bytes,
 * parseResponseID maps the byte at index 3 back to a MESSAGE_ID.
 */
package com.solvatro.midware.procotol;

import com.solvatro.midware.procotol.Constant.MESSAGE_ID;

public class MessageMpeg extends MessageBase {
    /**
     * Command-byte values for index 3. Request codes sit below 0x80, and most response codes are
     * the request code with the high bit set, so 0x09 goes out and 0x89 comes back.
     */
    private static final byte MPEG_OSD_NOTIFY_LANG_REQ_06 = 0x06;
    /**
     * The (byte) casts turn values above 0x7F into negative bytes (0x9F becomes -97), which is
     * what msgData[3] holds when parseResponseID switches on it.
     */
    private static final byte RSP_MPEG_COMM_STATUS_9F = (byte) 0x9F;
    private static final byte RSP_MPEG_HOST_IND_F2 = (byte) 0xF2;
    private static final byte RSP_MPEG_VIDEO_DISP_INFO_IND_B1 = (byte) 0xB1;
    private static final byte RSP_MPEG_IPOD_CONTROL_A0 = (byte) 0xA0;
    private static final byte RSP_MPEG_PASSWORD_A6 = (byte) 0xA6;
    private static final byte RSP_MPEG_INFO_ANGLE_CFM_A4 = (byte) 0xA4;
    private static final byte RSP_MPEG_INFO_SUBTITLE_CFM_A3 = (byte) 0xA3;
    private static final byte RSP_MPEG_INFO_BITRATE_CFM_A5 = (byte) 0xA5;
    private static final byte RSP_MPEG_INFO_AUDIO_CFM_A2 = (byte) 0xA2;
    private static final byte RSP_MPEG_INFO_DISCTYPE_CFM_A1 = (byte) 0xA1;
    private static final byte RSP_MPEG_INFO_MENU_STATUS_9E = (byte) 0x9E;
    private static final byte RSP_MPEG_INFO_DISPLAY_CFM_9D = (byte) 0x9D;
    private static final byte RSP_MPEG_KEYBOARD_STATUS_9B = (byte) 0x9B;
    private static final byte RSP_MPEG_GOTO_TIME_AC = (byte) 0xAC;
    private static final byte RSP_MPEG_UPGRADE_IND_94 = (byte) 0x94;
    private static final byte RSP_MPEG_VERSION_95 = (byte) 0x95;
    private static final byte RSP_MPEG_DIVX_CODE_96 = (byte) 0x96;
    private static final byte RSP_MPEG_DIVX_CODE_IND_97 = (byte) 0x97;
    private static final byte RSP_MPEG_UPGRADE_START_93 = (byte) 0x93;
    private static final byte RSP_MPEG_PLAYLIST_NAME_IND_92 = (byte) 0x92;
    private static final byte RSP_MPEG_PLAYLIST_NAME_91 = (byte) 0x91;
    private static final byte RSP_MPEG_PLAYLIST_INDEX_8F = (byte) 0x8F;
    private static final byte RSP_MPEG_PLAYLIST_INDEX_IND_90 = (byte) 0x90;
    private static final byte RSP_MPEG_ID3_INFO_IND_8E = (byte) 0x8E;
    private static final byte RSP_MPEG_ID3_INFO_8D = (byte) 0x8D;
    private static final byte RSP_MPEG_PLAY_INFO_IND_8C = (byte) 0x8C;
    private static final byte RSP_MPEG_PLAY_INFO_8B = (byte) 0x8B;
    private static final byte RSP_MPEG_PLAY_STATUS_IND_8A = (byte) 0x8A;
    private static final byte RSP_MPEG_PLAY_STATUS_89 = (byte) 0x89;
    private static final byte RSP_MPEG_TS_POS_IND_88 = (byte) 0x88;
    private static final byte RSP_MPEG_KEY_IND_86 = (byte) 0x86;
    private static final byte RSP_MPEG_KEY_CONTROL_85 = (byte) 0x85;
    private static final byte RSP_MPEG_DEVICE_STATUS_IND_83 = (byte) 0x83;
    private static final byte RSP_MPEG_DEVICE_STATUS_82 = (byte) 0x82;
    private static final byte RSP_MPEG_MONITOR_81 = (byte) 0x81;
    /**
     * Byte.MIN_VALUE is -128, the byte whose bit pattern is 0x80.
     */
    private static final byte RSP_MPEG_INIT_80 = Byte.MIN_VALUE;
    /**
     * parseResponseID treats 0x2A as an incoming code even though its high bit is clear.
     */
    private static final byte RSP_MPEG_MESSAGE_IND_2A = 0x2A;
    /**
     * Outgoing codes from here on. Several share a value: 0x1A with REQ_MPEG_GOTO_TRACK_1A, 0x1C
     * with REQ_MPEG_GOTO_TIME_1C, and 0x1E with REQ_MPEG_PASSWORD_1E.
     */
    private static final byte REQ_MPEG_DISC_TRAY_TIME_IND_0x17 = 0x17;
    private static final byte REQ_MPEG_SWTICH_TO_DISC_SRC_0x18 = 0x18;
    private static final byte REQ_MPEG_SYS_SETTINGS_IND_0x1A = 0x1A;
    private static final byte REQ_MPESTART_DISC_LOADER_0x1C = 0x1C;
    /**
     * Despite its RSP prefix, writeCMD sends this value and parseResponseID never reads it.
     */
    private static final byte RSP_MPEG_REP_POWER_STATUS_0x1E = 0x1E;
    private static final byte REQ_MPEG_GOTO_CHAPTER_1B = 0x1B;
    private static final byte REQ_MPEG_GOTO_TRACK_1A = 0x1A;

    private static final byte REQ_MPEG_GOTO_TIME_1C = 0x1C;
    private static final byte REQ_MPEG_INFO_DISPLAY_1D = 0x1D;
    private static final byte REQ_MPEG_PASSWORD_1E = 0x1E;
    private static final byte REQ_MPEG_COMM_STATUS_1F = 0x1F;
    private static final byte REQ_MPEG_IPOD_CONTROL_20 = 0x20;
    /**
     * parseResponseID reads 0xCD and 0xCC, and writeCMD has no matching request for either.
     */
    private static final byte RSP_MEPG_HEART_BEAT_CD = (byte) 0xCD;
    private static final byte RSP_MPEG_DISC_SRC_IND_0xCC = (byte) 0xCC;
    private static final byte REQ_MPEG_VERSION_15 = 0x15;
    private static final byte REQ_MPEG_DIVX_CODE_16 = 0x16;
    private static final byte REQ_MPEG_UPGRADE_START_13 = 0x13;
    private static final byte REQ_MPEG_PLAYLIST_NAME_11 = 0x11;
    private static final byte REQ_MPEG_PLAYLIST_INDEX_0F = 0x0F;
    private static final byte REQ_MPEG_ID3_INFO_0D = 0x0D;
    private static final byte REQ_MPEG_PLAY_INFO_0B = 0x0B;
    private static final byte REQ_MPEG_PLAY_STATUS_09 = 0x09;
    private static final byte REQ_MPEG_MPU_REPORT_TS_POS_07 = 0x07;
    private static final byte REQ_MPEG_KEY_CONTROL_05 = 0x05;
    private static final byte REQ_MPEG_MPU_REPORT_DEVICE_STATUS_03 = 0x03;

    private static final byte REQ_MPEG_DEVICE_STATUS_02 = 0x02;

    private static final byte REQ_MPEG_MONITOR_01 = 0x01;

    private static final byte REQ_MPEG_INIT_00 = 0x00;


    /**
     * Byte widths of the frame parts; every offset and length below is a sum of these.
     */
    private static final int SYNC_SIZE = 2;
    private static final int LEN_SIZE = 1;
    private static final int CMD_SIZE = 1;
    private static final int CHKSUM_SIZE = 1;

    /**
     * Creates an outgoing MPEG message. paraSize counts parameter bytes only, and the frame adds
     * five more around them.
     */
    public MessageMpeg(Constant.MESSAGE_ID messageId, int paraSize) {
        super(Constant.MESSAGE_PEER.MPEG, messageId, paraSize);
    }

    /**
     * Wraps received bytes, which parseResponseID expects to hold the command byte at index 3.
     */
    public MessageMpeg(byte[] msgData) {
        super(Constant.MESSAGE_PEER.MPEG, msgData);
    }

    /**
     * The checksum reads the command and parameter bytes, so those must already be in mMsgData
     * when this runs.
     */
    @Override
    protected void setCompletedData() {
        /** mMsgData = sync + len + command + params + checksum; the checksum covers len through params **/
        mMsgData[0] = (byte) 0x5A;
        // The two sync bytes are left out of both the length and the checksum.
        mMsgData[1] = (byte) 0xA5;
        // The length counts the command, the parameters and the checksum, but not the sync bytes
        // or itself, so 3 parameter bytes give 5. It must fit in one byte, so a paraSize above 253
        // would wrap.
        mMsgData[2] = (byte) (mParaSize + CMD_SIZE + CHKSUM_SIZE);
        // Each += on a byte narrows back to byte, so the running sum wraps modulo 256.
        byte checksum = 0;
        // Visits indices 2 through length - 2, meaning the length byte, the command and the
        // parameters, and stops before the checksum slot.
        for (int i = 0; i < mMsgData.length - SYNC_SIZE - CHKSUM_SIZE; i++) {
            checksum += mMsgData[i + SYNC_SIZE];
        }
        // Stores the two's-complement negation so that the bytes from the length byte through the
        // checksum add up to 0 modulo 256. Example: len 3, cmd 0x05 and one parameter 0x10 sum to
        // 0x18, so the checksum is 0xE8, and 0x18 + 0xE8 = 0x100.
        mMsgData[mMsgData.length - CHKSUM_SIZE] = (byte) (0 - checksum);
    }

    /**
     * Example: 3 parameter bytes give 3 + 2 + 1 + 1 + 1 = 8 bytes.
     */
    @Override
    protected int getMsgLen(int paraSize) {
        return (paraSize + SYNC_SIZE + LEN_SIZE + CMD_SIZE + CHKSUM_SIZE);
    }

    /**
     * Parameters start at index 4, after the sync, length and command bytes.
     */
    @Override
    protected int getRequestParaBeginIndex() {
        return SYNC_SIZE + LEN_SIZE + CMD_SIZE;
    }

    /**
     * Same offset as for requests, because responses use the same frame layout.
     */
    @Override
    protected int getResponseParaBeginIndex() {
        return SYNC_SIZE + LEN_SIZE + CMD_SIZE;
    }

    /**
     * Maps the command byte of a received frame to a MESSAGE_ID, so msgData needs at least 4
     * bytes. Confirmation codes return the ID of their request (0x89 gives MPEG_PLAY_STATUS_09),
     * while indication codes such as 0x8A return their own IND IDs.
     */
    @Override
    protected MESSAGE_ID parseResponseID(byte[] msgData) {
        switch (msgData[3]) {
            case RSP_MPEG_INIT_80:
                return Constant.MESSAGE_ID.MPEG_INIT_00;
            case RSP_MPEG_MONITOR_81:
                return Constant.MESSAGE_ID.MPEG_MONITOR_01;
            case RSP_MPEG_DEVICE_STATUS_82:
                return Constant.MESSAGE_ID.MPEG_DEVICE_STATUS_CFM_0x82;
            case RSP_MPEG_DEVICE_STATUS_IND_83:
                return Constant.MESSAGE_ID.MPEG_DEVICE_STATUS_IND_83;
            case RSP_MPEG_MESSAGE_IND_2A:
                return Constant.MESSAGE_ID.MPEG_MESSAGE_IND_2A;
            case RSP_MPEG_KEY_CONTROL_85:
                return Constant.MESSAGE_ID.MPEG_KEY_CONTROL_05;
            case RSP_MPEG_KEY_IND_86:
                return Constant.MESSAGE_ID.MPEG_KEY_IND_86;
            case RSP_MPEG_TS_POS_IND_88:
                return Constant.MESSAGE_ID.MPEG_TS_POS_IND_88;
            case RSP_MPEG_PLAY_STATUS_89:
                return Constant.MESSAGE_ID.MPEG_PLAY_STATUS_09;
            case RSP_MPEG_PLAY_STATUS_IND_8A:
                return Constant.MESSAGE_ID.MPEG_PLAY_STATUS_IND_8A;
            case RSP_MPEG_PLAY_INFO_8B:
                return Constant.MESSAGE_ID.MPEG_PLAY_INFO_0B;
            case RSP_MPEG_PLAY_INFO_IND_8C:
                return Constant.MESSAGE_ID.MPEG_PLAY_INFO_IND_8C;
            case RSP_MPEG_ID3_INFO_8D:
                return Constant.MESSAGE_ID.MPEG_ID3_INFO_0D;
            case RSP_MPEG_ID3_INFO_IND_8E:
                return Constant.MESSAGE_ID.MPEG_ID3_INFO_IND_8E;
            case RSP_MPEG_PLAYLIST_INDEX_8F:
                return Constant.MESSAGE_ID.MPEG_PLAYLIST_INDEX_0F;
            case RSP_MPEG_PLAYLIST_INDEX_IND_90:
                return Constant.MESSAGE_ID.MPEG_PLAYLIST_INDEX_IND_90;
            case RSP_MPEG_PLAYLIST_NAME_91:
                return Constant.MESSAGE_ID.MPEG_PLAYLIST_NAME_11;
            case RSP_MPEG_PLAYLIST_NAME_IND_92:
                return Constant.MESSAGE_ID.MPEG_PLAYLIST_NAME_IND_92;
            case RSP_MPEG_UPGRADE_START_93:
                return Constant.MESSAGE_ID.MPEG_UPGRADE_START_13;
            case RSP_MPEG_UPGRADE_IND_94:
                return Constant.MESSAGE_ID.MPEG_UPGRADE_IND_94;
            case RSP_MPEG_VERSION_95:
                return Constant.MESSAGE_ID.MPEG_VERSION_15;
            case RSP_MPEG_DIVX_CODE_96:
                return Constant.MESSAGE_ID.MPEG_DIVX_CODE_16;
            case RSP_MPEG_DIVX_CODE_IND_97:
                return MESSAGE_ID.MPEG_DIVX_CODE_IND_97;
            // Incoming 0x9F yields MPEG_COMM_STATUS_REQ_9F, which is a different ID from
            // MPEG_COMM_STATUS_CFM_1F, the one writeCMD uses to send 0x1F.
            case RSP_MPEG_COMM_STATUS_9F:
                return Constant.MESSAGE_ID.MPEG_COMM_STATUS_REQ_9F;
            case RSP_MPEG_INFO_DISPLAY_CFM_9D:
                return Constant.MESSAGE_ID.MPEG_INFO_DISPLAY_REQ_1D;
            case RSP_MPEG_KEYBOARD_STATUS_9B:
                return MESSAGE_ID.MPEG_KEYBOARD_STATUS_9B;
            case RSP_MPEG_INFO_MENU_STATUS_9E:
                return MESSAGE_ID.MPEG_INFO_MENU_STATUS_9E;
            case RSP_MPEG_INFO_DISCTYPE_CFM_A1:
                return MESSAGE_ID.MPEG_INFO_DISCTYPE_CFM_A1;
            case RSP_MPEG_INFO_AUDIO_CFM_A2:
                return MESSAGE_ID.MPEG_INFO_AUDIO_CFM_A2;
            case RSP_MPEG_INFO_SUBTITLE_CFM_A3:
                return MESSAGE_ID.MPEG_INFO_SUBTITLE_CFM_A3;
            case RSP_MPEG_INFO_ANGLE_CFM_A4:
                return MESSAGE_ID.MPEG_INFO_ANGLE_CFM_A4;
            case RSP_MPEG_INFO_BITRATE_CFM_A5:
                return MESSAGE_ID.MPEG_INFO_BITRATE_CFM_A5;
            case RSP_MPEG_PASSWORD_A6:
                return MESSAGE_ID.MPEG_PASSWORD_A6;
            case RSP_MPEG_IPOD_CONTROL_A0:
                return MESSAGE_ID.MPEG_IPOD_CONTROL_20;
            case RSP_MPEG_VIDEO_DISP_INFO_IND_B1:
                return MESSAGE_ID.MPEG_VIDEO_DISP_INFO_IND_B1;
            case RSP_MPEG_HOST_IND_F2:
                return MESSAGE_ID.MPEG_HOST_IND_F2;
            // 0xAC returns MPEG_GOTO_TIME, the same ID that writeCMD sends as 0x1C.
            case RSP_MPEG_GOTO_TIME_AC:
                return MESSAGE_ID.MPEG_GOTO_TIME;
            case RSP_MPEG_DISC_SRC_IND_0xCC:
                return MESSAGE_ID.MPEG_DISC_SRC_IND_0xCC;
            case RSP_MEPG_HEART_BEAT_CD:
                return MESSAGE_ID.MPEG_HEART_BEAT_0xCD;

        }
        // Any command byte not listed above yields INVALID instead of throwing.
        return MESSAGE_ID.INVALID;
    }

    /**
     * Puts the command byte for messageId at index 3 and touches no other byte.
     */
    @Override
    protected void writeCMD(MESSAGE_ID messageId) {
        // An ID with no case below leaves 0, which is the same byte as REQ_MPEG_INIT_00.
        byte commandByte = 0;
        switch (messageId) {
            case MPEG_INIT_00:
                commandByte = REQ_MPEG_INIT_00;
                break;
            case MPEG_MONITOR_01:
                commandByte = REQ_MPEG_MONITOR_01;
                break;
            case MPEG_DEVICE_STATUS_02:
                commandByte = REQ_MPEG_DEVICE_STATUS_02;
                break;
            case MPEG_MPU_REPORT_DEVICE_STATUS_03:
                commandByte = REQ_MPEG_MPU_REPORT_DEVICE_STATUS_03;
                break;
            case MPEG_KEY_CONTROL_05:
                commandByte = REQ_MPEG_KEY_CONTROL_05;
                break;
            case MPEG_MPU_REPORT_TS_POS_07:
                commandByte = REQ_MPEG_MPU_REPORT_TS_POS_07;
                break;
            case MPEG_PLAY_STATUS_09:
                commandByte = REQ_MPEG_PLAY_STATUS_09;
                break;
            case MPEG_PLAY_INFO_0B:
                commandByte = REQ_MPEG_PLAY_INFO_0B;
                break;
            case MPEG_UPGRADE_START_13:
                commandByte = REQ_MPEG_UPGRADE_START_13;
                break;
            case MPEG_ID3_INFO_0D:
                commandByte = REQ_MPEG_ID3_INFO_0D;
                break;
            case MPEG_PLAYLIST_INDEX_0F:
                commandByte = REQ_MPEG_PLAYLIST_INDEX_0F;
                break;
            case MPEG_PLAYLIST_NAME_11:
                commandByte = REQ_MPEG_PLAYLIST_NAME_11;
                break;
            case MPEG_VERSION_15:
                commandByte = REQ_MPEG_VERSION_15;
                break;
            case MPEG_COMM_STATUS_CFM_1F:
                commandByte = REQ_MPEG_COMM_STATUS_1F;
                break;
            case MPEG_IPOD_CONTROL_20:
                commandByte = REQ_MPEG_IPOD_CONTROL_20;
                break;
            case MPEG_DIVX_CODE_16:
                commandByte = REQ_MPEG_DIVX_CODE_16;
                break;
            case MPEG_GOTO_CHAPTER:
                commandByte = REQ_MPEG_GOTO_CHAPTER_1B;
                break;
            case MPEG_GOTO_TRACK:
                commandByte = REQ_MPEG_GOTO_TRACK_1A;
                break;
            // This case and MPEG_GOTO_TRACK both send 0x1A, and the 0x1C and 0x1E pairs below also
            // share bytes.
            case MPEG_SYS_SETTINGS_IND_0x1A:
                commandByte = REQ_MPEG_SYS_SETTINGS_IND_0x1A;
                break;
            case MPEG_GOTO_TIME:
                commandByte = REQ_MPEG_GOTO_TIME_1C;
                break;
            case MPEG_START_DISC_LOADER_0x1C:
                commandByte = REQ_MPESTART_DISC_LOADER_0x1C;
                break;
            case MPEG_INFO_DISPLAY_REQ_1D:
                commandByte = REQ_MPEG_INFO_DISPLAY_1D;
                break;
            case MPEG_PASSWORD_REQ_1E:
                commandByte = REQ_MPEG_PASSWORD_1E;
                break;
            case MPEG_REP_POWER_STATUS_0x1E:
                commandByte = RSP_MPEG_REP_POWER_STATUS_0x1E;
                break;
            case MPEG_DISC_TRAY_TIME_IND_0x17:
                commandByte = REQ_MPEG_DISC_TRAY_TIME_IND_0x17;
                break;
            case MPEG_SWTICH_TO_DISC_SRC_REQ_0x18:
                commandByte = REQ_MPEG_SWTICH_TO_DISC_SRC_0x18;
                break;
            case MPEG_OSD_NOTIFY_LANG_REQ_06:
                // This is the last case, so leaving the switch without a break changes nothing.
                commandByte = MPEG_OSD_NOTIFY_LANG_REQ_06;

        }
        // Index 3 follows the two sync bytes and the length byte, and setCompletedData's checksum
        // includes this byte.
        mMsgData[3] = commandByte;
    }

}
