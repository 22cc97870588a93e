/*
 * Builds eight lookup tables, one per state or status enum, each turning a constant's run-time
 * ordinal into a fixed number starting at 1. The static initializer fills every table once, when
 * the class is first initialized, and after that the arrays are only reached through the static
 * final fields. Five tables key on enums nested in Dab_function and three on enums nested in
 * Dab_mw_applilayer. Each table is sized from its enum's own values(), and each entry is written
 * in its own guarded block, so a missing constant leaves only that one slot at 0.
 */
package com.solvatro.midware.radio_new;

// Maps the ordinals of the DAB state enums to the case indexes used by the switch statements in Dab_function.
class Dab_functionSwitchMap {
    /**
     * Each table is indexed by ordinal(). A slot that no block below assigns keeps Java's default
     * int value 0, and every assigned value is at least 1, so 0 marks a constant that has no
     * number here.
     */
    static final int[] ageManageStatusMap;
    /**
     * powModeMap uses 1 to 21, one number for each DAB_PM_ constant named in the static block.
     */
    static final int[] powModeMap;
    /**
     * readLandStatusMap uses 1 to 11. Its send and wait stages come in pairs, with RL_END, RL_FAIL
     * and RL_INIT ahead of them.
     */
    static final int[] readLandStatusMap;
    /**
     * updateEnInfoMap uses 1 to 9 and has the same shape as readLandStatusMap, but without the two
     * enlist stages.
     */
    static final int[] updateEnInfoMap;
    /**
     * workModeMap uses 1 to 21 and is the widest table apart from powModeMap.
     */
    static final int[] workModeMap;
    /**
     * mctStatusMap puts response and notification constants into a single 1 to 8 numbering.
     */
    static final int[] mctStatusMap;
    static final int[] msgStatusMap;
    /**
     * threadCtrlMap has only three numbered constants, so any other constant of demThreadCtrlDef
     * reads 0.
     */
    static final int[] threadCtrlMap;

