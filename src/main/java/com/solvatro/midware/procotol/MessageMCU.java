/*
 * Builds and reads the byte frames exchanged with the MCU peer. Each frame is 0x5A 0xA5, a length
 * byte, a command byte, the parameters and a one-byte checksum, and received frames are read with
 * the same layout. writeCMD turns a Constant.MESSAGE_ID into the request command byte at index 3.
 * setCompletedData then stamps the sync bytes, the length and the checksum, so it has to run after
 * the command and parameters are in place. On receipt, checkSum validates the buffer and
 * parseResponseID maps the command byte back to a MESSAGE_ID, usually the id of the request being
 * answered.
 */
package com.solvatro.midware.procotol;

/**
 * MCU flavour of MessageBase: it only fixes frame geometry and command codes, and works on the
 * inherited mMsgData buffer and mParaSize count.
 */
public class MessageMCU extends MessageBase {



    /*head, length, crc size，sync use 2 bytes*/

    private static final int SYNC_SIZE = 2;
    /**
     * A single length byte limits the value it can carry to 255, which covers command, parameters
     * and checksum together.
     */
    private static final int LEN_SIZE = 1;
    /**
     * One checksum byte, so every sum in this class is only meaningful modulo 256.
     */
    private static final int CHKSUM_SIZE = 1;
    /**
     * One command byte, which sits at index 3, right after the two sync bytes and the length byte.
     */
    private static final int CMD_SIZE = 1;

    /*command values*/
    private final static byte REQ_MCU_INIT_00 = (byte)0x00;
    /**
     * Every request code from here down to 0x76 lies below 0x80. writeCMD picks one per
     * MESSAGE_ID.
     */
    private final static byte REQ_MCU_MONITOR_01 = (byte)0x01;
    private final static byte REQ_MCU_DEVICE_STATUS_02 = (byte)0x02;
    private final static byte REQ_MCU_MPU_REPORT_STATUS_03 = (byte)0x03;
    private final static byte REQ_MCU_MPU_REPORT_SOURCE_START_05 = (byte)0x05;
    private final static byte REQ_MCU_CHANGE_SOURCE_06 = (byte)0x06;
    private final static byte REQ_MCU_SET_AUDIO_08 = (byte)0x08;
    private final static byte REQ_MCU_AUDIO_09 = (byte)0x09;
    private final static byte REQ_MCU_DIGITAL_AMPLIER_0B = (byte)0x0B;
    private final static byte REQ_MCU_KEY_CONTROL_0C = (byte)0x0C;
    private final static byte REQ_MCU_MPU_REPORT_TS_POS_0E = (byte)0x0E;
    private final static byte REQ_MCU_RADIO_INFO_0F = (byte)0x0F;
    private final static byte REQ_MCU_CDC_INFO_11 = (byte)0x11;
    private final static byte REQ_MCU_MPU_REPORT_LCD_INFO_13 = (byte)0x13;
    private final static byte REQ_MCU_UPGRADE_START_14 = (byte)0x14;
    private final static byte REQ_MCU_UPGRADE_DATA_15 = (byte)0x15;
    private final static byte REQ_MCU_UPGRADE_CHECKSUM_16 = (byte)0x16;
    private final static byte REQ_MCU_VERSION_17 = (byte)0x17;
    private final static byte REQ_MCU_SET_SETTING_18 = (byte)0x18;
    private final static byte REQ_MCU_SETTINGS_19 = (byte)0x19;
    private final static byte REQ_MCU_DEBUG_1B = (byte)0x1B;
    private final static byte REQ_MCU_WRITE_RAM_1D = (byte)0x1D;
    private final static byte REQ_MCU_READ_RAM_1E = (byte)0x1E;
    private final static byte REQ_MCU_WRITE_EEPROM_1F = (byte)0x1F;
    private final static byte REQ_MCU_READ_EEPROM_20 = (byte)0x20;
    private final static byte REQ_MCU_SWC_REQ_22 = (byte)0x22;
    private final static byte REQ_MCU_SET_SWC_23 = (byte)0x23;
    private final static byte REQ_MCU_SET_SWC_65 = (byte)0x65;
    private final static byte REQ_MCU_SWC_REQLONGKEY_66 = (byte)0x66;
    private final static byte REQ_MCU_SWC_SIMPLE_REQ_24 = (byte)0x24;
    private final static byte REQ_MCU_CAN_BUS_INFO_REQ_0x27 = (byte)0x27;
    private final static byte REQ_MCU_MPU_IPOD_INFO_28 = (byte)0x28;
    private final static byte REQ_MCU_MPU_CAN_BT_INFO_IND_29 = (byte)0x29;
    private final static byte REQ_MCU_HEART_2B = (byte)0x2B;
    private final static byte REQ_MPU_RDS_SOURCE_CFM_2A = (byte)0x2A;
    private final static byte REQ_MPU_CAN_AV_PLAY_INFO_IND_2F = (byte)0x2F;
    private final static byte REQ_MPU_MCU_PNL_SETTINGS_REQ_0x61 = (byte) 0x61;
    private final static byte REQ_MPU_MCU_SET_PNL_0x62 = (byte) 0x62;
    private final static byte REQ_MPU_MCU_PNL_SAMPLE_REQ_63 = (byte) 0x63;

