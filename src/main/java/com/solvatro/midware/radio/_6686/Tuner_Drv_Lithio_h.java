/*
 * Holds band frequency limits, tuner command codes and status-word bit layouts as static ints. It
 * adds inclusive range checks that classify a frequency by band. It also declares the driver
 * operations a subclass must supply. Is_AM_Freq is true when any of the LW, MW or SW checks is.
 * The abstract methods are package-private, so only classes in this package can implement or call
 * them.
 */
package com.solvatro.midware.radio._6686;

public abstract class Tuner_Drv_Lithio_h {
   /**
    * The three AM bands leave gaps, so values such as 300 or 2000 fall in no band and Is_AM_Freq
    * returns false for them.
    */
   public static int SW_FREQUENCY_MIN = 2300;
   public static int SW_FREQUENCY_MAX = 27000;
   public static int SW_FREQUENCY_STEP = 1;
   public static int MW_FREQUENCY_MIN = 522;
   public static int MW_FREQUENCY_MAX = 1710;
   public static int MW_FREQUENCY_STEP = 1;
   public static int LW_FREQUENCY_MIN = 144;
   public static int LW_FREQUENCY_MAX = 288;
   public static int LW_FREQUENCY_STEP = 1;
   /**
    * The FM range 6500..10800 lies inside the SW range 2300..27000, so a value such as 9800 passes
    * both Is_FM_Freq and Is_AM_Freq. When callers test one band before the other, that order
    * decides which band such a value lands in.
    */
   public static int FM_FREQUENCY_MIN = 6500;
   public static int FM_FREQUENCY_MAX = 10800;
   public static int FM_FREQUENCY_STEP = 10;
   /**
    * Codes repeat across groups: SETVOLUME and SETBANDWIDTH are both 10, SETMUTE and SETRFAGC both
    * 11, and SETINPUT and SETANTENNA both 12. A code alone therefore does not name one command;
    * dev_Set_Cmd takes a module alongside it.
    */
   public static int COMMAND_SETKEYCODE = 2;
   public static int COMMAND_SETOPERATIONMODE = 1;
   public static int COMMAND_SETREFERENCECLOCK = 4;
   public static int COMMAND_SETGPIO = 3;
   public static int COMMAND_SETVOLUME = 10;
   public static int COMMAND_SETMUTE = 11;
   public static int COMMAND_SETINPUT = 12;
   public static int COMMAND_SETBANDWIDTH = 10;
   public static int COMMAND_SETRFAGC = 11;
   public static int COMMAND_SETANTENNA = 12;
   public static int COMMAND_SETSCALER = 80;
   public static int COMMAND_SETRDS = 81;
   public static int COMMAND_SETQUALITYSTATUS = 82;
   public static int COMMAND_SETDRBLEND = 83;
   public static int COMMAND_SETDROPTIONS = 84;
   public static int COMMAND_SETSPECIALS = 85;
   public static int COMMAND_SETDIGITALRADIO = 30;
   public static int COMMAND_SETDEEMPHASIS = 31;
   public static int COMMAND_TUNETO = 1;
   public static int COMMAND_SETTUNEOPTIONS = 2;
   public static int COMMAND_SETANAOUT = 21;
   public static int COMMAND_SETDIGIO = 22;
   public static int COMMAND_SETCHANNELEQUALIZER = 22;
   public static int COMMAND_SETINPUTSCALER = 23;
   public static int COMMAND_SETNOISEBLANKER = 23;
   public static int COMMAND_SETWAVEGEN = 24;
   public static int COMMAND_SETNOISEBLANKERAUDIO = 24;
   public static int COMMAND_ACTIVATE = 5;
   public static int COMMAND_SETMPHSUPPRESSION = 20;
   public static int COMMAND_GETOPERATIONSTATUS = 128;
   public static int COMMAND_GETGPIOSTATUS = 129;
   public static int COMMAND_GETIDENTIFICATION = 130;
   public static int COMMAND_GETLASTWRITE = 131;
   public static int COMMAND_GETAGC = 132;
   /**
    * Fixed read lengths, kept apart from the command codes, whose values may coincide with them.
    */
   public static int API_READ_LENWR = 3;
   public static int API_READ_RDSSTATUS_LEN = 2;
   public static int API_READ_BLOCKERR_LEN = 2;
   public static int API_READ_RDSDATA_LEN = 10;
   public static int API_READ_QSTATUS_LEN = 2;
   public static int API_READ_QDATA_LEN = 14;
   public static int API_READ_AGC_LEN = 4;
   /**
    * Bit 15 of the quality status word, mask 1 << 15 = 32768. For a status of 0x8005, (0x8005 &
    * 32768) >> 15 gives 1.
    */
   public static int GETQUALITY_STATUS_AFUPDATE_POS = 15;
   public static int GETQUALITY_STATUS_AFUPDATE_MSK = 32768;
   public static int INDEX_TUNETO_MODE = 1;
   public static int INDEX_TUNETO_FREQUENCY = 2;
   /**
    * The low nine bits, mask 511 = 0x1FF at position 0; a status of 0x8005 yields 5.
    */
   public static int GETQUALITY_STATUS_TIMESTAMP_POS = 0;
   public static int GETQUALITY_STATUS_TIMESTAMP_MSK = 511;
   public static int COMMAND_SETHIGHCUTTIME = 50;
   public static int COMMAND_SETHIGHCUTMOD = 51;
   public static int COMMAND_SETHIGHCUTLEVEL = 52;
   public static int COMMAND_SETHIGHCUTNOISE = 53;
   public static int COMMAND_SETHIGHCUTMPH = 54;
   public static int COMMAND_SETHIGHCUTMAX = 55;
   public static int COMMAND_SETHIGHCUTMIN = 56;
   public static int COMMAND_SETLOWCUTMAX = 57;
   public static int COMMAND_SETLOWCUTMIN = 58;
   public static int COMMAND_SETSTEREOTIME = 60;
   public static int COMMAND_SETSTEREOMOD = 61;
   public static int COMMAND_SETSTEREOLEVEL = 62;
   public static int COMMAND_SETSTEREONOISE = 63;
   public static int COMMAND_SETSTEREOMPH = 64;
   public static int COMMAND_SETSTEREOMAX = 66;
   public static int COMMAND_SETSOFTMUTETIME = 40;
   public static int COMMAND_SETSOFTMUTEMOD = 41;
   public static int COMMAND_SETSOFTMUTELEVEL = 42;
   public static int COMMAND_SETSOFTMUTENOISE = 43;
   public static int COMMAND_SETSOFTMUTEMPH = 44;
   public static int COMMAND_SETSOFTMUTEMAX = 45;
   public static int COMMAND_SETLEVELOFFSET = 39;
   public static int COMMAND_SETSTHIBLENDTIME = 70;
   public static int COMMAND_SETSTHIBLENDMOD = 71;
   public static int COMMAND_SETSTHIBLENDLEVEL = 72;
   public static int COMMAND_SETSTHIBLENDNOISE = 73;
   public static int COMMAND_SETSTHIBLENDMPH = 74;
   public static int COMMAND_SETSTHIBLENDMAX = 75;
   public static int COMMAND_SETSTHIBLENDMIN = 76;
   /**
    * These getters reuse values from the first getter group: 128, 129, 130 and 131 each appear
    * twice, for example GETGPIOSTATUS and GETQUALITYDATA.
    */
   public static int COMMAND_GETQUALITYSTATUS = 128;
   public static int COMMAND_GETRDSSTATUS = 130;
   public static int COMMAND_GETQUALITYDATA = 129;
   public static int COMMAND_GETRDSDATA = 131;
   public static int COMMAND_GETSIGNALSTATUS = 133;
   public static int COMMAND_GETPROCESSINGSTATUS = 134;
   public static int COMMAND_GETINTERFACESTATUS = 135;

