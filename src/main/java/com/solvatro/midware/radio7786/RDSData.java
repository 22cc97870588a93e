package com.solvatro.midware.radio7786;

import android.os.SystemClock;

import com.solvatro.midware.radioasp_device.I2C_DeviceDriver;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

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

   private boolean GROUP0() {
      boolean result = true;
      if(this.REAL_Group >> 1 != 0) {
         result = false;
      }

      return result;
   }

   private boolean GROUP0A() {
      boolean result;
      if(this.REAL_Group == 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   private boolean GROUP0B() {
      boolean result = true;
      if(this.REAL_Group != 1) {
         result = false;
      }

      return result;
   }

   private boolean GROUP14() {
      boolean result = true;
      if(this.REAL_Group >> 1 != 14) {
         result = false;
      }

      return result;
   }

   private boolean GROUP14A() {
      boolean result;
      if(this.REAL_Group == 28) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   private boolean GROUP14B() {
      boolean result;
      if(this.REAL_Group == 29) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   private boolean GROUP15A() {
      boolean result;
      if(this.REAL_Group == 30) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   private boolean GROUP15B() {
      boolean result;
      if(this.REAL_Group == 31) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   private boolean GROUP2() {
      boolean result = true;
      if(this.REAL_Group >> 1 != 2) {
         result = false;
      }

      return result;
   }

   private boolean GROUP2A() {
      boolean result;
      if(this.REAL_Group == 4) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   private boolean GROUP2B() {
      boolean result;
      if(this.REAL_Group == 5) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   private boolean GROUP4() {
      boolean result = true;
      if(this.REAL_Group >> 1 != 4) {
         result = false;
      }

      return result;
   }

   private boolean GROUP4A() {
      boolean result;
      if(this.REAL_Group == 8) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   private void RDSData() {
   }

   public static RDSData getInstance() {
      synchronized(RDSData.class) {
         if(mRDSData == null) {
            mRDSData = new RDSData();
         }

         RDSData instance = mRDSData;
         return instance;
      }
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
      if(this.REAL_AFCheckMode != 0) {
         this.REAL_AFCheckMode = 0;
         this.RDSSetFreq(this.REAL_AF[0]);
         SystemClock.sleep(2L);
         this.RDSMute(2);
         this.RDSFastDisable();
      }

   }

   void BreakAFSearch() {
      int mode = this.REAL_AFCheckMode;
      if(mode == 7 || mode == 8 || mode == 9) {
         this.REAL_AFCheckMode = 0;
         int i = 0;

         while(i < 25) {
            if(this.REAL_AFFreqBackup == this.REAL_AF[i]) {
               this.RDSAFChange(0, i);
               break;
            }

            ++i;
         }

         this.RDSFastDisable();
      }

   }

   int ChangFreq16BitTo8Bit(int freq) {
      return (freq - 8750) / 10;
   }

   int ChangFreq8BitTo16Bit(int freq) {
      return freq * 10 + 8750;
   }

   // Debug output is disabled.
   public void DebugLog(String message) {
   }

   void FunAFCheckBack(int back) {
      if(back > 0) {
         this.RDSSetFreq(this.REAL_AF[0]);
         SystemClock.sleep(1L);
         this.RDSMute(2);
         this.RDSFastDisable();
      }

      this.REAL_AFCheckMode = 3;
      this.REAL_AFCheckWaitTimer = this.REAL_AFCheckWaitTimerSet;
   }

   char FunAFSearchNext() {
      this.DebugLog("FunAFSearchNext...");

      int i;
      for(i = this.REAL_AFCheckPoint; i < this.REAL_AFNum; ++i) {
         if(this.REAL_AFSmeter[i] > this.REAL_AFStrengthFast) {
            this.RDSHITAFEnd(this.REAL_AF[i]);
            this.REAL_AFCheckMode = 8;
            this.REAL_AFCheckWaitTimer = 60;
            this.REAL_AFCheckPoint = i;
            return '\u0001';
         }
      }

      i = 0;

      while(i < this.REAL_AFNum) {
         if(this.REAL_AFFreqBackup == this.REAL_AF[i]) {
            this.RDSAFChange(0, i);
            break;
         }

         ++i;
      }

      this.RDSHITAFEnd(this.REAL_AF[0]);
      SystemClock.sleep(1L);
      this.RDSMute(2);
      this.RDSFastDisable();
      if(this.EON_ENABLE && this.REAL_F_InEONTA > 0) {
         this.REAL_EONMode = this.EON_MODE_NOT_FIND;
         this.REAL_F_NoMatchEON = 1;
      }

      this.REAL_AFCheckMode = 4;
      return '\0';
   }

   int GetSMeter() {
      RDSHITWrite(new long[]{15831040L, 4099L, 106558L, 2L}, 4);
      byte[] data = RDSHITRead(7442667L, 9);
      this.REAL_CFReadMultipath = data[6] & 255;
      this.REAL_CFReadAdjchannel = data[7] & 255;
      this.REAL_CFReadSmeter = data[3] & 255;

      StringBuilder builder = new StringBuilder();
      builder.append("GetSMeter:tempdata[3]:");
      builder.append(data[3]);
      this.DebugLog(builder.toString());

      builder = new StringBuilder();
      builder.append("GetSMeter:REAL_CFReadSmeter:");
      builder.append(this.REAL_CFReadSmeter);
      this.DebugLog(builder.toString());
      this.REAL_CFReadDetuning = data[5] & 255;
      this.REAL_CFReadQuality = this.REAL_CFReadDetuning + this.REAL_CFReadMultipath + this.REAL_CFReadAdjchannel;
      return this.REAL_CFReadSmeter;
   }

   void RDSAF() {
      this.DebugLog("RDSAF...");
      if(this.RDSFlagRDSStation() == 0) {
         if(this.REAL_RDSStationDelayTimer == 0 && this.REAL_F_RDSStationSlow > 0) {
            this.REAL_F_RDSStationSlow = 0;
            this.RDSClearTAFlags();
         }
      } else {
         this.REAL_RDSStationDelayTimer = 30;
         this.REAL_F_RDSStationSlow = 1;
      }

      if(this.RDSCheck_AF_Strategy_Enable() > 0) {
         if(DigtalRadio7786.getInstance().Radio.WorkMode == 0x30) {
            return;
         }

         if(DigtalRadio7786.getInstance().RADIO_IN_SEARCH()) {
            return;
         }

         if(this.REAL_AFSmeterCheckFreqTimer == 0) {
            int[] smeter = this.REAL_AFSmeter;
            smeter[0] = smeter[0] - smeter[0] / 3 + this.GetSMeter() / 3;

            StringBuilder builder = new StringBuilder();
            builder.append("RDSAF...REAL_AFSmeter[0] :");
            builder.append(this.REAL_AFSmeter[0]);
            this.DebugLog(builder.toString());
         }

         StringBuilder builder = new StringBuilder();
         builder.append("RDSAF...REAL_AFDisableTimer :");
         builder.append(this.REAL_AFDisableTimer);
         this.DebugLog(builder.toString());
         if(this.REAL_AFDisableTimer > 0) {
            this.BreakAFCheck();
         } else if(Tuner_Elite.getInstance().FreqInNormalFM(DigtalRadio7786.getInstance().Radio.Freq) && !Tuner_Elite.getInstance().FreqInJapanFM(DigtalRadio7786.getInstance().Radio.Freq) && !Tuner_Elite.getInstance().FreqInWBFM(DigtalRadio7786.getInstance().Radio.Freq)) {
            if(this.REAL_AFCheckMode == 0 && this.REAL_AFSmeterCheckFreqTimer == 0) {
               this.REAL_AFSmeterCheckFreqTimer = 10;
               if(this.REAL_AFSmeter[0] > this.REAL_AFStrengthSlow) {
                  if(this.REAL_AFSmeterLevel < 30 && this.REAL_AFSmeterLevel >= 20) {
                     ++this.REAL_AFSmeterLevel;
                  } else {
                     this.REAL_AFSmeterLevel = 20;
                  }

                  builder = new StringBuilder();
                  builder.append("RDSAF....>>> REAL_AFStrengthSlow REAL_AFSmeterLevel :");
                  builder.append(this.REAL_AFSmeterLevel);
                  this.DebugLog(builder.toString());
               } else if(this.REAL_AFSmeter[0] > this.REAL_AFStrengthFast) {
                  if(this.REAL_AFSmeterLevel > 10) {
                     --this.REAL_AFSmeterLevel;
                  } else {
                     this.REAL_AFSmeterLevel = 10;
                  }

                  builder = new StringBuilder();
                  builder.append("RDSAF....>>> REAL_AFStrengthFast REAL_AFSmeterLevel :");
                  builder.append(this.REAL_AFSmeterLevel);
                  this.DebugLog(builder.toString());
               } else {
                  if(this.REAL_AFSmeterLevel > 0) {
                     --this.REAL_AFSmeterLevel;
                  }

                  builder = new StringBuilder();
                  builder.append("RDSAF....<<< REAL_AFSmeterLevel");
                  builder.append(this.REAL_AFSmeterLevel);
                  this.DebugLog(builder.toString());
               }

               if(this.REAL_AFSmeterLevel != 10 && this.REAL_AFSmeterLevel != 0) {
                  if(this.REAL_AFSmeterLevel == 30 && this.REAL_AFNum > 1 && this.REAL_F_RDSStationSlow <= 0 && this.REAL_AFSearchWaitTimer == 0) {
                     this.SetAFSearch();
                     this.REAL_AFSearchWaitTimer = 200;
                  }
               } else {
                  if(this.REAL_AFSmeterLevel == 0) {
                     this.REAL_AFCheckStartTimerSet = this.AFFastCheckBetweenList1sTimer;
                     this.REAL_AFCheckWaitTimerSet = this.AFFastCheckBetweenFreq10msTimer;
                     if(this.REAL_AFCheckStartTimer > this.REAL_AFCheckStartTimerSet) {
                        this.REAL_AFCheckStartTimer = this.REAL_AFCheckStartTimerSet;
                     }

                     if(this.REAL_AFCheckWaitTimer > this.REAL_AFCheckWaitTimerSet) {
                        this.REAL_AFCheckWaitTimer = this.REAL_AFCheckWaitTimerSet;
                     }

                     this.REAL_AFStrengthDeltaReal = this.REAL_AFStrengthDelta;
                  } else {
                     this.REAL_AFCheckStartTimerSet = this.AFCheckBetweenList1sTimer;
                     this.REAL_AFCheckWaitTimerSet = this.AFCheckBetweenFreq10msTimer;
                     this.REAL_AFStrengthDeltaReal = this.REAL_AFStrengthDelta * 2;
                  }

                  if(this.REAL_AFCheckMode == 0) {
                     if(this.REAL_AFCheckWaitTimerSet == 255) {
                        this.REAL_AFCheckMode = 7;
                     } else if(this.REAL_AFCheckStartTimer == 0) {
                        this.REAL_AFCheckMode = 1;
                     }
                  }
               }
            }
         }
      }

      switch(this.REAL_AFCheckMode) {
         case 0:
            this.DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_IDLE");
            return;
         case 1:
            this.DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_REQ");
            if(this.REAL_AFNum > 1) {
               this.REAL_AFCheckPoint = 1;
               this.REAL_AFCheckMode = 2;
               return;
            }

            this.REAL_AFCheckMode = 0;
            return;
         case 2:
            this.DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_CHECK");
            this.RDSFastEnable();
            if(this.REAL_AFDisable[this.REAL_AFCheckPoint] > 0) {
               this.REAL_AFCheckMode = 3;
               return;
            }

            int[] smeter = this.REAL_AFSmeter;
            smeter[0] = smeter[0] - smeter[0] / 3 + this.GetSMeter() / 3;
            this.RDSHITAFCheck(this.REAL_AF[this.REAL_AFCheckPoint]);
            SystemClock.sleep(8L);
            smeter = this.REAL_AFSmeter;
            int checkPoint = this.REAL_AFCheckPoint;
            smeter[checkPoint] = smeter[checkPoint] - smeter[checkPoint] / 3 + this.RDSHITReadSmeterQuality() / 3;
            if(this.REAL_AFSmeter[0] + this.REAL_AFStrengthDeltaReal < this.REAL_AFSmeter[this.REAL_AFCheckPoint] && this.REAL_AFSmeter[this.REAL_AFCheckPoint] > this.REAL_AFStrengthFast) {
               if(this.REAL_F_QUALITY_OK > 0) {
                  if(this.RDSCheckPIMuteEnable() == 1) {
                     this.RDSMute(1);
                  }

                  SystemClock.sleep(7L);
                  this.RDSSetFreq(this.REAL_AF[this.REAL_AFCheckPoint]);
                  this.REAL_AFCheckMode = 5;
                  if(this.REAL_AFSmeter[this.REAL_AFCheckPoint] > this.REAL_AFStrengthSlow) {
                     this.REAL_AFCheckWaitTimer = 30;
                  } else {
                     this.REAL_AFCheckWaitTimer = 60;
                  }

                  this.REAL_AFCheckWaitTimer = 150;
                  return;
               }

               this.FunAFCheckBack(0);
               return;
            }

            this.FunAFCheckBack(0);
            return;
         case 3:
            this.DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_CHECKWAIT");
            if(this.REAL_AFCheckWaitTimer > 0) {
               return;
            }

            int point = this.REAL_AFCheckPoint;
            int afNum = this.REAL_AFNum;
            if(point < afNum - 1 && afNum > 1) {
               this.REAL_AFCheckPoint = point + 1;
               this.REAL_AFCheckMode = 2;
               return;
            }

            this.REAL_AFCheckMode = 4;
            return;
         case 4:
            this.DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_CHECKEND");
            if(this.REAL_AFNum > 1) {
               this.RDSAFSort(1);
               if(this.REAL_AFSearchWaitTimer < 30) {
                  this.REAL_AFSearchWaitTimer = 30;
               }
            }

            this.REAL_AFCheckStartTimer = this.REAL_AFCheckStartTimerSet;
            this.REAL_AFCheckMode = 0;
            return;
         case 5:
            this.DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_CHECKRDS");
            if(this.REAL_F_RDSStation > 0) {
               this.REAL_AFCheckMode = 6;
               if(this.REAL_AFSmeter[this.REAL_AFCheckPoint] > this.REAL_AFStrengthSlow) {
                  this.REAL_AFCheckWaitTimer = 30;
               } else {
                  this.REAL_AFCheckWaitTimer = 60;
               }

               this.REAL_AFCheckWaitTimer = 150;
               return;
            }

            if(this.REAL_AFCheckWaitTimer == 0) {
               this.REAL_AFDisable[this.REAL_AFCheckPoint] = this.AFCheckDisable1sTimer;
               if(this.RDSCheckPIMuteEnable() == 0) {
                  this.RDSMute(1);
               }

               this.FunAFCheckBack(1);
               return;
            }
            break;
         case 6:
            this.DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_CHECKPI");
            boolean matchInLowByte = SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.AF_MATCH_IN_LOW_BYTE.getKey());
            boolean lowByteMatch;
            if(matchInLowByte && (this.REAL_PI & 255) == (this.REAL_PIBackup & 255)) {
               lowByteMatch = true;
            } else {
               lowByteMatch = false;
            }

            if(this.REAL_PI != this.REAL_PIBackup && !lowByteMatch || this.REAL_PI == 0) {
               if(this.REAL_AFCheckWaitTimer == 0) {
                  SolvatroLog.d("REAL_AFCheckMode", "REAL_AFCheckMode REAL_AFCheckWaitTimer");
                  this.REAL_AFDisable[this.REAL_AFCheckPoint] = this.AFCheckDisable1sTimer;
                  if(this.RDSCheckPIMuteEnable() == 0) {
                     this.RDSMute(1);
                  }

                  this.FunAFCheckBack(1);
                  return;
               }
               break;
            }

            this.RDSMute(2);
            this.RDSFastDisable();
            this.RDSAFChange(0, this.REAL_AFCheckPoint);
            this.REAL_AFCheckMode = 4;
            this.REAL_AFCheckStartTimerSet = this.AFCheckBetweenList1sTimer;
            return;
         case 7:
            this.DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_SEARCHREQ");
            if(this.REAL_AFNum <= 1 && this.REAL_F_InEONTA <= 0) {
               this.REAL_AFCheckMode = 0;
               return;
            }

            this.REAL_AFCheckPoint = 1;
            this.RDSFastEnable();
            this.RDSMute(1);
            this.REAL_AFFreqBackup = this.REAL_AF[0];

            // Tune each AF in turn; the level of the previous one is read after the next is started.
            for(this.REAL_AFCheckPoint = 0; this.REAL_AFCheckPoint < this.REAL_AFNum; ++this.REAL_AFCheckPoint) {
               this.RDSHITAFStart(this.REAL_AF[this.REAL_AFCheckPoint]);
               if(this.REAL_AFCheckPoint > 0) {
                  this.REAL_AFSmeter[this.REAL_AFCheckPoint - 1] = this.RDSHITReadSmeterQuality();
               }

               SystemClock.sleep(5L);
            }

            this.RDSHITAFMeasure();
            this.REAL_AFSmeter[this.REAL_AFCheckPoint - 1] = this.RDSHITReadSmeterQuality();
            this.RDSAFSort(0);
            this.REAL_AFCheckPoint = 0;
            this.FunAFSearchNext();
            return;
         case 8:
            this.DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_SEARCHRDS");
            if(this.REAL_F_RDSStation > 0) {
               this.REAL_AFCheckMode = 9;
               if(this.REAL_F_InEONTA > 0) {
                  this.REAL_AFCheckWaitTimer = 150;
                  return;
               }

               this.REAL_AFCheckWaitTimer = 250;
               return;
            }

            if(this.REAL_AFCheckWaitTimer == 0) {
               ++this.REAL_AFCheckPoint;
               this.FunAFSearchNext();
               return;
            }
            break;
         case 9:
            this.DebugLog("REAL_AFCheckMode:  AFCHECK_MODE_SEARCHPI");
            if(this.REAL_PI == this.REAL_PIBackup && this.RDSCheckREGEnable() > 0 || (this.REAL_PI & 255) == (this.REAL_PIBackup & 255) && this.RDSCheckREGEnable() == 0) {
               if(this.REAL_PI != 0) {
                  this.RDSMute(2);
                  this.RDSFastDisable();
                  this.RDSAFChange(0, this.REAL_AFCheckPoint);
                  this.REAL_AFCheckMode = 4;
                  this.REAL_AFCheckStartTimerSet = this.AFCheckBetweenList1sTimer;
                  return;
               }
            }

            if(this.REAL_AFCheckWaitTimer == 0) {
               ++this.REAL_AFCheckPoint;
               this.FunAFSearchNext();
               return;
            }
            break;
         default:
            return;
      }

   }

   void RDSAFChange(int first, int second) {
      int[] list = this.REAL_AF;
      int temp = list[first];
      list[first] = list[second];
      list[second] = temp;
      list = this.REAL_AFSmeter;
      temp = list[first];
      list[first] = list[second];
      list[second] = temp;
      list = this.REAL_AFDisable;
      temp = list[first];
      list[first] = list[second];
      list[second] = temp;
   }

   void RDSAFCheckBetweenFreq10msTimer(int value) {
      this.AFCheckBetweenFreq10msTimer = value;
   }

   void RDSAFCheckBetweenList1sTimer(int value) {
      this.AFCheckBetweenList1sTimer = value;
   }

   void RDSAFCheckDisable1sTimer(int value) {
      this.AFCheckDisable1sTimer = value;
   }

   void RDSAFDisable100ms(int value) {
      this.REAL_AFDisableTimer = value;
   }

   void RDSAFFastCheckBetweenFreq10msTimer(int value) {
      this.AFFastCheckBetweenFreq10msTimer = value;
   }

   void RDSAFFastCheckBetweenList1sTimer(int value) {
      this.AFFastCheckBetweenList1sTimer = value;
   }

   // Sorts the AF list from the given index on by descending level.
   void RDSAFSort(int start) {
      while(start < this.REAL_AFNum - 1) {
         for(int i = this.REAL_AFNum - 1; i > start; --i) {
            if(this.REAL_AFSmeter[i] > this.REAL_AFSmeter[i - 1]) {
               this.RDSAFChange(i, i - 1);
            }
         }

         ++start;
      }

   }

   int RDSCheckAFEnable() {
      byte flag;
      if(RDS.getInstance().F_AFEnable > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   int RDSCheckPIMuteEnable() {
      byte flag;
      if(RDS.getInstance().F_PIMuteEnable > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   int RDSCheckPISeeking() {
      byte flag;
      if(RDS.getInstance().F_PISeek > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   int RDSCheckREGEnable() {
      byte flag;
      if(RDS.getInstance().F_REGEnable > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   int RDSCheck_AF_Strategy_Enable() {
      byte flag;
      if(RDS.getInstance().F_AF_Strategy_Enable > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   void RDSClearTAFlags() {
      this.REAL_TA = 0;
      this.REAL_TALast = 0;
      this.REAL_TP = 0;
      this.REAL_TPLast = 0;
      this.REAL_F_GetNewTP = 0;
      this.REAL_F_GetNewTA = 0;
   }

   public void RDSDataInit() {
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
      this.RDSAFDisable100ms(50);
      if(RDS.getInstance().RDSCheckPISeeking() > 0) {
         return;
      } else {
         this.REAL_PIBackup = 0;
         if(this.REAL_F_InEONTA <= 0) {
            for(int i = 1; i < 25; ++i) {
               this.REAL_AF[i] = 255;
            }

            this.REAL_F_AFMethodB = 0;
            this.REAL_AFMethod[0] = 255;
            this.REAL_AFMethod[1] = 255;
         }

         if(this.EON_ENABLE) {
            for(int i = 0; i < 25; ++i) {
               this.REAL_EONAF[i] = 255;
            }
         }

         if(!Tuner_Elite.getInstance().FreqInAM(DigtalRadio7786.getInstance().Radio.Freq) && !Tuner_Elite.getInstance().FreqInJapanFM(DigtalRadio7786.getInstance().Radio.Freq) && !Tuner_Elite.getInstance().FreqInWBFM(DigtalRadio7786.getInstance().Radio.Freq)) {
            this.REAL_AF[0] = this.ChangFreq16BitTo8Bit(DigtalRadio7786.getInstance().Radio.Freq);
         } else {
            this.REAL_AF[0] = 255;
         }

         if(this.REAL_F_InEONTA <= 0) {
            this.REAL_AFNum = 1;
         }

         if(this.EON_ENABLE) {
            this.REAL_EONAFNum = 0;
            this.REAL_EONPI = 0;

            for(int i = 0; i < this.EONBuffSize; ++i) {
               this.REAL_EONSave_EONPI[i] = 0;
               this.REAL_EONSave_EONAFNum[i] = 0;

               for(int j = 0; j < 25; ++j) {
                  this.REAL_EONSave_EONAF[i][j] = 255;
               }

               for(int j = 0; j < 8; ++j) {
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
   }

   void RDSDataMain() {
      this.RDSAF();
   }

   void RDSDataTimer100ms() {
      int timer;
      if(this.REAL_AFDisableTimer > 0) {
         timer = this.REAL_AFDisableTimer;
         this.REAL_AFDisableTimer = timer - 1;
      }

      if(this.REAL_PISeekTimer > 1) {
         timer = this.REAL_PISeekTimer;
         this.REAL_PISeekTimer = timer - 1;
      }

      if(this.REAL_AFSearchWaitTimer > 0) {
         timer = this.REAL_AFSearchWaitTimer;
         this.REAL_AFSearchWaitTimer = timer - 1;
      }

      if(this.REAL_RDSStationDelayTimer > 0) {
         timer = this.REAL_RDSStationDelayTimer;
         this.REAL_RDSStationDelayTimer = timer - 1;
      }

      if(this.EON_ENABLE) {
         timer = this.REAL_EONAFTimer;
         if(timer > 0) {
            this.REAL_EONAFTimer = timer - 1;
         }

         if(this.REAL_F_InEONTAReal <= 0 && this.REAL_EONExitTimer > 1) {
            timer = this.REAL_EONExitTimer;
            this.REAL_EONExitTimer = timer - 1;
         }
      }

   }

   void RDSDataTimer10ms() {
      int timer;
      if(RDS.getInstance().REAL_RDSBufferReadTimer > 0) {
         timer = RDS.getInstance().REAL_RDSBufferReadTimer;
         RDS.getInstance().REAL_RDSBufferReadTimer = timer - 1;
      }

      if(this.REAL_AFTimer > 0) {
         timer = this.REAL_AFTimer;
         this.REAL_AFTimer = timer - 1;
      }

      if(this.REAL_AFSmeterCheckFreqTimer > 0) {
         timer = this.REAL_AFSmeterCheckFreqTimer;
         this.REAL_AFSmeterCheckFreqTimer = timer - 1;
      }

      if(this.REAL_AFCheckWaitTimer > 0) {
         timer = this.REAL_AFCheckWaitTimer;
         this.REAL_AFCheckWaitTimer = timer - 1;
      }

   }

   void RDSDataTimer1s() {
      int i = 1;

      while(i < 25) {
         if(this.REAL_AFDisable[i] > 0) {
            int value = this.REAL_AFDisable[i];
            this.REAL_AFDisable[i] = value - 1;
         }

         ++i;
      }

      if(this.EON_ENABLE) {
         for(i = 0; i < this.EONBuffSize; ++i) {
            if(this.REAL_EONSave_EONCheckDisable[i] > 0) {
               int value = this.REAL_EONSave_EONCheckDisable[i];
               this.REAL_EONSave_EONCheckDisable[i] = value - 1;
            }
         }
      }

      if(this.REAL_AFCheckStartTimer > 0) {
         int timer = this.REAL_AFCheckStartTimer;
         this.REAL_AFCheckStartTimer = timer - 1;
      }

      this.REAL_MaxLevel = this.REAL_Level;
      this.REAL_Level = 0;
   }

   void RDSExtrData() {
      StringBuilder builder = new StringBuilder();
      builder.append("RDSExtrData...REAL_F_GetOneGroup");
      builder.append(this.REAL_F_GetOneGroup);
      this.DebugLog(builder.toString());
      UCharInt afPair = new UCharInt();
      if(this.REAL_F_GetOneGroup <= 0) {
         return;
      } else {
         this.REAL_F_GetOneGroup = 0;
         builder = new StringBuilder();
         builder.append("RDSExtrData...REAL_F_GetOneGroup REAL_Level");
         builder.append(this.REAL_Level);
         this.DebugLog(builder.toString());
         if(this.REAL_Level < 20) {
            ++this.REAL_Level;
         }

         if(this.REAL_F_BlockA > 0) {
            this.DebugLog("RDSExtrData...PI...");
            this.REAL_PI = this.REAL_BlockLastA;
            if(this.REAL_PI == this.REAL_PILast && this.REAL_PILast != this.REAL_PILast2) {
               this.REAL_F_GetNewPI = 1;
               if(this.REAL_PIBackup == 0) {
                  this.REAL_PIBackup = this.REAL_PI;
               }
            }

            this.REAL_PILast2 = this.REAL_PILast;
            this.REAL_PILast = this.REAL_PI;
            if(this.REAL_PI != 0 && this.REAL_PI == this.REAL_PIBackup && this.RDSCheckPISeeking() == 0 && this.RDSCheckAFEnable() > 0 && this.REAL_AFCheckMode == 0) {
               this.REAL_PISeekTimer = this.PISeek100msTimer;
            }
         }

         if(this.REAL_AFCheckMode != 0) {
            return;
         } else {
            if(this.REAL_F_BlockA > 0 && this.REAL_F_BlockB > 0) {
               this.REAL_PI = this.REAL_BlockLastA;
               if(this.REAL_PI == this.REAL_PIBackup) {
                  this.DebugLog("RDSExtrData...PTY...");
                  this.REAL_PTY = (this.REAL_BlockLastB & 992) >> 5;
                  builder = new StringBuilder();
                  builder.append("RDSExtrData...PTY..REAL_PTY.");
                  builder.append(this.REAL_PTY);
                  this.DebugLog(builder.toString());
                  if(this.REAL_PTYLast != this.REAL_PTY) {
                     this.REAL_PTYLast = this.REAL_PTY;
                     this.REAL_F_GetNewPTY = 1;
                     builder = new StringBuilder();
                     builder.append("RDSExtrData...PTY..REAL_PTYLast.");
                     builder.append(this.REAL_PTYLast);
                     this.DebugLog(builder.toString());
                  }

                  if((this.REAL_BlockLastB & 1024) > 0) {
                     this.REAL_TP = 1;
                  } else {
                     this.REAL_TP = 0;
                  }

                  builder = new StringBuilder();
                  builder.append("RDSExtrData.....REAL_TP.");
                  builder.append(this.REAL_TP);
                  this.DebugLog(builder.toString());
                  if(this.REAL_TPLast != this.REAL_TP) {
                     this.REAL_TPLast = this.REAL_TP;
                     this.REAL_F_GetNewTP = 1;
                     DigtalRadio7786.getInstance().Radio.F_TunerDispReq = 1;
                     builder = new StringBuilder();
                     builder.append("RDSExtrData...PTY..REAL_F_GetNewTP.");
                     builder.append(this.REAL_F_GetNewTP);
                     this.DebugLog(builder.toString());
                  }

                  this.REAL_Group = this.REAL_BlockLastB >> 11;
                  if(this.GROUP0() || this.GROUP15B()) {
                     if((this.REAL_BlockLastB & 16) > 0) {
                        this.REAL_TA = 1;
                     } else {
                        this.REAL_TA = 0;
                     }

                     builder = new StringBuilder();
                     builder.append("RDSExtrData.....REAL_TA.");
                     builder.append(this.REAL_TA);
                     this.DebugLog(builder.toString());
                     if(this.REAL_TALast != this.REAL_TA) {
                        this.REAL_TALast = this.REAL_TA;
                        this.REAL_F_GetNewTA = 1;
                        builder = new StringBuilder();
                        builder.append("RDSExtrData.....REAL_F_GetNewTA.");
                        builder.append(this.REAL_F_GetNewTA);
                        this.DebugLog(builder.toString());
                     }
                  }
               }
            }

            if(this.REAL_F_BlockA > 0 && this.REAL_F_BlockB > 0 && this.GROUP0() && this.REAL_F_BlockD > 0) {
               this.DebugLog("RDSExtrData...PS...");
               this.REAL_PI = this.REAL_BlockLastA;
               int segment = this.REAL_BlockLastB & 3;
               int blockD = this.REAL_BlockLastD;
               // Only printable characters are taken into the PS name.
               if((blockD & 255) >= 32 && blockD >> 8 >= 32) {
                  if(segment != 0) {
                     if(segment != 1) {
                        if(segment != 2) {
                           if(segment == 3) {
                              this.REAL_F_PSGet3 = 1;
                              this.REAL_PS[7] = (char)(blockD & 255);
                              this.REAL_PS[6] = (char)((blockD & 0xff00) >> 8);
                           }
                        } else {
                           this.REAL_F_PSGet2 = 1;
                           this.REAL_PS[5] = (char)(blockD & 255);
                           this.REAL_PS[4] = (char)((blockD & 0xff00) >> 8);
                        }
                     } else {
                        this.REAL_F_PSGet1 = 1;
                        this.REAL_PS[3] = (char)(blockD & 255);
                        this.REAL_PS[2] = (char)((blockD & 0xff00) >> 8);
                     }
                  } else {
                     this.REAL_F_PSGet0 = 1;
                     this.REAL_PS[1] = (char)(blockD & 255);
                     this.REAL_PS[0] = (char)((blockD & 0xff00) >> 8);
                  }
               }

               builder = new StringBuilder();
               builder.append("RDSExtrData.....REAL_F_GetNewPS:  REAL_F_PSGet0:");
               builder.append(this.REAL_F_PSGet0);
               builder.append("  REAL_F_PSGet1:");
               builder.append(this.REAL_F_PSGet1);
               builder.append("  REAL_F_PSGet2:");
               builder.append(this.REAL_F_PSGet2);
               builder.append("  REAL_F_PSGet3:");
               builder.append(this.REAL_F_PSGet3);
               this.DebugLog(builder.toString());
               if(this.REAL_F_PSGet0 > 0 && this.REAL_F_PSGet1 > 0 && this.REAL_F_PSGet2 > 0 && this.REAL_F_PSGet3 > 0) {
                  this.REAL_F_PSGet0 = 0;
                  this.REAL_F_PSGet1 = 0;
                  this.REAL_F_PSGet2 = 0;
                  this.REAL_F_PSGet3 = 0;
                  this.DebugLog("RDSExtrData.....REAL_F_GetNewPS:  REAL_F_PSGet0123:1");
                  int sum = 0;

                  for(int i = 0; i < 8; ++i) {
                     sum += this.REAL_PS[i] & 255;
                     builder = new StringBuilder();
                     builder.append("RDSExtrData.....REAL_F_GetNewPS: temp :");
                     builder.append(sum);
                     this.DebugLog(builder.toString());
                  }

                  builder = new StringBuilder();
                  builder.append("AAA000 RDSExtrData.....REAL_F_GetNewPS:");
                  builder.append(this.REAL_PS[0]);
                  builder.append(this.REAL_PS[1]);
                  builder.append(this.REAL_PS[2]);
                  builder.append(this.REAL_PS[3]);
                  builder.append(this.REAL_PS[4]);
                  builder.append(this.REAL_PS[5]);
                  builder.append(this.REAL_PS[6]);
                  builder.append(this.REAL_PS[7]);
                  this.DebugLog(builder.toString());
                  builder = new StringBuilder();
                  builder.append("RDSExtrData.....REAL_F_GetNewPS: temp :");
                  builder.append(sum);
                  builder.append("  REAL_PSCRC:");
                  builder.append(this.REAL_PSCRC);
                  builder.append("  REAL_PSCRCTemp:");
                  builder.append(this.REAL_PSCRCTemp);
                  this.DebugLog(builder.toString());
                  builder = new StringBuilder();
                  builder.append("RDSExtrData.....REAL_F_PSExist :");
                  builder.append(this.REAL_F_PSExist);
                  builder.append(" REAL_F_PSExist:");
                  builder.append(this.REAL_F_GetNewPS);
                  this.DebugLog(builder.toString());
                  // A new name is accepted once the same checksum has been seen twice in a row.
                  if(sum != this.REAL_PSCRC && sum == this.REAL_PSCRCTemp) {
                     this.REAL_PSCRC = sum;
                     this.REAL_F_GetNewPS = 1;
                     this.REAL_F_PSExist = 1;
                     builder = new StringBuilder();
                     builder.append("");
                     builder.append(this.REAL_PS[0]);
                     builder.append(this.REAL_PS[1]);
                     builder.append(this.REAL_PS[2]);
                     builder.append(this.REAL_PS[3]);
                     builder.append(this.REAL_PS[4]);
                     builder.append(this.REAL_PS[5]);
                     builder.append(this.REAL_PS[6]);
                     builder.append(this.REAL_PS[7]);
                     this.REAL_F_PSExist_PSNEW = builder.toString();
                     builder = new StringBuilder();
                     builder.append("AAA RDSExtrData.....REAL_F_GetNewPS:");
                     builder.append(this.REAL_PS[0]);
                     builder.append(this.REAL_PS[1]);
                     builder.append(this.REAL_PS[2]);
                     builder.append(this.REAL_PS[3]);
                     builder.append(this.REAL_PS[4]);
                     builder.append(this.REAL_PS[5]);
                     builder.append(this.REAL_PS[6]);
                     builder.append(this.REAL_PS[7]);
                     this.DebugLog(builder.toString());
                  }

                  this.REAL_PSCRCTemp = sum;
               }
            }

            if(this.REAL_F_BlockB > 0 && this.GROUP4A() && this.REAL_F_BlockC > 0 && this.REAL_F_BlockD > 0) {
               this.DebugLog("RDSExtrData...TIME...");
               this.REAL_TimeHour = (char)(this.REAL_BlockLastD >> 12) + ((char)(this.REAL_BlockLastC & 1) << 4);
               this.REAL_TimeMin = (char)((this.REAL_BlockLastD & 4032) >> 6);
               this.REAL_MJD = ((this.REAL_BlockLastB & 3) << 15) + (this.REAL_BlockLastC >> 1);
               // Apply the local time offset (half hours) and wrap into one day.
               int minutes = this.REAL_TimeHour * 60 + this.REAL_TimeMin + 1440;
               if((this.REAL_BlockLastD & 32) > 0) {
                  minutes -= (this.REAL_BlockLastD & 31) * 30;
               } else {
                  minutes += (this.REAL_BlockLastD & 31) * 30;
               }

               minutes %= 1440;
               this.REAL_TimeHour = minutes / 60;
               this.REAL_TimeMin = minutes % 60;
               this.REAL_F_GetNewCT = 1;
            }

            if(this.REAL_F_BlockA > 0 && this.REAL_F_BlockB > 0 && this.GROUP0A() && this.REAL_F_BlockC > 0) {
               this.DebugLog("RDSExtrData...AF...");
               this.REAL_PI = this.REAL_BlockLastA;
               afPair.Dbyte = this.REAL_BlockLastC;
               afPair.BYTE[0] = (afPair.Dbyte & 0xff00) >> 8;
               afPair.BYTE[1] = afPair.Dbyte & 255;
               if(afPair.BYTE[0] == 250) {
                  afPair.BYTE[0] = 255;
                  afPair.BYTE[1] = 255;
               }

               if(this.REAL_AFMethod[0] != 255 || this.REAL_AFMethod[1] != 255) {
                  if(this.REAL_AFMethod[0] != 254 && this.REAL_AFMethod[1] != 254) {
                     if((this.REAL_AFMethod[0] == afPair.BYTE[0] || this.REAL_AFMethod[1] == afPair.BYTE[0] || this.REAL_AFMethod[0] == afPair.BYTE[1] || this.REAL_AFMethod[1] == afPair.BYTE[1]) && (this.REAL_AFMethod[0] != afPair.BYTE[0] || this.REAL_AFMethod[1] != afPair.BYTE[1])) {
                        this.REAL_F_AFMethodB = 1;
                     }

                     this.REAL_AFMethod[0] = 254;
                     this.REAL_AFMethod[1] = 254;
                  }

                  if(this.REAL_F_AFMethodB > 0 && afPair.BYTE[0] > afPair.BYTE[1]) {
                     afPair.BYTE[0] = 255;
                     afPair.BYTE[1] = 255;
                  }

                  for(int i = 0; i < 25; ++i) {
                     if(afPair.BYTE[0] == this.REAL_AF[i] && afPair.BYTE[0] != 255) {
                        afPair.BYTE[0] = 255;
                     }
                  }

                  if(afPair.BYTE[0] < 205) {
                     int afNum = this.REAL_AFNum;
                     if(afNum < 25) {
                        this.REAL_AF[afNum] = afPair.BYTE[0];
                        ++this.REAL_AFNum;
                        this.REAL_AFTimer = 50;
                        this.REAL_F_GetNewAF = 1;
                        builder = new StringBuilder();
                        builder.append("REAL_AF[REAL_AFNum]:REAL_AFNum");
                        builder.append(this.REAL_AFNum);
                        builder.append("   ");
                        builder.append(afPair.BYTE[0]);
                        this.DebugLog(builder.toString());
                     }
                  }

                  for(int i = 0; i < 25; ++i) {
                     if(afPair.BYTE[1] == this.REAL_AF[i] && afPair.BYTE[1] != 255) {
                        afPair.BYTE[1] = 255;
                     }
                  }

                  if(afPair.BYTE[1] < 205) {
                     int afNum = this.REAL_AFNum;
                     if(afNum < 25) {
                        this.REAL_AF[afNum] = afPair.BYTE[1];
                        ++this.REAL_AFNum;
                        this.REAL_AFTimer = 50;
                        this.REAL_F_GetNewAF = 1;
                        builder = new StringBuilder();
                        builder.append("REAL_AF[REAL_AFNum]:REAL_AFNum");
                        builder.append(this.REAL_AFNum);
                        builder.append("   ");
                        builder.append(afPair.BYTE[1]);
                        this.DebugLog(builder.toString());
                     }
                  }

                  if(this.REAL_AFTimer == 0 && this.REAL_AFNum > 1 && this.REAL_F_GetNewAF > 0) {
                     this.REAL_F_GetNewAF = 0;
                     this.REAL_F_GetAFList = 1;
                  }
               } else {
                  this.REAL_AFMethod[0] = afPair.BYTE[0];
                  this.REAL_AFMethod[1] = afPair.BYTE[1];
               }
            }

            if(this.REAL_F_BlockA > 0 && this.REAL_F_BlockB > 0 && this.REAL_F_BlockC > 0 && this.REAL_F_BlockD > 0 && this.GROUP15A()) {
               this.REAL_PI = this.REAL_BlockLastA;
               int segment = (char)this.REAL_BlockLastB & 1;
               int blockC = this.REAL_BlockLastC;
               if((blockC & 255) >= 32 && blockC >> 8 >= 32) {
                  int blockD = this.REAL_BlockLastD;
                  if((blockD & 255) >= 32 && blockD >> 8 >= 32) {
                     if(segment != 0) {
                        if(segment == 1) {
                           this.REAL_F_PSGet2 = 1;
                           this.REAL_F_PSGet3 = 1;
                           this.REAL_PS[5] = (char)(blockC & 255);
                           this.REAL_PS[4] = (char)(blockC >> 8);
                           this.REAL_PS[7] = (char)(blockD & 255);
                           this.REAL_PS[6] = (char)(blockD >> 8);
                        }
                     } else {
                        this.REAL_F_PSGet0 = 1;
                        this.REAL_F_PSGet1 = 1;
                        this.REAL_PS[1] = (char)(blockC & 255);
                        this.REAL_PS[0] = (char)(blockC >> 8);
                        this.REAL_PS[3] = (char)(blockD & 255);
                        this.REAL_PS[2] = (char)(blockD >> 8);
                     }
                  }
               }

               if(this.REAL_F_PSGet0 > 0 && this.REAL_F_PSGet1 > 0 && this.REAL_F_PSGet2 > 0 && this.REAL_F_PSGet3 > 0) {
                  this.REAL_F_PSGet0 = 0;
                  this.REAL_F_PSGet1 = 0;
                  this.REAL_F_PSGet2 = 0;
                  this.REAL_F_PSGet3 = 0;

                  int sum = 0;
                  for(int i = 0; i < 8; ++i) {
                     sum += this.REAL_PS[i];
                  }

                  if(sum != this.REAL_PSCRC && sum == this.REAL_PSCRCTemp) {
                     this.REAL_PSCRC = sum;
                     this.REAL_F_GetNewPS = 1;
                     this.REAL_F_PSExist = 1;
                  }

                  this.REAL_PSCRCTemp = sum;
               }
            }

            if(this.REAL_F_BlockA > 0 && this.REAL_F_BlockB > 0 && this.GROUP2A() && this.REAL_F_BlockC > 0 && this.REAL_F_BlockD > 0) {
               // A change of the text A/B flag clears the stored RadioText.
               if((this.REAL_BlockLastB & 16) > 0 && this.REAL_F_RTABFlag <= 0 || (this.REAL_BlockLastB & 16) <= 0 && this.REAL_F_RTABFlag > 0) {
                  this.REAL_F_RTABFlag = (this.REAL_BlockLastB & 16) > 0 ? 1 : 0;

                  for(int i = 0; i < 64; ++i) {
                     this.REAL_RT[i] = 0;
                  }
               }

               int segment = this.REAL_BlockLastB & 15;
               this.REAL_RT[segment * 4] = (char)(this.REAL_BlockLastC >> 8);
               this.REAL_RT[segment * 4 + 1] = (char)(this.REAL_BlockLastC & 255);
               this.REAL_RT[segment * 4 + 2] = (char)(this.REAL_BlockLastD >> 8);
               this.REAL_RT[segment * 4 + 3] = (char)(this.REAL_BlockLastD & 255);
               this.REAL_F_GetNewRT = 1;
            }

            return;
         }
      }
   }

   void RDSFastDisable() {
   }

   void RDSFastEnable() {
   }

   int RDSFlagAFChecking() {
      byte flag;
      if(this.REAL_AFCheckMode != 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   int RDSFlagAFListNew() {
      byte flag;
      if(this.REAL_F_GetAFList > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   char RDSFlagCTNew() {
      byte flag;
      if(this.REAL_F_GetNewCT > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return (char)flag;
   }

   void RDSFlagCTNewClear() {
      this.REAL_F_GetNewCT = 0;
   }

   int RDSFlagEONNoMatch() {
      byte flag;
      if(this.REAL_F_NoMatchEON > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   int RDSFlagEONStation() {
      for(int i = 0; i < this.EONBuffSize; ++i) {
         if(this.REAL_EONSave_EONPI[i] > 0) {
            return 1;
         }
      }

      return 0;
   }

   int RDSFlagEONTA() {
      byte flag;
      if(this.REAL_EONTA > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   int RDSFlagEONTANew() {
      byte flag;
      if(this.REAL_F_GetNewEONTA > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   int RDSFlagPIJudge() {
      byte flag;
      if((this.REAL_PI == this.REAL_PIBackup && this.RDSCheckREGEnable() > 0 || (this.REAL_PI & 255) == (this.REAL_PIBackup & 255) && this.RDSCheckREGEnable() == 0) && this.REAL_PI != 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   int RDSFlagPINew() {
      byte flag;
      if(this.REAL_F_GetNewPI > 0 && this.REAL_PI != 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   int RDSFlagPSExist() {
      byte flag;
      if(this.REAL_F_PSExist > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   int RDSFlagPSNew() {
      byte flag;
      if(this.REAL_F_GetNewPS > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   void RDSFlagPSNewClear() {
      this.REAL_F_GetNewPS = 0;
   }

   int RDSFlagPTYNew() {
      byte flag;
      if(this.REAL_F_GetNewPTY > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   int RDSFlagRDSStation() {
      byte flag;
      if(this.REAL_MaxLevel > 4) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   int RDSFlagRTNew() {
      byte flag;
      if(this.REAL_F_GetNewRT > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   int RDSFlagTA() {
      byte flag;
      if(this.REAL_TA > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   int RDSFlagTANew() {
      byte flag;
      if(this.REAL_F_GetNewTA > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   void RDSFlagTANewClear() {
      this.REAL_F_GetNewTA = 0;
   }

   int RDSFlagTP() {
      byte flag;
      if(this.REAL_TP > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   int RDSFlagTPNew() {
      byte flag;
      if(this.REAL_F_GetNewTP > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   void RDSFlagTPNewClear() {
      this.REAL_F_GetNewTP = 0;
   }

   int RDSGetAF(int index) {
      return this.REAL_AF[index];
   }

   int RDSGetAFNum() {
      return this.REAL_AFNum;
   }

   int RDSGetDataBlock() {
      byte flag;
      if(this.REAL_F_RDSStation > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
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
      StringBuilder builder = new StringBuilder();
      builder.append("");
      builder.append(this.REAL_PS[0]);
      builder.append(this.REAL_PS[1]);
      builder.append(this.REAL_PS[2]);
      builder.append(this.REAL_PS[3]);
      builder.append(this.REAL_PS[4]);
      builder.append(this.REAL_PS[5]);
      builder.append(this.REAL_PS[6]);
      builder.append(this.REAL_PS[7]);
      return builder.toString();
   }

   int RDSGetPTY() {
      return this.REAL_PTY;
   }

   char RDSGetRT(int index) {
      return this.REAL_RT[index];
   }

   int RDSGetTimeHour() {
      return this.REAL_TimeHour;
   }

   int RDSGetTimeMin() {
      return this.REAL_TimeMin;
   }

   void RDSHITAFCheck(int freq) {
      StringBuilder builder = new StringBuilder();
      builder.append("RDSHITAFCheck:");
      builder.append(freq);
      this.DebugLog(builder.toString());
      long[] command = new long[]{15831040L, 28674L, this.ChangFreq8BitTo16Bit(freq) * 10L};
      this.RDSHITWrite(command, 3);
   }

   void RDSHITAFEnd(int freq) {
      int freq16 = this.ChangFreq8BitTo16Bit(freq);
      long[] command = new long[]{15831040L, 61442L, freq16 * 10L};
      this.RDSHITWrite(command, 3);
      this.RDSUpdateFMband(freq16);
      this.AFCheckInit();
   }

   void RDSHITAFMeasure() {
      long[] command = new long[]{15831040L, 57345L};
      this.RDSHITWrite(command, 2);
   }

   void RDSHITAFStart(int freq) {
      int freq16 = this.ChangFreq8BitTo16Bit(freq);
      long[] command = new long[]{15831040L, 53250L, freq16 * 10L};
      this.RDSHITWrite(command, 3);
      this.RDSUpdateFMband(freq16);
      this.AFCheckInit();
   }

   void RDSHITAFSwitch(int freq) {
      int freq16 = this.ChangFreq8BitTo16Bit(freq);
      long[] command = new long[]{15831040L, 65538L, (long)(freq16 * 10)};
      this.RDSHITWrite(command, 3);
      this.RDSUpdateFMband(freq16);
      this.AFCheckInit();
   }

   byte[] RDSHITRead(long address, int num) {
      StringBuilder builder = new StringBuilder();
      builder.append("RDSHITRead  add:");
      builder.append(address);
      builder.append("  num:");
      builder.append(num);
      this.DebugLog(builder.toString());

      byte[] result = new byte[num];
      byte[] addressBytes = new byte[]{(byte)((int)((16711680L & address) >> 16)), (byte)((int)((65280L & address) >> 8)), (byte)((int)(255L & address))};
      I2C_DeviceDriver.getInstance().i2cRead(addressBytes, 3, result, num);
      return result;
   }

   int RDSHITReadSmeterQuality() {
      long[] command = new long[]{15831040L, 77825L};
      this.RDSHITWrite(command, 2);
      byte[] data = this.RDSHITRead(7442667L, 15);
      this.REAL_ReadMultipath = data[6] & 255;
      this.REAL_ReadAdjchannel = data[7] & 255;
      this.REAL_ReadSmeter = data[9] & 255;
      this.REAL_ReadDetuning = data[11] & 255;
      this.REAL_ReadQuality = this.REAL_ReadDetuning + this.REAL_ReadMultipath + this.REAL_ReadAdjchannel;
      StringBuilder builder = new StringBuilder();
      builder.append("RDSHITReadSmeterQuality:  REAL_ReadMultipath:");
      builder.append(this.REAL_ReadMultipath);
      this.DebugLog(builder.toString());
      builder = new StringBuilder();
      builder.append("RDSHITReadSmeterQuality:  REAL_ReadAdjchannel:");
      builder.append(this.REAL_ReadAdjchannel);
      this.DebugLog(builder.toString());
      builder = new StringBuilder();
      builder.append("RDSHITReadSmeterQuality:  REAL_ReadSmeter:");
      builder.append(this.REAL_ReadSmeter);
      this.DebugLog(builder.toString());
      builder = new StringBuilder();
      builder.append("RDSHITReadSmeterQuality:  REAL_ReadDetuning:");
      builder.append(this.REAL_ReadDetuning);
      this.DebugLog(builder.toString());
      builder = new StringBuilder();
      builder.append("RDSHITReadSmeterQuality:  REAL_ReadQuality:");
      builder.append(this.REAL_ReadQuality);
      this.DebugLog(builder.toString());

      if(this.REAL_ReadSmeter >= this.REAL_AFStrengthFast && this.REAL_ReadQuality <= 120 && this.REAL_ReadDetuning <= 10 && this.REAL_ReadMultipath <= 20 && this.REAL_ReadAdjchannel <= 70) {
         this.REAL_F_QUALITY_OK = 1;
      } else {
         this.REAL_F_QUALITY_OK = 0;
      }

      builder = new StringBuilder();
      builder.append("RDSHITReadSmeterQuality:  REAL_F_QUALITY_OK:");
      builder.append(this.REAL_F_QUALITY_OK);
      this.DebugLog(builder.toString());

      return this.REAL_ReadSmeter;
   }

   void RDSHITWrite(long[] data, int num) {
      StringBuilder builder = new StringBuilder();
      builder.append("RDSHITWrite    num:");
      builder.append(num);
      this.DebugLog(builder.toString());

      long sum = 0L;
      byte[] bytes = new byte[num * 3 + 3];

      for(int i = 0; i < num; ++i) {
         long value = data[i];
         builder = new StringBuilder();
         builder.append("RDSHITWrite  temp:");
         builder.append(Integer.toHexString((int)value));
         this.DebugLog(builder.toString());

         bytes[i * 3] = (byte)((int)((16711680L & value) >> 16));
         bytes[i * 3 + 1] = (byte)((int)((65280L & value) >> 8));
         bytes[i * 3 + 2] = (byte)((int)(255L & value));
         // The checksum covers every word but the first.
         if(i > 0) {
            sum += value;
         }
      }

      bytes[num * 3] = (byte)((int)((16711680L & sum) >> 16));
      bytes[num * 3 + 1] = (byte)((int)((65280L & sum) >> 8));
      bytes[num * 3 + 2] = (byte)((int)(255L & sum));
      builder = new StringBuilder();
      builder.append("RDSHITWrite  outbytes:");
      builder.append(FgeString.bytes2HexString(bytes, bytes.length));
      this.DebugLog(builder.toString());

      I2C_DeviceDriver.getInstance().i2cWrite(bytes, bytes.length);
   }

   void RDSMute(int mode) {
      Tuner_Elite.getInstance().RadioMute(mode);
   }

   void RDSPISeek100msTimer(int value) {
      this.PISeek100msTimer = value;
   }

   void RDSPISeekTimerClear() {
      this.REAL_PISeekTimer = 0;
   }

   int RDSPISeekTimerReach() {
      byte flag;
      if(this.REAL_PISeekTimer == 1) {
         flag = 1;
      } else {
         flag = 0;
      }

      return flag;
   }

   void RDSResetPISeekTimer() {
      if(this.REAL_PIBackup != 0) {
         this.REAL_PISeekTimer = this.PISeek100msTimer;
      }
   }

   void RDSSetAF(int index, int freq) {
      this.REAL_AF[index] = freq;
   }

   void RDSSetAFNum(int num) {
      this.REAL_AFNum = num;
   }

   public void RDSSetAFStrengthDelta(int value) {
      this.REAL_AFStrengthDelta = value;
   }

   public void RDSSetAFStrengthEON(int value) {
      this.REAL_AFStrengthEON = value;
   }

   public void RDSSetAFStrengthFast(int value) {
      this.REAL_AFStrengthFast = value;
   }

   public void RDSSetAFStrengthSlow(int value) {
      this.REAL_AFStrengthSlow = value;
   }

   void RDSSetBlockData(int validMask, int blockA, int blockB, int blockC, int blockCp, int blockD) {
      if((validMask & 1) == 0) {
         this.REAL_F_BlockA = 0;
      } else {
         this.REAL_F_BlockA = 1;
         this.REAL_BlockLastA = blockA;
      }

      if((validMask & 2) == 0) {
         this.REAL_F_BlockB = 0;
      } else {
         this.REAL_F_BlockB = 1;
         this.REAL_BlockLastB = blockB;
      }

      if((validMask & 4) == 0) {
         this.REAL_F_BlockC = 0;
      } else {
         this.REAL_F_BlockC = 1;
         this.REAL_BlockLastC = blockC;
      }

      if((validMask & 8) == 0) {
         this.REAL_F_BlockCp = 0;
      } else {
         this.REAL_F_BlockCp = 1;
         this.REAL_BlockLastCp = blockCp;
      }

      if((validMask & 16) == 0) {
         this.REAL_F_BlockD = 0;
      } else {
         this.REAL_F_BlockD = 1;
         this.REAL_BlockLastD = blockD;
      }

      this.REAL_F_GetOneGroup = 1;
   }

   void RDSSetDataBlock(int value) {
      if(value == 0) {
         this.REAL_F_RDSStation = 0;
      } else {
         this.REAL_F_RDSStation = 1;
      }

   }

   void RDSSetFlagInEONTA(int value) {
      if(value == 0) {
         this.REAL_F_InEONTA = 0;
      } else {
         this.REAL_F_InEONTA = 1;
      }

   }

   void RDSSetFreq(int freq) {
      this.RDSHITAFSwitch(freq);
   }

   void RDSSetPI(int pi) {
      this.REAL_PI = pi;
   }

   void RDSSetPIBackup(int pi) {
      this.REAL_PIBackup = pi;
   }

   public void RDSSetTuner(int tuner) {
      this.REAL_Tuner = tuner;
      if(this.REAL_Tuner > 2) {
         this.REAL_Tuner = 2;
      }

   }

   void RDSUpdateFMband(int freq) {
      StringBuilder builder = new StringBuilder();
      builder.append("RDSUpdateFMband freq:");
      builder.append(freq);
      this.DebugLog(builder.toString());
      DigtalRadio7786.getInstance().Radio.Freq = freq;
      DigtalRadio7786.getInstance().Radio.FMBand[DigtalRadio7786.getInstance().FmIdx].BandFreq = DigtalRadio7786.getInstance().Radio.Freq;
      DigtalRadio7786.getInstance().RDSsetFreqcheckPresetindex();
   }

   char ReadRDSDataPin() {
      byte flag;
      if(RDS.getInstance().PinIn_RDSDATA > 0) {
         flag = 1;
      } else {
         flag = 0;
      }

      return (char)flag;
   }

   void SetAFSearch() {
      this.REAL_AFCheckStartTimerSet = 0;
      this.REAL_AFCheckWaitTimerSet = 255;
      this.REAL_AFCheckMode = 7;
      this.RDSAFDisable100ms(0);
      this.REAL_AFSearchWaitTimer = 20;
   }

}
