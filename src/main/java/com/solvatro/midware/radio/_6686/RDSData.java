package com.solvatro.midware.radio._6686;

import com.solvatro.midware.radio7786.Tuner_Elite;
import android.os.SystemClock;

import com.solvatro.midware.radioasp_device.I2C_DeviceDriver;
import com.solvatro.midware.utility.FgeString;

public class RDSData {
    public static final int AFCHECK_MODE_CHECK = 2;
    public static final int AFCHECK_MODE_CHECKEND = 4;
    public static final int AFCHECK_MODE_CHECKPI = 6;
    public static final int AFCHECK_MODE_CHECKRDS = 5;
    public static final int AFCHECK_MODE_CHECKWAIT = 3;
    public static final int AFCHECK_MODE_IDLE = 0;
    public static final int AFCHECK_MODE_REQ = 1;
    public static final int AFCHECK_MODE_SEARCHPI = 9;
    public static final int AFCHECK_MODE_SEARCHRDS = 8;
    public static final int AFCHECK_MODE_SEARCHREQ = 7;
    public static final boolean DEBUG = false;
    public static final int TUNER_ELITE = 3;
    public static final int TUNER_HIT = 2;
    public static final int TUNER_STAR = 4;
    public static final int TUNER_TDA7540 = 0;
    public static final int TUNER_TDA7541 = 1;
    public static RDSData mRDSData;
    int AFCheckBetweenFreq10msTimer;
    int AFCheckBetweenList1sTimer;
    int AFCheckDisable1sTimer;
    int AFFastCheckBetweenFreq10msTimer;
    int AFFastCheckBetweenList1sTimer;
    int EONBuffSize = 15;
    public boolean EON_ENABLE;
    int EON_MODE_IDLE = 0;
    int EON_MODE_NEXT;
    int EON_MODE_NOT_FIND;
    int EON_MODE_OK;
    int EON_MODE_WAIT = 1;
    int PISeek100msTimer;
    int[][] RDSAFBuff;
    int[] RDSAFFreq;
    int[] REAL_AF;
    int REAL_AFCheckMode;
    int REAL_AFCheckPoint;
    int REAL_AFCheckStartTimer;
    int REAL_AFCheckStartTimerSet;
    int REAL_AFCheckWaitTimer;
    int REAL_AFCheckWaitTimerSet;
    int[] REAL_AFDisable;
    int REAL_AFDisableTimer;
    int REAL_AFFreqBackup;
    int[] REAL_AFMethod;
    int REAL_AFNum;
    int REAL_AFSearchWaitTimer;
    int[] REAL_AFSmeter;
    int REAL_AFSmeterCheckFreqTimer;
    int REAL_AFSmeterLevel;
    int REAL_AFStrengthDelta;
    int REAL_AFStrengthDeltaReal;
    int REAL_AFStrengthEON;
    int REAL_AFStrengthFast;
    int REAL_AFStrengthSlow;
    int REAL_AFTimer;
    int REAL_BlockA;
    int REAL_BlockB;
    int REAL_BlockC;
    int REAL_BlockCp;
    int REAL_BlockD;
    int REAL_BlockLastA;
    int REAL_BlockLastB;
    int REAL_BlockLastC;
    int REAL_BlockLastCp;
    int REAL_BlockLastD;
    int REAL_CFReadAdjchannel;
    int REAL_CFReadDetuning;
    int REAL_CFReadMultipath;
    int REAL_CFReadQuality;
    int REAL_CFReadSmeter;
    int[] REAL_EONAF;
    int REAL_EONAFNum;
    int REAL_EONAFNumBackup;
    int[] REAL_EONAFSmeter;
    int REAL_EONAFTimer;
    int REAL_EONAFTimerBackup;
    int REAL_EONCheck;
    int REAL_EONExitTimer;
    int REAL_EONMode;
    int REAL_EONPI;
    int REAL_EONPIBackup;
    int[] REAL_EONPS;
    int[] REAL_EONPSBackup;
    int[][] REAL_EONSave_EONAF;
    int[] REAL_EONSave_EONAFNum;
    int[] REAL_EONSave_EONCheckDisable;
    int[] REAL_EONSave_EONPI;
    int[][] REAL_EONSave_EONPS;
    int REAL_EONTA;
    int REAL_EONTALast;
    int REAL_EONTP;
    int REAL_EONTPLast;
    int REAL_F_AFMethodB;
    int REAL_F_BlockA;
    int REAL_F_BlockB;
    int REAL_F_BlockC;
    int REAL_F_BlockCp;
    int REAL_F_BlockD;
    int REAL_F_GetAFList;
    int REAL_F_GetBlockA;
    int REAL_F_GetBlockB;
    int REAL_F_GetBlockC;
    int REAL_F_GetBlockCp;
    int REAL_F_GetBlockD;
    int REAL_F_GetNewAF;
    int REAL_F_GetNewCT;
    int REAL_F_GetNewEONTA;
    int REAL_F_GetNewEONTP;
    int REAL_F_GetNewPI;
    int REAL_F_GetNewPS;
    int REAL_F_GetNewPTY;
    int REAL_F_GetNewRT;
    int REAL_F_GetNewTA;
    int REAL_F_GetNewTP;
    int REAL_F_GetOneGroup;
    int REAL_F_InEONTA;
    int REAL_F_InEONTAReal;
    int REAL_F_NoMatchEON;
    int REAL_F_PSExist;
    String REAL_F_PSExist_PSNEW;
    int REAL_F_PSGet0;
    int REAL_F_PSGet1;
    int REAL_F_PSGet2;
    int REAL_F_PSGet3;
    int REAL_F_QUALITY_OK;
    int REAL_F_RDSStation;
    int REAL_F_RDSStationSlow;
    int REAL_F_RTABFlag;
    int REAL_Group;
    int REAL_Level;
    long REAL_MJD;
    int REAL_MaxLevel;
    int REAL_PI;
    int REAL_PIBackup;
    int REAL_PILast;
    int REAL_PILast2;
    int REAL_PISeekBackup;
    int REAL_PISeekTimer;
    char[] REAL_PS;
    int REAL_PSCRC;
    int REAL_PSCRCTemp;
    int REAL_PTY;
    int REAL_PTYLast;
    int REAL_RDSStationDelayTimer;
    char[] REAL_RT;
    int REAL_ReadAdjchannel;
    int REAL_ReadDetuning;
    int REAL_ReadMultipath;
    int REAL_ReadQuality;
    int REAL_ReadSmeter;
    int REAL_SyncBits;
    int REAL_SyncCnt;
    int REAL_TA;
    int REAL_TALast;
    int REAL_TP;
    int REAL_TPLast;
    int REAL_TimeHour;
    int REAL_TimeMin;
    public int REAL_Tuner;

    public class UCharInt {
        int[] BYTE = new int[2];
        int Dbyte;
    }

    public RDSData() {
        this.EON_MODE_OK = 2;
        this.EON_MODE_NOT_FIND = 3;
        this.EON_MODE_NEXT = 4;
        this.EON_ENABLE = false;
        this.REAL_RT = new char[64];
        this.RDSAFFreq = new int[2];
        this.RDSAFBuff = new int[2][3];
        this.REAL_F_PSExist_PSNEW = "";
        this.REAL_PS = new char[8];
        this.REAL_AF = new int[25];
        this.REAL_AFSmeter = new int[25];
        this.REAL_AFDisable = new int[25];
        this.REAL_AFMethod = new int[2];
        this.REAL_EONAF = new int[25];
        this.REAL_EONPS = new int[8];
        this.REAL_EONAFSmeter = new int[25];
        this.REAL_EONPSBackup = new int[8];
        this.REAL_EONSave_EONPI = new int[this.EONBuffSize];
        this.REAL_EONSave_EONPS = new int[this.EONBuffSize][8];
        this.REAL_EONSave_EONAF = new int[this.EONBuffSize][25];
        this.REAL_EONSave_EONAFNum = new int[this.EONBuffSize];
        this.REAL_EONSave_EONCheckDisable = new int[this.EONBuffSize];
    }

    private void RDSData() {
    }

    public static RDSData getInstance() {
        RDSData instance;
        synchronized (RDSData.class) {
            if (mRDSData == null) {
                mRDSData = new RDSData();
            }
            instance = mRDSData;
        }
        return instance;
    }

    int ChangFreq16BitTo8Bit(int freq16) {
        return (freq16 - 8750) / 10;
    }

    int ChangFreq8BitTo16Bit(int freq8) {
        return (freq8 * 10) + 8750;
    }