    /**
     * The MCU confirms this request with 0xB7, which is the same code with the top bit set.
     */
    private final static byte REQ_MPU_MCU_UPGRADE_MPEG = (byte)0x37; //55

    private final static byte REQ_MPU_MCU_MOTOR_INFO_0x50 = (byte) 0x50;
    /**
     * Used only when parsing: an incoming 0xC2 and an incoming 0x42 both resolve to
     * MCU_SET_PANORAMIC_PARK_0X42.
     */
    private final static byte REQ_PANORAMIC_PARKING_CFM = (byte) 0xC2;
    private final static byte REQ_PANORAMIC_PARKING_0X42 = (byte) 0x42;
    private final static byte REQ_MCU_SWITCH_VIDEO_CHAN_REQ_0x40 = (byte)0x40;

    /**
     * Holds the same byte as REQ_MCU_HEART_2B, so the heartbeat id and the power-on music id put
     * identical command bytes on the wire.
     */
    private final static byte REQ_MCU_MPU_POWERON_MUSIC_REQ_2B = (byte)0x2B; //43
    private final static byte MCU_TEST_ITEM_REQ_0x70 = (byte)0x70;
    private final static byte MPU_2_MCU_T3_TEST_RPT_0x73 = (byte)0x73;
    private final static byte REQ_MPU_2_MCU_HORIZONTAL_VERTICAL_CTRL_REQ_0x76 = (byte) 0x76;

    /*response values*/
    private final static byte RSP_MCU_INIT_80 = (byte)0x80;
    /**
     * Most response codes are the request code with the top bit set (0x81 = 0x80 | 0x01), and
     * parseResponseID maps them back to the request's id. The IND codes have no matching request
     * and map to their own ids.
     */
    private final static byte RSP_MCU_MONITOR_81 = (byte)0x81;
    private final static byte RSP_MCU_DEVICE_STATUS_82 = (byte)0x82;
    private final static byte RSP_MPU_REPORT_STATUS_83 = (byte)0x83;
    private final static byte RSP_MCU_DEVICE_STATUS_IND_84 = (byte)0x84;
    private final static byte RSP_MCU_MPU_REPORT_SOURCE_START_85 = (byte)0x85;
    private final static byte RSP_MCU_CHANGE_SOURCE_86 = (byte)0x86;
    private final static byte RSP_MCU_SOURCE_IND_87 = (byte)0x87;
    private final static byte RSP_MCU_SET_AUDIO_88 = (byte)0x88;
    private final static byte RSP_MCU_AUDIO_89 = (byte)0x89;
    private final static byte RSP_MCU_AUDIO_IND_8A = (byte)0x8A;
    private final static byte RSP_MCU_DIGITAL_AMPLIER_CFM_8B = (byte)0x8B;
    private final static byte RSP_MCU_KEY_CONTROL_8C = (byte)0x8C;
    private final static byte RSP_MCU_KEY_IND_8D = (byte)0x8D;
    private final static byte RSP_MCU_RADIO_INFO_8F = (byte)0x8F;
    private final static byte RSP_MCU_RADIO_INFO_IND_90 = (byte)0x90;
    private final static byte RSP_MCU_CDC_INFO_91 = (byte)0x91;
    private final static byte RSP_MCU_CDC_INFO_IND_92 = (byte)0x92;
    private final static byte RSP_MCU_UPGRADE_START_94 = (byte)0x94;
    private final static byte RSP_MCU_UPGRADE_DATA_95 = (byte)0x95;
    private final static byte RSP_MCU_UPGRADE_CHECKSUM_96 = (byte)0x96;
    private final static byte RSP_MCU_VERSION_97 = (byte)0x97;
    private final static byte RSP_MCU_SET_SETTING_98 = (byte)0x98;
    private final static byte RSP_MCU_SETTINGS_99 = (byte)0x99;
    private final static byte RSP_MCU_SETTINGS_IND_9A = (byte) 0x9A;

