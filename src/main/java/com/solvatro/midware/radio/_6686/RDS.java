/*
 * Turns raw RDS block records from the tuner into groups for the RDSData singleton, and runs the
 * TA, AF and PTY-select logic around them. RDSMain is the main step. When the tuner is idle and AF
 * is on, it calls RDSBufferPollingFetchBlockData to append four-byte records to RDSBuffer. It then
 * calls RDSBufferProcessBlockData, which sorts each record into block A, B, C or D and calls
 * HITPushToLast when a new group starts. RDSTimer100ms counts down the timers RDSMain reads;
 * several treat 1 as expired and 0 as idle. RDSAppKey toggles the enable flags for the S_AD_* key
 * codes, and all state lives in the one instance from getInstance.
 */
package com.solvatro.midware.radio._6686;

import com.solvatro.midware.radio7786.Tuner_Elite;
import android.util.Log;

public class RDS {
    /**
     * Key codes accepted by RDSAppKey; the switch there matches 3000 and 3001 as literals, so
     * changing these values alone does not change that dispatch.
     */
    public static final int S_AD_AF = 3001;
    public static final int S_AD_PTY_SELECT = 3003;
    public static final int S_AD_RDS = 3000;
    public static final int S_AD_TA = 3002;
    public static final boolean DEBUG = false;
    public static final int RDSDISP_AFLIST = 6;
    public static final int RDSDISP_AMNAGC = 9;
    public static final int RDSDISP_AMWAGC = 8;
    public static final int RDSDISP_DETUNING = 14;
    public static final int RDSDISP_FMAGC = 7;
    /**
     * Values for RDSDispMode: TaSwitchBack sets 1 (PS), SwitchToTa sets 2 (TRAFFIC), and the end
     * of PTY selection in RDSMain sets 0 (IDLE).
     */
    public static final int RDSDISP_IDLE = 0;
    public static final int RDSDISP_MAXMUTE = 12;
    public static final int RDSDISP_PS = 1;
    public static final int RDSDISP_PTY = 3;
    public static final int RDSDISP_PTYSELECT = 4;
    public static final int RDSDISP_SDLEVEL = 5;
    public static final int RDSDISP_SENSITIVITY = 13;
    public static final int RDSDISP_SLIDING = 10;
    public static final int RDSDISP_SOFTMUTE = 11;
    public static final int RDSDISP_TRAFFIC = 2;
    /**
     * Lazily created singleton; RDSMain and RDSAppKey also reach their own state through
     * getInstance().
     */
    private static RDS mRDS = null;
    int AFTAShowTimer;
    int AutoTASeekTimer;
    int date;
    /**
     * The F_* fields are ints used as booleans: the code tests them with > 0 or <= 0 and writes
     * only 0 or 1.
     */
    public int F_AFEnable;
    public int F_AF_Strategy_Enable;
    public int F_DISP_AF;
    public int F_DISP_EON;
    public int F_DISP_PTY;
    public int F_DISP_REG;
    public int F_DISP_TA;
    public int F_DISP_TP;
    public int F_EONEnable;
    public int F_InTASwitch;
    public int F_NoPTY;
    public int F_PIMuteEnable;
    public int F_PISeek;
    public int F_PTYEnable;
    public int F_PTYSelect;
    public int F_RDSDispReq;
    public int F_REGEnable;
    public int F_TAEnable;
    int InTADelayTimer;
    int month;
    int PTYSelectTimer;
    int PTYSelectType;
    int RDSDispMode;
    int RDSDispTimer;
    int REAL_RDSBufferReadTimer;
    /**
     * Poll interval chosen by RDSMain from RDSBufferMode: 8 in normal mode, 1 in fast mode.
     */
    public int RdsReadTimer;
    int TAWaitAFCheckTimer;
    int year;
    int EnterTADelayTimer;
    int EnterEONTADelayTimer;
    public int F_InEONTASwitch;
    public int PinIn_RDSDATA = 0;
    RDS_Buffer_Mode RDSBufferMode;
    /**
     * Staging area of four-byte records that RDSBufferPollingFetchBlockData fills and
     * RDSBufferProcessBlockData drains.
     */
    RDSBufferStuct RDSBuffer = new RDSBufferStuct();
    /**
     * Holds the group being assembled from incoming blocks plus the last completed group handed to
     * RDSData.
     */
    RDSStuct mRDSStuct = new RDSStuct();

    public static RDS getInstance() {
        RDS rds;
        // Creation and read are both done under the class lock, so concurrent first callers all
        // get the same instance.
        synchronized (RDS.class) {
            if (mRDS == null) {
                mRDS = new RDS();
            }
            rds = mRDS;
        }
        return rds;
    }

    // Converts the Modified Julian Date received via RDS into year, month and day.
    void CalMJD() {
        // The whole year count since 1900 comes from the MJD by dividing by 365.25 days after
        // removing the 15078.2 offset, then truncating.
        int yearOffset = (int) ((RDSData.getInstance().RDSGetMJD() - 15078.2) / 365.25);
        double mjd = RDSData.getInstance().RDSGetMJD();
        int yearDays = (int) (yearOffset * 365.25);
        // A month index in 30.6001-day steps is taken from the days left over after removing whole
        // years; values 14 and 15 mean the date falls in January or February of the next counted
        // year.
        int monthOffset = (int) ((mjd - 14956.1 - yearDays) / 30.6001);
        // The day of month is what remains after removing whole years and whole months, using the
        // integer 14956 rather than 14956.1.
        int day = (int) (RDSData.getInstance().RDSGetMJD() - 14956L - yearDays - (int) (monthOffset * 30.6001));
        int yearCarry;
        // For example, monthOffset 14 gives yearCarry 1, so month = 14 - 1 - 12 = 1 and the year
        // moves up by one; monthOffset 10 gives yearCarry 0 and month 9.
        if (monthOffset != 14 && monthOffset != 15) {
            yearCarry = 0;
        } else {
            yearCarry = 1;
        }
        this.year = yearOffset + yearCarry + 1900;
        this.month = monthOffset - 1 - yearCarry * 12;
        this.date = day;
    }

