/*
 * Keeps the RDS state of an FM tuner. It pulls raw RDS blocks out of the tuner chip, sorts them
 * into groups and hands each completed group to RDSData, and it runs the traffic-announcement,
 * PTY-select and AF user switches on top of the flags RDSData reports. Data flows from
 * RDSBufferPollingFetchBlockData, which copies block records from the radio's DataBuff into
 * RDSBuffer, through RDSBufferProcessBlockData, which checks each block and tracks its place in
 * the group in mRDSStuct, to HITPushToLast, which passes the finished group on. RDSMain drives
 * this cycle and the TA logic, RDSTimer100ms counts down the timers it reads, and RDSAppKey
 * applies key presses. All state lives in the one instance from getInstance, and RDSInit and
 * RDSDataInitPlus set its starting state.
 */
package com.solvatro.midware.radio7786;

import android.util.Log;

public class RDS {

    /**
     * When false, DebugLog prints nothing, but callers still build their message strings because
     * Java evaluates arguments before the call.
     */
    public final static boolean DEBUG = false;

    /**
     * Every F_ field is an int flag treated as set when greater than zero. RDSAppKey toggles
     * several of them between 0 and 1, and F_AFEnable gates all buffer polling in RDSMain.
     */
    public int F_AFEnable;
    public int F_DISP_PTY;
    public int F_DISP_TP;
    public int F_DISP_AF;
    public int F_PTYEnable;
    public int F_NoPTY;
    public int F_REGEnable;
    public int F_DISP_EON;
    public int F_PIMuteEnable;
    public int F_TAEnable;
    public int F_EONEnable;
    public int F_PTYSelect;
    public int F_DISP_TA;
    public int F_DISP_REG;
    public int F_InTASwitch;
    public int F_AF_Strategy_Enable;
    public int F_RDSDispReq;
    public int F_InEONTASwitch;
    public int F_PISeek;

    /**
     * Read interval chosen per buffer mode: RDSInit and RDSMain set 8 in NormalMode and 1
     * otherwise, and RDSMain loads REAL_RDSBufferReadTimer with twice this value.
     */
    public int RdsReadTimer;
    public int PinIn_RDSDATA = 0;


    //按键命令
    public static final int S_AD_RDS = 3000;
    public static final int S_AD_AF = 3001;
    public static final int S_AD_TA = 3002;
    public static final int S_AD_PTY_SELECT = 3003;

    /**
     * Display modes stored in RDSDispMode. The shown code sets IDLE when PTY select ends, PS on
     * leaving traffic and TRAFFIC on entering it.
     */
    public static final int RDSDISP_IDLE = 0;
    public static final int RDSDISP_PS = 1;
    public static final int RDSDISP_TRAFFIC = 2;
    public static final int RDSDISP_PTY = 3;
    public static final int RDSDISP_PTYSELECT = 4;
    public static final int RDSDISP_SDLEVEL = 5;
    public static final int RDSDISP_AFLIST = 6;

    public static final int RDSDISP_FMAGC = 7;
    public static final int RDSDISP_AMWAGC = 8;
    public static final int RDSDISP_AMNAGC = 9;
    public static final int RDSDISP_SLIDING = 10;
    public static final int RDSDISP_SOFTMUTE = 11;
    public static final int RDSDISP_MAXMUTE = 12;
    public static final int RDSDISP_SENSITIVITY = 13;
    public static final int RDSDISP_DETUNING = 14;

    //定时器
    int RDSDispTimer;
    /**
     * This timer, the others in this group and RDSDispTimer above are counted down by
     * RDSTimer100ms; see there for which stop at 1 and which at 0.
     */
    int AutoTASeekTimer;
    int PTYSelectTimer;
    int InTADelayTimer;
    int AFTAShowTimer;
    int EnterTADelayTimer;
    int EnterEONTADelayTimer;
    int TAWaitAFCheckTimer;

    /**
     * Current display mode, one of the RDSDISP_ values.
     */
    int RDSDispMode;
    /**
     * PTY type picked with S_AD_PTY_SELECT; RDSAppKey turns 0 into 1 when a selection starts.
     */
    int PTYSelectType;
    /**
     * RDSMain fetches only when this is zero, and then loads it with twice RdsReadTimer: 16 in
     * NormalMode, 2 otherwise.
     */
    int REAL_RDSBufferReadTimer;
    /**
     * Picks the CSR status value written when RDS is enabled, as well as the read interval;
     * RDSInit starts in NormalMode.
     */
    RDS_Buffer_Mode RDSBufferMode;

    //时间
    int year;
    int month;
    int date;

    /**
     * Lazily created single instance returned by getInstance.
     */
    private static RDS mRDS;

    /**
     * Block records fetched from the tuner that are waiting to be decoded.
     */
    RDSBufferStuct RDSBuffer = new RDSBufferStuct();
    /**
     * Group assembly state for the block being decoded and for the last group pushed to RDSData.
     */
    RDSStuct mRDSStuct = new RDSStuct();

    /**
     * Creation is guarded by the class lock, so two threads calling at once get the same instance.
     */
    public static RDS getInstance() {
        synchronized (RDS.class) {
            if (mRDS == null) {
                mRDS = new RDS();
            }
        }
        return mRDS;
    }

    public void DebugLog(String msg) {
        if (DEBUG) {
            Log.d("RDS", String.valueOf(msg));
        }
    }

