/*
 * Builds radio data groups out of decoded blocks and acts on each complete group. RDS_BlockFound
 * takes two data bytes and a block tag, puts them in bitmap and calls RdsFrmReqCfm. That method
 * files the bytes into the eight-byte rdsFrameStruct and shifts a 2-bit tag into BlkReceiveCfm.
 * Once the last four tags are in the full order, the group goes by the top bits of frame byte 2 to
 * station-name, radiotext or clock handling, with results passed to the app_rds_c, radio_c and
 * sync_h singletons. bitmap is shared scratch that block delivery, ExtractPty and the clock step
 * all overwrite, and RdsSync is a separate 128-bit circular bit queue.
 */
package com.solvatro.midware.radio._6686;

import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.Arrays;

/**
 * getInstance lazily makes one shared instance under the class lock, and the other singletons
 * reach this state through it; the constructor stays public, so a plain new gives a separate,
 * unshared state.
 */
public class sync_c {

    private static final String TAG = "Tuner_" + sync_c.class.getSimpleName();

    private static sync_c msync_c;
    public static final int HIGH_BYTE = 0;
    public static final int LOW_BYTE = 1;

    public static synchronized sync_c getInstance() {
        if (msync_c == null) {
            msync_c = new sync_c();
        }
        return msync_c;
    }


    /**
     * Count of radiotext segments; the all-segments scan in RdsFrmReqCfm stops at index 16 and is
     * then compared with this value, so the two must stay equal for the radiotext to be announced.
     */
    public int RT_GROUP_NB = 16;
    int rdsIntFlag;
    /**
     * Holds the 2-bit tags of the last four blocks, newest in the low bits: tags 3,2,1,0 arriving
     * in order give 3, 14, 57, then 228 (0xE4), which equals GBS_ORDER_SYNC.
     */
    int BlkReceiveCfm;
    /**
     * Holds the same four numbers that the station-name check in RdsFrmReqCfm compares psStructCfm
     * against.
     */
    int[] blockSequencyTbl;

    /**
     * Eight station-name bytes, two per segment address: address n fills indices 2n and 2n+1 from
     * frame bytes 6 and 7.
     */
    int[] rdsPsStruct;
    /**
     * Group bytes in pairs: 0-1 from tag -10, 2-3 from -11, 4-5 from -105 or -13, 6-7 from -106.
     */
    public int[] rdsFrameStruct;

    RDS_SYNC_STRUCT RdsSync;
    /**
     * Request code set by RDS_SetExtract; only RDS_PI_REQ makes a completed group raise bit 0 of
     * sync_h.Flag_Sync.
     */
    int RdsReq;
    /**
     * Scratch of four ints: [0],[1] are the block bytes and [2] the tag on entry to RdsFrmReqCfm,
     * then reused for the group code, PTY and hour/minute/offset.
     */
    public int[] bitmap;
    /**
     * Tag history of station-name segment addresses, kept to 10 bits; address 0 restarts it at 3
     * rather than shifting.
     */
    int psStructCfm;
    /**
     * Countdown that drops by one for each radiotext segment following the expected order and is
     * reset to 15 otherwise.
     */
    int rtStructCfm;

    /**
     * Remembers the PI word (frame bytes 0-1) and block-D word (bytes 6-7) last seen for one
     * station-name pair; the constructor ignores its arguments and starts both words from
     * WORDVAR(0, 0).
     */
    class PS_Reruct_TypeDef {
        WORDVAR mBlk_A;
        WORDVAR mBlk_D;

        public PS_Reruct_TypeDef(int mBlk_A, int mBlk_D) {
            this.mBlk_A = new WORDVAR(0, 0);
            this.mBlk_D = new WORDVAR(0, 0);
        }
    }

    PS_Reruct_TypeDef PS12;
    PS_Reruct_TypeDef PS34;
    PS_Reruct_TypeDef PS56;
    PS_Reruct_TypeDef PS78;
    /**
     * Two bits per station-name pair (bits blk_num and blk_num+1); all eight set means each pair
     * was seen twice without change.
     */
    int RecPsBitCnt;