    /**
     * Commits the group assembled so far: it copies the block words and their got-flags to the
     * Last and F_Block fields, clears the got-flags for the next group and passes the snapshot to
     * RDSData.
     */
    void HITPushToLast() {
        DebugLog("HITPushToLast...");
        this.mRDSStuct.BlockLastA = this.mRDSStuct.BlockA;
        this.mRDSStuct.BlockLastB = this.mRDSStuct.BlockB;
        this.mRDSStuct.BlockLastC = this.mRDSStuct.BlockC;
        this.mRDSStuct.BlockLastCp = this.mRDSStuct.BlockCp;
        this.mRDSStuct.BlockLastD = this.mRDSStuct.BlockD;
        DebugLog("RDSSetBlockData...  BlockA:" + this.mRDSStuct.BlockA + "\n  BlockB:" + this.mRDSStuct.BlockB + "\n  BlockC:" + this.mRDSStuct.BlockC + "\n  BlockCp:" + this.mRDSStuct.BlockCp + "\n  BlockD:" + this.mRDSStuct.BlockD + "\n");
        this.mRDSStuct.F_BlockA = this.mRDSStuct.F_GetBlockA;
        this.mRDSStuct.F_BlockB = this.mRDSStuct.F_GetBlockB;
        this.mRDSStuct.F_BlockC = this.mRDSStuct.F_GetBlockC;
        this.mRDSStuct.F_BlockCp = this.mRDSStuct.F_GetBlockCp;
        this.mRDSStuct.F_BlockD = this.mRDSStuct.F_GetBlockD;
        DebugLog("RDSSetBlockData...  F_GetBlockA:" + this.mRDSStuct.F_GetBlockA + "\n  F_GetBlockB:" + this.mRDSStuct.F_GetBlockB + "\n  F_GetBlockC:" + this.mRDSStuct.F_GetBlockC + "\n  F_GetBlockCp:" + this.mRDSStuct.F_GetBlockCp + "\n  F_GetBlockD:" + this.mRDSStuct.F_GetBlockD + "\n");
        this.mRDSStuct.F_GetBlockA = 0;
        this.mRDSStuct.F_GetBlockB = 0;
        this.mRDSStuct.F_GetBlockC = 0;
        this.mRDSStuct.F_GetBlockCp = 0;
        this.mRDSStuct.F_GetBlockD = 0;
        // Marks that a whole group has been handed over; the got-flags above are cleared so blocks
        // of the next group start fresh.
        this.mRDSStuct.F_GetOneGroup = 1;
        // Builds a validity bitmask, one bit per block: A=1, B=2, C=4, Cp=8, D=16. For example,
        // valid A, B and D with a bad C give 1|2|16 = 19.
        int status = 0;
        if (this.mRDSStuct.F_BlockA > 0) {
            status = 0 | 1;
        }
        if (this.mRDSStuct.F_BlockB > 0) {
            status |= 2;
        }
        if (this.mRDSStuct.F_BlockC > 0) {
            status |= 4;
        }
        if (this.mRDSStuct.F_BlockCp > 0) {
            status |= 8;
        }
        if (this.mRDSStuct.F_BlockD > 0) {
            status |= 16;
        }
        RDSData.getInstance().RDSSetBlockData(status, this.mRDSStuct.BlockLastA, this.mRDSStuct.BlockLastB, this.mRDSStuct.BlockLastC, this.mRDSStuct.BlockLastCp, this.mRDSStuct.BlockLastD);
        DebugLog("zzzRDSSetBlockData...blockflags:" + status + "  BlockLastA:" + this.mRDSStuct.BlockLastA + "  BlockLastB:" + this.mRDSStuct.BlockLastB + "  BlockLastC:" + this.mRDSStuct.BlockLastC + "  BlockLastCp:" + this.mRDSStuct.BlockLastCp + "  BlockLastD:" + this.mRDSStuct.BlockLastD + "");
    }

