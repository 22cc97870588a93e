/*
 * Numeric codes for talking to a Bluetooth module: profile ids, A2DP and HFP states, byte offsets
 * inside messages, indication codes from the chip, request codes sent to it with their success,
 * failure and error replies, and argument values for AVRCP, pairing, scanning, audio routing,
 * muting and phonebook sync. Values repeat between groups; for example, 0x81 is both
 * IND_PROFILES_INIT_OK and ERROR_INVALID_PARAM. A code is therefore only meaningful within the
 * group it was read for.
 */
package com.solvatro.midware.bluetooth;

public interface AmazonConstantsDef {
    // profile
    int PROFILE_HFP = 0x01;
    int PROFILE_A2DP_SINK = 0x02;
    int PROFILE_AVRCP_CT = 0x03;
    int PROFILE_SPP = 0x04;
    int PROFILE_A2DP_SRC = 0x05;
    int PROFILE_AVRCP_TG = 0x06;


    // A2DP_state
    int A2DP_STATE_NOT_INIT = 0x00;
    /**
     * The A2DP states climb from 0x00 to 0x05, from not initialised through connected to
     * streaming.
     */
    int A2DP_STATE_READY = 0x01;
    int A2DP_STATE_CONNECTING = 0x02;
    int A2DP_STATE_SIGNALACTIVE = 0x03;
    int A2DP_STATE_CONNECTED = 0x04;
    int A2DP_STATE_STREAMING = 0x05;

    // HFP state
    int HFP_STATE_NOT_INIT = 0x00;
    /**
     * HFP states also count up from 0x00; the values after CONNECTED at 0x03, that is 0x04 to
     * 0x08, are the call-related states.
     */
    int HFP_STATE_READY = 0x01;
    int HFP_STATE_CONNECTING = 0x02;
    int HFP_STATE_CONNECTED = 0x03;
    int HFP_STATE_OUTGOING_ESTABLISH = 0x04;
    int HFP_STATE_INCOMING_ESTABLISH = 0x05;
    int HFP_STATE_ACTIVE = 0x06;
    int HFP_STATE_CALLERNUM_OK = 0x07;
    int HFP_STATE_INCOMING_RECEIVER = 0x08;

    // MSG TYPE
    int IS_IND = 0x01;

    // MSG POSITION
    int MSG_TYPE_POS = 0x00;
    /**
     * Byte 0 holds the message type and byte 1 the length. Other offsets depend on which message
     * is parsed, so a device-state offset and a device-info offset can both be 0x03.
     */
    int MSG_LEN_POS = 0x01;
    int MSG_DEVSTAT_PAIRCTR_POS = 0x03;
    /**
     * The HFP, A2DP and AVRCP state bytes of a device-state message sit side by side at 0x09, 0x0A
     * and 0x0B.
     */
    int MSG_DEVSTAT_HFPSTAT_POS = 0x09;
    int MSG_DEVSTAT_A2DPSTAT_POS = 0x0A;
    int MSG_DEVSTAT_AVRCPSTAT_POS = 0x0B;
    int MSG_DEVINFO_BTADR_POS = 0x03;
    /**
     * The address at 0x03 leaves six bytes before 0x09, the size of a Bluetooth device address;
     * after it, each later field begins two bytes after the previous one.
     */
    int MSG_DEVINFO_MAJORVER_POS = 0x09;
    int MSG_DEVINFO_MINVER_POS = 0x0B;
    int MSG_DEVINFO_HIGVER_POS = 0x0D;
    int MSG_DEVINFO_CTRNO_POS = 0x0F;
    int MSG_DEVINFO_PINSIZE_POS = 0x11;

