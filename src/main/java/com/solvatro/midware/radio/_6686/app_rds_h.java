/*
 * Groups the RDS-related constants and one record type used across the tuner code: reasons for
 * disabling AF switching, data masks, function codes, AF check states, programme-type codes and a
 * station record. Fields marked final are compile-time constants usable as switch labels; the
 * others are public static variables, so any class can reassign them and every reader sees the
 * change, with select_pty and mDataType acting as shared mutable state.
 */
package com.solvatro.midware.radio._6686;

import java.io.Serializable;
import java.util.Arrays;

public class app_rds_h {

    boolean define__APP_RDS_H(){return true;}

    /**
     * These reason codes run 0–7 but are not final, so they cannot serve as case labels and can be
     * overwritten at run time.
     */
    public static int AFS_DISABLE_BY_BAND   = 0;
    public static int AFS_DISABLE_BY_SRC    = 1;
    public static int AFS_DISABLE_BY_SEEK   = 2;
    public static int AFS_DISABLE_BY_TEMP   = 3;
    public static int AFS_DISABLE_BY_KEY    = 4;
    public static int AFS_DISABLE_BY_FOCUS  = 5;
    public static  int AFS_DISABLE_BY_TRAFFIC = 6;
    public static int AFS_DISABLE_BY_ALARM  = 7;
    public static int MASK_DATA_TP         = 0x01;
    public static int MASK_DATA_TA         = 0x02;
    public static int MASK_DATA_ALARM      = 0x03;
    public static int MASK_DATA_TRAFFIC_ON = 0x07;
    public static int MASK_DATA_ALARM_ON   = 0x09;
    public static int MASK_DATA_SYNC   = 0;
    boolean define_RDS_FUNCTION(){return true;}
    /**
     * The function codes pair up as on/off from 0 to 7 and are final, so they work in switch
     * statements.
     */
    public static final int RDS_SYNC_ON       = 0;
    public static final int RDS_SYNC_OFF      = 1;
    public static final int RDS_DATA_TP_ON    = 2;
    public static final int RDS_DATA_TP_OFF   = 3;
    public static final int RDS_DATA_TA_ON    = 4;
    public static final int RDS_DATA_TA_OFF   = 5;
    public static final int RDS_DATA_ALARM_ON = 6;
    public static final int RDS_DATA_ALARM_OFF= 7;
    /**
     * Sets the default length of each station record's path array when the record is created.
     */
    public static int PATH_NB  =  0x0F;
    public static final int STATE_AF_CHECK_NONE = 0;
    public static final int STATE_AF_CHECK_SLOW  = 1;
    public static final int STATE_AF_CHECK_FAST  = 2;
    public static final int STATE_AF_CHECK_QUAL  = 3;
    public static final int STATE_AF_CHECK_PI    = 4;

    public static  int LIFE_TIME = 200;
    public static  int MASK_TP    =   0x80;
    /**
     * Five bits wide, so any value masked with it falls in 0–31, the range the PTY codes below
     * cover.
     */
    public static  int MASK_PTY   =  0x1F;
    public static  int Auto_Upd =  1;
    public static  int User_Upd  = 0;
    public static  int NO_AF = 206;
    /**
     * PTY_NEWS is a final constant, so this forward reference already reads 1 when the class
     * initialises.
     */
    public static int select_pty = app_rds_h.PTY_NEWS;
    public static final int PTY_NONE = 0;
    public static final int PTY_NEWS =1;
    public static final int PTY_AFFAIRS =2;
    public static final int PTY_INFO =3;
    public static final int PTY_SPORT =4;
    public static final int PTY_EDUCATE =5;
    public static final int PTY_DRAMA =6;
    public static final int PTY_CULTURE =7;
    public static final int PTY_SCIENCE=8;
    public static final int PTY_VARIED =9;
    public static final int PTY_POP_M =10;
    public static final int PTY_ROCK_M =11;
    public static final int PTY_EASY_M=12;
    public static final int PTY_LIGHT_M=13;
    public static final int PTY_CLASSICS=14;
    public static final int PTY_OTHER_M=15;
    public static final int PTY_WEATHER=16;
    public static final int PTY_FINANCE=17;
    public static final int PTY_CHILDREN=18;
    public static final int PTY_SOCIAL=19;
    public static final int PTY_RELIGION=20;
    public static final int PTY_PHONE_IN=21;
    public static final int PTY_TRAVEL=22;
    public static final int PTY_LEISURE=23;
    public static final int PTY_JAZZ=24;
    public static final int PTY_COUNTRY=25;
    public static final int PTY_NATION_M=26;
    public static final int PTY_OLDIES=27;
    public static final int PTY_FOLK_M=28;
    public static final int PTY_DOCUMENT=29;
    public static final int PTY_TEST=30;
    public static final int PTY_ALARM=31;
    public static int  NO_PI = 0x0000;
    public static int  mDataType = 0;
    public static final int STATION_RDS_NB =25;
    /**
     * Returns the fixed number 44 rather than deriving it from the record's fields.
     */
    public static int RDS_STATION_STRUCT_TypeDef_length() {return 44;}
    /**
     * Holds one station's data; it is Serializable, so it can be written or passed as a whole, its
     * int arrays included.
     */
    public static class RDS_STATION_STRUCT_TypeDef implements Serializable {
        public int freq;
        public int PI;
        public int[] PS = new int[8];
        public int PTY;
        public int[] AF = new int[26];
        public int[] path = new int[PATH_NB];
        public int TP;
        public int PSCnt;
        /**
         * Array arguments are stored by reference, replacing the default-sized arrays, so later
         * changes to the caller's arrays show up in the record and null arguments leave the fields
         * null.
         */
        public RDS_STATION_STRUCT_TypeDef(int freq, int PI, int[] PS, int PTY, int[] AF, int[] path, int TP, int PSCnt) {
            this.freq = freq;
            this.PI = PI;
            this.PS = PS;
            this.PTY = PTY;
            this.AF = AF;
            this.path = path;
            this.TP = TP;
            this.PSCnt = PSCnt;
        }
        @Override
        public String toString() {
            return "RDS_STATION_STRUCT_TypeDef{" +
                    "freq=" + freq +
                    ", PI=" + PI +
                    ", PS=" + Arrays.toString(PS) +
                    ", PTY=" + PTY +
                    ", AF=" + Arrays.toString(AF) +
                    ", path=" + Arrays.toString(path) +
                    ", TP=" + TP +
                    ", PSCnt=" + PSCnt +
                    '}';
        }
    }
}