    void FunAFCheckBack(int timerpiseekreset) {
        if (timerpiseekreset > 0) {
            RDSSetFreq(this.REAL_AF[0]);
            SystemClock.sleep(1);
            RDSMute(2);
            RDSFastDisable();
        }
        this.REAL_AFCheckMode = 3;
        this.REAL_AFCheckWaitTimer = this.REAL_AFCheckWaitTimerSet;
    }

    char FunAFSearchNext() {
        DebugLog("FunAFSearchNext...");
        for (int i = this.REAL_AFCheckPoint; i < this.REAL_AFNum; i++) {
            if (this.REAL_AFSmeter[i] > this.REAL_AFStrengthFast) {
                RDSHITAFEnd(this.REAL_AF[i]);
                this.REAL_AFCheckMode = 8;
                this.REAL_AFCheckWaitTimer = 60;
                this.REAL_AFCheckPoint = i;
                return '\u0001';
            }
        }
        for (int i = 0; i < this.REAL_AFNum; i++) {
            if (this.REAL_AFFreqBackup == this.REAL_AF[i]) {
                RDSAFChange(0, i);
                break;
            }
        }
        RDSHITAFEnd(this.REAL_AF[0]);
        SystemClock.sleep(1);
        RDSMute(2);
        RDSFastDisable();
        if (this.EON_ENABLE && this.REAL_F_InEONTA > 0) {
            this.REAL_EONMode = this.EON_MODE_NOT_FIND;
            this.REAL_F_NoMatchEON = 1;
        }
        this.REAL_AFCheckMode = 4;
        return '\u0000';
    }

    int GetSMeter() {
        byte[] tempdata;
        RDSHITWrite(new long[]{15831040, 4099, 106558, 2}, 4);
        tempdata = RDSHITRead(7442667, 9);
        this.REAL_CFReadMultipath = tempdata[6] & 255;
        this.REAL_CFReadAdjchannel = tempdata[7] & 255;
        this.REAL_CFReadSmeter = tempdata[3] & 255;
        DebugLog("GetSMeter:tempdata[3]:" + tempdata[3]);
        DebugLog("GetSMeter:REAL_CFReadSmeter:" + this.REAL_CFReadSmeter);
        this.REAL_CFReadDetuning = tempdata[5] & 255;
        this.REAL_CFReadQuality = (this.REAL_CFReadMultipath + this.REAL_CFReadAdjchannel) + this.REAL_CFReadDetuning;
        return this.REAL_CFReadSmeter;
    }