    /**
     * Drains every record in RDSBuffer. Each record holds two status bytes and two data bytes; the
     * block position (bits 4-5 of byte 1) selects A, B, C or D, and RDSData.RDSExtrData runs after
     * each record.
     */
    void RDSBufferProcessBlockData() {
        UCharInt UDataInt = new UCharInt();
        // An empty buffer returns at once, so calling this on every RDSMain pass costs nothing
        // when no fetch has run.
        if (this.RDSBuffer.BufferCnt == 0) {
            return;
        }
        DebugLog("RDSDataz:..........RDSBuffer.BufferCnt...........:" + this.RDSBuffer.BufferCnt);
        for (int i = 0; i < this.RDSBuffer.BufferCnt; i++) {
            // The & 255 turns the signed stored bytes back into 0-255 values so the shifts and
            // masks below work on unsigned data.
            this.mRDSStuct.RDSData[0] = this.RDSBuffer.BufferData[i * 4] & 255;
            this.mRDSStuct.RDSData[1] = this.RDSBuffer.BufferData[(i * 4) + 1] & 255;
            this.mRDSStuct.RDSData[2] = this.RDSBuffer.BufferData[(i * 4) + 2] & 255;
            this.mRDSStuct.RDSData[3] = this.RDSBuffer.BufferData[(i * 4) + 3] & 255;
            UDataInt.BYTE[0] = this.mRDSStuct.RDSData[2];
            UDataInt.BYTE[1] = this.mRDSStuct.RDSData[3];
            // Data bytes are big-endian: bytes 0x12 and 0x34 give Dbyte 0x1234 (4660).
            UDataInt.Dbyte = (UDataInt.BYTE[0] << 8) + UDataInt.BYTE[1];
            DebugLog("RDSDataz:BYTE0:" + Integer.toHexString(UDataInt.BYTE[0]));
            DebugLog("RDSDataz:BYTE1:" + Integer.toHexString(UDataInt.BYTE[1]));
            DebugLog("RDSDataz:Dbyte:" + Integer.toHexString(UDataInt.Dbyte));
            int dok = this.mRDSStuct.RDSData[0] & 2;
            int z = this.mRDSStuct.RDSData[1] & 128;
            int syn = this.mRDSStuct.RDSData[0] & 1;
            DebugLog("RDSDataz:dok" + (dok >> 1) + "  z:" + (z >> 7) + "  syn:" + syn);
            DebugLog("RDSDataz: mRDSStuct.RDSData  " + Integer.toHexString(this.mRDSStuct.RDSData[0]) + Integer.toHexString(this.mRDSStuct.RDSData[1]) + Integer.toHexString(this.mRDSStuct.RDSData[2]) + Integer.toHexString(this.mRDSStuct.RDSData[3]));
            DebugLog("RDSDataz: mRDSStuct.mRDSStuct.RDSData[0]  :" + this.mRDSStuct.RDSData[0]);
            DebugLog("RDSDataz: mRDSStuct.mRDSStuct.mRDSStuct.RDSData[1] & 0x80)  :" + (this.mRDSStuct.RDSData[1] & 128));
            DebugLog("RDSDataz: mRDSStuct.mRDSStuct.errCnt :" + ((this.mRDSStuct.RDSData[0] & 112) >> 4));
            DebugLog("RDSDataz: mRDSStuct.mRDSStuct.cType :" + ((this.mRDSStuct.RDSData[0] & 4) >> 2));
            // Bits 4-6 of the first status byte form a 0-7 count; a block is kept only when this
            // count is at most 2.
            int errcnt = (this.mRDSStuct.RDSData[0] & 112) >> 4;
            // Mask 48 selects bits 4-5 of byte 1: 0 is block A, 16 is B, 32 is C and 48 is D.
            if ((this.mRDSStuct.RDSData[1] & 48) == 0) {
                DebugLog("RDSDataz:BlockCnt1");
                this.mRDSStuct.BlockCnt = 1;
                // A block position lower than the previous one means a new group began. For
                // example, A B C D followed by A gives BlockCnt 1 < LastBlockCnt 4, so the
                // finished group is pushed before A overwrites it. The push is skipped if nothing
                // was received or LastBlockCnt is 0 after a reset.
                if (this.mRDSStuct.BlockCnt < this.mRDSStuct.LastBlockCnt && this.mRDSStuct.LastBlockCnt != 0 && (this.mRDSStuct.F_GetBlockA > 0 || this.mRDSStuct.F_GetBlockB > 0 || this.mRDSStuct.F_GetBlockC > 0 || this.mRDSStuct.F_GetBlockCp > 0 || this.mRDSStuct.F_GetBlockD > 0)) {
                    HITPushToLast();
                }
                // A block is accepted only when the count is at most 2, both low bits of status
                // byte 0 are set and bit 7 of byte 1 is set; otherwise its got-flag is cleared.
                if (errcnt > 2 || (this.mRDSStuct.RDSData[0] & 3) != 3 || (this.mRDSStuct.RDSData[1] & 128) != 128) {
                    this.mRDSStuct.F_GetBlockA = 0;
                } else {
                    DebugLog("RDSDataz:F_GetBlockA ");
                    this.mRDSStuct.F_GetBlockA = 1;
                    this.mRDSStuct.BlockA = UDataInt.Dbyte;
                    this.mRDSStuct.F_RDSStation = 1;
                }
                // Block A starts a group, so the later blocks' flags are cleared whatever block
                // A's own result was.
                this.mRDSStuct.F_GetBlockB = 0;
                this.mRDSStuct.F_GetBlockC = 0;
                this.mRDSStuct.F_GetBlockCp = 0;
                this.mRDSStuct.F_GetBlockD = 0;
            } else if ((this.mRDSStuct.RDSData[1] & 48) == 16) {
                DebugLog("RDSDataz:BlockCnt2");
                this.mRDSStuct.BlockCnt = 2;
                if (this.mRDSStuct.BlockCnt < this.mRDSStuct.LastBlockCnt && this.mRDSStuct.LastBlockCnt != 0 && (this.mRDSStuct.F_GetBlockA > 0 || this.mRDSStuct.F_GetBlockB > 0 || this.mRDSStuct.F_GetBlockC > 0 || this.mRDSStuct.F_GetBlockCp > 0 || this.mRDSStuct.F_GetBlockD > 0)) {
                    HITPushToLast();
                }
                if (errcnt > 2 || (this.mRDSStuct.RDSData[0] & 3) != 3 || (this.mRDSStuct.RDSData[1] & 128) != 128) {
                    this.mRDSStuct.F_GetBlockA = 0;
                    this.mRDSStuct.F_GetBlockB = 0;
                } else {
                    DebugLog("RDSDataz:F_GetBlockB ");
                    this.mRDSStuct.F_GetBlockB = 1;
                    this.mRDSStuct.BlockB = UDataInt.Dbyte;
                    this.mRDSStuct.F_RDSStation = 1;
                }
                this.mRDSStuct.F_GetBlockC = 0;
                this.mRDSStuct.F_GetBlockCp = 0;
                this.mRDSStuct.F_GetBlockD = 0;
            } else if ((this.mRDSStuct.RDSData[1] & 48) == 32) {
                DebugLog("RDSDataz:BlockCnt3");
                this.mRDSStuct.BlockCnt = 3;
                if (this.mRDSStuct.BlockCnt < this.mRDSStuct.LastBlockCnt && this.mRDSStuct.LastBlockCnt != 0 && (this.mRDSStuct.F_GetBlockA > 0 || this.mRDSStuct.F_GetBlockB > 0 || this.mRDSStuct.F_GetBlockC > 0 || this.mRDSStuct.F_GetBlockCp > 0 || this.mRDSStuct.F_GetBlockD > 0)) {
                    HITPushToLast();
                }
                // A bad C block also drops A and B, so a group with a corrupt C is not pushed as
                // partly valid.
                if (errcnt > 2 || (this.mRDSStuct.RDSData[0] & 3) != 3 || (this.mRDSStuct.RDSData[1] & 128) != 128) {
                    this.mRDSStuct.F_GetBlockA = 0;
                    this.mRDSStuct.F_GetBlockB = 0;
                    this.mRDSStuct.F_GetBlockC = 0;
                    this.mRDSStuct.F_GetBlockCp = 0;
                    this.mRDSStuct.BlockC = 0;
                } else {
                    DebugLog("RDSDataz:F_GetBlockC ");
                    this.mRDSStuct.F_GetBlockC = 1;
                    // Only one C word is read, so Cp gets the same value and flag as C.
                    this.mRDSStuct.F_GetBlockCp = 1;
                    this.mRDSStuct.BlockC = UDataInt.Dbyte;
                    this.mRDSStuct.BlockCp = this.mRDSStuct.BlockC;
                    this.mRDSStuct.F_RDSStation = 1;
                }
                this.mRDSStuct.F_GetBlockD = 0;
            } else if ((this.mRDSStuct.RDSData[1] & 48) == 48) {
                DebugLog("RDSDataz:BlockCnt4");
                this.mRDSStuct.BlockCnt = 4;
                if (this.mRDSStuct.BlockCnt < this.mRDSStuct.LastBlockCnt && this.mRDSStuct.LastBlockCnt != 0 && (this.mRDSStuct.F_GetBlockA > 0 || this.mRDSStuct.F_GetBlockB > 0 || this.mRDSStuct.F_GetBlockC > 0 || this.mRDSStuct.F_GetBlockCp > 0 || this.mRDSStuct.F_GetBlockD > 0)) {
                    HITPushToLast();
                }
                // A bad D block clears every got-flag, so nothing of this group is marked valid
                // when the next group pushes it.
                if (errcnt > 2 || (this.mRDSStuct.RDSData[0] & 3) != 3 || (this.mRDSStuct.RDSData[1] & 128) != 128) {
                    this.mRDSStuct.F_GetBlockA = 0;
                    this.mRDSStuct.F_GetBlockB = 0;
                    this.mRDSStuct.F_GetBlockC = 0;
                    this.mRDSStuct.F_GetBlockCp = 0;
                    this.mRDSStuct.F_GetBlockD = 0;
                    this.mRDSStuct.BlockD = 0;
                } else {
                    DebugLog("RDSDataz:F_GetBlockD ");
                    this.mRDSStuct.F_GetBlockD = 1;
                    this.mRDSStuct.BlockD = UDataInt.Dbyte;
                    this.mRDSStuct.F_RDSStation = 1;
                }
            }
            DebugLog("RDSDataz:mRDSStuct.F_GetBlockA:" + this.mRDSStuct.F_GetBlockA);
            DebugLog("RDSDataz:mRDSStuct.F_GetBlockB:" + this.mRDSStuct.F_GetBlockB);
            DebugLog("RDSDataz:mRDSStuct.F_GetBlockC:" + this.mRDSStuct.F_GetBlockC);
            DebugLog("RDSDataz:mRDSStuct.F_GetBlockCp:" + this.mRDSStuct.F_GetBlockCp);
            DebugLog("RDSDataz:mRDSStuct.F_GetBlockD:" + this.mRDSStuct.F_GetBlockD);
            DebugLog("RDSDataz:mRDSStuct.LastBlockCnt:" + this.mRDSStuct.LastBlockCnt);
            DebugLog("RDSDataz:mRDSStuct.BlockCnt:" + this.mRDSStuct.BlockCnt);
            // Remembering the position lets the next record detect the group boundary checked
            // above.
            this.mRDSStuct.LastBlockCnt = this.mRDSStuct.BlockCnt;
            // F_RDSStation starts at 1 in RDSStuct and is only ever set to 1 in this class, so the
            // value passed to RDSSetDataBlock follows that.
            if (this.mRDSStuct.F_RDSStation > 0) {
                RDSData.getInstance().RDSSetDataBlock(1);
            } else {
                RDSData.getInstance().RDSSetDataBlock(0);
            }
            RDSData.getInstance().RDSExtrData();
        }
        // All records were consumed, so the next fetch writes from the start of BufferData.
        this.RDSBuffer.BufferCnt = 0;
        DebugLog("RDSDataz:****************************");
    }