    private final static byte RSP_MCU_DEBUG_9B = (byte) 0x9B;
    private final static byte RSP_MCU_DEBUG_IND_9C = (byte) 0x9C;
    private final static byte RSP_MCU_WRITE_RAM_9D = (byte) 0x9D;
    private final static byte RSP_MCU_READ_RAM_9E = (byte) 0x9E;
    private final static byte RSP_MCU_WRITE_EEPROM_9F = (byte)0x9F;
    private final static byte RSP_MCU_READ_EEPROM_A0 = (byte) 0xA0;
    private final static byte RSP_MCU_ALS_INFO_IND_A1= (byte) 0xA1;
    private final static byte RSP_MCU_SWC_REQ_A2 = (byte) 0xA2;
    private final static byte RSP_MCU_SWC_IND_A5 = (byte) 0xA5;
    private final static byte RSP_MCU_SWC_SIMPLE_REQ_A4 = (byte)0xA4;
    private final static byte RSP_MCU_AIR_CONDITION_INFO_IND_A7 = (byte) 0xA7;
    private final static byte RSP_MPU_MCU_PNL_SETTINGS_REQ_0xE1 = (byte) 0xE1;
    private final static byte RSP_MCU_CAMERA_QUICK_ENTER_IND_A6 = (byte) 0xA6;
    private final static byte RSP_MCU_MPU_POWERON_MUSIC_REQ_AB = (byte) 0xAB;
    private final static byte RSP_MCU_SWC_INFO_A3 = (byte)0xA3;
    private final static byte RSP_MCU_SWC_LONGKEY_INFO_E6 = (byte)0xE6;
    private final static byte RSP_MCU_MPU_MOTOR_INFO_CFM_0xD0 = (byte) 0xD0;
    private final static byte RSP_MCU_FAKE_POWER_OFF_STATUS_AC = (byte) 0xAC;
    private final static byte RSP_MCU_MPU_PNL_SET_CFM_0XE2 = (byte) 0xe2;
    private final static byte RSP_MCU_MPU_PNL_SAMPLE_CFM_0XE3 = (byte) 0xe3;
    private final static byte RSP_MCU_MPU_PNL_IND_0XE4 = (byte) 0xE4;
    /**
     * 0xC0 = 0x80 | 0x40, the confirm for the video channel switch request.
     */
    private final static byte RSP_MCU_SWITCH_VIDEO_CHAN_CFM = (byte) 0xC0;

    private final static byte RSP_MCU_USB_IPOD_STATUS_REPORT_AD = (byte)0xAD;

    /**
     * Outbound only: writeCMD sends it, and no case in parseResponseID maps a reply back to this
     * id.
     */
    private final static byte MCU_MPU_RADIO_SET_IDX_FREQ_10 = 0x10;

    private static final byte RSP_MCU_MPU_IPOD_INFO_A8 = (byte) 0xA8;
    private static final byte RSP_MCU_MPU_TV_INFO_IND_AE = (byte) 0xAE;
    private static final byte RSP_MCU_RADAR_AC_INFO_IND_A9 = (byte) 0xA9;
    private static final byte RSP_MCU_RDS_SOURCE_IND_AA = (byte) 0xAA;

    /**
     * 0xB7 confirms the 0x37 request. 0xB6 and 0xB9 are unsolicited indications with ids of their
     * own.
     */
    private final static byte MCU_MPU_UPGRADE_MPEG_IND = (byte) 0xB6;  //182
    private final static byte MCU_MPU_UPGRADE_MPEG_CFM = (byte) 0xB7;  //183
    private final static byte MCU_MPU_UPGRADE_MPEG_FINISH_IND = (byte) 0xB9;  //185

    /**
     * Used in both directions: writeCMD sends 0xC3 and parseResponseID also accepts it as an
     * incoming indication.
     */
    private final static byte MCU_PARKING_ORBIT_IND_0XC3 = (byte) 0xC3;

    private final static byte MCU_TEST_ITEM_CFM_0XF0 = (byte) 0xF0;
    private final static byte MCU_TEST_ITEM_IND_0XF1 = (byte) 0xF1;