    // indications from the chip
    int IND_INIT_OK = 0x80;
    /**
     * Indication codes run from 0x80 through 0xC6, jump to 0xD0 through 0xD3, and IND_END at 0xFF
     * closes the set.
     */
    int IND_PROFILES_INIT_OK = 0x81;
    int IND_PAIRING_REQUEST = 0x82;
    int IND_PAIRING_STATUS = 0x83;
    int IND_HFP_STATE = 0x84;
    int IND_SCO_STATE = 0x85;
    int IND_UPDATE_HFP_VOL = 0x86;
    int IND_UPDATE_MIC_VOL = 0x87;
    int IND_CALL_STATUS = 0x88;
    int IND_CALLER_ID = 0x89;
    int IND_CALL_WAITING = 0x8A;
    int IND_VOICE_RECOG = 0x8B;
    int IND_ENHANCED_CALL_STATUS = 0x8C;
    int IND_HFP_SIGNAL = 0x8D;
    int IND_HFP_ROAM = 0x8E;
    int IND_HFP_BATTCHG = 0x8F;
    int IND_HFP_SERVICE = 0x90;
    int IND_NETWORK_OPERATOR = 0x91;
    int IND_SUBSCRIBER_NUMBER = 0x92;
    int IND_CURRENT_CALLS = 0x93;
    int IND_RESPONSE_HOLD = 0x94;
    int IND_A2DP_SINK_STATE = 0x95;
    int IND_A2DP_STREAMING_STATE = 0x96;
    int IND_AVRCP_CT_STATE = 0x97;
    int IND_SPP_STATE = 0x98;
    int IND_SPP_DATA_IN = 0x99;
    int IND_OPPS_STATE = 0x9A;
    int IND_OPPS_START = 0x9B;
    int IND_OPPS_DATA = 0x9C;
    int IND_OPPS_COMPLETE = 0x9D;
    int IND_SYNC_STATE = 0x9E;
    int IND_SYNC_START = 0x9F;
    int IND_SYNC_DATA = 0xA0;
    int IND_SYNC_COMPLETE = 0xA1;
    int IND_PBAPC_STATE = 0xA2;
    int IND_PBAPC_START = 0xA3;
    int IND_PBAPC_DATA = 0xA4;
    int IND_PBAPC_COMPLETE = 0xA5;
    int IND_FTPS_STATE = 0xA6;
    int IND_FTPC_STATE = 0xA7;
    int IND_DUNC_STATE = 0xA8;
    int IND_PB_START = 0xA9;
    int IND_PB_DATA = 0xAA;
    int IND_PB_COMPLETE = 0xAB;
    int IND_NEW_CONNECTION = 0xAC;
    int IND_ATDATA_DBG = 0xAD;
    int IND_FTPC_FOLDER_DATA = 0xAE;
    int IND_FTPC_FOLDER_DATA_COMPLETE = 0xAF;
    int IND_FTPC_DATA = 0xB0;
    int IND_FTPC_DATA_COMPLETE = 0xB1;
    int IND_FTPC_xxx = 0xB2;
    int IND_OPPC_STATE = 0xB3;
    int IND_OPPC_DATA_NEXT = 0xB4;
    int IND_OPPC_COMPLETE = 0xB5;
    int IND_A2DP_SRC_STATE = 0xB6;
    int IND_AVRCP_TG_STATE = 0xB7;
    int IND_AVRCP_PASSTHROUGH_CMD = 0xB8;
    int IND_PAIRED_DEVICE_LIST_COMPLETE = 0xB9;
    int IND_CALLER_NAME_2366 = 0xBA;
    int IND_DISCONNECT_EVENT = 0xBB;
    int IND_CALL_WAITING_NAME_2366 = 0xBC;
    int IND_PHONEBOOK_STATE_2366 = 0xBD;
    int IND_LINK_LOSS = 0xBE;
    int IND_NEW_SMS_START = 0xBF;
    int IND_NEW_SMS = 0xC0;
    int IND_NEW_SMS_COMPLETE = 0xC1;
    int IND_NF_TEST = 0xC2;
    int IND_NF_REBOOT = 0xC3;
    int IND_DUN_DATA_IN = 0xC4;
    int IND_AG_STATE = 0xC5;
    int IND_SYNCML_STATE = 0xC6;
    int IND_CODEC_STATE = 0xD0;
    int IND_MISC_ERROR = 0xD1;
    int IND_AG_BRSF = 0xD2;
    int IND_CALLER_ID_NAME = 0xD3;
    int IND_END = 0xFF;