   public boolean Is_FM_Freq(int freq) {
      boolean result;
      // The labelled block sets true only when both bounds hold; every other path falls through to
      // false. So 6500 and 10800 give true, while 6499 gives false.
      check: {
         if (freq >= FM_FREQUENCY_MIN) {
            if (freq <= FM_FREQUENCY_MAX) {
               result = true;
               break check;
            }
         }

         result = false;
      }

      return result;
   }

   public boolean Is_AM_Freq(int freq) {
      boolean result;
      // Breaks out with false only when none of the three checks matches. Any match skips the
      // break and reaches true, so 200 and 1000 give true while 2000 gives false.
      check: {
         if (!this.Is_LW_Freq(freq)) {
            if (!this.Is_MW_Freq(freq)) {
               if (!this.Is_SW_Freq(freq)) {
                  result = false;
                  break check;
               }
            }
         }

         result = true;
      }

      return result;
   }

   /**
    * Inclusive at both ends: 144 and 288 are LW, 289 is not.
    */
   public boolean Is_LW_Freq(int freq) {
      boolean result;
      check: {
         if (freq >= LW_FREQUENCY_MIN) {
            if (freq <= LW_FREQUENCY_MAX) {
               result = true;
               break check;
            }
         }

         result = false;
      }

      return result;
   }