    public sync_c() {
        this.RdsSync = new RDS_SYNC_STRUCT();
        this.rdsFrameStruct = new int[8];
        this.rdsPsStruct = new int[8];
        this.psStructCfm = 0;
        // Starts at RT_MASK, the same value the radiotext order check resets to.
        this.rtStructCfm = 15;
        this.bitmap = new int[4];
        this.PS12 = new PS_Reruct_TypeDef(0, 0);
        this.PS34 = new PS_Reruct_TypeDef(0, 0);
        this.PS56 = new PS_Reruct_TypeDef(0, 0);
        this.PS78 = new PS_Reruct_TypeDef(0, 0);
        this.RecPsBitCnt = 0;
        this.rdsIntFlag = 0;
        this.blockSequencyTbl = new int[]{915, 590, 313, 228};
        this.BlkReceiveCfm = 0;
        // Known block tags; the matching entry of RDS_NextSyndTable gives the tag expected after
        // it, so the cycle runs -10, -11, -105, -106 and -13 stands in for -105.
        this.RDS_SyndTable = new int[]{-105, -106, -10, -11, -13};
        this.RDS_NextSyndTable = new int[]{-106, -10, -11, -105, -106};
    }


    void LoadTwoBytes(int data) {
    }

    /**
     * Fill level of the circular bit queue. With readPos 100 and writePos 20 it returns (128 -
     * 100) + 20 = 48; equal positions mean empty or full, so state decides.
     */
    int RdsGetLeadLen() {
        if (this.RdsSync.writePos > this.RdsSync.readPos) {
            return this.RdsSync.writePos - this.RdsSync.readPos;
        }
        if (this.RdsSync.writePos < this.RdsSync.readPos) {
            return (MAX_BIT_CNT - this.RdsSync.readPos) + this.RdsSync.writePos;
        }
        if (this.RdsSync.state == QUEUE_STATE_FULL) {
            return MAX_BIT_CNT;
        }
        return 0;
    }


    /**
     * Copies the first offset frame bytes into block; offset above 8 overruns rdsFrameStruct and
     * throws.
     */
    void RDS_GetBlock(int[] block, int offset) {
        for (int i = 0; i < offset; i++) {
            block[i] = this.rdsFrameStruct[i];
        }
    }


    public class DWORD_TypeDef {
        long dw_var;
        int[] db_var = new int[4];

    }

    /**
     * Pairs two bytes with their combined word; both constructors narrow the Convert8bto16b result
     * with a byte cast, keeping only the low eight bits, sign-extended.
     */
    static class WORDVAR {
        public byte mByte1;
        public byte mByte2;
        public int[] b_var;
        public int w_var;

        public WORDVAR(int v1, int v2) {
            this.b_var = new int[2];
            this.b_var[0] = (byte) v1;
            this.b_var[1] = (byte) v1;
            this.mByte1 = (byte) v1;
            this.mByte2 = (byte) v2;
            this.w_var = (byte) Tuner_Drv_Lithio_c.getInstance().Convert8bto16b(this.mByte1, this.mByte2);
        }

        public WORDVAR(byte v1, byte v2) {
            this.b_var = new int[2];
            this.b_var[0] = v1;
            this.b_var[1] = v1;
            this.mByte1 = v1;
            this.mByte2 = v2;
            this.w_var = (byte) Tuner_Drv_Lithio_c.getInstance().Convert8bto16b(this.mByte1, this.mByte2);
        }

        @Override
        public String toString() {
            return "WORDVAR{mByte1=" + this.mByte1 + ", mByte2=" + this.mByte2 + ", b_var=" + Arrays.toString(this.b_var) + ", w_var=" + this.w_var + '}';
        }
    }

    public class RDS_SYNC_STRUCT {
        int readPos;
        int writePos;
        int state;
        int[] bitStream;

        public RDS_SYNC_STRUCT() {
            // One int per eight bits, so 128 / 8 = 16 entries; it reads the static MAX_BIT_CNT,
            // which is set before any instance exists.
            this.bitStream = new int[sync_c.MAX_BIT_CNT / 8];
        }
    }

    /**
     * Unlike RDS_SetExtract, this also clears the station-name tag history.
     */
    public void RDS_ResetSync() {
        this.RdsSync.readPos = 0;
        this.RdsSync.writePos = 0;
        this.RdsSync.state = QUEUE_STATE_EMPTY;
        this.psStructCfm = 0;
    }

    void RDS_GbsInit() {
        int[] source = this.RdsSync.bitStream;
        for (int i = 0; i < this.RdsSync.bitStream.length; i += 2) {
            source[i] = 0;
        }
    }