    static {
        // The length comes from values().length at run time, not from a fixed count. Constants
        // added to the enum therefore never push an ordinal past the end of the array; they read 0
        // until a block here assigns them.
        int[] updateEnInfo = new int[Dab_function.demUpdateEnInfoDef.values().length];
        // The field is assigned before any entry is written. The local and the field name the same
        // array, so the first write through the local and later writes through the field fill one
        // table.
        updateEnInfoMap = updateEnInfo;
        // Each assignment has its own try, so a NoSuchFieldError, raised when the named constant
        // is absent from the enum class loaded at run time, skips only that entry. The empty catch
        // lets initialization go on to the next constant instead of failing the whole class.
        try {
            // Example: if UE_END had ordinal 3 at run time, updateEnInfo[3] would become 1, and
            // looking up UE_END would yield 1. Reordering the enum changes which index is written,
            // but never the stored number.
            updateEnInfo[Dab_function.demUpdateEnInfoDef.UE_END.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            updateEnInfoMap[Dab_function.demUpdateEnInfoDef.UE_FAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            updateEnInfoMap[Dab_function.demUpdateEnInfoDef.UE_INIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            updateEnInfoMap[Dab_function.demUpdateEnInfoDef.UE_SEND_ENSEMBLEDATA_CMD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            updateEnInfoMap[Dab_function.demUpdateEnInfoDef.UE_WAIT_ENSEMBLEDATA_MSG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            updateEnInfoMap[Dab_function.demUpdateEnInfoDef.UE_SEND_SERVICELIST_CMD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            updateEnInfoMap[Dab_function.demUpdateEnInfoDef.UE_WAIT_SERVICELIST_MSG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            updateEnInfoMap[Dab_function.demUpdateEnInfoDef.UE_SEND_SERVICEDATA_CMD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            updateEnInfoMap[Dab_function.demUpdateEnInfoDef.UE_WAIT_SERVICEDATA_MSG.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}

        // Only MSG_RESP, as 1, and MSG_AUTONOTI, as 2, are numbered; every other constant of
        // demMsgStatusDef reads 0.
        int[] msgStatus = new int[Dab_mw_applilayer.demMsgStatusDef.values().length];
        msgStatusMap = msgStatus;
        try {
            msgStatus[Dab_mw_applilayer.demMsgStatusDef.MSG_RESP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            msgStatusMap[Dab_mw_applilayer.demMsgStatusDef.MSG_AUTONOTI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}

        // THREAD_START, THREAD_RUN and THREAD_STOP receive 1, 2 and 3. The numbers follow the
        // order of these blocks, not the enum's declaration order.
        int[] threadCtrl = new int[Dab_mw_applilayer.demThreadCtrlDef.values().length];
        threadCtrlMap = threadCtrl;
        try {
            threadCtrl[Dab_mw_applilayer.demThreadCtrlDef.THREAD_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            threadCtrlMap[Dab_mw_applilayer.demThreadCtrlDef.THREAD_RUN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            threadCtrlMap[Dab_mw_applilayer.demThreadCtrlDef.THREAD_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}

        // Numbers follow block order here too, so AGE_END receives 1 and AGE_INIT 2. Nothing in
        // this code requires the enum to declare them in that order.
        int[] ageManageStatus = new int[Dab_function.demAgeManageStatusDef.values().length];
        ageManageStatusMap = ageManageStatus;
        try {
            ageManageStatus[Dab_function.demAgeManageStatusDef.AGE_END.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ageManageStatusMap[Dab_function.demAgeManageStatusDef.AGE_INIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ageManageStatusMap[Dab_function.demAgeManageStatusDef.AGE_CHK_ENSEMBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ageManageStatusMap[Dab_function.demAgeManageStatusDef.AGE_REMOVE_ENSEMBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}

        // Twenty-one constants are numbered. DAB_WM_IDLE and DAB_WM_LISTEN come first, then the
        // error and not-found modes at 3 to 9, then the learn, seek, tune, select, reload and
        // empty modes at 10 to 21.
        int[] workMode = new int[Dab_function.demWorkModeDef.values().length];
        workModeMap = workMode;
        try {
            workMode[Dab_function.demWorkModeDef.DAB_WM_IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_LISTEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_NO_SIGNAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_LEARN_NO_FOUND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_SEEK_NO_FOUND.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_SV_NOTFOUND.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_SAVEMEM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_EID_ERR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_COMMUNICATION_ERROR.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_LEARN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_SEEKUP.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_SEEKDN.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_SERCH.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_RECONFIG.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_TUNE_ENSEMBLE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_TUNE_MEMORY.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_TUNE_FREQ.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_SELECT_SERVICE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_RELOAD.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_ENSEMBLE_EMPTY.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            workModeMap[Dab_function.demWorkModeDef.DAB_WM_MEMORY_EMPTY.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}

        // This table follows updateEnInfoMap but adds RL_SEND_ENLIST_CMD and RL_WAIT_ENLIST_MSG at
        // 4 and 5. That shifts the later stages up by two: RL_SEND_ENSEMBLEDATA_CMD is 6 here,
        // while UE_SEND_ENSEMBLEDATA_CMD is 4.
        int[] readLandStatus = new int[Dab_function.demReadLandStatusDef.values().length];
        readLandStatusMap = readLandStatus;
        try {
            readLandStatus[Dab_function.demReadLandStatusDef.RL_END.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            readLandStatusMap[Dab_function.demReadLandStatusDef.RL_FAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            readLandStatusMap[Dab_function.demReadLandStatusDef.RL_INIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            readLandStatusMap[Dab_function.demReadLandStatusDef.RL_SEND_ENLIST_CMD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            readLandStatusMap[Dab_function.demReadLandStatusDef.RL_WAIT_ENLIST_MSG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            readLandStatusMap[Dab_function.demReadLandStatusDef.RL_SEND_ENSEMBLEDATA_CMD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            readLandStatusMap[Dab_function.demReadLandStatusDef.RL_WAIT_ENSEMBLEDATA_MSG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            readLandStatusMap[Dab_function.demReadLandStatusDef.RL_SEND_SERVICELIST_CMD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            readLandStatusMap[Dab_function.demReadLandStatusDef.RL_WAIT_SERVICELIST_MSG.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            readLandStatusMap[Dab_function.demReadLandStatusDef.RL_SEND_SERVICEDATA_CMD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            readLandStatusMap[Dab_function.demReadLandStatusDef.RL_WAIT_SERVICEDATA_MSG.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}

        // The values do not separate responses from notifications. For example, MCT_NOTI_NONE is 3
        // and MCT_RESP_NONE is 5, so callers must look for exact values rather than ranges.
        int[] mctStatus = new int[Dab_mw_applilayer.demMCTStatusDef.values().length];
        mctStatusMap = mctStatus;
        try {
            mctStatus[Dab_mw_applilayer.demMCTStatusDef.MCT_RESP_OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mctStatusMap[Dab_mw_applilayer.demMCTStatusDef.MCT_RESP_NODATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mctStatusMap[Dab_mw_applilayer.demMCTStatusDef.MCT_NOTI_NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mctStatusMap[Dab_mw_applilayer.demMCTStatusDef.MCT_NOTI_OK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mctStatusMap[Dab_mw_applilayer.demMCTStatusDef.MCT_RESP_NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mctStatusMap[Dab_mw_applilayer.demMCTStatusDef.MCT_NOTI_ERR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mctStatusMap[Dab_mw_applilayer.demMCTStatusDef.MCT_RESP_ERR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mctStatusMap[Dab_mw_applilayer.demMCTStatusDef.MCT_RESP_TIMEOUT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}

        // DAB_PM_ON_REQ through DAB_PM_ON receive 1 to 8, and DAB_PM_OFF_REQ through DAB_PM_OFF
        // receive 9 to 14, in block order.
        int[] powMode = new int[Dab_function.demPowModeDef.values().length];
        powModeMap = powMode;
        try {
            powMode[Dab_function.demPowModeDef.DAB_PM_ON_REQ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_ON_WAIT_RESET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_ON_SEND_POWON_CMD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_ON_WAIT_POWON_MSG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_ON_SEND_VERSION_CMD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_ON_WAIT_VER_MSG.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_ON_FAIL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_ON.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_OFF_REQ.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_OFF_WAIT_WORKMODE_IDLE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_OFF_SEND_POWOFF_CMD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_OFF_WAIT_POWOFF_MSG.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_OFF_FAIL.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_OFF.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        // The remaining on-states, DAB_PM_ON_SET_AUTONOTI through DAB_PM_ON_WAIT_LANDSCAPE,
        // receive 15 to 20, after the off-states. The numbers therefore do not form one contiguous
        // range of on-states.
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_ON_SET_AUTONOTI.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_ON_WAIT_AUTONOTI.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_ON_SET_AUTODLS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_ON_WAIT_AUTODLS.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_ON_READ_LANDSCAPE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_ON_WAIT_LANDSCAPE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        // DAB_PM_OFF_SET is the last entry, at 21. Once the static block returns, all eight tables
        // keep these values as long as the class is loaded, unless code with package access writes
        // into the arrays.
        try {
            powModeMap[Dab_function.demPowModeDef.DAB_PM_OFF_SET.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
    }
}
