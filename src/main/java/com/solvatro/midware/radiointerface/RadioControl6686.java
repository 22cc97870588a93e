/*
 * Drives the 6686 tuner by turning most IRadioControl calls into numeric message codes posted to
 * the radio_c singleton; a few calls act directly on DigtalRadio6686, Tuner_Api_c, RDS or the
 * audio mute API. Tuner work begins in init, which starts DigtalRadio6686 and sends message 13 to
 * TEF6686Handler. setPowerState runs init on ACC on and drops every pending handler message on ACC
 * off. The ACC state lives in a static flag with static accessors. Preset play and save map
 * indexes 0 to 5 onto runs of consecutive message codes.
 */
package com.solvatro.midware.radiointerface;

import com.solvatro.midware.radio._6686.DigtalRadio6686;
import com.solvatro.midware.radio._6686.RDS;
import com.solvatro.midware.radio._6686.TEF6686Handler;
import com.solvatro.midware.radio._6686.Tuner_Api_Lithio_c;
import com.solvatro.midware.radio._6686.Tuner_Api_c;
import com.solvatro.midware.radio._6686.radio_c;
import com.solvatro.midware.radio._6686.radio_h;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class RadioControl6686 implements IRadioControl {
    public static final String TAG = RadioControl6686.class.getSimpleName();

    boolean isPowerOn =false;

    @Override
    public void autoSearchWithPreview() {
        SolvatroLog.d(TAG,"autoSearchWithPreview ");
        radio_c.getInstance().PostMessage(9);
    }

    @Override
    public void changeArea(int region_id) {
        // The area id is not sent with message 30, so it has to be stored on DigtalRadio6686
        // before the message is posted.
        DigtalRadio6686.getInstance().current_area_id = region_id;
        SolvatroLog.d(TAG,"changeArea "+region_id);
        radio_c.getInstance().PostMessage(30);
    }

    @Override
    public void changeStrengthTH() {
        SolvatroLog.d(TAG,"changeStrengthTH " );
        DigtalRadio6686.getInstance().changeStrengthTH();
    }

    /**
     * 获取当前tuner的状态
     * @return 1：可操作，也就是power up 状态，0:不可操作
     */
    @Override
    public int getRadioWorkStatus() {
        SolvatroLog.d(TAG,"getRadioWorkStatus " );
        if(Tuner_Api_c.getInstance().IsTunerPowerUp()) {
            return 1;
        }else {
            return 0;
        }
    }

    @Override
    public void init() {
        SolvatroLog.d(TAG,"init" );
        DigtalRadio6686.getInstance().start();
        // userbandChange sends this same message 13 before it switches band.
        TEF6686Handler.getInstance().sendEmptyMessage(13);
    }

    @Override
    public void setPowerState(boolean ACC_ON) {
        SolvatroLog.d(TAG,"setPowerState "+ACC_ON );
        // this.is_ACC_ON writes the static field, so every instance shares the state and
        // isIs_ACC_ON reads it back.
        this.is_ACC_ON = ACC_ON;

        if(ACC_ON) {
            init();
        }else {
            // Passing null removes every pending callback and message on TEF6686Handler, so queued
            // tuner work on that handler stops at ACC off.
            TEF6686Handler.getInstance().removeCallbacksAndMessages(null);
        }

    }

    //切换 AF 匹配使用低字节还是高字节
    @Override
    public void setRDSRegionSwitch() {
        SolvatroLog.d(TAG,"setRDSRegionSwitch " );

        // Reads the stored AF_MATCH_IN_LOW_BYTE flag and writes its negation, so each call flips
        // between low-byte and high-byte matching.
        SettingManager.getInstance().setSharedBool(BHDAndroidConfigXML.SHARED_KEY.AF_MATCH_IN_LOW_BYTE.getKey(), !SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.AF_MATCH_IN_LOW_BYTE.getKey()));
    }

    @Override
    public void userTuneFreq(int freq) {
        SolvatroLog.d(TAG,"userTuneFreq "+ freq);
        //用户手动输入频率
        radio_c.getInstance().PostMessage(26,freq);

    }

    @Override
    public void user_autoseekscan() {
        SolvatroLog.d(TAG,"user_autoseekscan");
        radio_c.getInstance().PostMessage(8);
    }

    @Override
    public void user_changeLocDx() {
        SolvatroLog.d(TAG,"user_changeLocDx ");
        radio_c.getInstance().PostMessage(29);
    }

    @Override
    public void user_playPreset(int index) {
        SolvatroLog.d(TAG,"user_playPreset "+ index);
        // Indexes 0 to 5 map to messages 16 to 21; index 3, for example, gives 19. Any other index
        // keeps 16 and still passes the raw index as the argument.
        int what = 16;
        switch (index){
            case 0:
                what =  16;
                break;
            case 1:
                what =  17;
                break;
            case 2:
                what =  18;
                break;
            case 3:
                what =  19;
                break;
            case 4:
                what =  20;
                break;
            case 5:
                what =  21;
                break;
        }
        radio_c.getInstance().PostMessage(what,index);
    }

    @Override
    public void user_reqreportdata() {
        SolvatroLog.d(TAG,"user_reqreportdata " );

        // These four reports run directly on the caller's thread, one after another, not through
        // the radio_c message queue.
        DigtalRadio6686.getInstance().report();
        DigtalRadio6686.getInstance().report_PresetList();
        DigtalRadio6686.getInstance().reportAllPresetPSName();
        DigtalRadio6686.getInstance().report_Psname_PtyInfoForce();
    }

    @Override
    public void user_savePreset(int index) {

        SolvatroLog.d(TAG,"user_savePreset "+ index);
        // Saving uses messages 10 to 15 for indexes 0 to 5; index 2 gives 12. Any other index
        // keeps 10 and still passes the raw index.
        int what = 10;

        switch (index){
            case 0:
                what = 10;
                break;
            case 1:
                what = 11;
                break;
            case 2:
                what = 12;
                break;
            case 3:
                what = 13;
                break;
            case 4:
                what = 14;
                break;
            case 5:
                what = 15;
                break;
        }
        radio_c.getInstance().PostMessage(what,index);

    }

    @Override
    public void user_seekdown() {
        SolvatroLog.d(TAG,"user_seekdown" );
        radio_c.getInstance().PostMessage(7);
    }

    @Override
    public void user_seekup() {
        SolvatroLog.d(TAG,"user_seekup" );
        radio_c.getInstance().PostMessage(6);
    }

    @Override
    public void user_setAFSwitch() {
        SolvatroLog.d(TAG,"user_setAFSwitch ");
        radio_c.getInstance().PostMessage(35);
    }

    @Override
    public void user_setRDSPTYSearch(int index) {
        SolvatroLog.d(TAG,"user_setRDSPTYSearch "+ index );
        radio_c.getInstance().PostMessage(37,index);
    }

    @Override
    public void user_setRDSSwitch() {
        SolvatroLog.d(TAG,"user_setRDSSwitch "+DigtalRadio6686.getInstance().mRadio6686DataMemory.getmemory_key_rds_enable() );
        // When the RDS_SW bit of rds_flag2 reads nonzero, RDS is turned off with message 32, a
        // false module flag and a stored enable of false. Otherwise message 31 turns it on and
        // stores true.
        if (Tuner_Api_c.getInstance().ValBit(radio_h.rds_flag2, radio_h.RDS_SW) != 0) {
            radio_c.getInstance().PostMessage(32);
            radio_c.getInstance().g_rds_modual = false;
            DigtalRadio6686.getInstance().mRadio6686DataMemory.savey_key_rds_enable(false);
            Tuner_Api_c.getInstance().SetBit(radio_h.rds_flag2, radio_h.RDS_SW);
        }else {
            radio_c.getInstance().PostMessage(31);
            radio_c.getInstance().g_rds_modual = true;
            DigtalRadio6686.getInstance().mRadio6686DataMemory.savey_key_rds_enable(true);
        }

    }

    @Override
    public void user_setTASwitch() {
        SolvatroLog.d(TAG,"user_setTASwitch ");
        // The current F_TAEnable value is sent with message 36; this method does not change that
        // value itself.
        radio_c.getInstance().PostMessage(36,RDS.getInstance().F_TAEnable);
    }

    @Override
    public void user_tunedown() {
        SolvatroLog.d(TAG,"user_tunedown" );
        radio_c.getInstance().PostMessage(5);
    }

    @Override
    public void user_tuneup() {
        SolvatroLog.d(TAG,"user_tuneup" );
        radio_c.getInstance().PostMessage(4);
    }

    @Override
    public void userbandChange(int index) {
        SolvatroLog.d(TAG,"userbandChange "+ index );
        // As in init, message 13 goes to TEF6686Handler first, and then message 25 carries the
        // band index to radio_c.
        TEF6686Handler.getInstance().sendEmptyMessage(13);
        radio_c.getInstance().PostMessage(25,index);

    }


    @Override
    public void mute6686(boolean boo) {
        SolvatroLog.d(TAG,"userbandChange "+ boo );

        if(!boo)
        {
            // Both branches make the same call, with true mapped to 1 and false to 0.
            Tuner_Api_Lithio_c.getInstance().AUDIO_Set_Mute(boo?1:0);
        }
        else
        {
            Tuner_Api_Lithio_c.getInstance().AUDIO_Set_Mute(boo?1:0);
        }

    }
    /**
     * Static, so a value set through setPowerState on any instance, or through setIs_ACC_ON, is
     * seen everywhere.
     */
    private static boolean is_ACC_ON =false;

    public static boolean isIs_ACC_ON() {
        return is_ACC_ON;
    }

    public static void setIs_ACC_ON(boolean is_ACC_ON) {
        RadioControl6686.is_ACC_ON = is_ACC_ON;
    }
}