    /**
     * Repeatedly issues a buffer read command and copies each returned block into RDSBuffer after
     * the records already there, until the tuner reply reports nothing more.
     */
    void RDSBufferPollingFetchBlockData() {
        DebugLog("RDSBufferPollingFetchBlockData");
        DebugLog("zzzzzz.START:" + this.RDSBuffer.BufferCnt);
        do {
            Tuner_Elite.getInstance().Elite_CmdRdsBufferRead();
            DebugLog("RDSBufferPollingFetchBlockData RDSBuffer.DataBuff:" + DigtalRadio6686.getInstance().Radio.DataBuff[2]);
            // Reply byte 2 is a length. A value of 2 or less means no blocks, and the method
            // returns without touching BufferCnt.
            if (DigtalRadio6686.getInstance().Radio.DataBuff[2] > 2) {
                // Each block uses two length units, and one pair is overhead. For example, a
                // length of 14 gives 14/2 - 1 = 6 blocks.
                int BlockNum = (DigtalRadio6686.getInstance().Radio.DataBuff[2] / 2) - 1;
                DebugLog("RDSBufferPollingFetchBlockData RDSBuffer.BlockNum:" + BlockNum);
                DebugLog("zzzzz RDSBufferPollingFetchBlockData RDSBuffer.RDSBuffer.BufferCnt:" + this.RDSBuffer.BufferCnt);
                for (int j = 0; j < BlockNum; j++) {
                    // Blocks sit 6 bytes apart in the reply starting at index 7. Offsets 7 and 8
                    // are kept as status bytes and offsets 10 and 11 as data bytes; offset 9 is
                    // not copied.
                    this.RDSBuffer.BufferData[((this.RDSBuffer.BufferCnt + j) * 4) + 0] = (byte) DigtalRadio6686.getInstance().Radio.DataBuff[(j * 6) + 7];
                    this.RDSBuffer.BufferData[((this.RDSBuffer.BufferCnt + j) * 4) + 1] = (byte) DigtalRadio6686.getInstance().Radio.DataBuff[(j * 6) + 8];
                    this.RDSBuffer.BufferData[((this.RDSBuffer.BufferCnt + j) * 4) + 2] = (byte) DigtalRadio6686.getInstance().Radio.DataBuff[(j * 6) + 10];
                    this.RDSBuffer.BufferData[((this.RDSBuffer.BufferCnt + j) * 4) + 3] = (byte) DigtalRadio6686.getInstance().Radio.DataBuff[(j * 6) + 11];
                }
                this.RDSBuffer.BufferCnt += BlockNum;
                DebugLog("zzzzzz.WHILE:" + this.RDSBuffer.BufferCnt);
            } else {
                return;
            }
        } while ((DigtalRadio6686.getInstance().Radio.DataBuff[4] & 31) > 8);
        DebugLog("zzzzzz. END" + this.RDSBuffer.BufferCnt);
    }

