package com.solvatro.midware.constant;

import android.provider.ContactsContract;

/**
 * Constants of the Bluetooth services (GOCBluetoothService, IVTBluetoothService) and of the legacy
 * bluetoothManager proxy. Every enum here travels by its ordinal (Message.what, binder ints), so the
 * order of the constants is part of the contract.
 */
public interface BluetoothConstantsDef {

    /**
     * what-codes of the services' mHandler: each handler reads BLUETOOTH_SERVICE_MSG.values()[msg.what].
     */
    enum BLUETOOTH_SERVICE_MSG {
        FOCUSCHANGE,
        POWER_OFF_BLUETOOTH,
        POWER_ON_BLUETOOTH,
        INIT_BLUETOOTH,
        INIT_BLUETOOTH_NAME,
        INIT_BLUETOOTH_PIN,
        INIT_BLUETOOTH_AUTO_CONNECT,
        INIT_BLUETOOTH_DISCOVERABLE,
        GET_PAIRED_DEVICES_LIST,
        CHECK_HFP_STATUS,
        CHECK_A2DP_STATUS,
        BLUETOOTH_CHECK_POWER_AUTOCONNECT,
        BLUETOOTH_NOT_CONNECT_MSG,
        BLUETOOTH_AUTO_ANSWER,
        UPDATE_TIME,
        UPDATE_TIME_THREE_WAY_CALL,
        SYNC_CALL_LOG_MSG,
        QUERY_CALL_LOG_MSG,
        UPDATE_STATUS_BAR_MSG,
        AUTO_CONNECT_LAST_DEVICE_MSG,
        REQ_CONNECT_HFP_MSG,
        REQ_CONNECT_A2DP_MSG,
        RECHECK_A2DP_STATE_MSG,
        REQUEST_SPP_CONNECT
    }

    /**
     * The enums below are read by ordinal from the legacy IBluetoothInterface (bluetoothManager). No
     * service in this program serves that interface, so only the constants the code names are here.
     */
    enum HFP_ACTION {
        NOT_INIT
    }

    enum A2DP_ACTION {
    }

    enum A2DP_PLAY_STATE {
    }

    enum MIC_MUTE_STATE {
    }

    enum AUDIO_TRUANSFER_STATE {
    }

    enum BLUETOOTH_CALL_METHOD {
    }

    enum BLUETOOTH_CALL_RESULT {
    }

    enum PHONE_BOOK_RECORDS_TYPE {
    }

    enum PHONEBOOK_SYNC_ACTION {
    }

    enum PHONE_BOOK_SYNC_RECORDS {
    }

    /**
     * Contacts filter projection: column 0 the contact id, column 1 its display name.
     */
    String[] FILTER_PROJECTION_PRIMARY = {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME_PRIMARY
    };

    /**
     * Listener of the legacy bluetoothManager proxy; its event handler calls each method on the main
     * looper.
     */
    interface BluetoothUpdateListener {
        void phoneBookSync(PHONE_BOOK_RECORDS_TYPE type, String fullName, String phoneNumber, PHONEBOOK_SYNC_ACTION action);

        void BTAudioChannelRequest(boolean isPause, channelManagerDef.MEDIA_SOURCE_ID source);

        void newDevicePaired(String devAddr, String devName);

        void newDeviceSearch(String devAddr, String devName);

        void newConnection(int id, String devName);

        void InquiryStateChanged(boolean isInquiring);

        void A2DPActionChanged(A2DP_ACTION action);

        void HFPActionChanged(HFP_ACTION action);

        void A2dpPlayStateChanged(A2DP_PLAY_STATE state);

        void HFPMicStateChanged(MIC_MUTE_STATE state);

        void HFPSwitchStateChanged(AUDIO_TRUANSFER_STATE state);

        void MethodResultReturned(BLUETOOTH_CALL_METHOD method, BLUETOOTH_CALL_RESULT result);
    }
}