    /**
     * Stores one bit, most significant first within each byte: writePos 10 goes to byte 1, bit (10
     * & 7) ^ 7 = 5. The write position wraps to 0 at 128; state and readPos are left alone.
     */
    void RDS_DATA_IN(int data) {
        int index = this.RdsSync.writePos >> 3;
        if (data != 0) {
            this.RdsSync.bitStream[index] = Tuner_Api_c.getInstance().SetBit((byte) this.RdsSync.bitStream[index], (this.RdsSync.writePos & 7) ^ 7);
        } else {
            this.RdsSync.bitStream[index] = Tuner_Api_c.getInstance().ClrBit((byte) this.RdsSync.bitStream[index], (this.RdsSync.writePos & 7) ^ 7);
        }
        this.RdsSync.writePos++;
        if (this.RdsSync.writePos == MAX_BIT_CNT) {
            this.RdsSync.writePos = 0;
        }
    }

    void RDS_GbsSoftware() {
    }

    void RDS_INT() {
    }

    /**
     * Test-and-clear of bit 0 of sync_h.Flag_Sync, so each synchronized group set by RdsFrmReqCfm
     * is reported once.
     */
    boolean RDS_GbsSuccess() {
        boolean GBS_SYNC = false;
        if (Tuner_Api_c.getInstance().ValBit(sync_h.Flag_Sync, 0) != 0) {
            sync_h.Flag_Sync = Tuner_Api_c.getInstance().ClrBit(sync_h.Flag_Sync, 0);
            GBS_SYNC = true;
        }
        return GBS_SYNC;
    }

    /**
     * Stores the request and empties the bit queue, keeping psStructCfm, which RDS_ResetSync would
     * clear.
     */
    void RDS_SetExtract(int blockNum) {
        this.RdsReq = blockNum;
        this.RdsSync.readPos = 0;
        this.RdsSync.writePos = 0;
        this.RdsSync.state = QUEUE_STATE_EMPTY;
    }


    void RDS_SyndCalcMacro(int blockBuf, int blockNum) {
    }
    /**
     * Entry point for one decoded block: bytes go to bitmap[0] and [1], the tag to bitmap[2], then
     * RdsFrmReqCfm consumes them at once, so bitmap must not be relied on after this call.
     */
    void RDS_BlockFound(int blockNum, int[] blockBuf) {
        Utils.toString(blockBuf, "RDS_BlockFound , " + blockNum);
        this.bitmap[0] = blockBuf[0];
        this.bitmap[1] = blockBuf[1];
        this.bitmap[2] = blockNum;
        RdsFrmReqCfm();

    }

    public static int QUEUE_STATE_EMPTY = 0;
    public static int QUEUE_STATE_LOADING = 1;
    public static int QUEUE_STATE_FULL = 2;
    public static int RT_MASK = 15;
    public static int BLOCK_LEN = 26;
    public static int MAX_BIT_CNT = 128;

    public static int GBS_ORDER_SYNC = 0x0E4;
    public static int GLOBALS_SYNC = 1;