    /**
     * Writes a fixed word to the tuner memory address also used by Enable_RDS_Int; the two written
     * values differ only in bit 12. Called by RDSAppKey when RDS is switched off.
     */
    void Disable_RDS_Int() {
        DebugLog("Disable_RDS_Int..");
        Tuner_Elite.getInstance().Elite_CmdWriteMem(0x14003L, 0xC0C0300L);
    }

    /**
     * Counterpart of Disable_RDS_Int, called when RDS is switched on.
     */
    void Enable_RDS_Int() {
        DebugLog("Enable_RDS_Int..");
        Tuner_Elite.getInstance().Elite_CmdWriteMem(0x14003L, 0xC0C1300L);
    }

    // 由MJD计算年、月、日
    void CalMJD() {
        // Turns the day number from RDSData.RDSGetMJD into the year, month and date fields with
        // truncating steps. For example, 45218 gives y = 82, m = int(311.9 / 30.6001) = 10 and d =
        // 312 − 306 = 6, with k = 0, so the result is year 1982, month 9, date 6.
        int y = (int) ((RDSData.getInstance().RDSGetMJD() - 15078.2) / 365.25);
        int m = (int) ((RDSData.getInstance().RDSGetMJD() - 14956.1 - (int) (y * 365.25)) / 30.6001);
        int d = (int) (RDSData.getInstance().RDSGetMJD() - 14956L - (int) (y * 365.25) - (int) (m * 30.6001));
        int k;
        // An intermediate month of 14 or 15 belongs to the next year, so k adds one to the year
        // and takes 12 off the month; m = 14 gives month 1.
        if (m == 14 || m == 15) {
            k = 1;
        } else {
            k = 0;
        }
        year = y + k + 1900;
        month = m - 1 - k * 12;
        date = d;
    }

    /**
     * Called when a new group starts. It snapshots the current block values and their valid flags,
     * resets the collection flags for the next group, and sends RDSData the snapshot values with a
     * validity bitmask.
     */
    void HITPushToLast() {
        DebugLog("HITPushToLast...");
        mRDSStuct.BlockLastA = mRDSStuct.BlockA;
        mRDSStuct.BlockLastB = mRDSStuct.BlockB;
        mRDSStuct.BlockLastC = mRDSStuct.BlockC;
        mRDSStuct.BlockLastCp = mRDSStuct.BlockCp;
        mRDSStuct.BlockLastD = mRDSStuct.BlockD;
        DebugLog("RDSSetBlockData...  BlockA:" + mRDSStuct.BlockA + "\n" +
                "  BlockB:" + mRDSStuct.BlockB + "\n" +
                "  BlockC:" + mRDSStuct.BlockC + "\n" +
                "  BlockCp:" + mRDSStuct.BlockCp + "\n" +
                "  BlockD:" + mRDSStuct.BlockD + "\n");

        mRDSStuct.F_BlockA = mRDSStuct.F_GetBlockA;
        mRDSStuct.F_BlockB = mRDSStuct.F_GetBlockB;
        mRDSStuct.F_BlockC = mRDSStuct.F_GetBlockC;
        mRDSStuct.F_BlockCp = mRDSStuct.F_GetBlockCp;
        mRDSStuct.F_BlockD = mRDSStuct.F_GetBlockD;
        DebugLog("RDSSetBlockData...  F_GetBlockA:" + mRDSStuct.F_GetBlockA + "\n" +
                "  F_GetBlockB:" + mRDSStuct.F_GetBlockB + "\n" +
                "  F_GetBlockC:" + mRDSStuct.F_GetBlockC + "\n" +
                "  F_GetBlockCp:" + mRDSStuct.F_GetBlockCp + "\n" +
                "  F_GetBlockD:" + mRDSStuct.F_GetBlockD + "\n");

        // Clearing the collection flags here lets the block that triggered the push start a fresh
        // group; RDSBufferProcessBlockData sets that block's own flag after this call returns.
        mRDSStuct.F_GetBlockA = 0;
        mRDSStuct.F_GetBlockB = 0;
        mRDSStuct.F_GetBlockC = 0;
        mRDSStuct.F_GetBlockCp = 0;
        mRDSStuct.F_GetBlockD = 0;
        mRDSStuct.F_GetOneGroup = 1;

        // Bit 0 is A, bit 1 B, bit 2 C, bit 3 Cp and bit 4 D. A group where A, B, C and D all
        // passed gives 1+2+4+8+16 = 31, because an accepted C also marks Cp; a group that only got
        // A and B gives 3.
        int blockflags = 0;
        if (mRDSStuct.F_BlockA > 0) {
            blockflags |= 1;
        }
        if (mRDSStuct.F_BlockB > 0) {
            blockflags |= 2;
        }
        if (mRDSStuct.F_BlockC > 0) {
            blockflags |= 4;
        }
        if (mRDSStuct.F_BlockCp > 0) {
            blockflags |= 8;
        }
        if (mRDSStuct.F_BlockD > 0) {
            blockflags |= 16;
        }

        RDSData.getInstance().RDSSetBlockData(blockflags, mRDSStuct.BlockLastA, mRDSStuct.BlockLastB, mRDSStuct.BlockLastC, mRDSStuct.BlockLastCp, mRDSStuct.BlockLastD);
        DebugLog("zzzRDSSetBlockData...blockflags:" + blockflags + "  BlockLastA:" + mRDSStuct.BlockLastA + "  BlockLastB:" + mRDSStuct.BlockLastB + "  BlockLastC:" + mRDSStuct.BlockLastC + "  BlockLastCp:" + mRDSStuct.BlockLastCp + "  BlockLastD:" + mRDSStuct.BlockLastD + "");
    }