    /**
     * Writes the tuner memory setting and the RDS CSR configuration for the current buffer mode,
     * then resets the group counters.
     */
    public void RDSDataInitPlus() {
        int regCfgData;
        Tuner_Elite.getInstance().Elite_CmdWriteMem(63498L, 0L);
        if (this.RDSBufferMode == RDS_Buffer_Mode.NormalMode) {
            // Normal mode uses configuration 3 and fast mode uses 11; RDSAppKey uses the same
            // choice when AF is switched on.
            regCfgData = 3;
        } else {
            regCfgData = 11;
        }
        Tuner_Elite.getInstance().Elite_CmdSetRdsCsrStatus(regCfgData);
        // With both counters zero, the first block after re-init cannot trigger HITPushToLast
        // against an earlier group.
        this.mRDSStuct.BlockCnt = 0;
        this.mRDSStuct.LastBlockCnt = 0;
    }

    /**
     * Resets buffering to normal mode with a read interval of 8, clears RDSBuffer and RDSData, and
     * loads the AF-check and PI-seek timer settings into RDSData.
     */
    void RDSInit() {
        DebugLog("RDSInit..");
        this.RDSBufferMode = RDS_Buffer_Mode.NormalMode;
        this.RdsReadTimer = 8;
        this.RDSBuffer.BufferCnt = 0;
        RDSData.getInstance().RDSDataInit();
        this.F_REGEnable = 0;
        this.F_PIMuteEnable = 1;
        // EON is only switched on here, never off, so an earlier F_EONEnable value survives when
        // EON_ENABLE is false.
        if (RDSData.getInstance().EON_ENABLE) {
            this.F_EONEnable = 1;
        }
        RDSData.getInstance().RDSAFCheckDisable1sTimer(90);
        RDSData.getInstance().RDSAFCheckBetweenList1sTimer(10);
        RDSData.getInstance().RDSAFCheckBetweenFreq10msTimer(100);
        RDSData.getInstance().RDSAFFastCheckBetweenList1sTimer(1);
        RDSData.getInstance().RDSAFFastCheckBetweenFreq10msTimer(10);
        RDSData.getInstance().RDSPISeek100msTimer(600);
    }