    // AVRCP command
    int AVRCP_PLAY = 0x01;
    /**
     * Transport commands occupy 0x01 to 0x05, while the play-status query sits apart at 0x11.
     */
    int AVRCP_PAUSE = 0x02;
    int AVRCP_STOP = 0x03;
    int AVRCP_FORWARD = 0x04;
    int AVRCP_BACKWARD = 0x05;
    int AVRCP_GET_PLAY_STATUS = 0x11;

    // pair state
    int PAIR_NONE = 0x00;
    int PAIR_ENTER_PAIRING_MODE = 0x01;
    int PAIR_EXIT_PAIRING_MODE = 0x02;
    int PAIR_PAIR_SUCCESSFUL = 0x03;
    int PAIR_PAIR_FAIL = 0x04;

    /**
     * Scan modes act as two flags: bit 0 means discoverable and bit 1 means connectable. So 0x03
     * is both, 0x01 and 0x02 are one each, and 0x00 is neither.
     */
    int DISCOVERABLE_AND_CONNECTABLE = 0x03;
    int DISCOVERABLE_AND_NON_CONNECTABLE = 0x01;
    int NON_DISCOVERABLE_AND_CONNECTABLE = 0x02;
    int SCAN_DISABLE = 0x00;

    // pairing control reply value
    int REJECT_PAIRING_REQ = 0x00;
    /**
     * These reply values match the PAIRING_ group below one for one (0x00 reject, 0x01 accept,
     * 0x02 forward), so either set yields the same byte.
     */
    int ACCEPT_PAIRING_REQ = 0x01;
    int FORWARE_PAIRING_REQ = 0x02;

    int PAIRING_REJECT = 0x00;
    int PAIRING_ACCEPT = 0x01;
    int PAIRING_FORWARD = 0x02;

    // audio transfer value
    int AUDIO_TO_PHONE = 0x00;
    int AUDIO_TO_HANDFREE = 0x01;

    // MIC mute value
    int MIC_MUTE = 0x00;
    /**
     * Note the polarity: 0x00 mutes the microphone and 0x01 unmutes it.
     */
    int MIC_UNMUTE = 0x01;

    // phonebook download method
    int METHOD_PBAP_SIM = 0x00;
    /**
     * Phonebook methods come in runs with the same order (SIM, phone, missed, received, dialled).
     * Each page-mode AT method is therefore its AT method plus five; for example, METHOD_AT_SIM
     * 0x06 becomes METHOD_PAGE_MODE_AT_SIM 0x0B.
     */
    int METHOD_PBAP_PHONE = 0x01;
    int METHOD_PBAP_MISSED_CALL = 0x02;
    int METHOD_PBAP_RECEIVED_CALL = 0x03;
    int METHOD_PBAP_DIALED_CALL = 0x04;
    int METHOD_SYNC = 0x05;
    int METHOD_AT_SIM = 0x06;
    int METHOD_AT_PHONE = 0x07;
    int METHOD_AT_MISSED_CALL = 0x08;
    int METHOD_AT_RECEIVED_CALL = 0x09;
    int METHOD_AT_DIALED_CALL = 0x0A;
    int METHOD_PAGE_MODE_AT_SIM = 0x0B;
    int METHOD_PAGE_MODE_AT_PHONE = 0x0C;
    int METHOD_PAGE_MODE_AT_MISSED_CALL = 0x0D;
    int METHOD_PAGE_MODE_AT_RECEIVED_CALL = 0x0E;
    int METHOD_PAGE_MODE_AT_DIALED_CAL = 0x0F;

