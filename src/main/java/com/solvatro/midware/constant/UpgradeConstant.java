/*
 * Groups the upgrade constants in an interface, whose fields are implicitly public static final:
 * file types, request codes, MCU command and result codes, intent actions and list indexes.
 */
package com.solvatro.midware.constant;

public interface UpgradeConstant {
    enum UpgradeFileType {
        NO_FILE, MCU, HDMI, MPEG, BLUETOOTH
    }

    boolean DEBUG = false;

    int REQUEST_CODE_WARN = 1;
    int REQUEST_CODE_PROGRESS = 2;

    String TAG = "UPGRADE";

    int MCU_UPGRADE_START_REQ = 20;
    /**
     * Each confirmation code is its request code plus 128: 20 to 148, 21 to 149, 22 to 150.
     */
    int MCU_UPGRADE_START_CFM = 148;
    int MCU_UPGRADE_DATA_REQ = 21;
    int MCU_UPGRADE_DATA_CFM =149;
    int MCU_UPGRADE_CHECKSUM_REQ = 22;
    int MCU_UPGRADE_CHECKSUM_CFM = 150;
    int MCU_UPGRADE_SUCCESS = 8;
    int MCU_UPGRADE_FAIL = 9;

    int MCU_UpgradeResult = 2;
    String MCU_UpgradeResultTag = "result";
    String MCU_UpgradeProgress = "progress";
    String MCU_UpdateEnd = "END";
    int MCU_FileReadFail = 0;
    String MCU_FileReadFailTag = "mcuUPDFile";

    String UpgradeAction = "com.solvatro.intent.action.upgrade";
    String UpgradeServiceAction = "com.solvatro.intent.action.upgrade.service";

    int ITEM_MUSIC_INDEX = 0;
    int ITEM_VIDEO_INDEX = 1;
    int ITEM_PHOTO_INDEX = 2;
}