    /**
     * Confirms a station-name pair by repetition. blk_num 0, 2, 4 or 6 selects the stored pair and
     * any other value returns at once; the PI and block-D words of the current frame are compared
     * with that pair.
     */
    void RdsReructPS(int blk_num, int[] rds_data) {
        WORDVAR rds_blk_a = new WORDVAR(0, 0);
        boolean DifferFlag = false;
        PS_Reruct_TypeDef rePs_struct = null;
        switch (blk_num) {
            case 0:
                rePs_struct = this.PS12;
                break;
            case 2:
                rePs_struct = this.PS34;
                break;
            case 4:
                rePs_struct = this.PS56;
                break;
            case 6:
                rePs_struct = this.PS78;
                break;
            default:
                return;
        }
        rds_blk_a.b_var[0] = (byte) this.rdsFrameStruct[0];
        rds_blk_a.b_var[1] = (byte) this.rdsFrameStruct[1];
        rds_blk_a.w_var = Tuner_Drv_Lithio_c.getInstance().Convert8bto16b(this.rdsFrameStruct[0], this.rdsFrameStruct[1]);
        // A changed PI is always stored, but only a PI other than NO_PI counts as a difference; a
        // changed block D always does.
        if (rds_blk_a.w_var != rePs_struct.mBlk_A.w_var) {
            if (rds_blk_a.w_var != app_rds_h.NO_PI) {
                DifferFlag = true;
            }
            rePs_struct.mBlk_A.w_var = rds_blk_a.w_var;
        }
        rds_blk_a.b_var[0] = (byte) this.rdsFrameStruct[6];
        rds_blk_a.b_var[1] = (byte) this.rdsFrameStruct[7];
        rds_blk_a.w_var = Tuner_Drv_Lithio_c.getInstance().Convert8bto16b(this.rdsFrameStruct[6], this.rdsFrameStruct[7]);
        if (rds_blk_a.w_var != rePs_struct.mBlk_D.w_var) {
            rePs_struct.mBlk_D.w_var = rds_blk_a.w_var;
            DifferFlag = true;
        }
        // A difference drops both bits of this pair, so the pair must repeat unchanged before the
        // full mask of 255 can return.
        if (DifferFlag) {
            this.RecPsBitCnt = Tuner_Api_c.getInstance().ClrBit((byte) this.RecPsBitCnt, blk_num);
            this.RecPsBitCnt = Tuner_Api_c.getInstance().ClrBit((byte) this.RecPsBitCnt, blk_num + 1);
            return;
        }
        this.RecPsBitCnt = Tuner_Api_c.getInstance().SetBit((byte) this.RecPsBitCnt, blk_num);
        this.RecPsBitCnt = Tuner_Api_c.getInstance().SetBit((byte) this.RecPsBitCnt, blk_num + 1);
        // the bit count is stored from a signed byte, so compare its unsigned value
        if (255 == (this.RecPsBitCnt & 0xFF) && this.PS12.mBlk_A.w_var == this.PS34.mBlk_A.w_var && this.PS12.mBlk_A.w_var == this.PS56.mBlk_A.w_var && this.PS12.mBlk_A.w_var == this.PS78.mBlk_A.w_var) {
            this.RecPsBitCnt = 0;
            // Both calls run only when all four pairs are confirmed under one PI; RecPsBitCnt is
            // cleared first, so the next report needs all pairs confirmed again.
            radio_c.getInstance().CallBack_OnRdsPsUpdate(radio_c.getInstance().OP_GetFrequency(), WORD(this.rdsFrameStruct[0], this.rdsFrameStruct[1]));
            app_rds_c.getInstance().BD_InsertRds(WORD(this.rdsFrameStruct[0], this.rdsFrameStruct[1]), this.rdsPsStruct, ExtractTp() | ExtractPty(), radio_c.getInstance().OP_GetFrequency());
        }
    }


    /**
     * Acts only for tag -11; ExtractPty's return value is dropped, and its effect is that
     * bitmap[0] and [1] now hold the PTY split.
     */
    void RdsPtyReqCfm() {
        if (this.bitmap[2] != -11) {
            return;
        }
        ExtractPty();

    }