    // sync
    int SYNC_PBAP = 0x01;
    /**
     * Sync values overlap inside the group: SYNC_SIM equals SYNC_PBAP, SYNC_MC equals SYNC_AT,
     * SYNC_DC equals SYNC_AT_CANCEL, and SYNC_MC_RC_DE equals SYNC_ML. The value alone does not
     * say which was meant.
     */
    int SYNC_PHONE_MEM = 0x02;
    int SYNC_AT = 0x03;
    int SYNC_AT_CANCEL = 0x05;
    int SYNC_SIM = 0x01;
    int SYNC_MC = 0x03;
    int SYNC_RC = 0x04;
    int SYNC_DC = 0x05;
    int SYNC_MC_RC_DE = 0x06;
    int SYNC_ML = 0x06;
    int SYNC_COMBO_ALL = 0x0B;
    int SYNC_COMBO_SM_ME = 0x0C;
    int SYNC_COMBO_MC_RC_DC = 0x0D;
    int SYNC_ALL = 0xFF;

    /**
     * Phonebook request codes 0x3E to 0x42 continue the request numbering directly after
     * REQ_AVRCP_CMD at 0x3D.
     */
    int REQ_PB_DOWNLOAD_2366 = 0x3f;
    int REQ_PB_DOWNLOAD = 0x3e;
    int REQ_GET_PB_INFO_2366 = 0x40;
    int REQ_PB_VIEW_2366 = 0x41;
    int REQ_GET_PB_CHARACTER_INDX_2366 = 0x42;

    /**
     * These two fill the gaps in the request series: 0x15 after REQ_ENTER_DUT_MODE and 0x25 after
     * REQ_DELETE_PAIRED_DEVICE.
     */
    int REQ_INIT_PROFILES = 0x15;
    int REQ_ESTABLISH_SLC = 0x25;


    /*
     * 错误码常量
     */
    int ERROR_INVALID_PARAM = 0x81;               // 参数错误
    /**
     * Error replies run from 0x81 to 0x94; counting on from the decimal notes, 0x85 is 133.
     */
    int ERROR_ILLEGAL_REQUEST = 0X82;        // 130
    int ERROR_REQUEST_ON_WRONG_STATE = 0X83;      // 131
    int ERROR_INVALID_REQUEST_FOR_THIS_PROFILE = 0X84;    // 132
    int ERROR_PIN_LENGTH_TOO_BIG = 0X85;
    int ERROR_EMPTY_PIN = 0X86;
    int ERROR_NAME_LENGTH_TOO_BIG = 0X87;
    int ERROR_LOCAL_DEV_NAME_IS_EMPTY = 0X88;
    int ERROR_TDL_IS_EMPTY = 0X89;
    int ERROR_VOICE_RECOG_NOT_SUPPORT = 0X8A;
    int ERROR_IN_INQUIRY_MODE = 0X8B;
    int ERROR_IN_SERVICE_SEARCHING_MODE = 0X8C;
    int ERROR_IN_GET_REMOTE_DEV_NAME_MODE = 0X8D;
    int ERROR_DUT_NOT_ALLOWED_NOW = 0X8E;
    int ERROR_PROFILES_INITIALIZED = 0X8F;
    int ERROR_VOL_LIMIT = 0X90;
    int ERROR_SLC_NOT_ESTABLISHED = 0X91;
    int ERROR_SLC_ALREADY_ESTABLISHED = 0X92;
    int ERROR_NO_CALL = 0X93;
    int ERROR_RSP_TAIL = 0X94;



    /*
     * 蓝牙请求芯片
     */
    int REQ_SUCCESS = 0x00;
    /**
     * REQ_FAIL at 0x80 sits directly below the first error code at 0x81.
     */
    int REQ_FAIL = 0X80;

