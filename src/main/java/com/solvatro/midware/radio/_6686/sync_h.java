/*
 * Holds byte and int constants, mutable static fields, and one lazily created shared instance that
 * carries two per-instance arrays.
 */
package com.solvatro.midware.radio._6686;

public class sync_h {
    public static  final int GBS_SYNC = 0x00;
    public static  final int GBS_SYNC_RESET = 0x01;
    public static  final int GBS_SYNC_PS = 0x02;

  
    /**
     * Casting to byte makes values above 0x7F negative; for example, SYND_A is -10. Comparing one
     * with an int read as 0 to 255 therefore needs masking with 0xFF.
     */
    public static  final byte SYND_A = (byte) 0xF6; // 1111 0110
    public static  final byte SYND_B = (byte) 0xF5; // 1111 0101
    public static  final byte SYND_C = (byte) 0x97; // 1001 0111
    public static  final byte SYND_Cp = (byte) 0xF3; // 1111 0011
    public static  final byte SYND_D = (byte) 0x96; // 1001 0110
    public  static byte Flag_Sync = 0;
    public  static int BYTE_HIGH = 0;
    /**
     * Evaluates once at class initialization to 1, and later changes to BYTE_HIGH do not update
     * it.
     */
    public  static int BYTE_LOW = BYTE_HIGH + 1;
    
    public static int RDS_DEFAULT_REQ = 0;	   
    public static int RDS_PI_REQ = 1;		   
    public static int RDS_TP_REQ = 2;	
    
    public  static int NB_AF = 25;
  	    
    public char[] rdsRtStruct = new char[64];
    public int[] rdsRtCnt = new int[16];
    public  static int rdsRtPi = 0;
   
    private  static sync_h msync_h = null;
    public sync_h() {}
    /**
     * Creates the instance on the first call while holding the class lock, so concurrent first
     * calls get one object. The public constructor still allows other instances.
     */
    public static sync_h getInstance() {
        synchronized (sync_h.class) {
            if(msync_h==null) {
            	msync_h = new sync_h();
            }
            return msync_h;
        }
    }
}