    /**
     * Counts the shared timers down by one per call. RDSDispTimer, AutoTASeekTimer, PTYSelectTimer
     * and EnterTADelayTimer stop at 1, which RDSMain reads as expired before setting them to 0.
     * The other three stop at 0.
     */
    void RDSTimer100ms() {
        if (this.RDSDispTimer > 1) {
            this.RDSDispTimer--;
        }
        if (this.AutoTASeekTimer > 1) {
            this.AutoTASeekTimer--;
        }
        if (this.PTYSelectTimer > 1) {
            this.PTYSelectTimer--;
        }
        if (this.InTADelayTimer > 0) {
            this.InTADelayTimer--;
        }
        if (this.EnterTADelayTimer > 1) {
            this.EnterTADelayTimer--;
        }
        if (this.EnterEONTADelayTimer > 0) {
            this.EnterEONTADelayTimer--;
        }
        if (this.TAWaitAFCheckTimer > 0) {
            this.TAWaitAFCheckTimer--;
        }
    }

    /**
     * Reports PI seeking as 1 or 0 from F_PISeek.
     */
    int RDSCheckPISeeking() {
        return this.F_PISeek > 0 ? 1 : 0;
    }

    /**
     * Enters TA once and ignores repeat calls. InTADelayTimer = 10 keeps RDSMain from checking for
     * RDS loss for the first 10 timer ticks, and the display switches to RDSDISP_TRAFFIC.
     */
    void SwitchToTa() {
        if (this.F_InTASwitch > 0) {
            return;
        }
        this.F_InTASwitch = 1;
        this.InTADelayTimer = 10;
        this.RDSDispMode = 2;
        this.F_RDSDispReq = 1;
    }

    /**
     * Leaves TA only if currently in it, clears the TA flags in RDSData and returns the display to
     * RDSDISP_PS.
     */
    void TaSwitchBack() {
        if (this.F_InTASwitch <= 0) {
            return;
        }
        this.F_InTASwitch = 0;
        RDSData.getInstance().RDSClearTAFlags();
        this.RDSDispMode = 1;
        this.F_RDSDispReq = 1;
    }

    void AFSPin(int syat) {
    }