    /**
     * Incoming T3 test request from the MCU. The outgoing report uses 0x73, the same code without
     * the top bit.
     */
    private final static byte MCU_2_MPU_T3_TEST_REQ_0xF3 = (byte) 0xF3;
    private final static byte MCU_KEY_CONTROLLER_SENSITITY_0XF4 = (byte) 0xF4;
    /**
     * Parsed to MCU_2_MPU_TOUCH_SENSITIVITY_IND_0xF6, not to an id named after this constant.
     */
    private final static byte MCU_2_MPU_ROATE_SCREEN_0XF6 = (byte) 0xF6;
    /**
     * restore completed message data
     */
    @Override
    protected void setCompletedData() {
        // Fixed sync header that starts every frame. checkSum leaves these two bytes out of its
        // sum.
        mMsgData[0] = (byte) 0x5A;
        mMsgData[1] = (byte) 0xA5;
        // length byte counts command, parameters and checksum
        mMsgData[2] = (byte) (CMD_SIZE + CHKSUM_SIZE + mParaSize);

        // Summed as an int so nothing overflows mid-loop. Only the low eight bits matter when the
        // checksum byte is formed.
        int sum = 0;

        // checksum covers length, command and parameters
        for (int index = 0; index < mMsgData.length - SYNC_SIZE - CHKSUM_SIZE; ++index) {
            // Loop indices 0 to length-4 map to buffer indices 2 to length-2. Negative bytes
            // (values of 0x80 and up) add as negatives, which gives the same result modulo 256.
            sum += mMsgData[index + SYNC_SIZE];
        }

        // Stores the two's complement so that length, command, parameters and checksum add up to 0
        // modulo 256. For example, no parameters and command 0x17 give a length byte of 0x02 and a
        // sum of 0x19, so the checksum is 0xE7 and the frame is 5A A5 02 17 E7. The length byte is
        // taken from mParaSize while the loop uses the array length, so the buffer must be exactly
        // getMsgLen(mParaSize) long for the two to agree.
        mMsgData[mMsgData.length - CHKSUM_SIZE] = (byte) (0 - sum);
    }

    /**
     * Builds a message addressed to the MCU peer, passing id and size to MessageBase unchanged.
     */
    public MessageMCU(Constant.MESSAGE_ID id, int size) {
        super(Constant.MESSAGE_PEER.MCU, id, size);
    }

    /**
     * Wraps a received MCU frame laid out as sync, length, command, parameters and checksum.
     */
    public MessageMCU(byte[] data) {
        super(Constant.MESSAGE_PEER.MCU, data);
    }

    /**
     * Validates a frame by summing everything after the sync bytes, including the checksum byte
     * itself. Only that sum is tested: the sync bytes and the length byte are not compared with
     * anything here.
     */
    @Override
    public boolean checkSum() {
        // No buffer, nothing to validate.
        if(null == mMsgData) {
            return false;
        }

        // A byte accumulator wraps on every addition, so the sum stays modulo 256 throughout. A
        // buffer of two bytes or fewer leaves the loop empty and passes.
        byte sum = 0;
        int len = mMsgData.length;
        // For 5A A5 02 17 E7 the sum is 0x02 + 0x17 + 0xE7 = 0x100, which wraps to 0 and passes.
        for (int i = 0; i < (len - SYNC_SIZE); i++) {
            sum += mMsgData[SYNC_SIZE + i];
        }

        if (0 == sum) {
            return true;
        }

        return false;
    }

    /**
     * @param totalParaLen/BYTE
     * @return sync + len + cmd + para + crc
     */
    @Override
    protected int getMsgLen(int totalParaLen) {
        // The frame is five bytes longer than its parameters: two sync bytes, then length, command
        // and checksum. Three parameter bytes give 8, and no parameters give 5.
        return (SYNC_SIZE + LEN_SIZE + CMD_SIZE + CHKSUM_SIZE + totalParaLen);
    }

    /**
     * @return command para before @4 byte; MCU-CMD:[0]5A [1]A5 [2] [3] optCmd
     */
    @Override
    protected int getRequestParaBeginIndex() {
        // Index 4, just past the sync bytes, length and command (the literal 2 stands for those
        // last two).
        return SYNC_SIZE + 2;
    }

    /**
     * @return command para before @4 byte
     */
    @Override
    protected int getResponseParaBeginIndex() {
        // Replies use the same layout as requests, so their parameters also start at index 4.
        return SYNC_SIZE + 2;
    }