    /**
     * Files the block held in bitmap by its tag and, once a whole group has arrived in order,
     * decodes it.
     */
    void RdsFrmReqCfm() {
        Utils.toString(this.bitmap[2], "_RdsFrmReqCfm666");
        SolvatroLog.d(TAG + "_RdsFrmReqCfm", "" + this.bitmap[2]);
        // Each known tag shifts two bits into BlkReceiveCfm; an unknown tag shifts nothing and
        // leaves the frame as it was.
        switch (this.bitmap[2]) {
            case -106:
                this.BlkReceiveCfm <<= 2;
                this.BlkReceiveCfm |= 0;
                this.rdsFrameStruct[6] = this.bitmap[0];
                this.rdsFrameStruct[7] = this.bitmap[1];
                SolvatroLog.d(TAG + "_RdsFrmReqCfm_rdsFrameStruct22_rdsFrameStruct ", "  " + ((char) this.rdsFrameStruct[6]) + " , rdsPsStruct[i]" + ((char) this.rdsFrameStruct[7]) + "");
                break;
            case -105:
            case -13:
                this.BlkReceiveCfm <<= 2;
                this.BlkReceiveCfm |= 1;
                this.rdsFrameStruct[4] = this.bitmap[0];
                this.rdsFrameStruct[5] = this.bitmap[1];
                break;
            case -11:
                this.BlkReceiveCfm <<= 2;
                this.BlkReceiveCfm |= 2;
                this.rdsFrameStruct[2] = this.bitmap[0];
                this.rdsFrameStruct[3] = this.bitmap[1];
                break;
            case -10:
                this.BlkReceiveCfm <<= 2;
                this.BlkReceiveCfm |= 3;
                this.rdsFrameStruct[0] = this.bitmap[0];
                this.rdsFrameStruct[1] = this.bitmap[1];
                SolvatroLog.d(TAG + "_RdsFrmReqCfm_rdsFrameStruct22_rdsFrameStruct ", "  " + this.rdsFrameStruct[0] + " , " + this.rdsFrameStruct[1] + "");
                break;
        }
        // Keeps the last four tags (8 bits).
        this.BlkReceiveCfm &= 0xFF;
        SolvatroLog.d(TAG + "_RdsFrmReqCfm_rdsFrameStruct BlkReceiveCfm", "" + this.BlkReceiveCfm);

        SolvatroLog.d(TAG + "_RdsFrmReqCfm_rdsFrameStruct BlkReceiveCfm22", "" + (this.BlkReceiveCfm == GBS_ORDER_SYNC));

        // Matches only when the last four tags arrived as 3,2,1,0 in that order.
        if (this.BlkReceiveCfm == GBS_ORDER_SYNC) {
            SolvatroLog.d(TAG + "_RdsFrmReqCfm_rdsFrameStruct+GBS_ORDER_SYNC", "");
            // Only a PI request raises the flag that RDS_GbsSuccess later tests and clears.
            if (this.RdsReq == sync_h.RDS_PI_REQ) {
                sync_h.Flag_Sync = Tuner_Api_c.getInstance().SetBit(sync_h.Flag_Sync, 0);
            }
            // ExtractPty and ExtractTp overwrite bitmap, so the group code is read into bitmap[0]
            // only after this call.
            app_rds_c.getInstance().CallBack_GroupSync(WORD(this.rdsFrameStruct[0], this.rdsFrameStruct[1]), ExtractPty(), ExtractTp());
            app_rds_c.getInstance().RdsRunAction(0);
            this.bitmap[0] = this.rdsFrameStruct[2];
            // Keeps the top five bits of frame byte 2; the branches below handle codes 0, 4 and 8
            // and only log the rest.
            this.bitmap[0] = this.bitmap[0] >> 3;
            if (this.bitmap[0] == 0) {
                // Segment address 0 to 3 picks both the tag pushed into psStructCfm and the two
                // name bytes written.
                int DsBuf = this.rdsFrameStruct[3] & 3;
                switch (DsBuf) {
                    case 0:
                        this.psStructCfm = 3;
                        break;
                    case 1:
                        this.psStructCfm <<= 2;
                        this.psStructCfm |= 2;
                        break;
                    case 2:
                        this.psStructCfm <<= 2;
                        this.psStructCfm |= 1;
                        break;
                    case 3:
                        this.psStructCfm <<= 2;
                        this.psStructCfm |= 0;
                        break;
                }
                int i = DsBuf << 1;
                this.rdsPsStruct[i] = this.rdsFrameStruct[6];
                SolvatroLog.d(TAG + "_RdsFrmReqCfm_rdsFrameStruct22 ", " i= " + i + " , rdsPsStruct[i]" + ((char) this.rdsPsStruct[i]) + "");
                int i2 = i + 1;
                this.rdsPsStruct[i2] = this.rdsFrameStruct[7];
                SolvatroLog.d(TAG + "_RdsFrmReqCfm_rdsFrameStruct22 ", " i= " + i2 + " , rdsPsStruct[i]" + ((char) this.rdsPsStruct[i2]) + "");
                // Ten bits hold five tags. For addresses 0,1,2,3 in order the value goes 3, 14,
                // 57, 228, matching the test below.
                this.psStructCfm &= 1023;
                SolvatroLog.d(TAG + "_RdsFrmReqCfm_rdsFrameStruct33 ", "" + this.BlkReceiveCfm);
                if (this.psStructCfm == 228 || this.psStructCfm == 915 || this.psStructCfm == 590 || this.psStructCfm == 313) {
                    radio_c.getInstance().CallBack_OnRdsPsUpdate(radio_c.getInstance().OP_GetFrequency(), WORD(this.rdsFrameStruct[0], this.rdsFrameStruct[1]));
                    SolvatroLog.d(TAG + "_RdsFrmReqCfm_rdsFrameStruct44", "" + this.BlkReceiveCfm);
                    app_rds_c.getInstance().BD_InsertRds(WORD(this.rdsFrameStruct[0], this.rdsFrameStruct[1]), this.rdsPsStruct, ExtractTp() | ExtractPty(), radio_c.getInstance().OP_GetFrequency());
                }

                SolvatroLog.d(TAG + "_RdsFrmReqCfm_rdsFrameStruct55", "" + this.BlkReceiveCfm);
                SolvatroLog.d(TAG + "_RdsFrmReqCfm_rdsFrameStruct55", WORD(this.rdsFrameStruct[0], this.rdsFrameStruct[1]) + " , " + this.rdsFrameStruct[4] + " , " + this.rdsFrameStruct[5]);
                // Frame bytes 4 and 5 are each passed on as one value under the group's PI.
                app_rds_c.getInstance().Update_RdsAF(WORD(this.rdsFrameStruct[0], this.rdsFrameStruct[1]), this.rdsFrameStruct[4]);
                app_rds_c.getInstance().Update_RdsAF(WORD(this.rdsFrameStruct[0], this.rdsFrameStruct[1]), this.rdsFrameStruct[5]);
                SolvatroLog.d(TAG + "_RdsFrmReqCfm_rdsFrameStruct+GBS_ORDER_SYNC", "");
                // Bit 4 of frame byte 3 picks run action 4 when set, 5 when clear.
                if (Tuner_Api_c.getInstance().ValBit(this.rdsFrameStruct[3], 4) != 0) {
                    SolvatroLog.d(TAG + "_RdsFrmReqCfm_rdsFrameStruct66", "" + this.BlkReceiveCfm);
                    app_rds_c.getInstance().RdsRunAction(4);
                } else {
                    app_rds_c.getInstance().RdsRunAction(5);
                }
            } else if (this.bitmap[0] == 4) {
                SolvatroLog.d(TAG + "_RdsFrmReqCfm_rdsFrameStruct77", "" + this.BlkReceiveCfm);
                // Segment 0 to 15; its four characters sit at rdsRtStruct[segment * 4] onward.
                int segment = this.rdsFrameStruct[3] & RT_MASK;
                // From 15, segment 0 gives 15 ^ 0 = 15 and the counter drops to 14; segment 1 then
                // gives 14 ^ 1 = 15 and it drops to 13; any other segment resets it.
                if ((this.rtStructCfm ^ segment) == RT_MASK) {
                    if (this.rtStructCfm > 0) {
                        this.rtStructCfm--;
                    }
                } else {
                    this.rtStructCfm = RT_MASK;
                }
                // Frame bytes 4..7 are compared against the four stored characters at this offset.
                int count = segment << 2;
                Utils.toString(sync_h.getInstance().rdsRtStruct, "rdsRtStruct");
                Utils.toString(this.rdsFrameStruct, "rdsRtStruct_rdsFrameStruct");
                SolvatroLog.d(TAG, count + " ,rdsRtStruct ");
                // A segment that differs from the stored text counts its segment down and
                // replaces the four characters once the counter reaches 0.
                if (!strncmp(sync_h.getInstance().rdsRtStruct, count, this.rdsFrameStruct, 4, 4)) {
                    if (sync_h.getInstance().rdsRtCnt[segment] > 0) {
                        sync_h.getInstance().rdsRtCnt[segment] = sync_h.getInstance().rdsRtCnt[segment] - 1;
                    }

                    if (sync_h.getInstance().rdsRtCnt[segment] == 0) {
                        sync_h.getInstance().rdsRtStruct[count] = (char) this.rdsFrameStruct[4];
                        int count2 = count + 1;
                        sync_h.getInstance().rdsRtStruct[count2] = (char) this.rdsFrameStruct[5];
                        int count3 = count2 + 1;
                        sync_h.getInstance().rdsRtStruct[count3] = (char) this.rdsFrameStruct[6];
                        sync_h.getInstance().rdsRtStruct[count3 + 1] = (char) this.rdsFrameStruct[7];
                    }
                    Utils.toString(sync_h.getInstance().rdsRtStruct, "rdsRtStruct_rdsFrameStruct66");
                } else {
                    SolvatroLog.d(TAG + "_RdsFrmReqCfm_rdsFrameStruct88", "" + this.BlkReceiveCfm);
                    // A repeated segment counts up while below 20. When every one of the 16
                    // segment counters reaches 2, the radiotext is flagged and announced.
                    if (sync_h.getInstance().rdsRtCnt[segment] < 20) {
                        int[] rtCnt = sync_h.getInstance().rdsRtCnt;
                        int segmentCnt = rtCnt[segment] + 1;
                        rtCnt[segment] = segmentCnt;
                        if (segmentCnt >= 2) {
                            int seg = 0;
                            while (true) {
                                if (seg >= 16) {
                                    break;
                                }
                                int cnt = sync_h.getInstance().rdsRtCnt[seg];
                                if (cnt < 2) {
                                    break;
                                }
                                seg++;
                            }
                            Utils.toString(sync_h.getInstance().rdsRtCnt, "rdsRtStruct_rdsFrameStruct88");
                            if (seg == RT_GROUP_NB) {
                                this.rtStructCfm = RT_MASK;
                                radio_h.rds_flag3 = Tuner_Api_c.getInstance().SetBit((byte) radio_h.rds_flag3, radio_h.RDS_RT_SW);
                                radio_c.getInstance().CmdSendRadioInfoInd(1);
                                radio_c.getInstance().CmdSendRadioInfoInd(4);
                                // A new PI also zeroes all sixteen counters, so the next text is
                                // counted from the start.
                                if (sync_h.rdsRtPi != WORD(this.rdsFrameStruct[0], this.rdsFrameStruct[1])) {
                                    sync_h.rdsRtPi = WORD(this.rdsFrameStruct[0], this.rdsFrameStruct[1]);
                                    for (int i = 0; i < 16; i++) {
                                        sync_h.getInstance().rdsRtCnt[i] = 0;
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (this.bitmap[0] == 8) {
                SolvatroLog.d(TAG + "_RdsFrmReqCfm_rdsFrameStruct99", "" + this.BlkReceiveCfm);
                // Hour from the high four bits of frame byte 6; minute below from its low two bits
                // joined with the top four of byte 7, masked to 0..63.
                this.bitmap[0] = (byte) (this.rdsFrameStruct[6] >> 4);
                if (Tuner_Api_c.getInstance().rdsFrameStruct_ValBit(5, 0) != 0) {
                    Tuner_Api_c.getInstance().bitmap_SetBit(0, 4);
                }
                this.bitmap[1] = (byte) (this.rdsFrameStruct[6] << 2);
                this.bitmap[2] = (byte) (this.rdsFrameStruct[7] >> 6);
                this.bitmap[1] = this.bitmap[1] | this.bitmap[2];
                this.bitmap[1] = this.bitmap[1] & 63;
                // Returning here clears BlkReceiveCfm itself, as the end of the method would.
                if (this.bitmap[0] > 23 || this.bitmap[1] > 59) {
                    this.BlkReceiveCfm = 0;
                    return;
                }
                // Offset is the low five bits of byte 7, in half hours; bit 5 of byte 7 chooses
                // subtraction over addition.
                this.bitmap[3] = (byte) (this.rdsFrameStruct[7] & 31);
                if (Tuner_Api_c.getInstance().ValBit((byte) this.rdsFrameStruct[7], 5) != 0) {
                    // Works in half hours: 01:40 with offset 5 gives 2, then 3 with minute 10,
                    // plus 48 gives 51, minus 5 gives 46, even, so 23:10.
                    this.bitmap[2] = (byte) (this.bitmap[0] << 1);
                    if (this.bitmap[1] >= 30) {
                        this.bitmap[2] = this.bitmap[2] + 1;
                        this.bitmap[1] = this.bitmap[1] - 30;
                    }
                    if (this.bitmap[2] < this.bitmap[3]) {
                        this.bitmap[2] = this.bitmap[2] + 48;
                    }
                    this.bitmap[2] = this.bitmap[2] - this.bitmap[3];
                    if (Tuner_Api_c.getInstance().ValBit(this.bitmap[2], 0) != 0) {
                        this.bitmap[1] = this.bitmap[1] + 30;
                    }
                    this.bitmap[0] = (byte) (this.bitmap[2] >> 1);
                } else {
                    // An odd offset adds half an hour to the minute; 22:50 with offset 3 gives
                    // minute 80 and hour 23, then the steps below make it 00:20.
                    if (Tuner_Api_c.getInstance().ValBit(this.bitmap[3], 0) != 0) {
                        this.bitmap[1] = this.bitmap[1] + 30;
                    }
                    this.bitmap[0] = this.bitmap[0] + (this.bitmap[3] >> 1);
                }
                if (this.bitmap[1] > 59) {
                    this.bitmap[0] = this.bitmap[0] + 1;
                    this.bitmap[1] = this.bitmap[1] - 60;
                }
                if (this.bitmap[0] > 23) {
                    this.bitmap[0] = this.bitmap[0] - 24;
                }
            } else {
                SolvatroLog.d(TAG + "_RdsFrmReqCfm_rdsFrameStruct1010", "" + this.BlkReceiveCfm);
            }
            // Clearing the tag history means the next group needs all four blocks again before it
            // is decoded.
            this.BlkReceiveCfm = 0;
        }
    }



    /**
     * Both overloads join a high and low byte through Convert8bto16b; the int form also logs its
     * inputs.
     */
    public int WORD(byte MSB, byte LSB) {
        return Tuner_Drv_Lithio_c.getInstance().Convert8bto16b(MSB, LSB);
    }

    public int WORD(int MSB, int LSB) {
        SolvatroLog.d(TAG + "WORD", MSB + " , " + LSB);
        return Tuner_Drv_Lithio_c.getInstance().Convert8bto16b(MSB, LSB);
    }


    /**
     * Five-bit PTY from frame bytes 2 and 3, left in bitmap[0]: byte 2 = 0x05 and byte 3 = 0xA0
     * give (1 << 3) | 5 = 13. OR-ed with ExtractTp, it fills bits 0-4 with TP in bit 7.
     */
    public int ExtractPty() {
        this.bitmap[0] = this.rdsFrameStruct[2];
        this.bitmap[1] = this.rdsFrameStruct[3];
        this.bitmap[0] = this.bitmap[0] & 3;
        this.bitmap[0] = this.bitmap[0] << 3;
        this.bitmap[1] = this.bitmap[1] & 224;
        this.bitmap[1] = this.bitmap[1] >> 5;
        this.bitmap[0] = this.bitmap[0] | this.bitmap[1];
        return this.bitmap[0];
    }

    /**
     * Returns 128 when bit 2 of frame byte 2 is set, else 0, so it can be OR-ed over the five PTY
     * bits.
     */
    public int ExtractTp() {
        int ByteTemp = this.rdsFrameStruct[2];
        if (Tuner_Api_c.getInstance().ValBit(ByteTemp, 2) != 0) {
            return 128;
        }
        return 0;
    }


    int[] RDS_SyndTable;

    int[] RDS_NextSyndTable;



    /**
     * count serves as the end index of both substrings, so equal ranges compare only when toffset
     * equals doffset; an offset past count or past a string's length throws.
     */
    public boolean strncmp(String source, int toffset, String dest, int doffset, int count) {
        String t = source.substring(toffset, count);
        return t.equals(dest.substring(doffset, count));
    }

    /**
     * Builds strings from the char and byte arrays and compares them like the String overload,
     * with count again the end index.
     */
    public boolean strncmp(char[] schar, int schartOffset, byte[] dest, int desOffset, int count) {
        String source = new String(schar);
        String desSt = new String(dest);
        String ss = source.substring(schartOffset, count);
        String ds = desSt.substring(desOffset, count);
        return ss.equals(ds);
    }

    /**
     * Compares count elements one by one from each offset; any negative argument returns false,
     * count 0 returns true, and a range past either array throws.
     */
    public boolean strncmp(char[] rdsRtStruct, int schartOffset, int[] dest, int desOffset, int count) {
        SolvatroLog.d(TAG + "_strncmp", schartOffset + " , " + desOffset + " , " + count);
        SolvatroLog.d(TAG + "_strncmp_src", rdsRtStruct.length + " , " + dest.length + " , ");
        Utils.toString(rdsRtStruct, "strncmp");
        Utils.toString(dest, "strncmp_dest");
        boolean flag = true;
        if (schartOffset < 0) {
            return false;
        }
        if (count < 0) {
            return false;
        }
        if (desOffset < 0) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (rdsRtStruct[schartOffset + i] != dest[desOffset + i]) {
                flag = false;
                break;
            }
        }
        return flag;
    }
}