   public boolean Is_MW_Freq(int freq) {
      boolean result;
      check: {
         if (freq >= MW_FREQUENCY_MIN) {
            if (freq <= MW_FREQUENCY_MAX) {
               result = true;
               break check;
            }
         }

         result = false;
      }

      return result;
   }

   public boolean Is_SW_Freq(int freq) {
      boolean result;
      check: {
         if (freq >= SW_FREQUENCY_MIN) {
            if (freq <= SW_FREQUENCY_MAX) {
               result = true;
               break check;
            }
         }

         result = false;
      }

      return result;
   }

   abstract int dev_Para_Load(int module, int mode);

   abstract int dev_write_tuner(int[] data);

   abstract int dev_APPL_Set_OperationMode(int mode);

   abstract int dev_APPL_Activate(int mode);

   abstract int dev_APPL_Get_Operation_Status(int status);

   abstract int dev_APPL_Set_ReferenceClock(int frequencyHigh, int frequencyLow, int type);

   abstract int dev_APPL_Get_Identification(int device, int hwVersion, int swVersion);

   abstract int dev_Audio_Set_Mute(int mute);

   abstract int dev_Radio_Tune_To(int band, int mode, int frequency);

   abstract int dev_Radio_Set_ChannelEqualizer(int module, int mode);

   abstract int dev_Radio_Set_StereoImprovement(int module, int mode);

   abstract int dev_Radio_Get_Quality_Status(int module, int status);

   /**
    * Only array parameters can carry values back to the caller. Plain int arguments, such as
    * status and level in dev_Radio_Get_Quality_Level, are copies, so changes made by an
    * implementation stay local.
    */
   abstract int dev_Radio_Get_Quality_Data(int module, int[] status, int[] level, int[] usn);

   /**
    * The long data argument is passed by value as well, so an implementation cannot return RDS
    * data through it.
    */
   abstract int dev_Radio_Get_RDS_DataRaw(int module, int status, long data);

   abstract int dev_Radio_Get_Quality_Level(int module, int status, int level);

   abstract int dev_Audio_Set_Output_Source(int signal, int source);

   abstract int dev_Radio_Set_StHiBlend_Time(int module, int mode, int start, int end, int time);

   abstract int dev_Audio_Set_Volume(int volume);

   abstract int dev_Radio_Get_Signal_Status(int module, int status);

   /**
    * The trailing varargs accept any number of parameter values, including none, and arrive as an
    * array.
    */
   abstract int dev_Set_Cmd(int module, int cmd, int index, int... params);

   abstract int dev_Audio_Set_Dig_IO(int signal, int mode, int format, int operation, int sampleRate);

   abstract boolean dev_Radio_Is_RDAV_Available();

   abstract boolean dev_Radio_Is_AF_Update_Available();
}