    /**
     * Translates the message id into the one-byte request code and stores it at index 3. It must
     * run before setCompletedData, whose checksum covers this byte.
     */
    @Override
    protected void writeCMD(Constant.MESSAGE_ID id) {
        // Held as an int. The byte constants are sign-extended here, and the cast at the end
        // restores the original 8 bits, so 0xC3 still goes out as 0xC3.
        int cmd = 0;
        switch (id) {
            case MCU_INIT_00:
                cmd = REQ_MCU_INIT_00;
                break;

            case MCU_MONITOR_01:
                cmd = REQ_MCU_MONITOR_01;
                break;

            case MCU_DEVICE_STATUS_02:
                cmd = REQ_MCU_DEVICE_STATUS_02;
                break;

            case MCU_MPU_REPORT_STATUS_03:
                cmd = REQ_MCU_MPU_REPORT_STATUS_03;
                break;

            case MCU_MPU_REPORT_SOURCE_START_05:
                cmd = REQ_MCU_MPU_REPORT_SOURCE_START_05;
                break;

            case MCU_CHANGE_SOURCE_06:
                cmd = REQ_MCU_CHANGE_SOURCE_06;
                break;

            case MCU_SWITCH_VIDEO_CHAN_REQ_0x40:
                cmd = REQ_MCU_SWITCH_VIDEO_CHAN_REQ_0x40;
                break;

            case MCU_SET_AUDIO_08:
                cmd = REQ_MCU_SET_AUDIO_08;
                break;

            case MCU_AUDIO_09:
                cmd = REQ_MCU_AUDIO_09;
                break;

            case MCU_DIGITAL_AMPLIER_REQ_0B:
                cmd = REQ_MCU_DIGITAL_AMPLIER_0B;
                break;

            case MCU_KEY_CONTROL_0C:
                cmd = REQ_MCU_KEY_CONTROL_0C;
                break;

            case MCU_MPU_REPORT_TS_POS_0E:
                cmd = REQ_MCU_MPU_REPORT_TS_POS_0E;
                break;

            case MCU_RADIO_INFO_0F:
                cmd = REQ_MCU_RADIO_INFO_0F;
                break;

            // This id writes 0x10 directly through its non-REQ-named constant.
            case MCU_MPU_RADIO_SET_IDX_FREQ_10:
                cmd = MCU_MPU_RADIO_SET_IDX_FREQ_10;
                break;

            case MCU_CDC_INFO_11:
                cmd = REQ_MCU_CDC_INFO_11;
                break;

            case MCU_MPU_REPORT_LCD_INFO_13:
                cmd = REQ_MCU_MPU_REPORT_LCD_INFO_13;
                break;

            case MCU_UPGRADE_START_14:
                cmd = REQ_MCU_UPGRADE_START_14;
                break;

            case MCU_UPGRADE_DATA_15:
                cmd = REQ_MCU_UPGRADE_DATA_15;
                break;

            case MCU_UPGRADE_CHECKSUM_16:
                cmd = REQ_MCU_UPGRADE_CHECKSUM_16;
                break;

            case MCU_VERSION_17:
                cmd = REQ_MCU_VERSION_17;
                break;

            case MCU_SET_SETTING_18:
                cmd = REQ_MCU_SET_SETTING_18;
                break;

            case MCU_SETTINGS_19:
                cmd = REQ_MCU_SETTINGS_19;
                break;

            case MCU_DEBUG_1B:
                cmd = REQ_MCU_DEBUG_1B;
                break;

            case MCU_WRITE_RAM_1D:
                cmd = REQ_MCU_WRITE_RAM_1D;
                break;

            case MCU_READ_RAM_1E:
                cmd = REQ_MCU_READ_RAM_1E;
                break;

            case MCU_WRITE_EEPROM_1F:
                cmd = REQ_MCU_WRITE_EEPROM_1F;
                break;

            case MCU_READ_EEPROM_20:
                cmd = REQ_MCU_READ_EEPROM_20;
                break;

            case MCU_SWC_REQ_22:
                cmd = REQ_MCU_SWC_REQ_22;
                break;

            case MCU_SET_SWC_23:
                cmd = REQ_MCU_SET_SWC_23;
                break;

            case MCU_SET_SWC_65:
                cmd = REQ_MCU_SET_SWC_65;
                break;

            case MCU_SWC_REQ_LONGKEY_66:
                cmd = REQ_MCU_SWC_REQLONGKEY_66;
                break;

            case MCU_SWC_SIMPLE_REQ_24:
                cmd = REQ_MCU_SWC_SIMPLE_REQ_24;
                break;

            case MCU_CAN_BUS_INFO_REQ_0x27:
                cmd = REQ_MCU_CAN_BUS_INFO_REQ_0x27;
                break;

            case MCU_MPU_IPOD_INFO_28:
                cmd = REQ_MCU_MPU_IPOD_INFO_28;
                break;

            case MCU_MPU_CAN_BT_INFO_IND_29:
                cmd = REQ_MCU_MPU_CAN_BT_INFO_IND_29;
                break;

            case MPU_RDS_SOURCE_CFM_2A:
                cmd = REQ_MPU_RDS_SOURCE_CFM_2A;
                break;

            case MPU_CAN_AV_PLAY_INFO_IND_2F:
                cmd = REQ_MPU_CAN_AV_PLAY_INFO_IND_2F;
                break;

            case MPU_MCU_UPGRADE_MPEG_REQ:
                cmd = REQ_MPU_MCU_UPGRADE_MPEG;
                break;
            case MPU_MCU_MOTOR_INFO_0x50:
            	cmd = REQ_MPU_MCU_MOTOR_INFO_0x50;
            	break;
            case MCU_SET_PANORAMIC_PARK_0X42:
            	cmd = REQ_PANORAMIC_PARKING_0X42;
            	break;
            case MPU_MCU_PNL_SETTINGS_REQ_0x61:{
                cmd = REQ_MPU_MCU_PNL_SETTINGS_REQ_0x61;
                break;
            }
            case MPU_MCU_SET_PNL_0x62:{
                cmd = REQ_MPU_MCU_SET_PNL_0x62;
                break;
            }
            case MPU_MCU_PNL_SAMPLE_REQ_63: {
                cmd = REQ_MPU_MCU_PNL_SAMPLE_REQ_63;
                break;
            }

            // Sends 0x70. The MCU answers with 0xF0, which parseResponseID maps back to this same
            // id.
            case MCU_TEST_ITEM_REQ_0X70:{
                cmd = MCU_TEST_ITEM_REQ_0x70;
                break;
            }

            case MPU_2_MCU_T3_TEST_RPT_0x73:{
                cmd = MPU_2_MCU_T3_TEST_RPT_0x73;
                break;
            }
            case MPU_2_MCU_HORIZONTAL_VERTICAL_CTRL_REQ_0x76:{
                cmd = REQ_MPU_2_MCU_HORIZONTAL_VERTICAL_CTRL_REQ_0x76;
                break;
            }

            // The one request case here whose code is at or above 0x80.
            case MCU_MPU_PARKING_ORBIT_IND_0XC3:{
                cmd = MCU_PARKING_ORBIT_IND_0XC3;
                break;
            }

            // Writes 0x2B, the same byte as the power-on music case just below.
            case MCU_HEART_2B:
                cmd = REQ_MCU_HEART_2B;
                break;

            case MCU_MPU_POWERON_MUSIC_REQ_2B:
                cmd = REQ_MCU_MPU_POWERON_MUSIC_REQ_2B;
                break;
            
            // Any id without a case is sent as 0x00, the same byte as MCU_INIT_00, so the two
            // cannot be told apart on the wire.
            default:
                cmd = 0x00;
                break;
        }
        // Command slot: after two sync bytes and one length byte.
        mMsgData[SYNC_SIZE + LEN_SIZE] = (byte) cmd;
    }