    /**
     * Handles the four S_AD_ keys. RDS, AF and TA act only when the current frequency is outside
     * AM, Japanese FM and WB FM and the radio is not searching. PTY select records the type, timer
     * and display request before its own band check.
     */
    void RDSAppKey(int key, int value) {
        switch (key) {
            case S_AD_RDS:
                if ((!Tuner_Elite.getInstance().FreqInAM(DigtalRadio7786.getInstance().Radio.Freq)) && (!Tuner_Elite.getInstance().FreqInJapanFM(DigtalRadio7786.getInstance().Radio.Freq)) && (!Tuner_Elite.getInstance().FreqInWBFM(DigtalRadio7786.getInstance().Radio.Freq))) {
                    if (!DigtalRadio7786.getInstance().RADIO_IN_SEARCH()) {
                        // Toggles the flag. When it ends up set, the CSR status is chosen by
                        // buffer mode and the interrupt is enabled. When cleared, RDS is stopped,
                        // AF, TA and PTY are dropped, and the radio is taken back from any traffic
                        // switch.
                        if (F_AFEnable > 0) {
                            F_AFEnable = 0;
                        } else {
                            F_AFEnable = 1;
                        }

                        F_RDSDispReq = 1;
                        if (RDS.getInstance().F_AFEnable > 0) {
                            if (RDSBufferMode == RDS_Buffer_Mode.NormalMode) {
                                Tuner_Elite.getInstance().Elite_CmdSetRdsCsrStatus(0x03);
                            } else {
                                Tuner_Elite.getInstance().Elite_CmdSetRdsCsrStatus(0x0B);
                            }
                            Enable_RDS_Int();
                        } else {
                            Tuner_Elite.getInstance().Elite_CmdSetRdsCsrStatus(0x0A);
                            Disable_RDS_Int();
                            F_AF_Strategy_Enable = 0;
                            F_TAEnable = 0;
                            TaSwitchBack();
                            F_PTYEnable = 0;
                        }
                    }
                }
                break;
            case S_AD_AF:
                if ((!Tuner_Elite.getInstance().FreqInAM(DigtalRadio7786.getInstance().Radio.Freq)) && (!Tuner_Elite.getInstance().FreqInJapanFM(DigtalRadio7786.getInstance().Radio.Freq)) && (!Tuner_Elite.getInstance().FreqInWBFM(DigtalRadio7786.getInstance().Radio.Freq))) {
                    if (!DigtalRadio7786.getInstance().RADIO_IN_SEARCH()) {
                        if (F_AF_Strategy_Enable > 0) {
                            F_AF_Strategy_Enable = 0;
                        } else {
                            F_AF_Strategy_Enable = 1;
                        }

                        F_RDSDispReq = 1;
                        // Only switching AF off breaks off an AF check in progress; switching it
                        // on calls nothing further here.
                        if (F_AF_Strategy_Enable == 0) {
                            RDSData.getInstance().BreakAFCheck();
                        }

                    }
                }
                break;
            case S_AD_TA:
                Log.d("zzzzz", "S_AD_TA");
                if ((!Tuner_Elite.getInstance().FreqInAM(DigtalRadio7786.getInstance().Radio.Freq)) && (!Tuner_Elite.getInstance().FreqInJapanFM(DigtalRadio7786.getInstance().Radio.Freq)) && (!Tuner_Elite.getInstance().FreqInWBFM(DigtalRadio7786.getInstance().Radio.Freq))) {
                    if (!DigtalRadio7786.getInstance().RADIO_IN_SEARCH()) {
                        // Any running AF check is broken off before TA is toggled, in both
                        // directions.
                        RDSData.getInstance().BreakAFCheck();
                        Log.d("zzzzz", "BreakAFCheck");
                        if (F_TAEnable > 0) {
                            F_TAEnable = 0;
                        } else {
                            F_TAEnable = 1;
                        }
                        F_RDSDispReq = 1;
                        if (F_TAEnable > 0) {

                            // With TA on but neither TP nor TA on the current station, the radio
                            // gets Direction 1 and WorkMode 17, the same values PTY select sets
                            // when it starts.
                            if ((RDSData.getInstance().RDSFlagTP() == 0) && (RDSData.getInstance().RDSFlagTA() == 0)) {
                                DigtalRadio7786.getInstance().Radio.Direction = 1;
                                DigtalRadio7786.getInstance().Radio.WorkMode = 17;
                            }
                            // If the TA flag is already set, switching happens at once without the
                            // 30-tick delay RDSMain uses.
                            if (RDSData.getInstance().RDSFlagTA() > 0) {
                                SwitchToTa();
                            }

                        } else {

                            if (F_InTASwitch > 0) {
                                TaSwitchBack();
                            }
                        }
                    }
                }
                break;
            case S_AD_PTY_SELECT:
                DigtalRadio7786.getInstance();
                // The value passes through DigtalRadio7786.MaxMinChangeProtect before it is
                // stored. The timer and display request are set even when the band check below
                // fails.
                PTYSelectType = DigtalRadio7786.MaxMinChangeProtect(value, 1, 31, 1, 0);
                PTYSelectTimer = 100;
                F_RDSDispReq = 1;
                if ((!Tuner_Elite.getInstance().FreqInAM(DigtalRadio7786.getInstance().Radio.Freq)) && (!Tuner_Elite.getInstance().FreqInJapanFM(DigtalRadio7786.getInstance().Radio.Freq)) && (!Tuner_Elite.getInstance().FreqInWBFM(DigtalRadio7786.getInstance().Radio.Freq))) {
                    // PTY selection can neither start nor stop while a traffic or EON traffic
                    // switch is active.
                    if ((F_InTASwitch > 0) || (F_InEONTASwitch > 0)) {
                        break;
                    }
                    // A second press while selecting sets the timer to 1, which RDSMain treats as
                    // expiry on its next pass, ending the selection.
                    if (F_PTYSelect > 0) {
                        PTYSelectTimer = 1;
                    } else {

                        // Type 0 is replaced by 1 before the selection starts.
                        if (PTYSelectType == 0) {
                            PTYSelectType = 1;
                        }
                        F_PTYSelect = 1;
                        F_PTYEnable = 1;
                        PTYSelectTimer = 100;
                        F_NoPTY = 0;
                        DigtalRadio7786.getInstance().Radio.Direction = 1;
                        DigtalRadio7786.getInstance().Radio.WorkMode = 17;
                    }
                }
                break;
        }
    }