    // Device Status Reqest begin
    int REQ_NOP = 0X10;
    /**
     * Request codes start at 0x10 and end at REQ_MIC_MUTE_TOGGLE, 0x4F; the list is not strictly
     * in numeric order, since 0x4D follows 0x4E.
     */
    int REQ_REBOOT = 0X11;
    int REQ_GET_LOCAL_DEV_INFO = 0X12;
    int REQ_GET_LOCAL_DEV_STATE = 0X13;
    int REQ_ENTER_DUT_MODE = 0X14;
    // Device Pairing Request begin
    int REQ_SET_LOCAL_DEV_NAME = 0X16;
    int REQ_SET_SCAN_MODE = 0X17;
    int REQ_SET_FEATURES = 0X18;
    int REQ_SET_AUDIO_IF_CFG = 0X19;
    int REQ_LOCAL_MIC_GAIN = 0X1A;
    int REQ_EMI_RF_TX_START = 0X1B;
    int REQ_INQUIRY = 0X1C;
    int REQ_SERVICES_SEARCH = 0X1D;
    int REQ_GET_REMOTE_DEVICE_NAME = 0X1E;
    int REQ_SET_PAIRING_CONTROL = 0X1F;
    int REQ_SET_PIN_CODE = 0X20;

    int REQ_PAIR_REPLY = 0X21;
    int REQ_PAIR_REMOTE_DEVICE = 0X22;
    int REQ_GET_PAIRED_DEVICE = 0X23;
    int REQ_DELETE_PAIRED_DEVICE = 0X24;

    int REQ_DISCONNECT_SLC = 0X26;
    int REQ_GET_RSSI = 0X27;
    int REQ_GET_LINK_QUALITY = 0X28;
    // Device Call Control Request begin
    int REQ_ANSWER = 0X29;
    int REQ_TERMINATE = 0X2A;
    int REQ_REJECT = 0X2B;
    int REQ_DIAL_NUM = 0X2C;
    int REQ_DIAL_MEMORY_LOCATION = 0X2D;
    int REQ_REDIAL = 0X2E;
    int REQ_VOICE_DIAL = 0X2F;
    int REQ_AUDIO_TRANSFER = 0X30;
    int REQ_SEND_DTMF = 0X31;
    int REQ_SET_HFP_VOL = 0X32;
    int REQ_SET_MIC_VOL = 0X33;
    int REQ_DISABLE_NREC = 0X34;
    int REQ_ENHANCED_CALL_CTRL = 0X35;
    int REQ_RESPONSE_HOLD = 0X36;


    int REQ_HFP15_CALL_CTRL = 0X37;              // hfp15
    int REQ_GET_CURRENT_CALLS = 0X38;

    int REQ_GET_OPERATOR = 0X39;
    int REQ_GET_SUBSCRIBER_NUM = 0X3A;
    int REQ_SET_A2DP_VOL = 0X3B;
    int REQ_A2DP_SET_STEREO_MONO_MODE = 0X3C;
    int REQ_AVRCP_CMD = 0X3D;

    // Short Message begin
    int REQ_EN_SMS = 0X43;
    int REQ_READ_SMS = 0X44;
    int REQ_SEND_SMS = 0X45;

    int REQ_OPPC_SEND_DATA = 0X46; // Object Push Profile (OPP)
    int REQ_FTPC_COMMAND = 0X47;   // File Transfer Profile (FTP)
    int REQ_FTPC_GET = 0X48;    // File Transfer Profile (FTP)
    int REQ_FTPC_PUT = 0X49;   // File Transfer Profile (FTP)
    int REQ_SPP_SEND_DATA = 0X4A; // Serial Port Profile (SPP)
    int REQ_SET_NF_AEC_SE_MODE = 0X4B;
    int REQ_SET_NF_AEC_SE_CFG = 0X4C;
    int REQ_NF_TEST = 0X4E;
    int REQ_SET_NF_AUDIO_ENHANCEMENT_CFG = 0X4D;
    int REQ_MIC_MUTE_TOGGLE = 0X4F;

}