    /**
     * Maps the command byte of a received frame to a MESSAGE_ID. Confirmations resolve to the id
     * of the request they answer, so a caller can pair them, and indications resolve to ids of
     * their own.
     */
    @Override
    protected Constant.MESSAGE_ID parseResponseID(byte[] data) {
        // Reads the array passed in, not mMsgData. That array must hold at least four bytes, or
        // indexing it throws.
        byte cmd = data[SYNC_SIZE + LEN_SIZE];
        switch (cmd) {
            // 0x80 answers the 0x00 init request, so it resolves to the request's own id.
            case RSP_MCU_INIT_80:
                return Constant.MESSAGE_ID.MCU_INIT_00;

            case RSP_MCU_CHANGE_SOURCE_86:
                return Constant.MESSAGE_ID.MCU_CHANGE_SOURCE_06;

            case RSP_MCU_DEBUG_IND_9C:
                return Constant.MESSAGE_ID.MCU_DEBUG_IND_9C;

            case RSP_MCU_MONITOR_81:
                return Constant.MESSAGE_ID.MCU_MONITOR_01;

            case RSP_MCU_DEVICE_STATUS_82:
                return Constant.MESSAGE_ID.MCU_DEVICE_STATUS_02;

            case RSP_MPU_REPORT_STATUS_83:
                return Constant.MESSAGE_ID.MCU_MPU_REPORT_STATUS_03;

            case RSP_MCU_DEVICE_STATUS_IND_84:
                return Constant.MESSAGE_ID.MCU_DEVICE_STATUS_IND_84;

            case RSP_MCU_MPU_REPORT_SOURCE_START_85:
                return Constant.MESSAGE_ID.MCU_MPU_REPORT_SOURCE_START_05;

            case RSP_MCU_SOURCE_IND_87:
                return Constant.MESSAGE_ID.MCU_SOURCE_IND_87;

            case RSP_MCU_SET_AUDIO_88:
                return Constant.MESSAGE_ID.MCU_SET_AUDIO_08;

            case RSP_MCU_AUDIO_89:
                return Constant.MESSAGE_ID.MCU_AUDIO_09;

            case RSP_MCU_AUDIO_IND_8A:
                return Constant.MESSAGE_ID.MCU_AUDIO_IND_8A;

            case RSP_MCU_USB_IPOD_STATUS_REPORT_AD:
                return Constant.MESSAGE_ID.MCU_USB_IPOD_STATUS_REPORT_AD;

            case RSP_MCU_DIGITAL_AMPLIER_CFM_8B:
                return Constant.MESSAGE_ID.MCU_DIGITAL_AMPLIER_REQ_0B;

            case RSP_MCU_KEY_CONTROL_8C:
                return Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C;

            case RSP_MCU_KEY_IND_8D:
                return Constant.MESSAGE_ID.MCU_KEY_IND_8D;

            case RSP_MCU_RADIO_INFO_8F:
                return Constant.MESSAGE_ID.MCU_RADIO_INFO_0F;

            case RSP_MCU_RADIO_INFO_IND_90:
                return Constant.MESSAGE_ID.MCU_RADIO_INFO_IND_90;

            case RSP_MCU_CDC_INFO_91:
                return Constant.MESSAGE_ID.MCU_CDC_INFO_11;

            case RSP_MCU_CDC_INFO_IND_92:
                return Constant.MESSAGE_ID.MCU_CDC_INFO_IND_92;

            case RSP_MCU_UPGRADE_START_94:
                return Constant.MESSAGE_ID.MCU_UPGRADE_START_14;

            case RSP_MCU_UPGRADE_DATA_95:
                return Constant.MESSAGE_ID.MCU_UPGRADE_DATA_15;

            case RSP_MCU_UPGRADE_CHECKSUM_96:
                return Constant.MESSAGE_ID.MCU_UPGRADE_CHECKSUM_16;

            case RSP_MCU_VERSION_97:
                return Constant.MESSAGE_ID.MCU_VERSION_17;

            case RSP_MCU_SET_SETTING_98:
                return Constant.MESSAGE_ID.MCU_SET_SETTING_18;

            case RSP_MCU_SETTINGS_99:
                return Constant.MESSAGE_ID.MCU_SETTINGS_19;

            case RSP_MCU_SETTINGS_IND_9A:
                return Constant.MESSAGE_ID.MCU_SETTINGS_IND_9A;

            case RSP_MCU_DEBUG_9B:
                return Constant.MESSAGE_ID.MCU_DEBUG_1B;

            case RSP_MCU_WRITE_RAM_9D:
                return Constant.MESSAGE_ID.MCU_WRITE_RAM_1D;

            case RSP_MCU_READ_RAM_9E:
                return Constant.MESSAGE_ID.MCU_READ_RAM_1E;

            case RSP_MCU_WRITE_EEPROM_9F:
                return Constant.MESSAGE_ID.MCU_WRITE_EEPROM_1F;

            case RSP_MCU_READ_EEPROM_A0:
                return Constant.MESSAGE_ID.MCU_READ_EEPROM_20;

            case RSP_MCU_ALS_INFO_IND_A1:
                return Constant.MESSAGE_ID.MCU_ALS_INFO_IND_A1;

            case RSP_MCU_SWC_REQ_A2:
                return Constant.MESSAGE_ID.MCU_SWC_REQ_22;

            case RSP_MCU_SWC_INFO_A3:
                return Constant.MESSAGE_ID.MCU_SET_SWC_23;

            case RSP_MCU_SWC_SIMPLE_REQ_A4:
                return Constant.MESSAGE_ID.MCU_SWC_SIMPLE_REQ_24;

            case RSP_MCU_SWC_IND_A5:
                return Constant.MESSAGE_ID.MCU_SWC_IND_A5;

            case RSP_MCU_CAMERA_QUICK_ENTER_IND_A6:
                return Constant.MESSAGE_ID.MCU_CAMERA_QUICK_ENTER_IND_A6;

            case RSP_MCU_AIR_CONDITION_INFO_IND_A7:
                return Constant.MESSAGE_ID.MCU_AIR_CONDITION_INFO_IND_A7;

            // Despite the constant's name, 0xA8 resolves to the air-condition update indication.
            case RSP_MCU_MPU_IPOD_INFO_A8:
                return Constant.MESSAGE_ID.MCU_AIR_CONDITION_UPD_IND_A8;

            case RSP_MCU_RADAR_AC_INFO_IND_A9:
                return Constant.MESSAGE_ID.MCU_RADAR_AC_INFO_IND_A9;

            case RSP_MCU_RDS_SOURCE_IND_AA:
                return Constant.MESSAGE_ID.MPU_RDS_SOURCE_CFM_2A;

            // A 0xAB reply answers the 0x2B heartbeat, the only 0x2B request the program sends.
            case RSP_MCU_MPU_POWERON_MUSIC_REQ_AB:
                return Constant.MESSAGE_ID.MCU_HEART_2B;

            case RSP_MCU_FAKE_POWER_OFF_STATUS_AC:
                return Constant.MESSAGE_ID.MCU_FAKE_POWER_OFF_STATUS_AC;

            case RSP_MCU_MPU_TV_INFO_IND_AE:
                return Constant.MESSAGE_ID.MCU_MPU_TV_INFO_IND_AE;

            // 0xD0 = 0x80 | 0x50, the confirm for the motor info request.
            case RSP_MCU_MPU_MOTOR_INFO_CFM_0xD0:
            	return Constant.MESSAGE_ID.MPU_MCU_MOTOR_INFO_0x50;
            // 0xE1, 0xE2 and 0xE3 confirm the panel requests 0x61, 0x62 and 0x63.
            case RSP_MPU_MCU_PNL_SETTINGS_REQ_0xE1:{
                return Constant.MESSAGE_ID.MPU_MCU_PNL_SETTINGS_REQ_0x61;
            }

            case RSP_MCU_MPU_PNL_SET_CFM_0XE2: {
                return Constant.MESSAGE_ID.MPU_MCU_SET_PNL_0x62;
            }

            case RSP_MCU_MPU_PNL_SAMPLE_CFM_0XE3: {
                return Constant.MESSAGE_ID.MPU_MCU_PNL_SAMPLE_REQ_63;
            }

            //T3测试
            case MCU_2_MPU_T3_TEST_REQ_0xF3:{
                return Constant.MESSAGE_ID.MCU_2_MPU_T3_TEST_REQ_0xF3;
            }

            case MCU_2_MPU_ROATE_SCREEN_0XF6:{
                return Constant.MESSAGE_ID.MCU_2_MPU_TOUCH_SENSITIVITY_IND_0xF6;
            }

            case MCU_TEST_ITEM_IND_0XF1: {
                return Constant.MESSAGE_ID.MCU_TEST_ITEM_IND_0XF1;
            }

            case RSP_MCU_MPU_PNL_IND_0XE4: {
                return Constant.MESSAGE_ID.MCU_MPU_PNL_IND_0XE4;
            }

            case MCU_KEY_CONTROLLER_SENSITITY_0XF4: {
                return Constant.MESSAGE_ID.MPU_MCU_KEY_SENSITIVITY_0xF4;
            }

            // An echoed 0x42 and the 0xC2 confirm below both resolve to the same id.
            case REQ_PANORAMIC_PARKING_0X42:{
                return Constant.MESSAGE_ID.MCU_SET_PANORAMIC_PARK_0X42;
            }

            case REQ_PANORAMIC_PARKING_CFM: {
                return Constant.MESSAGE_ID.MCU_SET_PANORAMIC_PARK_0X42;
            }

            //mcu 反馈
            case MCU_PARKING_ORBIT_IND_0XC3:{
                return Constant.MESSAGE_ID.MCU_MPU_PARKING_ORBIT_IND_0XC3;
            }

            case MCU_TEST_ITEM_CFM_0XF0:{
                return Constant.MESSAGE_ID.MCU_TEST_ITEM_REQ_0X70;
            }
            // 0xE6 = 0x80 | 0x66, so it pairs with the long-key steering-wheel request.
            case RSP_MCU_SWC_LONGKEY_INFO_E6: {
                return Constant.MESSAGE_ID.MCU_SWC_REQ_LONGKEY_66;
            }
            case MCU_MPU_UPGRADE_MPEG_IND: {
                return Constant.MESSAGE_ID.MCU_MPU_UPGRADE_MPEG_IND;
            }

            // The confirm resolves to the request id, while 0xB6 and 0xB9 keep their own ids.
            case MCU_MPU_UPGRADE_MPEG_CFM: {
                return Constant.MESSAGE_ID.MPU_MCU_UPGRADE_MPEG_REQ;
            }

            case MCU_MPU_UPGRADE_MPEG_FINISH_IND: {
                return Constant.MESSAGE_ID.MCU_MPU_UPGRADE_MPEG_FINISH_IND;
            }
            case RSP_MCU_SWITCH_VIDEO_CHAN_CFM:{

                return Constant.MESSAGE_ID.MCU_SWITCH_VIDEO_CHAN_REQ_0x40;
            }
            // Any unlisted command byte yields INVALID rather than an exception, so callers must
            // check for it.
            default:
                return Constant.MESSAGE_ID.INVALID;
        }
    }

}