    /**
     * Reads RDS records from the tuner repeatedly and appends each block's two status bytes and
     * two data bytes to RDSBuffer, four bytes per block starting at index BufferCnt × 4.
     */
    void RDSBufferPollingFetchBlockData() {
        int blocknum;
        DebugLog("RDSBufferPollingFetchBlockData");
        DebugLog("zzzzzz.START:" + RDSBuffer.BufferCnt);
        do {
            Tuner_Elite.getInstance().Elite_CmdRdsBufferRead();
            DebugLog("RDSBufferPollingFetchBlockData RDSBuffer.DataBuff:" + DigtalRadio7786.getInstance().Radio.DataBuff[2]);
            // DataBuff[2] is used as a length: above 2 it yields (length / 2) − 1 blocks, so 14
            // gives 6. A value of 2 or less ends the method at once.
            if (DigtalRadio7786.getInstance().Radio.DataBuff[2] > 2) {
                blocknum = (DigtalRadio7786.getInstance().Radio.DataBuff[2] / 2) - 1;
                DebugLog("RDSBufferPollingFetchBlockData RDSBuffer.BlockNum:" + blocknum);
                DebugLog("zzzzz RDSBufferPollingFetchBlockData RDSBuffer.RDSBuffer.BufferCnt:" + RDSBuffer.BufferCnt);
                // Each block takes six bytes in DataBuff starting at index 7, and bytes 0, 1, 3
                // and 4 of each six are kept. Block 0 uses 7, 8, 10 and 11; block 1 uses 13, 14,
                // 16 and 17.
                for (int i = 0; i < blocknum; i++) {
                    RDSBuffer.BufferData[(RDSBuffer.BufferCnt + i) * 4 + 0] = (byte) DigtalRadio7786.getInstance().Radio.DataBuff[7 + (i * 6)];
                    RDSBuffer.BufferData[(RDSBuffer.BufferCnt + i) * 4 + 1] = (byte) DigtalRadio7786.getInstance().Radio.DataBuff[8 + (i * 6)];
                    RDSBuffer.BufferData[(RDSBuffer.BufferCnt + i) * 4 + 2] = (byte) DigtalRadio7786.getInstance().Radio.DataBuff[10 + (i * 6)];
                    RDSBuffer.BufferData[(RDSBuffer.BufferCnt + i) * 4 + 3] = (byte) DigtalRadio7786.getInstance().Radio.DataBuff[11 + (i * 6)];
                }
                RDSBuffer.BufferCnt = RDSBuffer.BufferCnt + blocknum;
                DebugLog("zzzzzz.WHILE:" + RDSBuffer.BufferCnt);
            } else {
                return;
            }
        } while (((DigtalRadio7786.getInstance().Radio.DataBuff[4] & 31) > 8));
        DebugLog("zzzzzz. END" + RDSBuffer.BufferCnt);
    }