    void RDSAF() {
        DebugLog("RDSAF...");
        if (RDSFlagRDSStation() == 0) {
            if ((this.REAL_RDSStationDelayTimer == 0) && (this.REAL_F_RDSStationSlow > 0)) {
                this.REAL_F_RDSStationSlow = 0;
                RDSClearTAFlags();
            }
        } else {
            this.REAL_RDSStationDelayTimer = 30;
            this.REAL_F_RDSStationSlow = 1;
        }
        if (RDSCheck_AF_Strategy_Enable() > 0) {
            if (DigtalRadio6686.getInstance().Radio.WorkMode == 48) {
                return;
            }
            if (DigtalRadio6686.getInstance().RADIO_IN_SEARCH()) {
                return;
            }
            if (this.REAL_AFSmeterCheckFreqTimer == 0) {
                int[] smeter = this.REAL_AFSmeter;
                smeter[0] = smeter[0] - (this.REAL_AFSmeter[0] / 3);
                smeter[0] = smeter[0] + (GetSMeter() / 3);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("RDSAF...REAL_AFSmeter[0] :");
                stringBuilder.append(this.REAL_AFSmeter[0]);
                DebugLog(stringBuilder.toString());
            }
            if (this.REAL_AFDisableTimer > 0) {
                BreakAFCheck();
            }  else if ((!Tuner_Elite.getInstance().FreqInNormalFM(DigtalRadio6686.getInstance().Radio.Freq)) || Tuner_Elite.getInstance().FreqInJapanFM(DigtalRadio6686.getInstance().Radio.Freq) || (Tuner_Elite.getInstance().FreqInWBFM(DigtalRadio6686.getInstance().Radio.Freq)) || this.REAL_AFCheckMode != 0 || this.REAL_AFSmeterCheckFreqTimer != 0) {
            } else {
                this.REAL_AFSmeterCheckFreqTimer = 10;
                if (this.REAL_AFSmeter[0] > this.REAL_AFStrengthSlow) {
                    if (this.REAL_AFSmeterLevel < 30 && this.REAL_AFSmeterLevel >= 20) {
                        this.REAL_AFSmeterLevel++;
                    } else {
                        this.REAL_AFSmeterLevel = 20;
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("RDSAF....>>> REAL_AFStrengthSlow REAL_AFSmeterLevel :");
                    stringBuilder.append(this.REAL_AFSmeterLevel);
                    DebugLog(stringBuilder.toString());
                } else if (this.REAL_AFSmeter[0] > this.REAL_AFStrengthFast) {
                    if (this.REAL_AFSmeterLevel > 10) {
                        this.REAL_AFSmeterLevel--;
                    } else {
                        this.REAL_AFSmeterLevel = 10;
                    }
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("RDSAF....>>> REAL_AFStrengthFast REAL_AFSmeterLevel :");
                    stringBuilder2.append(this.REAL_AFSmeterLevel);
                    DebugLog(stringBuilder2.toString());
                } else {
                    if (this.REAL_AFSmeterLevel > 0) {
                        this.REAL_AFSmeterLevel--;
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("RDSAF....<<< REAL_AFSmeterLevel");
                    stringBuilder.append(this.REAL_AFSmeterLevel);
                    DebugLog(stringBuilder.toString());
                }
                if (this.REAL_AFSmeterLevel == 10 || this.REAL_AFSmeterLevel == 0) {
                    if (this.REAL_AFSmeterLevel == 0) {
                        this.REAL_AFCheckStartTimerSet = this.AFFastCheckBetweenList1sTimer;
                        this.REAL_AFCheckWaitTimerSet = this.AFFastCheckBetweenFreq10msTimer;
                        if (this.REAL_AFCheckStartTimer > this.REAL_AFCheckStartTimerSet) {
                            this.REAL_AFCheckStartTimer = this.REAL_AFCheckStartTimerSet;
                        }
                        if (this.REAL_AFCheckWaitTimer > this.REAL_AFCheckWaitTimerSet) {
                            this.REAL_AFCheckWaitTimer = this.REAL_AFCheckWaitTimerSet;
                        }
                        this.REAL_AFStrengthDeltaReal = this.REAL_AFStrengthDelta;
                    } else {
                        this.REAL_AFCheckStartTimerSet = this.AFCheckBetweenList1sTimer;
                        this.REAL_AFCheckWaitTimerSet = this.AFCheckBetweenFreq10msTimer;
                        this.REAL_AFStrengthDeltaReal = this.REAL_AFStrengthDelta * 2;
                    }
                    if (this.REAL_AFCheckMode == 0) {
                        if (this.REAL_AFCheckWaitTimerSet == 255) {
                            this.REAL_AFCheckMode = 7;
                        } else if (this.REAL_AFCheckStartTimer == 0) {
                            this.REAL_AFCheckMode = 1;
                        }
                    }
                } else if (this.REAL_AFSmeterLevel == 30 && this.REAL_AFNum > 1 && this.REAL_F_RDSStationSlow <= 0 && this.REAL_AFSearchWaitTimer == 0) {
                    SetAFSearch();
                    this.REAL_AFSearchWaitTimer = 200;
                }
            }
        }
        switch (this.REAL_AFCheckMode) {
            case 0:
                DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_IDLE");
                return;
            case 1:
                DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_REQ");
                if (this.REAL_AFNum > 1) {
                    this.REAL_AFCheckPoint = 1;
                    this.REAL_AFCheckMode = 2;
                    return;
                }
                this.REAL_AFCheckMode = 0;
                return;
            case 2:
                break;
            case 3:
                DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_CHECKWAIT");
                if (this.REAL_AFCheckWaitTimer > 0) {
                    return;
                }
                if (this.REAL_AFCheckPoint >= this.REAL_AFNum - 1 || this.REAL_AFNum <= 1) {
                    this.REAL_AFCheckMode = 4;
                    return;
                } else {
                    this.REAL_AFCheckPoint++;
                    this.REAL_AFCheckMode = 2;
                    return;
                }
            case 4:
                DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_CHECKEND");
                if (this.REAL_AFNum > 1) {
                    RDSAFSort(1);
                    if (this.REAL_AFSearchWaitTimer < 30) {
                        this.REAL_AFSearchWaitTimer = 30;
                    }
                }
                this.REAL_AFCheckStartTimer = this.REAL_AFCheckStartTimerSet;
                this.REAL_AFCheckMode = 0;
                return;
            case 5:
                DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_CHECKRDS");
                if (this.REAL_F_RDSStation > 0) {
                    this.REAL_AFCheckMode = 6;
                    if (this.REAL_AFSmeter[this.REAL_AFCheckPoint] > this.REAL_AFStrengthSlow) {
                        this.REAL_AFCheckWaitTimer = 30;
                    } else {
                        this.REAL_AFCheckWaitTimer = 60;
                    }
                    this.REAL_AFCheckWaitTimer = 150;
                    return;
                } else if (this.REAL_AFCheckWaitTimer == 0) {
                    this.REAL_AFDisable[this.REAL_AFCheckPoint] = this.AFCheckDisable1sTimer;
                    if (RDSCheckPIMuteEnable() == 0) {
                        RDSMute(1);
                    }
                    FunAFCheckBack(1);
                    return;
                } else {
                    return;
                }
            case 6:
                DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_CHECKPI");
                if ((this.REAL_PI == this.REAL_PIBackup && RDSCheckREGEnable() > 0) || ((this.REAL_PI & 255) == (this.REAL_PIBackup & 255) && RDSCheckREGEnable() == 0)) {
                    if (this.REAL_PI != 0) {
                        RDSMute(2);
                        RDSFastDisable();
                        RDSAFChange(0, this.REAL_AFCheckPoint);
                        this.REAL_AFCheckMode = 4;
                        this.REAL_AFCheckStartTimerSet = this.AFCheckBetweenList1sTimer;
                        return;
                    }
                }
                if (this.REAL_AFCheckWaitTimer == 0) {
                    this.REAL_AFDisable[this.REAL_AFCheckPoint] = this.AFCheckDisable1sTimer;
                    if (RDSCheckPIMuteEnable() == 0) {
                        RDSMute(1);
                    }
                    FunAFCheckBack(1);
                    return;
                }
                return;
            case 7:
                DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_SEARCHREQ");
                if (this.REAL_AFNum <= 1 && this.REAL_F_InEONTA <= 0) {
                    this.REAL_AFCheckMode = 0;
                    return;
                }
                this.REAL_AFCheckPoint = 1;
                RDSFastEnable();
                RDSMute(1);
                this.REAL_AFFreqBackup = this.REAL_AF[0];
                this.REAL_AFCheckPoint = 0;
                // Tune through the whole list; each quality reading belongs to the previous frequency
                while (true) {
                    int point = this.REAL_AFCheckPoint;
                    if (point < this.REAL_AFNum) {
                        RDSHITAFStart(this.REAL_AF[point]);
                        point = this.REAL_AFCheckPoint;
                        if (point > 0) {
                            this.REAL_AFSmeter[point - 1] = RDSHITReadSmeterQuality();
                        }
                        SystemClock.sleep(5);
                        this.REAL_AFCheckPoint++;
                    } else {
                        RDSHITAFMeasure();
                        this.REAL_AFSmeter[this.REAL_AFCheckPoint - 1] = RDSHITReadSmeterQuality();
                        RDSAFSort(0);
                        this.REAL_AFCheckPoint = 0;
                        FunAFSearchNext();
                        return;
                    }
                }
            case 8:
                DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_SEARCHRDS");
                if (this.REAL_F_RDSStation > 0) {
                    this.REAL_AFCheckMode = 9;
                    if (this.REAL_F_InEONTA > 0) {
                        this.REAL_AFCheckWaitTimer = 150;
                    } else {
                        this.REAL_AFCheckWaitTimer = 250;
                    }
                } else if (this.REAL_AFCheckWaitTimer == 0) {
                    this.REAL_AFCheckPoint++;
                    FunAFSearchNext();
                }
                return;
            case 9:
                DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_SEARCHPI");
                if ((this.REAL_PI == this.REAL_PIBackup && RDSCheckREGEnable() > 0) || ((this.REAL_PI & 255) == (this.REAL_PIBackup & 255) && RDSCheckREGEnable() == 0)) {
                    if (this.REAL_PI != 0) {
                        RDSMute(2);
                        RDSFastDisable();
                        RDSAFChange(0, this.REAL_AFCheckPoint);
                        this.REAL_AFCheckMode = 4;
                        this.REAL_AFCheckStartTimerSet = this.AFCheckBetweenList1sTimer;
                        return;
                    }
                }
                if (this.REAL_AFCheckWaitTimer == 0) {
                    this.REAL_AFCheckPoint++;
                    FunAFSearchNext();
                    return;
                }
                return;
            default:
                return;
        }
        DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_CHECK");
        RDSFastEnable();
        if (this.REAL_AFDisable[this.REAL_AFCheckPoint] > 0) {
            this.REAL_AFCheckMode = 3;
            return;
        }
        int[] smeter = this.REAL_AFSmeter;
        smeter[0] = smeter[0] - (this.REAL_AFSmeter[0] / 3);
        smeter[0] = smeter[0] + (GetSMeter() / 3);
        RDSHITAFCheck(this.REAL_AF[this.REAL_AFCheckPoint]);
        SystemClock.sleep(8);
        int point = this.REAL_AFCheckPoint;
        smeter[point] = smeter[point] - (this.REAL_AFSmeter[point] / 3);
        smeter[point] = smeter[point] + (RDSHITReadSmeterQuality() / 3);
        if (this.REAL_AFSmeter[0] + this.REAL_AFStrengthDeltaReal < this.REAL_AFSmeter[this.REAL_AFCheckPoint] && this.REAL_AFSmeter[this.REAL_AFCheckPoint] > this.REAL_AFStrengthFast) {
            if (this.REAL_F_QUALITY_OK > 0) {
                if (RDSCheckPIMuteEnable() == 1) {
                    RDSMute(1);
                }
                SystemClock.sleep(7);
                RDSSetFreq(this.REAL_AF[this.REAL_AFCheckPoint]);
                this.REAL_AFCheckMode = 5;
                if (this.REAL_AFSmeter[this.REAL_AFCheckPoint] > this.REAL_AFStrengthSlow) {
                    this.REAL_AFCheckWaitTimer = 30;
                } else {
                    this.REAL_AFCheckWaitTimer = 60;
                }
                this.REAL_AFCheckWaitTimer = 150;
                return;
            }
            FunAFCheckBack(0);
            return;
        }
        FunAFCheckBack(0);
    }

    void RDSAFChange(int p1, int p2) {
        int i = this.REAL_AF[p1];
        this.REAL_AF[p1] = this.REAL_AF[p2];
        this.REAL_AF[p2] = i;
        i = this.REAL_AFSmeter[p1];
        this.REAL_AFSmeter[p1] = this.REAL_AFSmeter[p2];
        this.REAL_AFSmeter[p2] = i;
        i = this.REAL_AFDisable[p1];
        this.REAL_AFDisable[p1] = this.REAL_AFDisable[p2];
        this.REAL_AFDisable[p2] = i;
    }

    void RDSAFCheckBetweenFreq10msTimer(int timer) {
        this.AFCheckBetweenFreq10msTimer = timer;
    }

    void RDSAFCheckBetweenList1sTimer(int timer) {
        this.AFCheckBetweenList1sTimer = timer;
    }

    void RDSAFCheckDisable1sTimer(int timer) {
        this.AFCheckDisable1sTimer = timer;
    }

    void RDSAFDisable100ms(int timer) {
        this.REAL_AFDisableTimer = timer;
    }

    void RDSAFFastCheckBetweenFreq10msTimer(int timer) {
        this.AFFastCheckBetweenFreq10msTimer = timer;
    }

    void RDSAFFastCheckBetweenList1sTimer(int timer) {
        this.AFFastCheckBetweenList1sTimer = timer;
    }

    void RDSAFSort(int sortStart) {
        int rootsort = sortStart;
        while (true) {
            int afNum = this.REAL_AFNum;
            if (rootsort < afNum - 1) {
                for (int i = afNum - 1; i > rootsort; i--) {
                    if (this.REAL_AFSmeter[i] > this.REAL_AFSmeter[i - 1]) {
                        RDSAFChange(i, i - 1);
                    }
                }
                rootsort++;
            } else {
                return;
            }
        }
    }

    int RDSCheckAFEnable() {
        if (RDS.getInstance().F_AFEnable > 0) {
            return 1;
        }
        return 0;
    }

    int RDSCheckPIMuteEnable() {
        if (RDS.getInstance().F_PIMuteEnable > 0) {
            return 1;
        }
        return 0;
    }

    int RDSCheckPISeeking() {
        if (RDS.getInstance().F_PISeek > 0) {
            return 1;
        }
        return 0;
    }

    int RDSCheckREGEnable() {
        if (RDS.getInstance().F_REGEnable > 0) {
            return 1;
        }
        return 0;
    }

    int RDSCheck_AF_Strategy_Enable() {
        if (RDS.getInstance().F_AF_Strategy_Enable > 0) {
            return 1;
        }
        return 0;
    }

    void RDSClearTAFlags() {
        this.REAL_TA = 0;
        this.REAL_TALast = 0;
        this.REAL_TP = 0;
        this.REAL_TPLast = 0;
        this.REAL_F_GetNewTP = 0;
        this.REAL_F_GetNewTA = 0;
    }

    void RDSDataInit() {
        RDS.getInstance().RDSDataInitPlus();
        this.REAL_F_GetBlockA = 0;
        this.REAL_F_GetBlockB = 0;
        this.REAL_F_GetBlockC = 0;
        this.REAL_F_GetBlockCp = 0;
        this.REAL_F_GetBlockD = 0;
        this.REAL_F_BlockA = 0;
        this.REAL_F_BlockB = 0;
        this.REAL_F_BlockC = 0;
        this.REAL_F_BlockCp = 0;
        this.REAL_F_BlockD = 0;
        this.REAL_F_RDSStation = 0;
        this.REAL_F_RDSStationSlow = 0;
        this.REAL_F_GetOneGroup = 0;
        this.REAL_F_GetNewPI = 0;
        this.REAL_PILast2 = 0;
        this.REAL_PILast = 0;
        this.REAL_PI = 0;
        this.REAL_PISeekTimer = 0;
        this.REAL_PTY = 0;
        this.REAL_PTYLast = 0;
        this.REAL_F_GetNewPTY = 0;
        this.REAL_TA = 0;
        this.REAL_TALast = 0;
        this.REAL_TP = 0;
        this.REAL_TPLast = 0;
        this.REAL_F_GetNewTP = 0;
        this.REAL_F_GetNewTA = 0;
        this.REAL_EONTA = 0;
        this.REAL_EONTALast = 0;
        this.REAL_EONTP = 0;
        this.REAL_EONTPLast = 0;
        this.REAL_F_GetNewEONTP = 0;
        this.REAL_F_GetNewEONTA = 0;
        this.REAL_F_PSGet0 = 0;
        this.REAL_F_PSGet1 = 0;
        this.REAL_F_PSGet2 = 0;
        this.REAL_F_PSGet3 = 0;
        this.REAL_F_PSExist = 0;
        this.REAL_F_GetNewPS = 0;
        this.REAL_PSCRC = 0;
        this.REAL_PSCRCTemp = 0;
        this.REAL_F_GetNewCT = 0;
        this.REAL_MaxLevel = 0;
        this.REAL_F_PSExist_PSNEW = "";
        RDSAFDisable100ms(50);
        if (RDS.getInstance().RDSCheckPISeeking() > 0) {
            return;
        }
        this.REAL_PIBackup = 0;
        if (this.REAL_F_InEONTA <= 0) {
            for (int i = 1; i < 25; i++) {
                this.REAL_AF[i] = 255;
            }
            this.REAL_F_AFMethodB = 0;
            this.REAL_AFMethod[0] = 255;
            this.REAL_AFMethod[1] = 255;
        }
        if (this.EON_ENABLE) {
            for (int i = 0; i < 25; i++) {
                this.REAL_EONAF[i] = 255;
            }
        }
        if (Tuner_Elite.getInstance().FreqInAM(DigtalRadio6686.getInstance().Radio.Freq) || Tuner_Elite.getInstance().FreqInJapanFM(DigtalRadio6686.getInstance().Radio.Freq) || Tuner_Elite.getInstance().FreqInWBFM(DigtalRadio6686.getInstance().Radio.Freq)) {
            this.REAL_AF[0] = 255;
        } else {
            this.REAL_AF[0] = ChangFreq16BitTo8Bit(DigtalRadio6686.getInstance().Radio.Freq);
        }
        if (this.REAL_F_InEONTA <= 0) {
            this.REAL_AFNum = 1;
        }
        if (this.EON_ENABLE) {
            this.REAL_EONAFNum = 0;
            this.REAL_EONPI = 0;
            for (int i = 0; i < this.EONBuffSize; i++) {
                this.REAL_EONSave_EONPI[i] = 0;
                this.REAL_EONSave_EONAFNum[i] = 0;
                for (int j = 0; j < 25; j++) {
                    this.REAL_EONSave_EONAF[i][j] = 255;
                }
                for (int j = 0; j < 8; j++) {
                    this.REAL_EONSave_EONPS[i][j] = 0;
                }
            }
            this.REAL_EONCheck = 0;
            this.REAL_EONMode = this.EON_MODE_IDLE;
            this.REAL_F_NoMatchEON = 0;
            this.REAL_F_InEONTA = 0;
        }
        this.REAL_F_GetNewAF = 0;
        this.REAL_F_GetAFList = 0;
    }

    void RDSDataMain() {
        RDSAF();
    }

    void RDSDataTimer100ms() {
        if (this.REAL_AFDisableTimer > 0) {
            this.REAL_AFDisableTimer--;
        }
        if (this.REAL_PISeekTimer > 1) {
            this.REAL_PISeekTimer--;
        }
        if (this.REAL_AFSearchWaitTimer > 0) {
            this.REAL_AFSearchWaitTimer--;
        }
        if (this.REAL_RDSStationDelayTimer > 0) {
            this.REAL_RDSStationDelayTimer--;
        }
        if (this.EON_ENABLE) {
            if (this.REAL_EONAFTimer > 0) {
                this.REAL_EONAFTimer--;
            }
            if (this.REAL_F_InEONTAReal <= 0 && this.REAL_EONExitTimer > 1) {
                this.REAL_EONExitTimer--;
            }
        }
    }

    void RDSDataTimer10ms() {
        if (RDS.getInstance().REAL_RDSBufferReadTimer > 0) {
            RDS.getInstance().REAL_RDSBufferReadTimer--;
        }
        if (this.REAL_AFTimer > 0) {
            this.REAL_AFTimer--;
        }
        if (this.REAL_AFSmeterCheckFreqTimer > 0) {
            this.REAL_AFSmeterCheckFreqTimer--;
        }
        if (this.REAL_AFCheckWaitTimer > 0) {
            this.REAL_AFCheckWaitTimer--;
        }
    }

    void RDSDataTimer1s() {
        for (int i = 1; i < 25; i++) {
            if (this.REAL_AFDisable[i] > 0) {
                this.REAL_AFDisable[i]--;
            }
        }
        if (this.EON_ENABLE) {
            for (int i = 0; i < this.EONBuffSize; i++) {
                if (this.REAL_EONSave_EONCheckDisable[i] > 0) {
                    this.REAL_EONSave_EONCheckDisable[i]--;
                }
            }
        }
        if (this.REAL_AFCheckStartTimer > 0) {
            this.REAL_AFCheckStartTimer--;
        }
        this.REAL_MaxLevel = this.REAL_Level;
        this.REAL_Level = 0;
    }

    void RDSExtrData() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RDSExtrData...REAL_F_GetOneGroup");
        stringBuilder.append(this.REAL_F_GetOneGroup);
        DebugLog(stringBuilder.toString());
        UCharInt afPair = new UCharInt();
        if (this.REAL_F_GetOneGroup <= 0) {
            return;
        }
        this.REAL_F_GetOneGroup = 0;
        stringBuilder = new StringBuilder();
        stringBuilder.append("RDSExtrData...REAL_F_GetOneGroup REAL_Level");
        stringBuilder.append(this.REAL_Level);
        DebugLog(stringBuilder.toString());
        if (this.REAL_Level < 20) {
            this.REAL_Level++;
        }
        if (this.REAL_F_BlockA > 0) {
            DebugLog("RDSExtrData...PI...");
            this.REAL_PI = this.REAL_BlockLastA;
            if (this.REAL_PI == this.REAL_PILast && this.REAL_PILast != this.REAL_PILast2) {
                this.REAL_F_GetNewPI = 1;
                if (this.REAL_PIBackup == 0) {
                    this.REAL_PIBackup = this.REAL_PI;
                }
            }
            this.REAL_PILast2 = this.REAL_PILast;
            this.REAL_PILast = this.REAL_PI;
            if (this.REAL_PI != 0 && this.REAL_PI == this.REAL_PIBackup && RDSCheckPISeeking() == 0 && RDSCheckAFEnable() > 0 && this.REAL_AFCheckMode == 0) {
                this.REAL_PISeekTimer = this.PISeek100msTimer;
            }
        }
        if (this.REAL_AFCheckMode != 0) {
            return;
        }
        if (this.REAL_F_BlockA > 0 && this.REAL_F_BlockB > 0) {
            this.REAL_PI = this.REAL_BlockLastA;
            if (this.REAL_PI == this.REAL_PIBackup) {
                DebugLog("RDSExtrData...PTY...");
                this.REAL_PTY = (this.REAL_BlockLastB & 0x3e0) >> 5;
                stringBuilder = new StringBuilder();
                stringBuilder.append("RDSExtrData...PTY..REAL_PTY.");
                stringBuilder.append(this.REAL_PTY);
                DebugLog(stringBuilder.toString());
                if (this.REAL_PTYLast != this.REAL_PTY) {
                    this.REAL_PTYLast = this.REAL_PTY;
                    this.REAL_F_GetNewPTY = 1;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("RDSExtrData...PTY..REAL_PTYLast.");
                    stringBuilder.append(this.REAL_PTYLast);
                    DebugLog(stringBuilder.toString());
                }
                if ((this.REAL_BlockLastB & 0x400) > 0) {
                    this.REAL_TP = 1;
                } else {
                    this.REAL_TP = 0;
                }
                stringBuilder = new StringBuilder();
                stringBuilder.append("RDSExtrData.....REAL_TP.");
                stringBuilder.append(this.REAL_TP);
                DebugLog(stringBuilder.toString());
                if (this.REAL_TPLast != this.REAL_TP) {
                    this.REAL_TPLast = this.REAL_TP;
                    this.REAL_F_GetNewTP = 1;
                    DigtalRadio6686.getInstance().Radio.F_TunerDispReq = 1;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("RDSExtrData...PTY..REAL_F_GetNewTP.");
                    stringBuilder.append(this.REAL_F_GetNewTP);
                    DebugLog(stringBuilder.toString());
                }
                this.REAL_Group = this.REAL_BlockLastB >> 11;
                if (GROUP0() || GROUP15B()) {
                    if ((this.REAL_BlockLastB & 0x10) > 0) {
                        this.REAL_TA = 1;
                    } else {
                        this.REAL_TA = 0;
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("RDSExtrData.....REAL_TA.");
                    stringBuilder.append(this.REAL_TA);
                    DebugLog(stringBuilder.toString());
                    if (this.REAL_TALast != this.REAL_TA) {
                        this.REAL_TALast = this.REAL_TA;
                        this.REAL_F_GetNewTA = 1;
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("RDSExtrData.....REAL_F_GetNewTA.");
                        stringBuilder.append(this.REAL_F_GetNewTA);
                        DebugLog(stringBuilder.toString());
                    }
                }
            }
        }
        if (this.REAL_F_BlockA > 0 && this.REAL_F_BlockB > 0 && GROUP0() && this.REAL_F_BlockD > 0) {
            DebugLog("RDSExtrData...PS...");
            this.REAL_PI = this.REAL_BlockLastA;
            int segment = this.REAL_BlockLastB & 3;
            int blockD = this.REAL_BlockLastD;
            // Only printable characters are taken into the station name
            if ((blockD & 0xff) >= 32 && blockD >> 8 >= 32) {
                if (segment == 0) {
                    this.REAL_F_PSGet0 = 1;
                    this.REAL_PS[1] = (char) (blockD & 0xff);
                    this.REAL_PS[0] = (char) ((blockD & 0xff00) >> 8);
                } else if (segment == 1) {
                    this.REAL_F_PSGet1 = 1;
                    this.REAL_PS[3] = (char) (blockD & 0xff);
                    this.REAL_PS[2] = (char) ((blockD & 0xff00) >> 8);
                } else if (segment == 2) {
                    this.REAL_F_PSGet2 = 1;
                    this.REAL_PS[5] = (char) (blockD & 0xff);
                    this.REAL_PS[4] = (char) ((blockD & 0xff00) >> 8);
                } else if (segment == 3) {
                    this.REAL_F_PSGet3 = 1;
                    this.REAL_PS[7] = (char) (blockD & 0xff);
                    this.REAL_PS[6] = (char) ((blockD & 0xff00) >> 8);
                }
            }
            stringBuilder = new StringBuilder();
            stringBuilder.append("RDSExtrData.....REAL_F_GetNewPS:  REAL_F_PSGet0:");
            stringBuilder.append(this.REAL_F_PSGet0);
            stringBuilder.append("  REAL_F_PSGet1:");
            stringBuilder.append(this.REAL_F_PSGet1);
            stringBuilder.append("  REAL_F_PSGet2:");
            stringBuilder.append(this.REAL_F_PSGet2);
            stringBuilder.append("  REAL_F_PSGet3:");
            stringBuilder.append(this.REAL_F_PSGet3);
            DebugLog(stringBuilder.toString());
            if (this.REAL_F_PSGet0 > 0 && this.REAL_F_PSGet1 > 0 && this.REAL_F_PSGet2 > 0 && this.REAL_F_PSGet3 > 0) {
                this.REAL_F_PSGet0 = 0;
                this.REAL_F_PSGet1 = 0;
                this.REAL_F_PSGet2 = 0;
                this.REAL_F_PSGet3 = 0;
                DebugLog("RDSExtrData.....REAL_F_GetNewPS:  REAL_F_PSGet0123:1");
                int checksum = 0;
                for (int idx = 0; idx < 8; idx++) {
                    checksum += this.REAL_PS[idx] & 0xff;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("RDSExtrData.....REAL_F_GetNewPS: temp :");
                    stringBuilder.append(checksum);
                    DebugLog(stringBuilder.toString());
                }
                DebugLog("AAA000 RDSExtrData.....REAL_F_GetNewPS:" + RDSGetPS());
                stringBuilder = new StringBuilder();
                stringBuilder.append("RDSExtrData.....REAL_F_GetNewPS: temp :");
                stringBuilder.append(checksum);
                stringBuilder.append("  REAL_PSCRC:");
                stringBuilder.append(this.REAL_PSCRC);
                stringBuilder.append("  REAL_PSCRCTemp:");
                stringBuilder.append(this.REAL_PSCRCTemp);
                DebugLog(stringBuilder.toString());
                stringBuilder = new StringBuilder();
                stringBuilder.append("RDSExtrData.....REAL_F_PSExist :");
                stringBuilder.append(this.REAL_F_PSExist);
                stringBuilder.append(" REAL_F_PSExist:");
                stringBuilder.append(this.REAL_F_GetNewPS);
                DebugLog(stringBuilder.toString());
                // A new name is accepted once the same checksum is seen twice in a row
                if (checksum != this.REAL_PSCRC && checksum == this.REAL_PSCRCTemp) {
                    this.REAL_PSCRC = checksum;
                    this.REAL_F_GetNewPS = 1;
                    this.REAL_F_PSExist = 1;
                    this.REAL_F_PSExist_PSNEW = RDSGetPS();
                    DebugLog("AAA RDSExtrData.....REAL_F_GetNewPS:" + RDSGetPS());
                }
                this.REAL_PSCRCTemp = checksum;
            }
        }
        if (this.REAL_F_BlockB > 0 && GROUP4A() && this.REAL_F_BlockC > 0 && this.REAL_F_BlockD > 0) {
            DebugLog("RDSExtrData...TIME...");
            int blockD = this.REAL_BlockLastD;
            int blockC = this.REAL_BlockLastC;
            int hour = (char) (blockD >> 12) + ((char) (blockC & 1) << 4);
            this.REAL_TimeHour = hour;
            int minute = (char) ((blockD & 0xfc0) >> 6);
            this.REAL_TimeMin = minute;
            this.REAL_MJD = ((this.REAL_BlockLastB & 3) << 15) + (blockC >> 1);
            // Apply the local offset, given in half hours with a sign bit
            int localMinutes = hour * 60 + minute + 1440;
            if ((blockD & 0x20) > 0) {
                localMinutes = localMinutes - (blockD & 0x1f) * 30;
            } else {
                localMinutes = localMinutes + (blockD & 0x1f) * 30;
            }
            localMinutes = localMinutes % 1440;
            this.REAL_TimeHour = localMinutes / 60;
            this.REAL_TimeMin = localMinutes % 60;
            this.REAL_F_GetNewCT = 1;
        }
        if (this.REAL_F_BlockA > 0 && this.REAL_F_BlockB > 0 && GROUP0A() && this.REAL_F_BlockC > 0) {
            DebugLog("RDSExtrData...AF...");
            this.REAL_PI = this.REAL_BlockLastA;
            afPair.Dbyte = this.REAL_BlockLastC;
            afPair.BYTE[0] = (0xff00 & afPair.Dbyte) >> 8;
            afPair.BYTE[1] = afPair.Dbyte & 0xff;
            if (afPair.BYTE[0] == 250) {
                afPair.BYTE[0] = 255;
                afPair.BYTE[1] = 255;
            }
            if (this.REAL_AFMethod[0] == 255 && this.REAL_AFMethod[1] == 255) {
                this.REAL_AFMethod[0] = afPair.BYTE[0];
                this.REAL_AFMethod[1] = afPair.BYTE[1];
            } else {
                if (this.REAL_AFMethod[0] != 254 && this.REAL_AFMethod[1] != 254) {
                    if ((this.REAL_AFMethod[0] == afPair.BYTE[0] || this.REAL_AFMethod[1] == afPair.BYTE[0] || this.REAL_AFMethod[0] == afPair.BYTE[1] || this.REAL_AFMethod[1] == afPair.BYTE[1])
                            && (this.REAL_AFMethod[0] != afPair.BYTE[0] || this.REAL_AFMethod[1] != afPair.BYTE[1])) {
                        this.REAL_F_AFMethodB = 1;
                    }
                    this.REAL_AFMethod[0] = 254;
                    this.REAL_AFMethod[1] = 254;
                }
                if (this.REAL_F_AFMethodB > 0 && afPair.BYTE[0] > afPair.BYTE[1]) {
                    afPair.BYTE[0] = 255;
                    afPair.BYTE[1] = 255;
                }
                for (int idx = 0; idx < 25; idx++) {
                    if (afPair.BYTE[0] == this.REAL_AF[idx] && afPair.BYTE[0] != 255) {
                        afPair.BYTE[0] = 255;
                    }
                }
                if (afPair.BYTE[0] < 205 && this.REAL_AFNum < 25) {
                    this.REAL_AF[this.REAL_AFNum] = afPair.BYTE[0];
                    this.REAL_AFNum++;
                    this.REAL_AFTimer = 50;
                    this.REAL_F_GetNewAF = 1;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("REAL_AF[REAL_AFNum]:REAL_AFNum");
                    stringBuilder.append(this.REAL_AFNum);
                    stringBuilder.append("   ");
                    stringBuilder.append(afPair.BYTE[0]);
                    DebugLog(stringBuilder.toString());
                }
                for (int idx = 0; idx < 25; idx++) {
                    if (afPair.BYTE[1] == this.REAL_AF[idx] && afPair.BYTE[1] != 255) {
                        afPair.BYTE[1] = 255;
                    }
                }
                if (afPair.BYTE[1] < 205 && this.REAL_AFNum < 25) {
                    this.REAL_AF[this.REAL_AFNum] = afPair.BYTE[1];
                    this.REAL_AFNum++;
                    this.REAL_AFTimer = 50;
                    this.REAL_F_GetNewAF = 1;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("REAL_AF[REAL_AFNum]:REAL_AFNum");
                    stringBuilder.append(this.REAL_AFNum);
                    stringBuilder.append("   ");
                    stringBuilder.append(afPair.BYTE[1]);
                    DebugLog(stringBuilder.toString());
                }
                if (this.REAL_AFTimer == 0 && this.REAL_AFNum > 1 && this.REAL_F_GetNewAF > 0) {
                    this.REAL_F_GetNewAF = 0;
                    this.REAL_F_GetAFList = 1;
                }
            }
        }
        if (this.REAL_F_BlockA > 0 && this.REAL_F_BlockB > 0 && this.REAL_F_BlockC > 0 && this.REAL_F_BlockD > 0 && GROUP15A()) {
            this.REAL_PI = this.REAL_BlockLastA;
            int segment = this.REAL_BlockLastB & 1;
            int blockC = this.REAL_BlockLastC;
            if ((blockC & 0xff) >= 32 && blockC >> 8 >= 32) {
                int blockD = this.REAL_BlockLastD;
                if ((blockD & 0xff) >= 32 && blockD >> 8 >= 32) {
                    if (segment == 0) {
                        this.REAL_F_PSGet0 = 1;
                        this.REAL_F_PSGet1 = 1;
                        this.REAL_PS[1] = (char) (blockC & 0xff);
                        this.REAL_PS[0] = (char) (blockC >> 8);
                        this.REAL_PS[3] = (char) (blockD & 0xff);
                        this.REAL_PS[2] = (char) (blockD >> 8);
                    } else if (segment == 1) {
                        this.REAL_F_PSGet2 = 1;
                        this.REAL_F_PSGet3 = 1;
                        this.REAL_PS[5] = (char) (blockC & 0xff);
                        this.REAL_PS[4] = (char) (blockC >> 8);
                        this.REAL_PS[7] = (char) (blockD & 0xff);
                        this.REAL_PS[6] = (char) (blockD >> 8);
                    }
                }
            }
            if (this.REAL_F_PSGet0 > 0 && this.REAL_F_PSGet1 > 0 && this.REAL_F_PSGet2 > 0 && this.REAL_F_PSGet3 > 0) {
                this.REAL_F_PSGet0 = 0;
                this.REAL_F_PSGet1 = 0;
                this.REAL_F_PSGet2 = 0;
                this.REAL_F_PSGet3 = 0;
                int checksum = 0;
                for (int idx = 0; idx < 8; idx++) {
                    checksum += this.REAL_PS[idx];
                }
                if (checksum != this.REAL_PSCRC && checksum == this.REAL_PSCRCTemp) {
                    this.REAL_PSCRC = checksum;
                    this.REAL_F_GetNewPS = 1;
                    this.REAL_F_PSExist = 1;
                }
                this.REAL_PSCRCTemp = checksum;
            }
        }
        if (this.REAL_F_BlockA > 0 && this.REAL_F_BlockB > 0 && GROUP2A() && this.REAL_F_BlockC > 0 && this.REAL_F_BlockD > 0) {
            // A change of the text A/B flag clears the radio text
            if ((this.REAL_BlockLastB & 0x10) > 0 && this.REAL_F_RTABFlag <= 0
                    || (this.REAL_BlockLastB & 0x10) <= 0 && this.REAL_F_RTABFlag > 0) {
                this.REAL_F_RTABFlag = (this.REAL_BlockLastB & 0x10) > 0 ? 1 : 0;
                for (int idx = 0; idx < 64; idx++) {
                    this.REAL_RT[idx] = (char) 0;
                }
            }
            int offset = (this.REAL_BlockLastB & 0xf) * 4;
            int blockC = this.REAL_BlockLastC;
            this.REAL_RT[offset] = (char) (blockC >> 8);
            this.REAL_RT[offset + 1] = (char) (blockC & 0xff);
            int blockD = this.REAL_BlockLastD;
            this.REAL_RT[offset + 2] = (char) (blockD >> 8);
            this.REAL_RT[offset + 3] = (char) (blockD & 0xff);
            this.REAL_F_GetNewRT = 1;
        }
    }

    void RDSFastDisable() {
    }

    void RDSFastEnable() {
    }

    int RDSFlagAFChecking() {
        if (this.REAL_AFCheckMode != 0) {
            return 1;
        }
        return 0;
    }

    int RDSFlagAFListNew() {
        if (this.REAL_F_GetAFList > 0) {
            return 1;
        }
        return 0;
    }

    char RDSFlagCTNew() {
        if (this.REAL_F_GetNewCT > 0) {
            return '\u0001';
        }
        return '\u0000';
    }

    void RDSFlagCTNewClear() {
        this.REAL_F_GetNewCT = 0;
    }

    int RDSFlagEONNoMatch() {
        if (this.REAL_F_NoMatchEON > 0) {
            return 1;
        }
        return 0;
    }

    int RDSFlagEONStation() {
        for (int i = 0; i < this.EONBuffSize; i++) {
            if (this.REAL_EONSave_EONPI[i] > 0) {
                return 1;
            }
        }
        return 0;
    }

    int RDSFlagEONTA() {
        if (this.REAL_EONTA > 0) {
            return 1;
        }
        return 0;
    }

    int RDSFlagEONTANew() {
        if (this.REAL_F_GetNewEONTA > 0) {
            return 1;
        }
        return 0;
    }

    int RDSFlagPIJudge() {
        if ((this.REAL_PI == this.REAL_PIBackup && RDSCheckREGEnable() > 0) || ((this.REAL_PI & 255) == (this.REAL_PIBackup & 255) && RDSCheckREGEnable() == 0)) {
            if (this.REAL_PI != 0) {
                return 1;
            }
        }
        return 0;
    }

    int RDSFlagPINew() {
        if (this.REAL_F_GetNewPI <= 0 || this.REAL_PI == 0) {
            return 0;
        }
        return 1;
    }

    int RDSFlagPSExist() {
        if (this.REAL_F_PSExist > 0) {
            return 1;
        }
        return 0;
    }

    int RDSFlagPSNew() {
        if (this.REAL_F_GetNewPS > 0) {
            return 1;
        }
        return 0;
    }

    void RDSFlagPSNewClear() {
        this.REAL_F_GetNewPS = 0;
    }

    int RDSFlagPTYNew() {
        if (this.REAL_F_GetNewPTY > 0) {
            return 1;
        }
        return 0;
    }

    int RDSFlagRDSStation() {
        if (this.REAL_MaxLevel > 4) {
            return 1;
        }
        return 0;
    }

    int RDSFlagRTNew() {
        if (this.REAL_F_GetNewRT > 0) {
            return 1;
        }
        return 0;
    }

    int RDSFlagTA() {
        if (this.REAL_TA > 0) {
            return 1;
        }
        return 0;
    }

    int RDSFlagTANew() {
        if (this.REAL_F_GetNewTA > 0) {
            return 1;
        }
        return 0;
    }

    void RDSFlagTANewClear() {
        this.REAL_F_GetNewTA = 0;
    }

    int RDSFlagTP() {
        if (this.REAL_TP > 0) {
            return 1;
        }
        return 0;
    }

    int RDSFlagTPNew() {
        if (this.REAL_F_GetNewTP > 0) {
            return 1;
        }
        return 0;
    }

    void RDSFlagTPNewClear() {
        this.REAL_F_GetNewTP = 0;
    }

    int RDSGetAF(int idx) {
        return this.REAL_AF[idx];
    }

    int RDSGetAFNum() {
        return this.REAL_AFNum;
    }

    int RDSGetDataBlock() {
        if (this.REAL_F_RDSStation > 0) {
            return 1;
        }
        return 0;
    }

    long RDSGetMJD() {
        return this.REAL_MJD;
    }

    int RDSGetPI() {
        return this.REAL_PI;
    }

    int RDSGetPIBackup() {
        return this.REAL_PIBackup;
    }

    char RDSGetPS(char index) {
        return this.REAL_PS[index];
    }

    String RDSGetPS() {
        return "" + this.REAL_PS[0] + this.REAL_PS[1] + this.REAL_PS[2] + this.REAL_PS[3] + this.REAL_PS[4] + this.REAL_PS[5] + this.REAL_PS[6] + this.REAL_PS[7];
    }

    int RDSGetPTY() {
        return this.REAL_PTY;
    }

    char RDSGetRT(int idx) {
        return this.REAL_RT[idx];
    }

    int RDSGetTimeHour() {
        return this.REAL_TimeHour;
    }

    int RDSGetTimeMin() {
        return this.REAL_TimeMin;
    }

    void RDSHITAFCheck(int freq8) {
        long[] sendbytes;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RDSHITAFCheck:");
        stringBuilder.append(freq8);
        DebugLog(stringBuilder.toString());
        int freq16 = ChangFreq8BitTo16Bit(freq8);
        sendbytes = new long[]{15831040, 28674, freq16 * 10L};
        RDSHITWrite(sendbytes, 3);
    }

    void RDSHITAFEnd(int freq8) {
        long[] sendbytes;
        freq8 = ChangFreq8BitTo16Bit(freq8);
        sendbytes = new long[]{15831040, 61442, freq8 * 10L};
        RDSHITWrite(sendbytes, 3);
        RDSUpdateFMband(freq8);
        AFCheckInit();
    }

    void RDSHITAFMeasure() {
        RDSHITWrite(new long[]{15831040, 57345}, 2);
    }

    void RDSHITAFStart(int freq8) {
        long[] sendbytes;
        freq8 = ChangFreq8BitTo16Bit(freq8);
        sendbytes = new long[]{15831040, 53250, freq8 * 10L};
        RDSHITWrite(sendbytes, 3);
        RDSUpdateFMband(freq8);
        AFCheckInit();
    }

    void RDSHITAFSwitch(int freq8) {
        freq8 = ChangFreq8BitTo16Bit(freq8);
        RDSHITWrite(new long[]{15831040, 65538, (long) (freq8 * 10)}, 3);
        RDSUpdateFMband(freq8);
        AFCheckInit();
    }

    byte[] RDSHITRead(long startaddr, int readnum) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RDSHITRead  add:");
        stringBuilder.append(startaddr);
        stringBuilder.append("  num:");
        stringBuilder.append(readnum);
        DebugLog(stringBuilder.toString());
        byte[] outbytes = new byte[readnum];
        I2C_DeviceDriver.getInstance().i2cRead(new byte[]{(byte) ((int) ((16711680 & startaddr) >> 16)), (byte) ((int) ((startaddr & 65280) >> 8)), (byte) ((int) (startaddr & 255))}, 3, outbytes, readnum);
        return outbytes;
    }

    int RDSHITReadSmeterQuality() {
        byte[] tempdata;
        RDSHITWrite(new long[]{15831040, 77825}, 2);
        tempdata = RDSHITRead(7442667, 15);
        this.REAL_ReadMultipath = tempdata[6] & 255;
        this.REAL_ReadAdjchannel = tempdata[7] & 255;
        this.REAL_ReadSmeter = tempdata[9] & 255;
        this.REAL_ReadDetuning = tempdata[11] & 255;
        this.REAL_ReadQuality = (this.REAL_ReadMultipath + this.REAL_ReadAdjchannel) + this.REAL_ReadDetuning;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RDSHITReadSmeterQuality:  REAL_ReadMultipath:");
        stringBuilder.append(this.REAL_ReadMultipath);
        DebugLog(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append("RDSHITReadSmeterQuality:  REAL_ReadAdjchannel:");
        stringBuilder.append(this.REAL_ReadAdjchannel);
        DebugLog(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append("RDSHITReadSmeterQuality:  REAL_ReadSmeter:");
        stringBuilder.append(this.REAL_ReadSmeter);
        DebugLog(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append("RDSHITReadSmeterQuality:  REAL_ReadDetuning:");
        stringBuilder.append(this.REAL_ReadDetuning);
        DebugLog(stringBuilder.toString());
        stringBuilder = new StringBuilder();
        stringBuilder.append("RDSHITReadSmeterQuality:  REAL_ReadQuality:");
        stringBuilder.append(this.REAL_ReadQuality);
        DebugLog(stringBuilder.toString());
        if (this.REAL_ReadSmeter < this.REAL_AFStrengthFast || this.REAL_ReadQuality > 120 || this.REAL_ReadDetuning > 10 || this.REAL_ReadMultipath > 20 || this.REAL_ReadAdjchannel > 70) {
            this.REAL_F_QUALITY_OK = 0;
        } else {
            this.REAL_F_QUALITY_OK = 1;
        }
        stringBuilder = new StringBuilder();
        stringBuilder.append("RDSHITReadSmeterQuality:  REAL_F_QUALITY_OK:");
        stringBuilder.append(this.REAL_F_QUALITY_OK);
        DebugLog(stringBuilder.toString());
        return this.REAL_ReadSmeter;
    }

    void RDSHITWrite(long[] sendbytes, int sendcom) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RDSHITWrite    num:");
        stringBuilder.append(sendcom);
        DebugLog(stringBuilder.toString());
        long checksum = 0;
        int datalen = sendcom * 3;
        int i = 0;
        byte[] outbytes = new byte[(datalen + 3)];
        while (i < sendcom) {
            long temp1 = sendbytes[i];
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("RDSHITWrite  temp:");
            stringBuilder2.append(Integer.toHexString((int) temp1));
            DebugLog(stringBuilder2.toString());
            outbytes[3 * i] = (byte) ((int) ((16711680 & temp1) >> 16));
            outbytes[(3 * i) + 1] = (byte) ((int) ((65280 & temp1) >> 8));
            outbytes[(3 * i) + 2] = (byte) ((int) (255 & temp1));
            // The trailing word is the sum of all words after the first
            if (i > 0) {
                checksum += temp1;
            }
            i++;
        }
        outbytes[datalen] = (byte) ((int) ((16711680 & checksum) >> 16));
        outbytes[datalen + 1] = (byte) ((int) ((65280 & checksum) >> 8));
        outbytes[datalen + 2] = (byte) ((int) (255 & checksum));
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append("RDSHITWrite  outbytes:");
        stringBuilder3.append(FgeString.bytes2HexString(outbytes, outbytes.length));
        DebugLog(stringBuilder3.toString());
        I2C_DeviceDriver.getInstance().i2cWrite(outbytes, outbytes.length);
    }

    void RDSMute(int muteindx) {
        Tuner_Elite.getInstance().RadioMute(muteindx);
    }

    void RDSPISeek100msTimer(int timer) {
        this.PISeek100msTimer = timer;
    }

    void RDSPISeekTimerClear() {
        this.REAL_PISeekTimer = 0;
    }

    int RDSPISeekTimerReach() {
        if (this.REAL_PISeekTimer == 1) {
            return 1;
        }
        return 0;
    }

    void RDSResetPISeekTimer() {
        if (this.REAL_PIBackup != 0) {
            this.REAL_PISeekTimer = this.PISeek100msTimer;
        }
    }

    void RDSSetAF(int idx, int af) {
        this.REAL_AF[idx] = af;
    }

    void RDSSetAFNum(int num) {
        this.REAL_AFNum = num;
    }

    public void RDSSetAFStrengthDelta(int delta) {
        this.REAL_AFStrengthDelta = delta;
    }

    public void RDSSetAFStrengthEON(int eon) {
        this.REAL_AFStrengthEON = eon;
    }

    public void RDSSetAFStrengthFast(int fast) {
        this.REAL_AFStrengthFast = fast;
    }

    public void RDSSetAFStrengthSlow(int slow) {
        this.REAL_AFStrengthSlow = slow;
    }

    void RDSSetBlockData(int BlockSet, int blocka, int blockb, int blockc, int blockcp, int blockd) {
        if ((BlockSet & 1) == 0) {
            this.REAL_F_BlockA = 0;
        } else {
            this.REAL_F_BlockA = 1;
            this.REAL_BlockLastA = blocka;
        }
        if ((BlockSet & 2) == 0) {
            this.REAL_F_BlockB = 0;
        } else {
            this.REAL_F_BlockB = 1;
            this.REAL_BlockLastB = blockb;
        }
        if ((BlockSet & 4) == 0) {
            this.REAL_F_BlockC = 0;
        } else {
            this.REAL_F_BlockC = 1;
            this.REAL_BlockLastC = blockc;
        }
        if ((BlockSet & 8) == 0) {
            this.REAL_F_BlockCp = 0;
        } else {
            this.REAL_F_BlockCp = 1;
            this.REAL_BlockLastCp = blockcp;
        }
        if ((BlockSet & 16) == 0) {
            this.REAL_F_BlockD = 0;
        } else {
            this.REAL_F_BlockD = 1;
            this.REAL_BlockLastD = blockd;
        }
        this.REAL_F_GetOneGroup = 1;
    }

    void RDSSetDataBlock(int flag) {
        if (flag == 0) {
            this.REAL_F_RDSStation = 0;
        } else {
            this.REAL_F_RDSStation = 1;
        }
    }

    void RDSSetFlagInEONTA(int flag) {
        if (flag == 0) {
            this.REAL_F_InEONTA = 0;
        } else {
            this.REAL_F_InEONTA = 1;
        }
    }

    void RDSSetFreq(int freq8) {
        RDSHITAFSwitch(freq8);
    }

    void RDSSetPI(int pi) {
        this.REAL_PI = pi;
    }

    void RDSSetPIBackup(int pi) {
        this.REAL_PIBackup = pi;
    }

    public void RDSSetTuner(int tuner) {
        this.REAL_Tuner = tuner;
        if (tuner > 2) {
            this.REAL_Tuner = 2;
        }
    }

    void RDSUpdateFMband(int freq) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RDSUpdateFMband freq:");
        stringBuilder.append(freq);
        DebugLog(stringBuilder.toString());
        DigtalRadio6686.getInstance().Radio.Freq = freq;
        DigtalRadio6686.getInstance().Radio.FMBand[DigtalRadio6686.getInstance().FmIdx].BandFreq = DigtalRadio6686.getInstance().Radio.Freq;
        DigtalRadio6686.getInstance().RDSsetFreqcheckPresetindex();
    }

    char ReadRDSDataPin() {
        if (RDS.getInstance().PinIn_RDSDATA > 0) {
            return '\u0001';
        }
        return '\u0000';
    }

    void SetAFSearch() {
        this.REAL_AFCheckStartTimerSet = 0;
        this.REAL_AFCheckWaitTimerSet = 255;
        this.REAL_AFCheckMode = 7;
        RDSAFDisable100ms(0);
        this.REAL_AFSearchWaitTimer = 20;
    }

    void AFCheckInit() {
        RDS.getInstance().RDSDataInitPlus();
        this.REAL_F_GetBlockA = 0;
        this.REAL_F_GetBlockB = 0;
        this.REAL_F_GetBlockC = 0;
        this.REAL_F_GetBlockCp = 0;
        this.REAL_F_GetBlockD = 0;
        this.REAL_F_BlockA = 0;
        this.REAL_F_BlockB = 0;
        this.REAL_F_BlockC = 0;
        this.REAL_F_BlockCp = 0;
        this.REAL_F_BlockD = 0;
        this.REAL_F_GetNewPI = 0;
        this.REAL_PILast2 = 0;
        this.REAL_PILast = 0;
        this.REAL_PI = 0;
        this.REAL_F_RDSStation = 0;
        this.REAL_F_GetOneGroup = 0;
    }

    void BreakAFCheck() {
        if (this.REAL_AFCheckMode != 0) {
            this.REAL_AFCheckMode = 0;
            RDSSetFreq(this.REAL_AF[0]);
            SystemClock.sleep(2);
            RDSMute(2);
            RDSFastDisable();
        }
    }

    void BreakAFSearch() {
        int mode = this.REAL_AFCheckMode;
        if (mode == 7 || mode == 8 || mode == 9) {
            this.REAL_AFCheckMode = 0;
            for (int i = 0; i < 25; i++) {
                if (this.REAL_AFFreqBackup == this.REAL_AF[i]) {
                    RDSAFChange(0, i);
                    break;
                }
            }
            RDSFastDisable();
        }
    }

    private boolean GROUP0A() {
        if (this.REAL_Group == 0) {
            return true;
        }
        return false;
    }

    private boolean GROUP0B() {
        if (this.REAL_Group == 1) {
            return true;
        }
        return false;
    }

    private boolean GROUP0() {
        if ((this.REAL_Group >> 1) == 0) {
            return true;
        }
        return false;
    }

    private boolean GROUP14A() {
        if (this.REAL_Group == 28) {
            return true;
        }
        return false;
    }

    private boolean GROUP14() {
        if ((this.REAL_Group >> 1) == 14) {
            return true;
        }
        return false;
    }

    private boolean GROUP14B() {
        if (this.REAL_Group == 29) {
            return true;
        }
        return false;
    }

    private boolean GROUP15A() {
        if (this.REAL_Group == 30) {
            return true;
        }
        return false;
    }

    private boolean GROUP15B() {
        if (this.REAL_Group == 31) {
            return true;
        }
        return false;
    }

    private boolean GROUP2A() {
        if (this.REAL_Group == 4) {
            return true;
        }
        return false;
    }

    private boolean GROUP2() {
        if ((this.REAL_Group >> 1) == 2) {
            return true;
        }
        return false;
    }

    private boolean GROUP2B() {
        if (this.REAL_Group == 5) {
            return true;
        }
        return false;
    }

    private boolean GROUP4A() {
        if (this.REAL_Group == 8) {
            return true;
        }
        return false;
    }

    private boolean GROUP4() {
        if ((this.REAL_Group >> 1) == 4) {
            return true;
        }
        return false;
    }

    public void DebugLog(String strlog) {
    }
}