    /**
     * Handles the S_AD_* keys. Every branch except PTY select acts only when the frequency is not
     * AM, Japan FM or WB FM and no search is running; otherwise the key does nothing.
     */
    void RDSAppKey(int key, int param) {
        switch (key) {
            case 3000:
                if (!Tuner_Elite.getInstance().FreqInAM(DigtalRadio6686.getInstance().Radio.Freq) && !Tuner_Elite.getInstance().FreqInJapanFM(DigtalRadio6686.getInstance().Radio.Freq) && !Tuner_Elite.getInstance().FreqInWBFM(DigtalRadio6686.getInstance().Radio.Freq) && !DigtalRadio6686.getInstance().RADIO_IN_SEARCH()) {
                    // The key toggles AF. Turning it on applies the mode's CSR configuration and
                    // enables the RDS interrupt. Turning it off applies configuration 10, disables
                    // the interrupt and also clears the AF-strategy, TA and PTY flags.
                    if (this.F_AFEnable > 0) {
                        this.F_AFEnable = 0;
                    } else {
                        this.F_AFEnable = 1;
                    }
                    this.F_RDSDispReq = 1;
                    if (getInstance().F_AFEnable > 0) {
                        int regCfgData = this.RDSBufferMode == RDS_Buffer_Mode.NormalMode ? 3 : 11;
                        Tuner_Elite.getInstance().Elite_CmdSetRdsCsrStatus(regCfgData);
                        Enable_RDS_Int();
                        return;
                    }
                    Tuner_Elite.getInstance().Elite_CmdSetRdsCsrStatus(10);
                    Disable_RDS_Int();
                    this.F_AF_Strategy_Enable = 0;
                    this.F_TAEnable = 0;
                    this.F_PTYEnable = 0;
                    return;
                }
                return;
            case 3001:
                if (!Tuner_Elite.getInstance().FreqInAM(DigtalRadio6686.getInstance().Radio.Freq) && !Tuner_Elite.getInstance().FreqInJapanFM(DigtalRadio6686.getInstance().Radio.Freq) && !Tuner_Elite.getInstance().FreqInWBFM(DigtalRadio6686.getInstance().Radio.Freq) && !DigtalRadio6686.getInstance().RADIO_IN_SEARCH()) {
                    if (this.F_AF_Strategy_Enable > 0) {
                        this.F_AF_Strategy_Enable = 0;
                    } else {
                        this.F_AF_Strategy_Enable = 1;
                    }
                    this.F_RDSDispReq = 1;
                    // Turning the AF strategy off stops any AF check in progress; turning it on
                    // only sets the flag.
                    if (this.F_AF_Strategy_Enable == 0) {
                        RDSData.getInstance().BreakAFCheck();
                        return;
                    }
                    return;
                }
                return;
            case S_AD_TA /* 3002 */:
                Log.d("zzzzz", "S_AD_TA");
                if (!Tuner_Elite.getInstance().FreqInAM(DigtalRadio6686.getInstance().Radio.Freq) && !Tuner_Elite.getInstance().FreqInJapanFM(DigtalRadio6686.getInstance().Radio.Freq) && !Tuner_Elite.getInstance().FreqInWBFM(DigtalRadio6686.getInstance().Radio.Freq) && !DigtalRadio6686.getInstance().RADIO_IN_SEARCH()) {
                    // Any AF check is stopped before TA is toggled, whichever way the toggle goes.
                    RDSData.getInstance().BreakAFCheck();
                    Log.d("zzzzz", "BreakAFCheck");
                    if (this.F_TAEnable > 0) {
                        this.F_TAEnable = 0;
                    } else {
                        this.F_TAEnable = 1;
                    }
                    this.F_RDSDispReq = 1;
                    if (this.F_TAEnable <= 0) {
                        if (this.F_InTASwitch > 0) {
                            TaSwitchBack();
                            return;
                        }
                        return;
                    } else if (RDSData.getInstance().RDSFlagTP() != 0 || RDSData.getInstance().RDSFlagTA() != 0) {
                        if (RDSData.getInstance().RDSFlagTA() > 0) {
                            SwitchToTa();
                            return;
                        }
                        return;
                    } else {
                        // With no TP or TA on the current station, the radio is given Direction 1
                        // and WorkMode 17, the same pair the PTY-select key sets.
                        DigtalRadio6686.getInstance().Radio.Direction = 1;
                        DigtalRadio6686.getInstance().Radio.WorkMode = 17;
                        if (RDSData.getInstance().RDSFlagTA() > 0) {
                            SwitchToTa();
                            return;
                        }
                        return;
                    }
                }
                return;
            case S_AD_PTY_SELECT /* 3003 */:
                // The PTY type and the 100-tick timer are set before the band check, so they
                // change even when selection is refused.
                this.PTYSelectType = DigtalRadio6686.MaxMinChangeProtect(param, 1, 31, 1, 0);
                this.PTYSelectTimer = 100;
                this.F_RDSDispReq = 1;
                if (!Tuner_Elite.getInstance().FreqInAM(DigtalRadio6686.getInstance().Radio.Freq) && !Tuner_Elite.getInstance().FreqInJapanFM(DigtalRadio6686.getInstance().Radio.Freq) && !Tuner_Elite.getInstance().FreqInWBFM(DigtalRadio6686.getInstance().Radio.Freq) && this.F_InTASwitch <= 0 && this.F_InEONTASwitch <= 0) {
                    // A second press while selection is active sets the timer to 1, which RDSMain
                    // treats as expired on its next pass, cancelling the selection.
                    if (this.F_PTYSelect > 0) {
                        this.PTYSelectTimer = 1;
                        return;
                    }
                    // Type 0 is raised to 1 before selection starts.
                    if (this.PTYSelectType == 0) {
                        this.PTYSelectType = 1;
                    }
                    this.F_PTYSelect = 1;
                    this.F_PTYEnable = 1;
                    this.PTYSelectTimer = 100;
                    this.F_NoPTY = 0;
                    DigtalRadio6686.getInstance().Radio.Direction = 1;
                    DigtalRadio6686.getInstance().Radio.WorkMode = 17;
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Enable_RDS_Int and Disable_RDS_Int write to the same tuner address with different values;
     * RDSAppKey calls them as AF is switched on and off.
     */
    void Enable_RDS_Int() {
        DebugLog("Enable_RDS_Int..");
        Tuner_Elite.getInstance().Elite_CmdWriteMem(81923L, 202117888L);
    }

    void Disable_RDS_Int() {
        DebugLog("Disable_RDS_Int..");
        Tuner_Elite.getInstance().Elite_CmdWriteMem(81923L, 202113792L);
    }

    /**
     * Main step: fetches and decodes RDS blocks, runs RDSData's own step, then the TA entry and
     * exit logic, the PI-seek timer and PTY-select timeout.
     */
    void RDSMain() {
        DebugLog("RDSMain");
        // Blocks are fetched and processed only while the tuner WorkMode is 0 and AF is enabled.
        if (Tuner_Elite.getInstance().Tuner.WorkMode == 0) {
            DebugLog("TUNER_STARTUP_IDLE");
            if (this.F_AFEnable > 0) {
                DebugLog("F_AFEnable");
                // A fetch happens only when REAL_RDSBufferReadTimer is 0; it is then reloaded with
                // RdsReadTimer * 2, which is 16 in normal mode and 2 in fast mode.
                if (this.REAL_RDSBufferReadTimer == 0) {
                    if (this.RDSBufferMode == RDS_Buffer_Mode.NormalMode) {
                        this.RdsReadTimer = 8;
                    } else {
                        this.RdsReadTimer = 1;
                    }
                    this.REAL_RDSBufferReadTimer = this.RdsReadTimer * 2;
                    RDSBufferPollingFetchBlockData();
                }
                DebugLog("RDSBufferProcessBlockData");
                RDSBufferProcessBlockData();
            }
        }
        RDSData.getInstance().RDSDataMain();
        // An EnterTADelayTimer that expired while TA was off is cleared, so it cannot switch to TA
        // after TA is turned back on.
        if (this.EnterTADelayTimer == 1 && this.F_TAEnable <= 0) {
            this.EnterTADelayTimer = 0;
        }
        if (this.F_TAEnable > 0 && this.F_InEONTASwitch <= 0) {
            // On a TA or TP change, both flags being set starts a 30-tick delay before entering
            // TA. Otherwise TA is left at once, and if EON TA is flagged the EON delay starts.
            if (RDSData.getInstance().RDSFlagTANew() > 0 || RDSData.getInstance().RDSFlagTPNew() > 0) {
                RDSData.getInstance().RDSFlagTANewClear();
                RDSData.getInstance().RDSFlagTPNewClear();
                if (RDSData.getInstance().RDSFlagTA() <= 0 || RDSData.getInstance().RDSFlagTP() <= 0) {
                    TaSwitchBack();
                    if (RDSData.getInstance().RDSFlagEONTA() > 0) {
                        this.EnterEONTADelayTimer = 30;
                    }
                } else {
                    this.EnterTADelayTimer = 30;
                }
            }
            if (this.EnterTADelayTimer == 1) {
                this.EnterTADelayTimer = 0;
                // When the delay expires, TA is entered only if TA and TP are still set and no EON
                // TA is flagged, so a flag that dropped during the 29 ticks has no effect.
                if (RDSData.getInstance().RDSFlagEONTA() == 0 && RDSData.getInstance().RDSFlagTA() > 0 && RDSData.getInstance().RDSFlagTP() > 0) {
                    SwitchToTa();
                }
            }
            // Once InTADelayTimer has run out, each pass with RDS present reloads
            // TAWaitAFCheckTimer to 100. TA is left only after RDS has been absent long enough for
            // that timer to reach 0.
            if (this.F_InTASwitch > 0 && this.InTADelayTimer == 0) {
                if (RDSData.getInstance().RDSFlagRDSStation() == 0) {
                    if (this.TAWaitAFCheckTimer == 0) {
                        TaSwitchBack();
                        if (RDSData.getInstance().RDSFlagEONTA() > 0) {
                            this.EnterEONTADelayTimer = 30;
                        }
                    }
                } else {
                    this.TAWaitAFCheckTimer = 100;
                }
            }
        }
        // The PI-seek timer is cleared only while the radio WorkMode is 0 and the frequency is FM
        // but not Japan FM or WB FM.
        if (RDSData.getInstance().RDSPISeekTimerReach() > 0 && DigtalRadio6686.getInstance().Radio.WorkMode == 0 && Tuner_Elite.getInstance().FreqInFM(DigtalRadio6686.getInstance().Radio.Freq) && !Tuner_Elite.getInstance().FreqInJapanFM(DigtalRadio6686.getInstance().Radio.Freq) && !Tuner_Elite.getInstance().FreqInWBFM(DigtalRadio6686.getInstance().Radio.Freq)) {
            RDSData.getInstance().RDSPISeekTimerClear();
        }
        // PTYSelectTimer reaching 1 ends PTY selection, whether by timeout or a second PTY key
        // press, and returns the display to RDSDISP_IDLE.
        if (this.PTYSelectTimer == 1) {
            this.PTYSelectTimer = 0;
            this.F_PTYSelect = 0;
            this.F_PTYEnable = 0;
            this.F_NoPTY = 0;
            this.RDSDispMode = 0;
        }
    }

    public void DebugLog(String info) {
    }

    /**
     * Holds the two data bytes of a record and the 16-bit value built from them.
     */
    public class UCharInt {
        int Dbyte;
        int[] BYTE = new int[2];
    }

    /**
     * Per-group assembly state: the current block words, the got-flags for the group in progress,
     * the pushed copies, and the positions used to detect a new group.
     */
    public class RDSStuct {
        int BlockA;
        int BlockB;
        int BlockC;
        int BlockCnt;
        int BlockCp;
        int BlockD;
        int BlockLastA;
        int BlockLastB;
        int BlockLastC;
        int BlockLastCp;
        int BlockLastD;
        int F_BlockA;
        int F_BlockB;
        int F_BlockC;
        int F_BlockCp;
        int F_BlockD;
        int F_GetBlockA;
        int F_GetBlockB;
        int F_GetBlockC;
        int F_GetBlockCp;
        int F_GetBlockD;
        int F_GetOneGroup;
        int F_RDSInt;
        int F_RDSStation;
        int LastBlockCnt;
        int[] RDSData = new int[4];

        /**
         * All flags start at 1, so before any block is received the group reads as fully valid and
         * RDS as present.
         */
        public RDSStuct() {
            this.F_GetOneGroup = 1;
            this.F_GetBlockA = 1;
            this.F_GetBlockB = 1;
            this.F_GetBlockC = 1;
            this.F_GetBlockCp = 1;
            this.F_GetBlockD = 1;
            this.F_BlockA = 1;
            this.F_BlockB = 1;
            this.F_BlockC = 1;
            this.F_BlockCp = 1;
            this.F_BlockD = 1;
            this.F_RDSStation = 1;
            this.F_RDSInt = 1;
        }
    }

    /**
     * Selects the CSR configuration (3 or 11) and the read interval (8 or 1) in RDSDataInitPlus,
     * RDSAppKey and RDSMain.
     */
    public enum RDS_Buffer_Mode {
        FastMode,
        NormalMode
    }

    /**
     * BufferCnt counts four-byte records, not bytes; the 1000-byte array holds 250 records.
     */
    public class RDSBufferStuct {
        int BufferCnt;
        byte[] BufferData = new byte[1000];

        public RDSBufferStuct() {
        }
    }
}