    /**
     * Decodes every buffered block in order and tracks where it sits in the group. It calls
     * HITPushToLast when a group ends and passes each block to RDSData before emptying the buffer.
     */
    void RDSBufferProcessBlockData() {
        int errCnt;

        UCharInt BlockData_Tmp = new UCharInt();

        int i = 0;

        // An empty buffer returns at once and leaves all state alone.
        if (RDSBuffer.BufferCnt == 0) {
            return;
        }

        DebugLog("RDSDataz:..........RDSBuffer.BufferCnt...........:" + RDSBuffer.BufferCnt);
        for (i = 0; i < RDSBuffer.BufferCnt; i++)//数据预处理
        {
            // Bytes come back as signed Java bytes, so masking with 0xff restores 0–255;
            // (byte)0xF0 is −16 and masks back to 240.
            mRDSStuct.RDSData[0] = (0x000000ff & (int) (RDSBuffer.BufferData[0 + (i * 4)]));
            mRDSStuct.RDSData[1] = (0x000000ff & (int) (RDSBuffer.BufferData[1 + (i * 4)]));
            mRDSStuct.RDSData[2] = (0x000000ff & (int) (RDSBuffer.BufferData[2 + (i * 4)]));
            mRDSStuct.RDSData[3] = (0x000000ff & (int) (RDSBuffer.BufferData[3 + (i * 4)]));

            BlockData_Tmp.BYTE[0] = mRDSStuct.RDSData[2];

            BlockData_Tmp.BYTE[1] = mRDSStuct.RDSData[3];

            // The data bytes join high byte first: 0x12 and 0x34 give 0x1234.
            BlockData_Tmp.Dbyte = ((BlockData_Tmp.BYTE[0] << 8) + BlockData_Tmp.BYTE[1]);

            DebugLog("RDSDataz:BYTE0:" + Integer.toHexString(BlockData_Tmp.BYTE[0]));
            DebugLog("RDSDataz:BYTE1:" + Integer.toHexString(BlockData_Tmp.BYTE[1]));
            DebugLog("RDSDataz:Dbyte:" + Integer.toHexString(BlockData_Tmp.Dbyte));

            // dok, z and syn are only logged; the accept test below checks the same bits directly.
            int dok = mRDSStuct.RDSData[0] & 0x000002;
            int z = mRDSStuct.RDSData[1] & 0x000080;
            int syn = mRDSStuct.RDSData[0] & 0x000001;
            DebugLog("RDSDataz:dok" + (dok >> 1) + "  z:" + (z >> 7) + "  syn:" + syn);

            DebugLog("RDSDataz: mRDSStuct.RDSData  " + Integer.toHexString(mRDSStuct.RDSData[0]) + Integer.toHexString(mRDSStuct.RDSData[1]) + Integer.toHexString(mRDSStuct.RDSData[2]) + Integer.toHexString(mRDSStuct.RDSData[3]));
            DebugLog("RDSDataz: mRDSStuct.mRDSStuct.RDSData[0]  :" + mRDSStuct.RDSData[0]);
            DebugLog("RDSDataz: mRDSStuct.mRDSStuct.mRDSStuct.RDSData[1] & 0x80)  :" + (mRDSStuct.RDSData[1] & 0x80));
            DebugLog("RDSDataz: mRDSStuct.mRDSStuct.errCnt :" + ((mRDSStuct.RDSData[0] & 0x70) >> 4));
            DebugLog("RDSDataz: mRDSStuct.mRDSStuct.cType :" + ((mRDSStuct.RDSData[0] & 4) >> 2));


            // Bits 4–6 of the first status byte give a count from 0 to 7, and a block is kept only
            // when it is 2 or less.
            errCnt = (mRDSStuct.RDSData[0] & 0x70) >> 4;


            // Bits 4–5 of the second status byte give the block's place: 0x00 is A (BlockCnt 1),
            // 0x10 B, 0x20 C and 0x30 D, so every block takes one branch. A place lower than the
            // previous block's, such as A after D (1 < 4), starts a new group and pushes the one
            // collected so far if any flag is set. A LastBlockCnt of 0, as after RDSDataInitPlus,
            // never pushes.
            if ((mRDSStuct.RDSData[1] & 0x30) == 0x00) {
                DebugLog("RDSDataz:BlockCnt1");
                mRDSStuct.BlockCnt = 1;
                if (((mRDSStuct.BlockCnt) < mRDSStuct.LastBlockCnt) && (mRDSStuct.LastBlockCnt != 0)) {
                    if ((mRDSStuct.F_GetBlockA > 0) || (mRDSStuct.F_GetBlockB > 0) || (mRDSStuct.F_GetBlockC > 0) || (mRDSStuct.F_GetBlockCp > 0) || (mRDSStuct.F_GetBlockD > 0)) {
                        HITPushToLast();
                    }
                }
                // A block is accepted only when the error count is at most 2, both low bits of the
                // first status byte are set and bit 7 of the second is set. Otherwise its flag is
                // cleared, and for B to D so are the flags of the blocks before it, so a broken
                // group does not go on as valid.
                if ((errCnt <= 2) && ((mRDSStuct.RDSData[0] & 0x03) == 0x03) && ((mRDSStuct.RDSData[1] & 0x80) == 0x80)) {
                    DebugLog("RDSDataz:F_GetBlockA ");
                    mRDSStuct.F_GetBlockA = 1;
                    mRDSStuct.BlockA = BlockData_Tmp.Dbyte;
                    mRDSStuct.F_RDSStation = 1;//(收到台标台名标志。)
                } else {
                    mRDSStuct.F_GetBlockA = 0;
                }
                // Starting at A drops any B, C, Cp or D flags left from an unfinished group.
                mRDSStuct.F_GetBlockB = 0;
                mRDSStuct.F_GetBlockC = 0;
                mRDSStuct.F_GetBlockCp = 0;
                mRDSStuct.F_GetBlockD = 0;
            } else if ((mRDSStuct.RDSData[1] & 0x30) == 0x10) {
                DebugLog("RDSDataz:BlockCnt2");
                mRDSStuct.BlockCnt = 2;
                if (((mRDSStuct.BlockCnt) < mRDSStuct.LastBlockCnt) && (mRDSStuct.LastBlockCnt != 0)) {
                    if ((mRDSStuct.F_GetBlockA > 0) || (mRDSStuct.F_GetBlockB > 0) || (mRDSStuct.F_GetBlockC > 0) || (mRDSStuct.F_GetBlockCp > 0) || (mRDSStuct.F_GetBlockD > 0)) {
                        HITPushToLast();
                    }
                }
                if ((errCnt <= 2) && ((mRDSStuct.RDSData[0] & 0x03) == 0x03) && ((mRDSStuct.RDSData[1] & 0x80) == 0x80)) {
                    DebugLog("RDSDataz:F_GetBlockB ");
                    mRDSStuct.F_GetBlockB = 1;
                    mRDSStuct.BlockB = BlockData_Tmp.Dbyte;
                    mRDSStuct.F_RDSStation = 1;//(收到台标台名标志。)
                } else {
                    mRDSStuct.F_GetBlockA = 0;
                    mRDSStuct.F_GetBlockB = 0;
                }
                mRDSStuct.F_GetBlockC = 0;
                mRDSStuct.F_GetBlockCp = 0;
                mRDSStuct.F_GetBlockD = 0;

            } else if ((mRDSStuct.RDSData[1] & 0x30) == 0x20) {
                DebugLog("RDSDataz:BlockCnt3");
                mRDSStuct.BlockCnt = 3;
                if (((mRDSStuct.BlockCnt) < mRDSStuct.LastBlockCnt) && (mRDSStuct.LastBlockCnt != 0)) {
                    if ((mRDSStuct.F_GetBlockA > 0) || (mRDSStuct.F_GetBlockB > 0) || (mRDSStuct.F_GetBlockC > 0) || (mRDSStuct.F_GetBlockCp > 0) || (mRDSStuct.F_GetBlockD > 0)) {
                        HITPushToLast();
                    }
                }
                if ((errCnt <= 2) && ((mRDSStuct.RDSData[0] & 0x03) == 0x03) && ((mRDSStuct.RDSData[1] & 0x80) == 0x80)) {
                    DebugLog("RDSDataz:F_GetBlockC ");
                    mRDSStuct.F_GetBlockC = 1;
                    // An accepted C also fills Cp with the same value, so both bit 2 and bit 3 are
                    // set in the pushed mask.
                    mRDSStuct.F_GetBlockCp = 1;
                    mRDSStuct.BlockC = BlockData_Tmp.Dbyte;
                    mRDSStuct.BlockCp = mRDSStuct.BlockC;
                    mRDSStuct.F_RDSStation = 1;//(收到台标台名标志。)
                } else {
                    mRDSStuct.F_GetBlockA = 0;
                    mRDSStuct.F_GetBlockB = 0;
                    mRDSStuct.F_GetBlockC = 0;
                    mRDSStuct.F_GetBlockCp = 0;
                    // A rejected C or D is zeroed as well as unflagged, while a rejected A or B
                    // keeps its last value.
                    mRDSStuct.BlockC = 0;
                }
                mRDSStuct.F_GetBlockD = 0;
            } else if ((mRDSStuct.RDSData[1] & 0x30) == 0x30) {
                DebugLog("RDSDataz:BlockCnt4");
                mRDSStuct.BlockCnt = 4;
                if (((mRDSStuct.BlockCnt) < mRDSStuct.LastBlockCnt) && (mRDSStuct.LastBlockCnt != 0)) {
                    if ((mRDSStuct.F_GetBlockA > 0) || (mRDSStuct.F_GetBlockB > 0) || (mRDSStuct.F_GetBlockC > 0) || (mRDSStuct.F_GetBlockCp > 0) || (mRDSStuct.F_GetBlockD > 0)) {
                        HITPushToLast();
                    }
                }
                if ((errCnt <= 2) && ((mRDSStuct.RDSData[0] & 0x03) == 0x03) && ((mRDSStuct.RDSData[1] & 0x80) == 0x80)) {
                    DebugLog("RDSDataz:F_GetBlockD ");
                    mRDSStuct.F_GetBlockD = 1;
                    mRDSStuct.BlockD = BlockData_Tmp.Dbyte;
                    mRDSStuct.F_RDSStation = 1;//(收到台标台名标志。)
                } else {
                    mRDSStuct.F_GetBlockA = 0;
                    mRDSStuct.F_GetBlockB = 0;
                    mRDSStuct.F_GetBlockC = 0;
                    mRDSStuct.F_GetBlockCp = 0;
                    mRDSStuct.F_GetBlockD = 0;
                    mRDSStuct.BlockD = 0;
                }
            }
            DebugLog("RDSDataz:mRDSStuct.F_GetBlockA:" + mRDSStuct.F_GetBlockA);
            DebugLog("RDSDataz:mRDSStuct.F_GetBlockB:" + mRDSStuct.F_GetBlockB);
            DebugLog("RDSDataz:mRDSStuct.F_GetBlockC:" + mRDSStuct.F_GetBlockC);
            DebugLog("RDSDataz:mRDSStuct.F_GetBlockCp:" + mRDSStuct.F_GetBlockCp);
            DebugLog("RDSDataz:mRDSStuct.F_GetBlockD:" + mRDSStuct.F_GetBlockD);
            DebugLog("RDSDataz:mRDSStuct.LastBlockCnt:" + mRDSStuct.LastBlockCnt);
            DebugLog("RDSDataz:mRDSStuct.BlockCnt:" + mRDSStuct.BlockCnt);

            //处理信息
            mRDSStuct.LastBlockCnt = mRDSStuct.BlockCnt;
            // F_RDSStation is set by any accepted block, and RDSExtrData then runs once per block,
            // not once per group.
            if (mRDSStuct.F_RDSStation > 0) {
                RDSData.getInstance().RDSSetDataBlock(1);
            } else {
                RDSData.getInstance().RDSSetDataBlock(0);
            }

            RDSData.getInstance().RDSExtrData();
        }


        // Resetting the count after the loop makes the next fetch write from the start of
        // BufferData again.
        RDSBuffer.BufferCnt = 0;
        DebugLog("RDSDataz:****************************");
    }


    /**
     * Reports F_PISeek as 1 or 0.
     */
    int RDSCheckPISeeking() {
        if (F_PISeek > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Clears a tuner memory word and sets the CSR status by buffer mode as RDSAppKey does. It also
     * zeroes both block counters, so the first block afterwards cannot push a stale group.
     */
    public void RDSDataInitPlus() {
        Tuner_Elite.getInstance().Elite_CmdWriteMem(0x0F80AL, 0L);
        if (RDSBufferMode == RDS_Buffer_Mode.NormalMode) {
            Tuner_Elite.getInstance().Elite_CmdSetRdsCsrStatus(0x03);
        } else {
            Tuner_Elite.getInstance().Elite_CmdSetRdsCsrStatus(0x0B);
        }
        mRDSStuct.BlockCnt = 0;
        mRDSStuct.LastBlockCnt = 0;
    }

    /**
     * Puts RDS into NormalMode with read interval 8 and empties the buffer. It then resets
     * RDSData, turns PI mute on and region off, sets EON on when RDSData.EON_ENABLE is true, and
     * passes the AF check and PI seek timer settings to RDSData.
     */
    void RDSInit() {
        DebugLog("RDSInit..");
        RDSBufferMode = RDS_Buffer_Mode.NormalMode;
        RdsReadTimer = 8;
        RDSBuffer.BufferCnt = 0;
        RDSData.getInstance().RDSDataInit();
        F_REGEnable = 0;
        F_PIMuteEnable = 1;
        if (RDSData.getInstance().EON_ENABLE) {
            F_EONEnable = 1;
        }
        //AF控制
        RDSData.getInstance().RDSAFCheckDisable1sTimer(90);
        RDSData.getInstance().RDSAFCheckBetweenList1sTimer(10);
        RDSData.getInstance().RDSAFCheckBetweenFreq10msTimer(100);
        RDSData.getInstance().RDSAFFastCheckBetweenList1sTimer(1);
        RDSData.getInstance().RDSAFFastCheckBetweenFreq10msTimer(10);
        RDSData.getInstance().RDSPISeek100msTimer(600);
    }


    void AFSPin(int flag) {
    }

    /**
     * One pass of the RDS loop, meant to be called repeatedly. It fetches and decodes blocks, runs
     * RDSData, then handles TA entry and exit, the PI seek timer and PTY select expiry, relying on
     * RDSTimer100ms to move the timers it tests for 1 or 0.
     */
    void RDSMain() {
        DebugLog("RDSMain");
        // Blocks are fetched and decoded only while the tuner is in its idle start-up state and
        // RDS is on; RDSDataMain and the TA logic run on every pass.
        if (Tuner_Elite.getInstance().Tuner.WorkMode == Tuner_Elite.getInstance().TUNER_STARTUP_IDLE) {
            DebugLog("TUNER_STARTUP_IDLE");
            if (F_AFEnable > 0) {

                DebugLog("F_AFEnable");
                // A new fetch happens only when REAL_RDSBufferReadTimer is 0. Processing runs
                // every time and returns quickly when nothing is buffered.
                if (REAL_RDSBufferReadTimer == 0) {
                    if (RDSBufferMode == RDS_Buffer_Mode.NormalMode) {
                        RdsReadTimer = 8;
                    } else {
                        RdsReadTimer = 1;
                    }
                    REAL_RDSBufferReadTimer = RdsReadTimer * 2;
                    RDSBufferPollingFetchBlockData();

                }
                DebugLog("RDSBufferProcessBlockData");
                RDSBufferProcessBlockData();
            }
        }
        RDSData.getInstance().RDSDataMain();
        // An expired TA entry delay is discarded while TA is off, so it cannot fire later when TA
        // is switched back on.
        if (EnterTADelayTimer == 1) {
            if (F_TAEnable <= 0) {
                EnterTADelayTimer = 0;
            }
        }
        if (F_TAEnable > 0) {
            // Traffic handling is skipped while an EON traffic switch is active. On a TA or TP
            // change both change flags are cleared: TA and TP together arm a 30-tick entry delay,
            // and anything else leaves traffic and arms the 30-tick EON delay when the EON TA flag
            // is set.
            if (F_InEONTASwitch <= 0) {
                //TA处理
                if ((RDSData.getInstance().RDSFlagTANew() > 0) || (RDSData.getInstance().RDSFlagTPNew() > 0)) {
                    RDSData.getInstance().RDSFlagTANewClear();
                    RDSData.getInstance().RDSFlagTPNewClear();
                    if ((RDSData.getInstance().RDSFlagTA() > 0) && (RDSData.getInstance().RDSFlagTP() > 0)) {
                        EnterTADelayTimer = 30;
                    } else {

                        TaSwitchBack();
                        if (RDSData.getInstance().RDSFlagEONTA() > 0) {
                            EnterEONTADelayTimer = 30;
                        }
                    }
                }
                // When the delay reaches 1, the switch happens only if TA and TP are still both
                // set and no EON TA is pending, so a brief TA flicker does not switch.
                if (EnterTADelayTimer == 1) {

                    EnterTADelayTimer = 0;
                    if (RDSData.getInstance().RDSFlagEONTA() == 0) {
                        if ((RDSData.getInstance().RDSFlagTA() > 0) && (RDSData.getInstance().RDSFlagTP() > 0)) {
                            SwitchToTa();
                        }
                    }
                }

                // After the 10-tick delay set by SwitchToTa, each pass with RDS present reloads
                // TAWaitAFCheckTimer to 100. Once RDS has been missing long enough for it to reach
                // 0, the radio leaves traffic and may arm the EON delay.
                if ((F_InTASwitch > 0) && (InTADelayTimer == 0)) {

                    if (RDSData.getInstance().RDSFlagRDSStation() == 0) {
                        if (TAWaitAFCheckTimer == 0) {

                            TaSwitchBack();
                            if (RDSData.getInstance().RDSFlagEONTA() > 0) {
                                EnterEONTADelayTimer = 30;
                            }
                        }
                    } else {

                        TAWaitAFCheckTimer = 100;
                    }
                }
            }
        }

        if (RDSData.getInstance().RDSPISeekTimerReach() > 0) {
            // WorkMode 0：收音机空闲
            if ((DigtalRadio7786.getInstance().Radio.WorkMode == 0) && (Tuner_Elite.getInstance().FreqInFM(DigtalRadio7786.getInstance().Radio.Freq)) && (!Tuner_Elite.getInstance().FreqInJapanFM(DigtalRadio7786.getInstance().Radio.Freq)) && (!Tuner_Elite.getInstance().FreqInWBFM(DigtalRadio7786.getInstance().Radio.Freq))) {
                RDSData.getInstance().RDSPISeekTimerClear();

            }
        }
        // A PTYSelectTimer of 1 means it ran out or a second select key forced it. Selection, PTY
        // enable and the no-PTY flag are cleared, and the display returns to idle.
        if (PTYSelectTimer == 1) {
            PTYSelectTimer = 0;
            F_PTYSelect = 0;
            F_PTYEnable = 0;
            F_NoPTY = 0;
            RDSDispMode = RDSDISP_IDLE;
        }
    }


    /**
     * Decrements each timer once per call. RDSDispTimer, AutoTASeekTimer, PTYSelectTimer and
     * EnterTADelayTimer stop at 1, which their readers take as expiry and reset to 0;
     * InTADelayTimer, EnterEONTADelayTimer and TAWaitAFCheckTimer run down to 0. PTYSelectTimer
     * set to 100 reaches 1 after 99 calls.
     */
    void RDSTimer100ms() {
        if (RDSDispTimer > 1) {
            RDSDispTimer = RDSDispTimer - 1;
        }
        if (AutoTASeekTimer > 1) {
            AutoTASeekTimer = AutoTASeekTimer - 1;
        }
        if (PTYSelectTimer > 1) {
            PTYSelectTimer = PTYSelectTimer - 1;
        }
        if (InTADelayTimer > 0) {
            InTADelayTimer = InTADelayTimer - 1;
        }
        if (EnterTADelayTimer > 1) {
            EnterTADelayTimer = EnterTADelayTimer - 1;
        }

        if (EnterEONTADelayTimer > 0) {
            EnterEONTADelayTimer = EnterEONTADelayTimer - 1;
        }

        if (TAWaitAFCheckTimer > 0) {
            TAWaitAFCheckTimer = TAWaitAFCheckTimer - 1;
        }
    }


    /**
     * Does nothing if already switched. Otherwise it marks the switch, starts the 10-tick
     * InTADelayTimer that holds off the RDS loss check in RDSMain, and asks for the traffic
     * display.
     */
    void SwitchToTa() {
        if (F_InTASwitch > 0) {
            return;
        }
        F_InTASwitch = 1;
        InTADelayTimer = 10;
        RDSDispMode = RDSDISP_TRAFFIC;
        F_RDSDispReq = 1;
    }

    /**
     * Does nothing unless switched. Otherwise it clears the switch and RDSData's TA flags and asks
     * for the PS display.
     */
    void TaSwitchBack() {
        if (F_InTASwitch <= 0) {
            return;
        }
        F_InTASwitch = 0;
        RDSData.getInstance().RDSClearTAFlags();
        RDSDispMode = RDSDISP_PS;
        F_RDSDispReq = 1;
    }

    /**
     * Selects how the tuner buffer is read; only NormalMode is tested, so FastMode takes the other
     * branch everywhere.
     */
    public enum RDS_Buffer_Mode {
        FastMode, NormalMode
    }

    /**
     * Per-block and per-group decode state. The F_Get and Block fields collect the group being
     * received, the F_Block and BlockLast fields hold the snapshot HITPushToLast made, and
     * BlockCnt and LastBlockCnt are the places 1–4 of the current and previous block.
     */
    public class RDSStuct {
        int[] RDSData;
        int F_GetOneGroup;
        int F_GetBlockA;
        int F_GetBlockB;
        int F_GetBlockC;
        int F_GetBlockCp;
        int F_GetBlockD;
        int BlockA;
        int BlockB;
        int BlockC;
        int BlockCp;
        int BlockD;
        int BlockLastA;
        int BlockLastB;
        int BlockLastC;
        int BlockLastCp;
        int BlockLastD;
        int LastBlockCnt;
        int BlockCnt;
        int F_BlockA;
        int F_BlockB;
        int F_BlockC;
        int F_BlockCp;
        int F_BlockD;
        int F_RDSStation;
        int F_RDSInt;

        /**
         * Every flag starts at 1, and RDSData gets room for the four bytes of one block.
         */
        public RDSStuct() {
            RDSData = new int[4];
            F_GetOneGroup = 1;
            F_GetBlockA = 1;
            F_GetBlockB = 1;
            F_GetBlockC = 1;
            F_GetBlockCp = 1;
            F_GetBlockD = 1;
            F_BlockA = 1;
            F_BlockB = 1;
            F_BlockC = 1;
            F_BlockCp = 1;
            F_BlockD = 1;
            F_RDSStation = 1;
            F_RDSInt = 1;
        }
    }


    /**
     * Holds fetched blocks as four bytes each: two status bytes, then data high and low. BufferCnt
     * counts blocks, not bytes.
     */
    public class RDSBufferStuct {
        byte[] BufferData;
        int BufferCnt;

        public RDSBufferStuct() {
            // 1000 bytes hold 250 blocks of four bytes.
            BufferData = new byte[1000];

        }
    }

    /**
     * Pairs a 16-bit block value with its two bytes, high byte in BYTE[0].
     */
    public class UCharInt {
        int Dbyte;
        int[] BYTE;


        public UCharInt() {

            BYTE = new int[2];

        }
    }


}
